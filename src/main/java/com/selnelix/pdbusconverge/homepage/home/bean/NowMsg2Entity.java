/*
 * Holds one expected-arrival time, as a string, for a vehicle at this stop.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

/**
 * 车辆到达本站的预计时间
 */
public class NowMsg2Entity {

    private String time; //预计到达时间

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
