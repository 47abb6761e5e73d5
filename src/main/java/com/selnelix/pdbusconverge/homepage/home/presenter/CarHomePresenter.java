/*
 * Presenter contract that starts a car home load for one unitfullname and returns nothing.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter;

public interface CarHomePresenter {
    void loadCarHome(String unitfullname);
}
