/*
 * A row holding two text views, mName and mValue, inflated from a radio-button template and filled
 * in by callers. It has no behaviour of its own.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

/**
 * Describe:单选选项
 */

public class CustomMultiItem extends LinearLayout {
    public TextView mName ,mValue;
    public CustomMultiItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.template_radiobutton,this,true);
        mName = (TextView) findViewById(R.id.name);
        mValue = (TextView) findViewById(R.id.text);
    }
}
