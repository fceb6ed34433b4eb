/*
 * An editable row with a title, a delete text and an edit box. value returns the typed text keyed
 * by mId, which callers set.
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

public class CustomPlanItemView extends LinearLayout {
    public TextView mName,delete;
    public EditText mValue;
    public String mId;
    public CustomPlanItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_plan_view,this,true);
        mName = (TextView) findViewById(R.id.customTitle);
        delete = (TextView) findViewById(R.id.delete);
        mValue = (EditText) findViewById(R.id.custom_contact);
    }
    /**
     * Builds a new map on each call; an unset mId gives a null key.
     */
    public Map<String,String> value(){
        Map<String,String> map = new HashMap<>();
        map.put(mId, mValue.getText().toString());
        return map;
    }
}
