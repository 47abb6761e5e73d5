/*
 * Nests a RecyclerView in a SwipeRefreshLayout in this FrameLayout, all built in code. init must
 * run before use: it sets the layout manager, forwards the pull gesture and adds the scroll check
 * that fires load-more. loadingMoreEnabled starts false, so no page is requested until
 * setLoadingMoreEnable(true). After each load the caller clears the spinner with
 * setRefreshing(false) and re-arms paging with setLoadingMore(false).
 */
package com.selnelix.pdbusconverge.homepage.home.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down calls OnRefreshListener, scrolling
 * down onto the last row calls OnLoadMoreListener once until setLoadingMore(false) re-arms it.
 * The list stays hidden until showData().
 */
public class SuperRefreshRecyclerView extends FrameLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Gates every load-more request; it stays false until setLoadingMoreEnable(true).
     */
    private boolean loadingMoreEnabled;
    /**
     * Set true by the scroll check before posting the request, so later scrolls are skipped. A
     * failed load has to clear it as well, or no further page is ever requested.
     */
    private boolean loadingMore;

    public SuperRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(RecyclerView.LayoutManager layoutManager, final OnRefreshListener onRefreshListener,
                     OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener is captured here, so a null one only throws when the user actually
                // pulls.
                onRefreshListener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only a downward scroll asks for more, so moveToPosition does not chain loads.
                if (dy > 0 && loadingMoreEnabled && !loadingMore && isLastItemVisible()) {
                    loadingMore = true;
                    // Posted, so the listener may change the adapter outside the scroll callback.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field when it runs, so the listener given to the latest
                            // init call is the one invoked.
                            SuperRefreshRecyclerView.this.onLoadMoreListener.onLoadMore();
                        }
                    });
                }
            }
        });
    }

    /**
     * Tests whether the bottom child the layout manager holds is bound to the adapter's last item.
     * For example, with 20 items and the bottom child at position 19 it returns true.
     */
    private boolean isLastItemVisible() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A null or empty adapter never counts as being at the end, so an empty list requests
        // nothing more.
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        View last = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
        return last != null && recyclerView.getChildAdapterPosition(last) == adapter.getItemCount() - 1;
    }

    public void setRefreshEnabled(boolean enabled) {
        // When disabled, the pull gesture no longer starts a refresh.
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setLoadingMoreEnable(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void showData() {
        // Rows bound before this call stay hidden, because the RecyclerView starts out GONE.
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void moveToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }
}
