/*
 * Declares one paged people-table load filtered by positnameType and unit name.
 */
package com.selnelix.pdbusconverge.homepage.home.Model;

public interface PeopleTableModel extends IModel{
    void LoadPeopleTable(AsyncCallback callback, String positnameType, String page, String unitfullname);
}
