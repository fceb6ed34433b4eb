package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One block of a pay slip: a heading (mTitle) over its lines (mValue).
 */
public class WagesView extends LinearLayout {

    public TextView mTitle;
    public TextView mValue;

    public WagesView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mValue = new TextView(context);
        mValue.setTextColor(Color.parseColor("#666666"));
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mValue.setLineSpacing(0, 1.3f);
        LayoutParams valueParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.topMargin = pad / 2;
        addView(mValue, valueParams);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = pad / 2;
        setLayoutParams(params);
    }
}
