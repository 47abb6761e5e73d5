/*
 * Loads details for a line code through a LineDetailedModelImpl created at field initialization.
 * The result is cast to a raw List and passed to the view's ShowList.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter.impl;

import android.util.Log;

import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.LineDetailedModelImpl;
import com.selnelix.pdbusconverge.homepage.home.presenter.LineDetailedPresenter;
import com.selnelix.pdbusconverge.homepage.home.view.LineDetailedView;

import java.util.List;

public class LineDetailedPresenterImpl implements LineDetailedPresenter {

    LineDetailedView view;
    LineDetailedModelImpl model = new LineDetailedModelImpl();

    public LineDetailedPresenterImpl(LineDetailedView view) {
        this.view = view;
    }


    @Override
    public void LoadDetail(String lineCode) {
        model.LoadDetiledData(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                // The raw cast is unchecked, so a wrong element type only shows up when the view
                // reads the items.
                view.ShowList((List) success);
            }

            @Override
            public void Fail(Object fail) {
                Log.e("tag", "--------失败");
            }
        },lineCode);

    }
}
