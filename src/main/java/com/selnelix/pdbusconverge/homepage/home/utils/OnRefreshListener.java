/*
 * Callback contract for a listener asked to refresh its data.
 */
package com.selnelix.pdbusconverge.homepage.home.utils;

public interface OnRefreshListener {
    void onRefresh();
}
