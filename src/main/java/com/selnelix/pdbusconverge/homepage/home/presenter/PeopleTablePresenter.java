/*
 * Presenter contract for one paged people table load filtered by positname and unitfullname.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter;

public interface PeopleTablePresenter {
    void loadTablePeople(String positname, String page, String unitfullname);
}
