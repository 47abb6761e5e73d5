/*
 * Loads a paged, filtered line list through a LineListModelImpl created along with the presenter,
 * and passes the result to showList as a raw List.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter.impl;

import android.util.Log;

import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.LineListModelImpl;
import com.selnelix.pdbusconverge.homepage.home.presenter.LineListPresenter;
import com.selnelix.pdbusconverge.homepage.home.view.LineListView;

import java.util.List;

public class LineListPresenterImp implements LineListPresenter {
    LineListModelImpl model = new LineListModelImpl();
    LineListView lineListView;

    public LineListPresenterImp(LineListView listView) {
        this.lineListView = listView;
    }


    @Override
    public void loadLineList(String curPage, String pageData, String region, String level, String gsdm) {
        // curPage, pageData, region, level and gsdm follow the callback in parameter order, all as
        // strings.
        model.LoadLineList(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                lineListView.showList((List) success);

            }

            @Override
            public void Fail(Object fail) {
                // The view gets the fail object first, and then an error line is logged under the
                // tag "tag".
                lineListView.callBackError(fail);
                Log.e("tag", "--------失败");
            }
        }, curPage, pageData, region, level, gsdm);

    }
}
