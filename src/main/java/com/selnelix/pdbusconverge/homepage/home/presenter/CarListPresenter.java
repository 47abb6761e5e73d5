/*
 * Presenter contract that starts a paged car list load, taking seven filter and paging strings.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter;

public interface CarListPresenter {
    void loadCarList(String curPage, String pageData, String unitfullname, String fueltype, String bodylenght, String autoage, String clzbh);
}
