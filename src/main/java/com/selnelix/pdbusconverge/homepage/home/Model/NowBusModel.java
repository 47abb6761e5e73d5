/*
 * Declares one asynchronous load of a line's stop data by line id.
 */
package com.selnelix.pdbusconverge.homepage.home.Model;

public interface NowBusModel extends IModel{
    void LoadZhandian(AsyncCallback callback,String lineid);
}
