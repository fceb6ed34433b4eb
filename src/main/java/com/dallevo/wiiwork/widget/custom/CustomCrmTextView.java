/*
 * A white horizontal row built in code, with a gray name label on the left and a right-aligned
 * value that fills the remaining width; callers set mName, mValue and mId directly.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One read-only line of a detail screen: the field name on the left, its value on the right.
 * mId holds the field's id for the caller.
 */
public class CustomCrmTextView extends LinearLayout {

    public TextView mName;
    public TextView mValue;
    public String mId;

    public CustomCrmTextView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12dp is converted by density and truncated, then used both as the padding and as the gap
        // between name and value.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mName = new TextView(context);
        mName.setTextColor(Color.parseColor("#999999"));
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mName, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mValue = new TextView(context);
        mValue.setTextColor(Color.parseColor("#333333"));
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mValue.setGravity(Gravity.END);
        // Zero width with weight 1 gives the value all the space the name leaves. END gravity
        // keeps a short value at the right edge, and a long value wraps within that space.
        LayoutParams valueParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        valueParams.leftMargin = pad;
        addView(mValue, valueParams);
        // These default params mean that addView(child) without params makes the row full width.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
