/*
 * Holds the texts, style and click listener of one BottomMenuDialog row; several setter names
 * store into the same field.
 */
package com.dallevo.wiiwork.widget.bottommenu;

/**
 * Data for one bottom-menu row. The no-argument constructor leaves every field null.
 */
public class BottomMenuItem {
    /**
     * When this is null, BottomMenuDialog shows the subtitle as the row's only line.
     */
    private String title;

    //描述信息
    private String subtitle;

    /**
     * Style tag for the row; this class only stores it.
     */
    private MenuStyle style;

    /**
     * When this is null, tapping the row in BottomMenuDialog only closes the menu. When set, it
     * receives the tap, and the menu stays open unless it closes it.
     */
    private MenuItemClickListener listener;

    public BottomMenuItem() {
    }

    /**
     * All four values are stored as given, with no null checks.
     */
    public BottomMenuItem(String title, String subtitle, MenuStyle style, MenuItemClickListener listener) {
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public MenuStyle getStyle() {
        return style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Same as setTitle. */
    public void setText(String title) {
        setTitle(title);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStyle(MenuStyle style) {
        this.style = style;
    }

    public MenuItemClickListener getListener() {
        return listener;
    }

    public void setListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Same as setListener. */
    public void setMenuItemClickListener(MenuItemClickListener listener) {
        setListener(listener);
    }

    /** Same as setListener. */
    public void setMenuItemOnClickListener(MenuItemClickListener listener) {
        setListener(listener);
    }

    public enum MenuStyle
    {
        /**
         * BottomMenuDialog paints STRESS rows red, and COMMON rows or a null style dark gray.
         */
        COMMON,STRESS
    }
}
