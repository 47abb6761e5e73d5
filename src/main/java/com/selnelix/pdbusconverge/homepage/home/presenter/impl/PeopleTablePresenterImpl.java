/*
 * Loads a page of the people table through a PeopleTableModelImpl built in the constructor. It
 * sends a raw List to showPeopleTable or the fail object to callBackError.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter.impl;

import com.selnelix.pdbusconverge.homepage.home.Model.IModel;
import com.selnelix.pdbusconverge.homepage.home.Model.impl.PeopleTableModelImpl;
import com.selnelix.pdbusconverge.homepage.home.presenter.PeopleTablePresenter;
import com.selnelix.pdbusconverge.homepage.home.view.IPeopleTableView;

import java.util.List;

public class PeopleTablePresenterImpl implements PeopleTablePresenter {

    private IPeopleTableView view;
    private PeopleTableModelImpl model;

    public PeopleTablePresenterImpl(IPeopleTableView view) {
        this.view = view;
        model =new PeopleTableModelImpl();
    }

    @Override
    public void loadTablePeople(String positname, String page, String unitfullname) {
        // positname, page and unitfullname follow the callback in parameter order. All are
        // strings, so a swap would compile without complaint.
        model.LoadPeopleTable(new IModel.AsyncCallback() {
            @Override
            public void Success(Object success) {
                view.showPeopleTable((List) success);
            }

            @Override
            public void Fail(Object fail) {
                view.callBackError(fail);
            }
        },positname,page,unitfullname);
    }
}
