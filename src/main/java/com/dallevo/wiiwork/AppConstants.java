/*
 * Holds static values that any screen reads or writes directly. departments is one mutable list
 * shared by reference, so a screen that clears or refills it changes what every other screen sees.
 */
package com.dallevo.wiiwork;

import com.dallevo.wiiwork.mvp.modle.entity.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide values shared between screens.
 */
public final class AppConstants {

    /** Shown where an item has no readable content. */
    public static final String dataErrorHint = "数据异常";

    /** Departments picked in the multi-select employee screen. */
    public static List<Department> departments = new ArrayList<>();

    /** Unread counts added to the message badge of the main screen. */
    public static int tabIndex;
    public static int tabCount;

    private AppConstants() {
    }
}
