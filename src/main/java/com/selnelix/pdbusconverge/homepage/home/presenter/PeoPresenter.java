/*
 * Presenter contract for four loads, where only loadZhibiao takes arguments, the strings st and
 * et.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter;

public interface PeoPresenter {
    void loadPeople();
    void loadCar();
    void loadLine();
    void  loadZhibiao(String st, String et);
}
