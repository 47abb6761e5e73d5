/*
 * Presenter contract for a paged line list load filtered by region, level and gsdm.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter;

public interface LineListPresenter {

    void loadLineList(String curPage, String pageData, String region, String level, String gsdm);
}
