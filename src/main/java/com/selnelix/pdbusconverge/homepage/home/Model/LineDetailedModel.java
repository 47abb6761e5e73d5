/*
 * Declares one asynchronous load of a single line's details by line code.
 */
package com.selnelix.pdbusconverge.homepage.home.Model;

/**
 * Description  :线路详细页面
 */

public interface LineDetailedModel extends IModel{
    void LoadDetiledData(AsyncCallback callback, String lineCode);
}
