/*
 * Collects the SwipeMenuItems for one row's menu, in the order they are added, together with the
 * Context that SwipeMenuView later uses to build the buttons. SwipeMenuView reads the list once,
 * in its constructor.
 */
package com.dallevo.wiiwork.widget.swaprecyclerview.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one swipe menu, in the order they are shown from left to right.
 */
public class SwipeMenu {

    private final Context context;
    /**
     * Duplicates are allowed, and the index of an item here is the index that a button tap
     * reports.
     */
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public SwipeMenuItem getMenuItem(int index) {
        return menuItems.get(index);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so changes made through it also change this menu.
        return menuItems;
    }
}
