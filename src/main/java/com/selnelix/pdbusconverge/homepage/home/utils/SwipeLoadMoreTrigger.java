package com.selnelix.pdbusconverge.homepage.home.utils;

/**
 * show loading view when view is pulled
 */
public interface SwipeLoadMoreTrigger {

    /**
     * Same signature as OnLoadMoreListener.onLoadMore, so one class can satisfy both with one
     * method.
     */
    void onLoadMore();
}
