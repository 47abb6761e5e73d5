package com.selnelix.pdbusconverge.homepage.home.Model;

/**
 * Description  :车辆首页页面
 */

public interface CarHomeModel extends IModel{
    void LoadCarHome(AsyncCallback callback,String carId);
    void LoadCarList(AsyncCallback callback,String carId,String pnum,String region, String level, String gsdm, String carNum, String opstatus);
}
