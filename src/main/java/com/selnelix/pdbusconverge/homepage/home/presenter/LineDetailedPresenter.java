/*
 * Presenter contract that starts loading details for one line, given its lineCode string.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter;

public interface LineDetailedPresenter {
    void LoadDetail(String lineCode);
}
