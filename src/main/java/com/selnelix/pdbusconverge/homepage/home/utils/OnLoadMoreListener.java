/*
 * Callback contract for a listener asked to load more data.
 */
package com.selnelix.pdbusconverge.homepage.home.utils;

public interface OnLoadMoreListener {
	void onLoadMore();
}
