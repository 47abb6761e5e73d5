/*
 * Declares asynchronous loads for the car home page: a summary by unit name and a paged, filtered
 * car list.
 */
package com.selnelix.pdbusconverge.homepage.home.Model;

/**
 * Description  :车辆首页页面
 */

public interface CarHomeModel extends IModel{
    void LoadCarHome(AsyncCallback callback,String unitfullname);
    void LoadCarList(AsyncCallback callback,String curPage,String pageData,String unitfullname, String fueltype, String bodylenght, String autoage, String clzbh);
}
