/*
 * Shows a themed dialog from the dialder_custom_item layout on construction, with a title row, a
 * second clickable row, a text line and two input fields whose hints are set and whose typed text
 * is read back. Commit and cancel are text views that act as buttons through the listeners passed
 * in. The inputs and title views are public so callers can reach them directly.
 */
package com.dallevo.wiiwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

/**
 * 增加Dialog
 */

public class CustomDialogStyle {
    public EditText input_title, content;
    public TextView title, title2, text;
    TextView commit, cancel;
    RelativeLayout select_layout, title_layout;
    Dialog ad;
    Context context;

    public CustomDialogStyle(Context context) {
        this.context = context;
        ad = new Dialog(context, R.style.alarm_alert);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialder_custom_item);
        input_title = (EditText) window.findViewById(R.id.input_title);
        content = (EditText) window.findViewById(R.id.objectdescribe);
        title = (TextView) window.findViewById(R.id.title);
        title2 = (TextView) window.findViewById(R.id.title2);
        text = (TextView) window.findViewById(R.id.text);
        select_layout = (RelativeLayout) window.findViewById(R.id.select_layout);
        title_layout = (RelativeLayout) window.findViewById(R.id.title_layout);
        commit = (TextView) window.findViewById(R.id.commit);
        cancel = (TextView) window.findViewById(R.id.cancel);
    }

    public void setText(String content) {
        this.text.setText(content);
    }

    /**
     * Also reveals title_layout; setTitle2 instead reveals select_layout, the row wired by
     * setSelectLayoutClick.
     */
    public void setTitle(String content) {
        this.title.setText(content);
        title_layout.setVisibility(View.VISIBLE);
    }

    public void setTitle2(String content) {
        title2.setText(content);
        select_layout.setVisibility(View.VISIBLE);
    }

    public void setSelectLayoutClick(View.OnClickListener ocl) {
        select_layout.setOnClickListener(ocl);
    }

    /**
     * setInputTitle and setContent set hints only; getInputTitle and getContent return the typed
     * text, empty when nothing was entered.
     */
    public void setInputTitle(String text) {
        input_title.setHint(text);
    }

    public String getInputTitle() {
        return input_title.getText().toString();
    }

    public void setContent(String text) {
        content.setHint(text);
    }

    public String getContent() {
        return content.getText().toString();
    }

    public void setPositiveButton(View.OnClickListener ocl) {
        commit.setOnClickListener(ocl);
    }

    public void setNegativeButton(View.OnClickListener ocl) {
        cancel.setOnClickListener(ocl);
    }

    public void dismiss() {
        ad.dismiss();
    }

}
