/*
 * A multi-line text field bound to a CustomerTable. It starts from the text value in options, lets
 * an entry under the field's key in mMap replace that text, and writes every later edit back into
 * options.
 */
package com.dallevo.wiiwork.widget.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;

import java.util.Map;

/**
 * Describe:textView
 */

public class CustomMultiTextView extends LinearLayout {
    public CustomMultiTextView(Context context, CustomerTable options, Map<String, String> mMap) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.template_multiline_text,this,true);
        EditText txt = (EditText) findViewById(R.id.text);

        txt.setText(options.getTextValue());
        // An edit flag of 0 disables the box, so no typing reaches the listener below.
        if(options.getEdit() == 0){
            txt.setEnabled(false);
        }
        // The listener is attached only after this, so an mMap value shown here is not copied into
        // options until the user edits the text.
        if(mMap != null && mMap.size()>0 && mMap.containsKey(options.getKey())) {
            txt.setText(mMap.get(options.getKey()));
        }
        txt.setHint("请输入"+options.getName());
        txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Each change overwrites the text value in options with the whole current text.
               options.setTextValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
