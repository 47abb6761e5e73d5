/*
 * Connects a CarListView to a CarHomeModelImpl created for this presenter. loadCarList forwards
 * all seven strings to the model's LoadCarList with a callback. That callback routes the result to
 * showCarList and any failure object to callBackError.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter.impl;

import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.CarHomeModelImpl;
import com.selnelix.pdbusconverge.homepage.home.presenter.CarListPresenter;
import com.selnelix.pdbusconverge.homepage.home.view.CarListView;

import java.util.List;

public class CarListPresentImpl implements CarListPresenter {

    private CarListView carListView;
    private CarHomeModelImpl model;

    public CarListPresentImpl(CarListView carListView) {
        this.carListView=carListView;
        model=new CarHomeModelImpl();
    }

    @Override
    public void loadCarList(String curPage, String pageData, String unitfullname, String fueltype, String bodylenght, String autoage, String clzbh) {
        // The arguments follow the callback in the same order as this method's parameters. Every
        // one is a String, so swapping any two would still compile but would send the wrong
        // filter.
        model.LoadCarList(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                carListView.showCarList((List) success);
            }

            @Override
            public void Fail(Object fail) {
                carListView.callBackError(fail);
            }
        },curPage,pageData,unitfullname,fueltype,bodylenght,autoage,clzbh);
    }
}
