/*
 * Puts one list row's item view and its menu view side by side in one FrameLayout and moves
 * between them with the row's horizontal scroll. scrollX is the only open/closed state. 0 means
 * closed, and the menu's measured width means fully open. swipeBy follows the finger directly.
 * settle, smoothOpenMenu and smoothCloseMenu start a 300 ms Scroller animation, and computeScroll
 * moves the row through it frame by frame. Any direct move or new animation first stops whichever
 * Scroller is running, so two animations never drive scrollX at once.
 */
package com.dallevo.wiiwork.widget.swaprecyclerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * One list row: the item view, with the menu view laid out just right of it. Swiping scrolls the
 * row left by up to the menu's width, which uncovers the menu.
 */
public class SwipeMenuLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 300;

    private final View contentView;
    private final SwipeMenuView menuView;
    private final Scroller openScroller;
    private final Scroller closeScroller;
    /**
     * The Scroller that computeScroll currently follows, or null when no animation is running.
     */
    private Scroller activeScroller;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView,
                           Interpolator openInterpolator, Interpolator closeInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        openScroller = new Scroller(getContext(), openInterpolator);
        closeScroller = new Scroller(getContext(), closeInterpolator);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // The item view keeps its own height; without layout params the row falls back to wrapping
        // its content.
        int height = contentParams != null ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (menuView != null) {
            // The menu is optional. With a null menu the menu width is 0, so swipes and animations
            // can never move the row off 0.
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public boolean hasMenu() {
        // A menu view that has no buttons counts as no menu.
        return menuView != null && menuView.getChildCount() > 0;
    }

    public int getMenuWidth() {
        // This is the measured width, so it is 0 until the first measure pass. Swipes before
        // layout are clamped to 0.
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    public boolean isMenuOpen() {
        // Any partial swipe also counts as open, not only a fully shown menu.
        return getScrollX() > 0;
    }

    /** The row is as big as the item view; the menu gets the row's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(contentView.getMeasuredHeight(), heightMeasureSpec);
        if (menuView != null) {
            // UNSPECIFIED width lets the menu take the natural width of its buttons. The EXACTLY
            // height makes the buttons fill the row's height. The menu's width is not added to the
            // row's width, so the menu always sits outside the row's bounds.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        contentView.layout(0, 0, width, height);
        if (menuView != null) {
            // The menu starts at x = width, just past the right edge, and only comes into view as
            // scrollX grows.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        }
    }

    /** Moves the row by dx pixels (negative opens), within 0..menu width. */
    public void swipeBy(int dx) {
        int x = getScrollX() - dx;
        // Clamps the new scroll to 0..menu width. Example with a 200 px menu: from scrollX 0, dx =
        // -50 gives 50; dx = -250 gives 250, clamped to 200; dx = +30 gives -30, clamped to 0.
        x = Math.max(0, Math.min(getMenuWidth(), x));
        stopScrollers();
        scrollTo(x, 0);
    }

    /**
     * After a swipe: opens the menu if more than half of it shows, else closes it. Returns
     * whether the menu ends up open.
     */
    public boolean settle() {
        // The threshold uses integer division. With a 200 px menu, scrollX 101 opens and 100
        // closes. The open animation then covers only the rest, for example 200 - 120 = 80 px.
        if (getScrollX() > getMenuWidth() / 2) {
            smoothOpenMenu();
            return true;
        }
        smoothCloseMenu();
        return false;
    }

    public void smoothOpenMenu() {
        startScroll(openScroller, getMenuWidth() - getScrollX());
    }

    public void smoothCloseMenu() {
        // A negative distance of the current scrollX, so the animation always ends at 0.
        startScroll(closeScroller, -getScrollX());
    }

    /** Closes the menu at once. */
    public void closeMenu() {
        stopScrollers();
        scrollTo(0, 0);
    }

    private void startScroll(Scroller scroller, int dx) {
        // Whichever Scroller was running is stopped first, so an open and a close started close
        // together don't both keep moving the row.
        stopScrollers();
        activeScroller = scroller;
        scroller.startScroll(getScrollX(), 0, dx, 0, ANIMATION_DURATION);
        // The invalidate leads to a draw, which calls computeScroll and starts the frame loop.
        postInvalidate();
    }

    private void stopScrollers() {
        openScroller.forceFinished(true);
        closeScroller.forceFinished(true);
        activeScroller = null;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation is done; then no further invalidate
        // is posted and the loop stops at the final position.
        if (activeScroller != null && activeScroller.computeScrollOffset()) {
            scrollTo(activeScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /** A row taken off screen (and later reused for another item) comes back closed. */
    @Override
    protected void onDetachedFromWindow() {
        // Snaps to closed without animating. A closed row is the expected state for the next item
        // bound to this view.
        closeMenu();
        super.onDetachedFromWindow();
    }
}
