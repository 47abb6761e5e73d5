/*
 * Pairs the nearest vehicle's distance and expected arrival time for a stop as two strings; unlike
 * LinemMap_RTimeEntity, the getters return null when a field is unset.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

/**
 * 当前车辆离本站最近车的距离和到达时间
 */
public class NowMsgEntity {

    private String stopdis; //本站到最近车距离
    private String time; //	本站距离最近车预计到达时间


    public String getStopdis() {
        return stopdis;
    }

    public void setStopdis(String stopdis) {
        this.stopdis = stopdis;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
