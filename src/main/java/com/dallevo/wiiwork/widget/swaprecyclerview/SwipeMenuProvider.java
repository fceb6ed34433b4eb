package com.dallevo.wiiwork.widget.swaprecyclerview;

import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

/**
 * Implemented by the screen that hosts a swipe-menu list: it builds the menu view for each row.
 * A new view is needed for every row, so each call builds a new one.
 */
public interface SwipeMenuProvider {

    SwipeMenuView getSwipeMenuView();
}
