/*
 * Connects a CarHomeView to a CarHomeModelImpl that the constructor builds. loadCarHome passes
 * unitfullname and an anonymous callback to the model. On success it casts the result to
 * JSONObject and hands it to showCarHome.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter.impl;

import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.CarHomeModelImpl;
import com.selnelix.pdbusconverge.homepage.home.presenter.CarHomePresenter;
import com.selnelix.pdbusconverge.homepage.home.view.CarHomeView;

import org.json.JSONObject;

public class CarHomePresenterImpl implements CarHomePresenter {

    private CarHomeView view;
    private CarHomeModelImpl model;

    public CarHomePresenterImpl(CarHomeView view) {
        this.view=view;
        model=new CarHomeModelImpl();
    }

    @Override
    public void loadCarHome(String unitfullname) {
        model.LoadCarHome(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                // A success value that is not a JSONObject throws ClassCastException at this cast.
                view.showCarHome((JSONObject) success);
            }

            @Override
            public void Fail(Object fail) {

            }
        },unitfullname);
    }
}
