/*
 * Stacks a RecyclerView inside a SwipeRefreshLayout, plus an optional empty view on top of both. A
 * pull or onRefresh re-enables load-more and calls the listener's onRefresh. A downward scroll
 * that reaches the last row calls onLoadMore once and sets loadingMore, which blocks further
 * calls. complete ends both states and shows the empty view when the adapter has no items.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * A list with pull-to-refresh and load-more: pulling down calls onRefresh, scrolling to the last
 * row calls onLoadMore (while load-more is enabled). complete() ends both.
 */
public class SwipeRecyclerView extends FrameLayout {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private View emptyView;
    private OnLoadListener onLoadListener;
    private boolean loadMoreEnable = true;
    /**
     * Set when onLoadMore is called; only complete, onError and stopLoadingMore clear it.
     */
    private boolean loadingMore;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        // createRecyclerView runs while this constructor is still executing, before any subclass
        // fields are set.
        recyclerView = createRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onLoadListener != null) {
                    // Each refresh turns load-more back on, so a screen that switched it off at
                    // its last page gets it back after reloading.
                    loadMoreEnable = true;
                    onLoadListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only downward scrolls count. Because of that, a list too short to scroll never
                // calls onLoadMore by itself, and neither does a refresh in progress.
                if (dy <= 0 || !loadMoreEnable || loadingMore || swipeRefreshLayout.isRefreshing() || onLoadListener == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loadingMore = true;
                    onLoadListener.onLoadMore();
                }
            }
        });
    }

    /** The list inside; a subclass may supply its own kind. Called from the constructor. */
    protected RecyclerView createRecyclerView(Context context) {
        return new RecyclerView(context);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Any empty view stays hidden until complete decides from the item count.
        showEmptyView(false);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    /** true starts a refresh as if the list had been pulled down (screens start their first load this way). */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Unlike SwipeRefreshLayout.setRefreshing, which shows only the spinner, true here
            // also calls the listener's onRefresh.
            onRefresh();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Starts a refresh as if the list had been pulled down. */
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        if (onLoadListener != null) {
            loadMoreEnable = true;
            onLoadListener.onRefresh();
        }
    }

    /** Ends a refresh and a load-more. */
    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        // The empty view shows when there is no adapter or the adapter has no items.
        showEmptyView(!(recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0));
    }

    /** Ends a refresh and a load-more that failed, and tells the user why. */
    public void onError(String message) {
        complete();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void stopLoadingMore() {
        loadingMore = false;
    }

    /** Shows emptyView in place of the list. */
    public void setEmptyView(View emptyView) {
        // A different empty view set earlier is removed, so only one stays in this layout.
        if (this.emptyView != null && this.emptyView != emptyView) {
            removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        // The view must not be null. If it belongs to another parent, it is moved here.
        if (emptyView.getParent() != this) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            // It is added after the refresh layout, so the frame draws it on top of the list.
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // It stays visible until setAdapter or complete hides it.
        showEmptyView(true);
    }

    private void showEmptyView(boolean show) {
        if (emptyView != null) {
            emptyView.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
