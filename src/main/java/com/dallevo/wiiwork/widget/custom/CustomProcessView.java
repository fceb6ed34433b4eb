/*
 * A single-line text field bound to a CustomerTable. It shows the field name, fills the box from
 * the text value in options or shows a prompt hint when that is empty, and copies every edit back
 * into options.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;

/**
 * Describe:单行文本输入控件
 */

public class CustomProcessView extends LinearLayout {
    public CustomProcessView(Context context, CustomerTable options, String type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.template_single_text,this,true);
        TextView name = (TextView) findViewById(R.id.name);
        EditText txt = (EditText) findViewById(R.id.text);
        name.setText(options.getName());
        // An edit flag of 0 disables input, so the listener never sees a change from the user.
        if(options.getEdit() == 0){
            txt.setEnabled(false);
        }
        if(TextUtils.isEmpty(options.getTextValue())) {
            txt.setHint("请输入"+options.getName());
        }else {
            // Set before the listener is added, so filling in the starting value does not write
            // back to options.
            txt.setText(options.getTextValue());
        }
        // A type of "Number" allows digits with a decimal point; other types keep the layout's
        // input type. type must not be null.
        if(type.equals("Number")){
            txt.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change replaces the text value in options with the whole current text.
                options.setTextValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
