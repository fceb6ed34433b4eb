/*
 * A phone-number row with a label, an edit box and an icon, all public for callers to fill and
 * read.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:手机号
 */

public class CustomPhoneView extends LinearLayout {
    public TextView mName ;
    public EditText mValue;
    public ImageView mCoin;
    public CustomPhoneView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_phone_view,this,true);
        mName = (TextView) findViewById(R.id.name);
        mValue = (EditText) findViewById(R.id.value);
        mCoin = findViewById(R.id.phone_coin);
    }
    /**
     * Keys the entry by the label's displayed text rather than an id. Changing the label changes
     * the key, and two rows with the same label give the same key.
     */
    public Map<String,String> value(){
        Map<String,String> map = new HashMap<>();
        map.put(mName.getText().toString(), mValue.getText().toString());
        return map;
    }
}
