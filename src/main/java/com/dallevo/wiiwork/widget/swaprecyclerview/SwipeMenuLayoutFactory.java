package com.dallevo.wiiwork.widget.swaprecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuLayout;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

/**
 * Builds one list row: the item layout with the menu view behind it on the right.
 */
public class SwipeMenuLayoutFactory {

    /**
     * menuView may be null, which gives a row that does not swipe.
     */
    public static SwipeMenuLayout create(ViewGroup parent, int layoutId, SwipeMenuView menuView,
                                         Interpolator openInterpolator, Interpolator closeInterpolator) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        SwipeMenuLayout layout = new SwipeMenuLayout(contentView, menuView, openInterpolator, closeInterpolator);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        int height = contentParams != null ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return layout;
    }
}
