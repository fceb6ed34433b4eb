/*
 * Shows a dialog from R.layout.custom_dailog2 on construction. It holds a title, an edit field, a
 * select row, a checkbox row, confirm and delete buttons, a cancel icon and a switch. Setting a
 * hint or text reveals the edit field, a select title or name reveals the select row, checkbox
 * text reveals the checkbox row, and a delete listener reveals the delete button. No listener set
 * here dismisses the dialog; close does.
 */
package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;

public class CustomInputDialog {

    Context context;
    Dialog dialog;
    TextView titleView;
    EditText editText;
    ImageView cancelView;
    RelativeLayout selectLayout;
    TextView selectTitleView;
    public TextView selectNameView;
    RelativeLayout checkboxLayout;
    public TextView checkboxView;
    Button confirmButton;
    Button deleteButton;
    /**
     * Public so callers can read or change the switch's state directly; setSwitchListener only
     * attaches a click handler.
     */
    public EaseSwitchButton switchButton;

    public CustomInputDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.alarm_alert);
        // Shown first, so the setters below change a dialog that is already visible.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.custom_dailog2);
        titleView=(TextView)window.findViewById(R.id.title);
        editText=(EditText)window.findViewById(R.id.content);
        cancelView=(ImageView)window.findViewById(R.id.cancel);
        selectLayout=(RelativeLayout)window.findViewById(R.id.select_layout);
        selectTitleView=(TextView)window.findViewById(R.id.select_title);
        selectNameView=(TextView)window.findViewById(R.id.select_name);
        checkboxLayout=(RelativeLayout)window.findViewById(R.id.checkbox_layout);
        checkboxView=(TextView)window.findViewById(R.id.checkbox);
        confirmButton=(Button)window.findViewById(R.id.confirm);
        deleteButton=(Button)window.findViewById(R.id.delete);
        switchButton=(EaseSwitchButton)window.findViewById(R.id.switch_btn);
    }

    public void setTitle(String pTitle){
        titleView.setText(pTitle);
    }

    public void setCheckboxText(String pCheckboxText){
        checkboxView.setText(pCheckboxText);
        // The checkbox row appears only once it has text.
        checkboxLayout.setVisibility(View.VISIBLE);
    }

    public void setSelectTitle(String pSelectTitle){
        selectTitleView.setText(pSelectTitle);
        // The select title and the select name each reveal the same row, so either call is enough
        // to show it.
        selectLayout.setVisibility(View.VISIBLE);
    }

    public void setSelectName(String pSelectName){
        selectNameView.setText(pSelectName);
        selectLayout.setVisibility(View.VISIBLE);
    }

    public void setInputType(int type){
        // Takes android.text.InputType flags such as InputType.TYPE_CLASS_NUMBER; it does not
        // change the field's visibility.
        editText.setInputType(type);
    }

    public void setInputHint(String pHint){
        editText.setHint(pHint);
        editText.setVisibility(View.VISIBLE);
    }

    public void setInputText(String pText){
        editText.setText(pText);
        // Prefills the field and reveals it, just as setInputHint does.
        editText.setVisibility(View.VISIBLE);
    }

    public String getInputText(){
        // Returns the current text, an empty string if the field is empty.
        return editText.getText().toString();
    }

    public void setConfirmListener(View.OnClickListener pOnClickListener){
        confirmButton.setOnClickListener(pOnClickListener);
    }

    public void setCancelListener(View.OnClickListener pOnClickListener){
        // The cancel control is the ImageView, not a Button; the dialog stays open unless the
        // listener calls close.
        cancelView.setOnClickListener(pOnClickListener);
    }

    public void setDeleteListener(View.OnClickListener pOnClickListener){
        // The delete button appears only together with its handler, so it is never shown without a
        // click action.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(pOnClickListener);
    }

    public void setSelectListener(View.OnClickListener pOnClickListener){
        selectLayout.setOnClickListener(pOnClickListener);
    }

    public void setSwitchListener(View.OnClickListener pOnClickListener){
        switchButton.setOnClickListener(pOnClickListener);
    }

    public void close(){
        dialog.dismiss();
    }
}
