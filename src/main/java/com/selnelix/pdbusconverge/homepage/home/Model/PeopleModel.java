/*
 * Declares parameterless loads of people, car and line chart data, plus a Zhibiao load that takes
 * st and et.
 */
package com.selnelix.pdbusconverge.homepage.home.Model;

/**
 * Description  :客流曲线图
 */

public interface PeopleModel extends IModel{
    void LoadPeople(AsyncCallback callback);

    void LoadCar(AsyncCallback callback);

    void LoadLine(AsyncCallback callback);

    void LoadZhibiao(AsyncCallback callback, String st, String et);
}
