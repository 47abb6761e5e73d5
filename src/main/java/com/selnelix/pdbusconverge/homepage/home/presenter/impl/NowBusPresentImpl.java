/*
 * Fetches loadZhandian data for one line id through a NowBusModelImpl that the constructor
 * creates. The result is cast to a raw Map and passed to the view's showZhandian.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter.impl;

import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.NowBusModelImpl;
import com.selnelix.pdbusconverge.homepage.home.presenter.NowBusPresent;
import com.selnelix.pdbusconverge.homepage.home.view.NowBusView;

import java.util.Map;

public class NowBusPresentImpl implements NowBusPresent {

    private NowBusView view;
    private NowBusModelImpl model;

    public NowBusPresentImpl(NowBusView view) {
        this.view=view;
        model=new NowBusModelImpl();
    }


    @Override
    public void loadZhandian(String lineid) {
        model.LoadZhandian(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                // A success value that is not a Map throws ClassCastException, and the raw type
                // leaves keys and values unchecked.
                view.showZhandian((Map) success);
            }

            @Override
            public void Fail(Object fail) {

            }
        },lineid);
    }
}
