package com.selnelix.pdbusconverge.homepage.home.utils;

/**
 * show refreshing view when view is pulled
 */
public interface SwipeRefreshTrigger {

    /**
     * Same signature as OnRefreshListener.onRefresh, so one class can satisfy both with one
     * method.
     */
    void onRefresh();
}
