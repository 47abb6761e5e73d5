/*
 * Declares line map loads: line data, real-time cars for a direction and stop, and stops.
 */
package com.selnelix.pdbusconverge.homepage.home.Model;

/**
 * Description  : 线路概况地图部分
 */

public interface LineMapModel extends IModel{
    void LoadData(AsyncCallback callback,String lineid);
    void LoadCarRealTime(AsyncCallback callback, String lineid, String direction, String ldbh);
    void LoadZhandian(AsyncCallback callback,String lineid);
}
