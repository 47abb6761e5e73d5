/*
 * View contract that receives a parsed car list, plus the shared error callback.
 */
package com.selnelix.pdbusconverge.homepage.home.view;

import com.selnelix.pdbusconverge.homepage.home.bean.CarListEntity;

import java.util.List;

public interface CarListView extends IView {
    void showCarList(List<CarListEntity> list);
}
