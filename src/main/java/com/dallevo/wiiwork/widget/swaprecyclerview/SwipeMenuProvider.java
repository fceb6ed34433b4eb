package com.dallevo.wiiwork.widget.swaprecyclerview;

import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

/**
 * Implemented by the screen that hosts a swipe-menu list: it builds the menu view for each row.
 * A new view is needed for every row, so each call builds a new one.
 * <p>
 * The screens name the builder createSwipeMenu, createMenu or getSwipeMenuView, and the adapters
 * ask through getSwipeMenuView, getMenuConfig or createMenuView; all of them lead to the one the
 * screen implements. A screen without a menu answers null.
 */
public interface SwipeMenuProvider {

    default SwipeMenuView createSwipeMenu() {
        return null;
    }

    default SwipeMenuView createMenu() {
        return null;
    }

    default SwipeMenuView getSwipeMenuView() {
        SwipeMenuView menuView = createSwipeMenu();
        return menuView != null ? menuView : createMenu();
    }

    default SwipeMenuView getMenuConfig() {
        return getSwipeMenuView();
    }

    default SwipeMenuView createMenuView() {
        return getSwipeMenuView();
    }
}
