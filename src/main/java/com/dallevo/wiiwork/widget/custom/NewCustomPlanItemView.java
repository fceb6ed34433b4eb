/*
 * Inflates a row with a title, a delete label and an editable value field. value() returns a
 * single-entry map from mId, which callers assign, to the current text of the field.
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

public class NewCustomPlanItemView extends LinearLayout {
    public TextView mName,delete;
    public EditText mValue;
    public String mId ;

    public NewCustomPlanItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_new_custom_plan_view, this, true);
        mName = (TextView) findViewById(R.id.customTitle);
        delete = (TextView) findViewById(R.id.delete);
        mValue = (EditText) findViewById(R.id.custom_contact);
    }

    public Map<String,String> value(){
        Map<String,String> stringStringMap = new HashMap<>();
        // A new map is built on every call, so a null mId becomes a null key.
        stringStringMap.put(mId,mValue.getText().toString());
        return stringStringMap;
    }
}
