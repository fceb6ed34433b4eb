/*
 * A tag row with name and value text views. Callers set mId and options, and value hands back
 * options as it is, or null if options was never set.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;

public class CustomTagItem extends LinearLayout {
    public TextView mName ,mValue;
    public String mId;
    public AttrTags options;
    public CustomTagItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_tag,this,true);
        mName = (TextView) findViewById(R.id.name);
        mValue = (TextView) findViewById(R.id.text);
    }
    public AttrTags value(){
        return this.options;
    }
}
