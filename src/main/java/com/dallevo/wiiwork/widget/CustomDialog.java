/*
 * Shows a themed dialog from the custom_dailog2 layout as soon as it is built, then lets callers
 * set a title, a hinted input field, a clickable selection row and a labelled checkbox. Listeners
 * are wired to the confirm button, the cancel image, the selection row and the checkbox.
 * select_name and checkbox are public so callers can update or read them while the dialog is open.
 * A click only runs the given listener; closing needs dismiss.
 */
package com.dallevo.wiiwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

public class CustomDialog {
    public TextView select_name;
    TextView titleView, select_title;
    ImageView cancel;
    Button confirm;
    public CheckBox checkbox;
    EditText edit;
    Dialog ad;
    Context context;
    RelativeLayout select_layout, checkbox_layout;

    public CustomDialog(Context context) {
        this.context = context;
        ad = new Dialog(context, R.style.alarm_alert);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.custom_dailog2);
        titleView = (TextView) window.findViewById(R.id.title);
        edit = (EditText) window.findViewById(R.id.content);
        cancel = (ImageView) window.findViewById(R.id.cancel);
        select_layout = (RelativeLayout) window.findViewById(R.id.select_layout);
        select_title = (TextView) window.findViewById(R.id.select_title);
        select_name = (TextView) window.findViewById(R.id.select_name);
        checkbox_layout = (RelativeLayout) window.findViewById(R.id.checkbox_layout);
        checkbox = (CheckBox) window.findViewById(R.id.checkbox);
        confirm = (Button) window.findViewById(R.id.confirm);
    }

    public void setTitle(String titleview) {
        titleView.setText(titleview);
    }

    public void setCheckbox(String text) {
        checkbox.setText(text);
        checkbox_layout.setVisibility(View.VISIBLE);
    }

    /**
     * This and setSelectTitleContact both reveal the same row; this one sets its title, the other
     * sets select_name.
     */
    public void setSelectTitle(String text) {
        select_title.setText(text);
        select_layout.setVisibility(View.VISIBLE);
    }

    public void setSelectTitleContact(String contact) {
        select_name.setText(contact);
        select_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Takes an InputType constant such as TYPE_CLASS_NUMBER, changing the keyboard and text
     * handling of the field.
     */
    public void setInputType(int type) {
        edit.setInputType(type);
    }

    public void setEditText(String text) {
        edit.setHint(text);
        edit.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the typed text, never the hint set by setEditText.
     */
    public String getEditText() {
        return edit.getText().toString();
    }


    /**
     * Replaces any earlier listener on the confirm button; the dialog stays open unless dismiss is
     * called.
     */
    public void setPositiveButton( View.OnClickListener ocl) {
        confirm.setOnClickListener(ocl);
    }

    public void setNegativeButton(View.OnClickListener ocl) {
        cancel.setOnClickListener(ocl);
    }

    public void setSelectLayoutClick(View.OnClickListener ocl) {
        select_layout.setOnClickListener(ocl);
    }
    public void setCheckbox_ChangeListener(CompoundButton.OnCheckedChangeListener ocl) {
        checkbox.setOnCheckedChangeListener(ocl);
    }

    public void dismiss() {
        ad.dismiss();
    }

}
