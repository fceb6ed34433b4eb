/*
 * A labelled text-entry row that reports what was typed, keyed by mId.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:客户列表筛选
 */

public class CustomCrmView extends LinearLayout {
    public TextView mName;
    public EditText mValue;
    public String mId ;
    public String info_id;

    public CustomCrmView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_single_view,this,true);
        mName = (TextView) findViewById(R.id.name);
        mValue = (EditText) findViewById(R.id.value);
    }
    /**
     * Builds a new one-entry map from mId to the current text on each call. mId is set by callers,
     * and if it was never set the key is null, which HashMap accepts.
     */
    public Map<String,String > value(){
        Map<String,String > map = new HashMap<>();
        map.put(mId, mValue.getText().toString());
        return map;
    }
}
