/*
 * Presenter contract for three per-line loads: line data, realtime cars, and loadZhandian.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter;

public interface LineMapPresenter {

    void LoadData(String id);
    void LoadCarRealTime(String lineid,String direction,String stopid);

    void loadZhandian(String lineid);
}
