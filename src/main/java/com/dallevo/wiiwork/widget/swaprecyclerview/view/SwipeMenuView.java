/*
 * Builds a horizontal row of buttons from a SwipeMenu, one per SwipeMenuItem, in list order. Each
 * button is a vertical LinearLayout with an optional icon above an optional title. A tap reports
 * three things to the listener: the adapter position of the enclosing RecyclerView row, found by
 * walking up the parents at tap time, the menu, and the index of the item in the menu. Items added
 * to the SwipeMenu after this view is built are not shown.
 */
package com.dallevo.wiiwork.widget.swaprecyclerview.view;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenu;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenuItem;

import java.util.List;

/**
 * The buttons of a SwipeMenu side by side, shown behind a row when it is swiped left. A tap on a
 * button reports the row's adapter position, the menu and the button's index.
 */
public class SwipeMenuView extends LinearLayout {

    /**
     * Screens implement either onMenuItemClick or onItemClick; the view calls onMenuItemClick,
     * which by default hands over to onItemClick.
     */
    public interface SwipeMenuItemClickListener {

        default void onMenuItemClick(int position, SwipeMenu menu, int index) {
            onItemClick(position, menu, index);
        }

        /**
         * Does nothing by default, so a listener that overrides neither method ignores taps.
         */
        default void onItemClick(int position, SwipeMenu menu, int index) {
        }
    }

    private final SwipeMenu menu;
    private SwipeMenuItemClickListener listener;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        // The loop index becomes the button's reported index, so it matches getMenuItem(index) on
        // the same menu.
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.listener = listener;
    }

    private void addItem(SwipeMenuItem item, final int index) {
        // The horizontal padding is 12 dp in pixels. At density 2.0 that is 24 px on each side,
        // and the cast truncates fractions.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout button = new LinearLayout(getContext());
        button.setOrientation(VERTICAL);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, 0, pad, 0);
        if (item.getBackground() != null) {
            button.setBackgroundDrawable(item.getBackground());
        }
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            button.addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (item.getTitle() != null) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            // 0 or a size of 0 or less leaves the TextView's defaults in place.
            if (item.getTitleColor() != 0) {
                title.setTextColor(item.getTitleColor());
            }
            if (item.getTitleSize() > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener field is read when the tap happens, so a listener set after
                    // construction still receives taps. With no listener, taps do nothing.
                    listener.onMenuItemClick(getRowPosition(), menu, index);
                }
            }
        });
        // A width of 0 or less makes the button wrap its padded content. Every button fills the
        // menu's height, which SwipeMenuLayout measures to the row's height.
        int width = item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(button, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adapter position of the row this menu belongs to, read at tap time; -1 when the row is not
     * in a RecyclerView.
     */
    private int getRowPosition() {
        View row = this;
        ViewParent parent = getParent();
        // Stops at the first RecyclerView ancestor. row then holds the view directly under it,
        // which is the child whose adapter position is asked for.
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof RecyclerView) {
            // Asked at tap time, so a reused row reports the position of the item it currently
            // shows. getChildAdapterPosition itself can also return NO_POSITION, for example while
            // an update is pending.
            return ((RecyclerView) parent).getChildAdapterPosition(row);
        }
        return RecyclerView.NO_POSITION;
    }
}
