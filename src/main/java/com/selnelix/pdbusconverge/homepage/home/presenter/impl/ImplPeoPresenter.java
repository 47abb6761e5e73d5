/*
 * Drives a people view from its own ImplPeopleModel, which the constructor creates. Each of the
 * four load methods passes the model an anonymous callback. On success the callback casts the
 * payload to JSONObject and calls the matching show method on the view, and every failure goes to
 * the same callBackError. Nothing in this class ties one load to another, so the view tells
 * results apart only by which show method fires.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter.impl;

import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.ImplPeopleModel;
import com.selnelix.pdbusconverge.homepage.home.presenter.PeoPresenter;
import com.selnelix.pdbusconverge.homepage.home.view.IPeopleView;

import org.json.JSONObject;

public class ImplPeoPresenter implements PeoPresenter {
    private IPeopleView view;
    private ImplPeopleModel model;
    public ImplPeoPresenter(IPeopleView view) {
        this.view = view;
        model = new ImplPeopleModel();
    }




    @Override
    public void loadPeople() {
        model.LoadPeople(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                // A success payload that is not a JSONObject throws ClassCastException here, and
                // the same cast applies in the other three loads.
                view.showPeoples((JSONObject) success);
            }

            @Override
            public void Fail(Object fail) {
                view.callBackError(fail);
            }
        });
    }

    @Override
    public void loadCar() {
        model.LoadCar(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                view.showCars((JSONObject) success);
            }

            @Override
            public void Fail(Object fail) {
                view.callBackError(fail);
            }
        });
    }

    @Override
    public void loadLine() {
        model.LoadLine(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                view.showLine((JSONObject) success);
            }

            @Override
            public void Fail(Object fail) {
                view.callBackError(fail);

            }
        });
    }

    @Override
    public void loadZhibiao(String st, String et) {
        // st and et go to the model after the callback, in that order, and are passed through
        // unchanged.
        model.LoadZhibiao(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                view.showZhibiao((JSONObject) success);
            }

            @Override
            public void Fail(Object fail) {
                view.callBackError(fail);
            }
        },st,et);
    }
}
