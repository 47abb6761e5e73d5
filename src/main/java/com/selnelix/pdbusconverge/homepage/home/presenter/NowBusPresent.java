/*
 * Presenter contract with a single loadZhandian request keyed by a line id.
 */
package com.selnelix.pdbusconverge.homepage.home.presenter;

public interface NowBusPresent {
    void loadZhandian(String lineid);
}
