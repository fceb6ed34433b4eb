/*
 * Adds a pull-down header and a load-more footer around an ordinary list, and tells a listener
 * when either one fires. onTouchEvent grows the header as the finger drags down from the top; on
 * release it either starts a refresh or collapses the header. The footer starts a load-more when
 * tapped, or when scrolling stops with it in view. The listener's work must end with stopRefresh
 * or stopLoadMore, because the refreshing and loadingMore flags block further requests until then.
 * The view listens to its own scrolling, which also drives the optional entry effect for rows as
 * they appear.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that asks for a refresh and a footer that asks for the next page.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface IHListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header grows by half the finger's movement: a 100 px drag adds 50 px.
     */
    private static final float PULL_RATIO = 0.5f;

    private TextView headerView;
    private TextView footerView;
    /**
     * 50 dp in pixels; it serves both as the release threshold that starts a refresh and as the
     * header's height while refreshing.
     */
    private int headerHeight;
    private IHListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means there is no previous touch point; the next event sets it before any distance is
     * measured.
     */
    private float lastY = -1;
    /**
     * The header's current height in pixels; 0 means no pull is in progress.
     */
    private int pulled;
    private int transitionEffect;
    /**
     * The highest adapter position already seen. It starts at -1, so the first screenful is not
     * animated, and it never goes down.
     */
    private int lastAnimatedPosition = -1;

    public RefreshListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        headerView.setHeight(0);
        // The header starts at zero height and cannot be selected, so it stays hidden until a pull
        // begins.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setHeight(headerHeight);
        footerView.setText("点击加载更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer stays hidden until setPullLoadEnable(true).
        footerView.setVisibility(GONE);
        addFooterView(footerView, null, false);
        // A ListView holds a single scroll listener, so a caller's setOnScrollListener would
        // replace this one and turn off automatic load-more and the row effects.
        super.setOnScrollListener(this);
    }

    public void setHListViewListener(IHListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            headerView.setHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Also clears a load-more still in progress and resets the footer's text.
        loadingMore = false;
        footerView.setText("点击加载更多");
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Ends a refresh and collapses the header; it is also used when a pull is released below the
     * threshold.
     */
    public void stopRefresh() {
        refreshing = false;
        pulled = 0;
        headerView.setText("下拉刷新");
        headerView.setHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.setText("点击加载更多");
    }

    /** Items that scroll into view come in with the given effect (0 = none). */
    public void setTransitionEffect(int effect) {
        transitionEffect = effect;
    }

    private void startLoadMore() {
        // A load-more is ignored while it is disabled, while one is already running, or during a
        // refresh.
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose DOWN event never reached this view, which would otherwise leave
        // lastY at -1 when distances are measured.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A pull works only with the first row showing and no refresh running. An upward
                // move while pulled > 0 shrinks the header again, and Math.max keeps it at 0 or
                // above.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + (int) (dy * PULL_RATIO));
                    headerView.setHeight(pulled);
                    headerView.setText(pulled > headerHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                    // Consuming the move keeps the list itself from scrolling while the header is
                    // being pulled.
                    return true;
                }
                break;
            // UP, CANCEL and every other action end the gesture.
            default:
                lastY = -1;
                if (pulled > 0 && !refreshing) {
                    // A release past 50 dp with a listener set holds the header at 50 dp and
                    // requests a refresh; any shorter release, or one with no listener, collapses
                    // the header.
                    if (pulled > headerHeight && listener != null) {
                        refreshing = true;
                        pulled = headerHeight;
                        headerView.setHeight(headerHeight);
                        headerView.setText("正在刷新...");
                        listener.onRefresh();
                    } else {
                        stopRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and the footer, so the last position is the footer's row.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (transitionEffect == 0 || visibleItemCount == 0) {
            return;
        }
        int last = firstVisibleItem + visibleItemCount - 1;
        // Example: lastAnimatedPosition is 5, and rows 3 to 8 are visible. Positions 6 to 8
        // animate, which are children 3 to 5. Scrolling back up animates nothing.
        if (last > lastAnimatedPosition && lastAnimatedPosition >= 0) {
            for (int p = Math.max(lastAnimatedPosition + 1, firstVisibleItem); p <= last; p++) {
                View child = getChildAt(p - firstVisibleItem);
                if (child != null && child != headerView && child != footerView) {
                    child.startAnimation(effect());
                }
            }
        }
        lastAnimatedPosition = Math.max(lastAnimatedPosition, last);
    }

    private Animation effect() {
        Animation a;
        // 1, 4, 7 and so on fade in; 2, 5 and so on grow from 80% around their centre; 3, 6 and
        // negative values fade in while sliding up by half their own height.
        switch (transitionEffect % 3) {
            case 1:
                a = new AlphaAnimation(0f, 1f);
                break;
            case 2:
                a = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            default:
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(new AlphaAnimation(0f, 1f));
                set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0));
                a = set;
                break;
        }
        a.setDuration(300);
        return a;
    }
}
