/*
 * View contract with four callbacks, each handed a raw JSON object, plus the shared error
 * callback.
 */
package com.selnelix.pdbusconverge.homepage.home.view;

import org.json.JSONObject;

public interface IPeopleView extends IView {

    void showPeoples(JSONObject json);
    void showLine(JSONObject json);
    void showCars(JSONObject json);
    void showZhibiao(JSONObject json);

}
