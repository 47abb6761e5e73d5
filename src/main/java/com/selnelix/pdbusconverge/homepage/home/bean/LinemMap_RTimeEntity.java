/*
 * Carries real-time arrival data for one stop: the nearest vehicle's distance and time, plus the
 * stop's longitude and latitude, all as strings. Getters turn null into "", except the two
 * coordinates, which fall back to "0".
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

/**
 * 线路实时数据
 */
public class LinemMap_RTimeEntity {


    private String stopdis; //本站与最近车距离
    private String terminal; //	本站与最近车到达时间
    private String distance; //距离本站最近车辆相距公里数
    private String time; //距离本站最近车辆到达时间
    private String lon; //本站经度
    private String lat; //本站纬度

    public String getStopdis() {
        return null == stopdis ? "" : stopdis;
    }

    public void setStopdis(String stopdis) {
        this.stopdis = stopdis;
    }

    public String getTerminal() {
        return null == terminal ? "" : terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getDistance() {
        return null == distance ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return null == time ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returning "0" rather than "" lets Double.parseDouble(getLon()) succeed on an unset value,
     * yielding 0.0 instead of throwing; getLat does the same.
     */
    public String getLon() {
        return null == lon ? "0" : lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return null == lat ? "0" : lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
