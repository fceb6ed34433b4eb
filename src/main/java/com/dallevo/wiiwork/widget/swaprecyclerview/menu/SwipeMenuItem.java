/*
 * Describes one swipe-menu button as plain values: title text, color and size, icon, background
 * and width. SwipeMenuView reads these to build the button. The icon is resolved from a resource
 * id through the item's Context as soon as it is set. Zero or null fields are skipped when the
 * button is built.
 */
package com.dallevo.wiiwork.widget.swaprecyclerview.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a swipe menu: a background, an icon and/or a title. The setters return the item
 * so they can be chained. A width of 0 lets the button wrap its content.
 */
public class SwipeMenuItem {

    private final Context context;
    private String title;
    /**
     * 0 is the unset value: SwipeMenuView applies the color only when it is non-zero.
     */
    private int titleColor;
    private int titleSize;
    private Drawable icon;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public SwipeMenuItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public SwipeMenuItem setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /** Text size in sp; 0 keeps the default size. */
    public int getTitleSize() {
        return titleSize;
    }

    public SwipeMenuItem setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public SwipeMenuItem setIcon(int resId) {
        // The drawable is loaded at once, so the Context given to the constructor must be able to
        // resolve resId at that moment.
        this.icon = ContextCompat.getDrawable(context, resId);
        return this;
    }

    /** Same as setIcon. */
    public SwipeMenuItem setImage(int resId) {
        return setIcon(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public SwipeMenuItem setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    /** Width in pixels. */
    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }
}
