// Stand-in for SwipeRefresh (com.yinglan.swiperefresh) SwipeMenuCreator: fills the swipe menu of a row.
package com.yinglan.swiperefresh;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
