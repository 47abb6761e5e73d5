/*
 * Serves a line map view from one LineMapModelImpl made in the constructor. Each of the three
 * loads hands the model a callback. LoadData delivers a LineMap_AllLdlyEntity to showLine,
 * LoadCarRealTime delivers a raw List to showList, and loadZhandian delivers a raw Map to
 * showZhandian. All three share the same view and model fields.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter.impl;

import android.util.Log;

import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.LineMapModelImpl;
import com.selnelix.pdbusconverge.homepage.home.bean.LineMap_AllLdlyEntity;
import com.selnelix.pdbusconverge.homepage.home.presenter.LineMapPresenter;
import com.selnelix.pdbusconverge.homepage.home.view.LineMapView;

import java.util.List;
import java.util.Map;

public class LineMapPresenterImpl implements LineMapPresenter  {

    LineMapView view;
    LineMapModelImpl model;

    public LineMapPresenterImpl(LineMapView view) {
        this.view = view;
        model = new LineMapModelImpl();
    }

    @Override
    public void LoadData(String id) {
        model.LoadData(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                // The success line is logged before the cast, so it appears even if the cast then
                // throws ClassCastException.
                Log.e("TAG", "-----------解析成功");
                view.showLine((LineMap_AllLdlyEntity) success);
            }

            @Override
            public void Fail(Object fail) {
                Log.e("TAG", "-----------解析失败");
            }
        }, id);
    }

    @Override
    public void LoadCarRealTime(String lineid,String direction,String stopid) {
        // lineid, direction and stopid are forwarded in that order after the callback.
        model.LoadCarRealTime(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                view.showList((List) success);
            }

            @Override
            public void Fail(Object fail) {
                Log.e("TAG", "-----------解析失败");
            }
        }, lineid,direction,stopid);
    }

    @Override
    public void loadZhandian(String lineid) {
        model.LoadZhandian(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                // The Map is raw, so its key and value types are not checked here.
                view.showZhandian((Map) success);
            }

            @Override
            public void Fail(Object fail) {

            }
        },lineid);
    }
}
