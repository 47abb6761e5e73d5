/*
 * Holds the basic attributes of one bus line as plain strings: mileage, travel time, first and
 * last departure times per direction and period, codes, region, operating level and operating
 * companies. Each getter turns an unset or null field into the empty string, so a caller reading
 * any property gets a String and never null. Each setter stores its argument unchanged, null
 * included. No value is parsed, validated or derived from another, so times and mileages stay text
 * in whatever format was supplied.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

/**
 * 线路基本信息
 */
public class LineListEntity {
    /**
     * Every field starts as null until set; the getters below hide that by substituting "".
     */
    private String upMileage; //上行里程
    private String upTravelTime; //	上行旅行时间
    private String startStationName; //	上行首站名称
    private String startStationFirstTime; //	始发站首班时间
    private String startStationEndTime; //	始发站末班时间
    private String shanghaiLineCode; //	上海线路编码
    private String region; //所属区域
    private String name; //线路名称
    private String lineCode; //	线路编码
    private String lateStartTime; //	夜间首班时间
    private String level; //运营等级
    private String lateEndTime; //	夜间末班时间
    private String id; //ID
    private String endStationName; //下行首站名称
    private String endStationFirstTime; //	下行首站首班时间
    private String endStationEndTime; //	下行首站末班时间
    private String earlyStartTime; //	早高峰首班时间
    private String earlyEndTime; //	早高峰末班时间
    private String downTravelTime; //	下行旅行时间
    private String downMileage; //	下行里程
    private String company; //运行公司
    private String brancheCompany; //	所属营运分公司

    /**
     * Example: on a fresh instance getUpMileage() returns "" rather than null, so length() or
     * concatenation on the result cannot throw a NullPointerException; every getter in this class
     * repeats the same substitution.
     */
    public String getUpMileage() {
        return null == upMileage ? "" : upMileage;
    }

    /**
     * Stores null as given; the matching getter still reports "" afterwards, so a caller cannot
     * tell a cleared value from an empty one.
     */
    public void setUpMileage(String upMileage) {
        this.upMileage = upMileage;
    }

    public String getUpTravelTime() {
        return null == upTravelTime ? "" : upTravelTime;
    }

    public void setUpTravelTime(String upTravelTime) {
        this.upTravelTime = upTravelTime;
    }

    public String getStartStationName() {
        return null == startStationName ? "" : startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    /**
     * Returns the text exactly as stored; no time format is checked, so comparing it with
     * getStartStationEndTime() needs both values parsed by the caller.
     */
    public String getStartStationFirstTime() {
        return null == startStationFirstTime ? "" : startStationFirstTime;
    }

    public void setStartStationFirstTime(String startStationFirstTime) {
        this.startStationFirstTime = startStationFirstTime;
    }

    public String getStartStationEndTime() {
        return null == startStationEndTime ? "" : startStationEndTime;
    }

    public void setStartStationEndTime(String startStationEndTime) {
        this.startStationEndTime = startStationEndTime;
    }

    public String getShanghaiLineCode() {
        return null == shanghaiLineCode ? "" : shanghaiLineCode;
    }

    public void setShanghaiLineCode(String shanghaiLineCode) {
        this.shanghaiLineCode = shanghaiLineCode;
    }

    public String getRegion() {
        return null == region ? "" : region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Kept separately from shanghaiLineCode; nothing in this class ties the two codes together or
     * keeps them consistent.
     */
    public String getLineCode() {
        return null == lineCode ? "" : lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getLateStartTime() {
        return null == lateStartTime ? "" : lateStartTime;
    }

    public void setLateStartTime(String lateStartTime) {
        this.lateStartTime = lateStartTime;
    }

    public String getLevel() {
        return null == level ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLateEndTime() {
        return null == lateEndTime ? "" : lateEndTime;
    }

    public void setLateEndTime(String lateEndTime) {
        this.lateEndTime = lateEndTime;
    }

    /**
     * The id is a string like every other field and is never generated here; an instance built
     * without setId reports "" as its id, so two such instances share the same empty id.
     */
    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * End-station values are independent of the start-station fields and may be set in any order.
     */
    public String getEndStationName() {
        return null == endStationName ? "" : endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getEndStationFirstTime() {
        return null == endStationFirstTime ? "" : endStationFirstTime;
    }

    public void setEndStationFirstTime(String endStationFirstTime) {
        this.endStationFirstTime = endStationFirstTime;
    }

    public String getEndStationEndTime() {
        return null == endStationEndTime ? "" : endStationEndTime;
    }

    public void setEndStationEndTime(String endStationEndTime) {
        this.endStationEndTime = endStationEndTime;
    }

    public String getEarlyStartTime() {
        return null == earlyStartTime ? "" : earlyStartTime;
    }

    public void setEarlyStartTime(String earlyStartTime) {
        this.earlyStartTime = earlyStartTime;
    }

    public String getEarlyEndTime() {
        return null == earlyEndTime ? "" : earlyEndTime;
    }

    public void setEarlyEndTime(String earlyEndTime) {
        this.earlyEndTime = earlyEndTime;
    }

    public String getDownTravelTime() {
        return null == downTravelTime ? "" : downTravelTime;
    }

    public void setDownTravelTime(String downTravelTime) {
        this.downTravelTime = downTravelTime;
    }

    /**
     * Mileage stays text, so summing upMileage and downMileage needs both converted first; an
     * unset value comes back as "", which Double.parseDouble rejects with a NumberFormatException.
     */
    public String getDownMileage() {
        return null == downMileage ? "" : downMileage;
    }

    public void setDownMileage(String downMileage) {
        this.downMileage = downMileage;
    }

    public String getCompany() {
        return null == company ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBrancheCompany() {
        return null == brancheCompany ? "" : brancheCompany;
    }

    public void setBrancheCompany(String brancheCompany) {
        this.brancheCompany = brancheCompany;
    }
}
