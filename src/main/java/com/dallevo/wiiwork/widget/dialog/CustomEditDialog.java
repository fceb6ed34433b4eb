/*
 * Shows a dialog from R.layout.dialder_custom_item as soon as it is constructed. It offers two
 * input fields, a title row, a text line and a clickable select row. Callers set hints and
 * listeners, read the title and description text in their commit handler, and call close to
 * dismiss; no listener set here dismisses the dialog. Several views are public, so callers can
 * also change them directly.
 */
package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

public class CustomEditDialog {


    Context context;
    Dialog dialog;
    public EditText inputTitleEdit;
    public EditText describeEdit;

    public TextView titleView;
    public TextView textView;
    public RelativeLayout selectLayout;
    public RelativeLayout titleLayout;

    TextView commitButton;
    TextView cancelButton;

    public CustomEditDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.alarm_alert);
        // Shown before the views are looked up, so every setter afterwards updates a dialog that
        // is already visible.
        dialog.show();
        Window window = dialog.getWindow();
        // All view lookups below search this layout.
        window.setContentView(R.layout.dialder_custom_item);
        inputTitleEdit=(EditText) window.findViewById(R.id.input_title);
        describeEdit=(EditText) window.findViewById(R.id.objectdescribe);


        titleView=(TextView)window.findViewById(R.id.title);
        textView=(TextView)window.findViewById(R.id.text);
        selectLayout=(RelativeLayout)window.findViewById(R.id.select_layout);
        titleLayout=(RelativeLayout)window.findViewById(R.id.title_layout);
        commitButton=(TextView)window.findViewById(R.id.commit);
        cancelButton=(TextView)window.findViewById(R.id.cancel);
    }

    public void setText(String pText){
        textView.setText(pText);
    }

    public void setTitle(String pTitle){
        titleView.setText(pTitle);
        // The title row is made visible only here; until then, the layout's own visibility
        // applies.
        titleLayout.setVisibility(View.VISIBLE);
    }

    public void setSelectListener(View.OnClickListener pOnClickListener){
        // The select row does nothing on click until a listener is set; calling this again
        // replaces the earlier listener.
        selectLayout.setOnClickListener(pOnClickListener);
    }
    public void setInputHint(String pHint){
        inputTitleEdit.setHint(pHint);
    }
    public String getInputTitle(){
        // Returns the current text, an empty string if nothing was typed.
        return inputTitleEdit.getText().toString();
    }
    public void setDescribeHint(String pHint){
        describeEdit.setHint(pHint);
    }
    public String getDescribe(){
        return describeEdit.getText().toString();
    }

    /**
     * Replaces any earlier commit listener; the dialog stays open unless the listener calls close.
     */
    public void setCommitListener(View.OnClickListener pOnClickListener){
        commitButton.setOnClickListener(pOnClickListener);
    }

    public void setCancelListener(View.OnClickListener pOnClickListener){
        // The dialog stays open after cancel unless the listener calls close.
        cancelButton.setOnClickListener(pOnClickListener);
    }

    public void close(){
        dialog.dismiss();
    }
}
