package com.dallevo.wiiwork.widget.dropdownmenu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Two lists side by side for a dropdown menu: picking on the left refills the right list; the
 * right list (getFinalListView) gives the final choice. close clears the choice.
 */
public class CascadeView extends LinearLayout {

    public TextView close;
    private final ListView leftList;
    private final ListView rightList;

    public CascadeView(Context context) {
        this(context, null);
    }

    public CascadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(HORIZONTAL);
        leftList = new ListView(context);
        leftList.setBackgroundColor(Color.parseColor("#F5F5F5"));
        rightList = new ListView(context);
        lists.addView(leftList, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        lists.addView(rightList, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(lists, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        close = new TextView(context);
        close.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, pad);
        addView(close, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Width weights of the left and right lists. */
    public void setScale(int left, int right) {
        ((LayoutParams) leftList.getLayoutParams()).weight = left;
        ((LayoutParams) rightList.getLayoutParams()).weight = right;
        requestLayout();
    }

    public void setLeftAdapter(ListAdapter adapter) {
        leftList.setAdapter(adapter);
    }

    public void setRightAdapter(ListAdapter adapter) {
        rightList.setAdapter(adapter);
    }

    public void setLeftOnSelected(AdapterView.OnItemClickListener listener) {
        leftList.setOnItemClickListener(listener);
    }

    public ListView getFinalListView() {
        return rightList;
    }
}
