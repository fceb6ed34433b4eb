package com.dallevo.wiiwork.widget.dropdownmenu;

import java.util.Arrays;
import java.util.List;

/**
 * Binds the dropdown menus of one screen together, so opening one closes the others.
 */
public class DropdownMenuUtils {

    private DropdownMenuUtils() {
    }

    public static void bindMenus(DropdownMenu... menus) {
        List<DropdownMenu> group = Arrays.asList(menus);
        for (DropdownMenu menu : menus) {
            menu.group = group;
        }
    }
}
