/*
 * Holds one line's detail record as 22 String properties: identity and operator names, two
 * terminal stations, up and down mileage and travel times, and first, last, early and late times.
 * Every getter returns an empty string in place of null, and every setter stores its argument
 * unchanged. As a result, readers never see null even though the fields themselves can hold it.
 * The class does not override toString, so printing an instance gives Object's class-name-and-hash
 * form.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

/**
 * No constructor is declared, so only the implicit no-arg one exists, and the class does not
 * implement Serializable.
 */
public class LineDetailedEntity {
    private String id;
    private String company;
    private String name;
    private String brancheCompany;
    private String startStationName;
    private String endStationName;
    /**
     * Mileage is text, not a number. Through the getter, an unset value and one explicitly set to
     * an empty string look the same, because both read back as "".
     */
    private String upMileage;
    private String downMileage;
    private String upTravelTime;
    /**
     * Times are stored with no format check. Comparing them as strings matches time order only
     * when every value is zero-padded: "09:30" sorts before "10:00", but "9:30" sorts after it.
     */
    private String startStationFirstTime;
    private String downTravelTime;
    private String endStationFirstTime;
    private String startStationEndTime;
    private String endStationEndTime;
    private String level;
    private String region;
    private String earlyStartTime;
    private String lateStartTime;
    private String earlyEndTime;
    private String lateEndTime;
    private String lineCode;
    private String shanghaiLineCode;

    /**
     * The empty string is returned but never written back, so the field stays null until a setter
     * assigns it.
     */
    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany() {
        return company==null?"":company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrancheCompany() {
        return brancheCompany==null?"":brancheCompany;
    }

    public void setBrancheCompany(String brancheCompany) {
        this.brancheCompany = brancheCompany;
    }

    public String getStartStationName() {
        return startStationName==null?"":startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getEndStationName() {
        return endStationName==null?"":endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getUpMileage() {
        return upMileage==null?"":upMileage;
    }

    public void setUpMileage(String upMileage) {
        this.upMileage = upMileage;
    }

    public String getDownMileage() {
        return downMileage==null?"":downMileage;
    }

    public void setDownMileage(String downMileage) {
        this.downMileage = downMileage;
    }

    public String getUpTravelTime() {
        return upTravelTime==null?"":upTravelTime;
    }

    public void setUpTravelTime(String upTravelTime) {
        this.upTravelTime = upTravelTime;
    }

    public String getStartStationFirstTime() {
        return startStationFirstTime==null?"":startStationFirstTime;
    }

    public void setStartStationFirstTime(String startStationFirstTime) {
        this.startStationFirstTime = startStationFirstTime;
    }

    public String getDownTravelTime() {
        return downTravelTime==null?"":downTravelTime;
    }

    public void setDownTravelTime(String downTravelTime) {
        this.downTravelTime = downTravelTime;
    }

    public String getEndStationFirstTime() {
        return endStationFirstTime==null?"":endStationFirstTime;
    }

    public void setEndStationFirstTime(String endStationFirstTime) {
        this.endStationFirstTime = endStationFirstTime;
    }

    public String getStartStationEndTime() {
        return startStationEndTime==null?"":startStationEndTime;
    }

    public void setStartStationEndTime(String startStationEndTime) {
        this.startStationEndTime = startStationEndTime;
    }

    public String getEndStationEndTime() {
        return endStationEndTime==null?"":endStationEndTime;
    }

    public void setEndStationEndTime(String endStationEndTime) {
        this.endStationEndTime = endStationEndTime;
    }

    /**
     * Returns the raw level text. No ranking or numeric comparison is done here.
     */
    public String getLevel() {
        return level==null?"":level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRegion() {
        return region==null?"":region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getEarlyStartTime() {
        return earlyStartTime==null?"":earlyStartTime;
    }

    public void setEarlyStartTime(String earlyStartTime) {
        this.earlyStartTime = earlyStartTime;
    }

    public String getLateStartTime() {
        return lateStartTime==null?"":lateStartTime;
    }

    public void setLateStartTime(String lateStartTime) {
        this.lateStartTime = lateStartTime;
    }

    public String getEarlyEndTime() {
        return earlyEndTime==null?"":earlyEndTime;
    }

    public void setEarlyEndTime(String earlyEndTime) {
        this.earlyEndTime = earlyEndTime;
    }

    public String getLateEndTime() {
        return lateEndTime==null?"":lateEndTime;
    }

    public void setLateEndTime(String lateEndTime) {
        this.lateEndTime = lateEndTime;
    }

    public String getLineCode() {
        return lineCode==null?"":lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    /**
     * Kept separate from lineCode, and neither getter falls back to the other. A record with only
     * one of them set reads the other as an empty string.
     */
    public String getShanghaiLineCode() {
        return shanghaiLineCode==null?"":shanghaiLineCode;
    }

    public void setShanghaiLineCode(String shanghaiLineCode) {
        this.shanghaiLineCode = shanghaiLineCode;
    }
}
