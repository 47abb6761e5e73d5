/*
 * Declares an asynchronous, paged line-list load filtered by region, level and gsdm.
 */
package com.selnelix.pdbusconverge.homepage.home.Model;

/**
 * Description  :线路首页页面
 */

public interface LineHomeModel extends IModel{
    void LoadLineList(AsyncCallback callback, String mcurPage,String mpageData, String mregion, String mlevel, String mgsdm);
}
