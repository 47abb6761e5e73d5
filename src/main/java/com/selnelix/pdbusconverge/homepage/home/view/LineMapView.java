/*
 * View contract for a line map with three callbacks: one takes a map of raw maps keyed by string,
 * one a list of real-time entries, one a single line entity.
 */
package com.selnelix.pdbusconverge.homepage.home.view;

import com.selnelix.pdbusconverge.homepage.home.bean.LineMap_AllLdlyEntity;
import com.selnelix.pdbusconverge.homepage.home.bean.LinemMap_RTimeEntity;

import java.util.List;
import java.util.Map;

public interface LineMapView {

    /**
     * The inner maps are raw types, so the implementer must cast their values.
     */
    void showZhandian(Map<String, Map> rmap);
    void showList(List<LinemMap_RTimeEntity> list);
    void showLine(LineMap_AllLdlyEntity lineMap_allLdlyEntity);

}
