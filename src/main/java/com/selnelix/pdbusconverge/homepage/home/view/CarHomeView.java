/*
 * View contract that receives car home data as raw JSON.
 */
package com.selnelix.pdbusconverge.homepage.home.view;

import org.json.JSONObject;

public interface CarHomeView  {
    void showCarHome(JSONObject json);
}
