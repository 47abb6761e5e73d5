/*
 * View contract that receives a list of detailed line entries.
 */
package com.selnelix.pdbusconverge.homepage.home.view;

import com.selnelix.pdbusconverge.homepage.home.bean.LineDetailedEntity;

import java.util.List;

public interface LineDetailedView {
    void ShowList( List<LineDetailedEntity> list);
}
