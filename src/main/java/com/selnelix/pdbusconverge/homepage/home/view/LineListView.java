/*
 * View contract that receives a line list, plus the shared error callback.
 */
package com.selnelix.pdbusconverge.homepage.home.view;

import com.selnelix.pdbusconverge.homepage.home.bean.LineListEntity;

import java.util.List;

public interface LineListView extends IView {
    void showList(List<LineListEntity> list);
}
