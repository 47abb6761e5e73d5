/*
 * View contract that receives a list of people, plus the shared error callback.
 */
package com.selnelix.pdbusconverge.homepage.home.view;

import com.selnelix.pdbusconverge.homepage.home.bean.People;

import java.util.List;

public interface IPeopleTableView extends IView {

    void showPeopleTable(List<People> userlist);

}
