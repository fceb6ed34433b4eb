/*
 * Wraps a single horizontal LinearLayout, since a HorizontalScrollView takes one child, and
 * refills it with one TextView per department on each setAdapter call. Only the views are kept.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.bean.Department;

import java.util.List;

/**
 * A scrolling row that shows the names of the departments chosen so far.
 */
public class MovieLayout extends HorizontalScrollView {

    private final LinearLayout row;

    public MovieLayout(Context context) {
        this(context, null);
    }

    public MovieLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row still scrolls but draws no scrollbar.
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    /** Shows the given departments; call again after the list changed. */
    public void setAdapter(List<Department> departments) {
        // Old labels are removed, so the row always matches the last list passed in, in that
        // list's order.
        row.removeAllViews();
        // 8 dp of padding, e.g. 16 px at density 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (Department d : departments) {
            TextView tv = new TextView(getContext());
            tv.setText(d.getName());
            tv.setTextColor(Color.DKGRAY);
            tv.setPadding(pad, pad, pad, pad);
            row.addView(tv);
        }
    }
}
