/*
 * Wraps a styled Dialog that has one text field and two buttons. The dialog is shown as soon as it
 * is constructed, and the setters then fill in the live view.
 */
package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dallevo.wiiwork.R;

public class EditDialog {
    Context context;
    Dialog dialog;
    EditText input;
    Button confirmButton;
    Button deleteButton;

    public EditDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.alarm_alert);
        // show() comes before setContentView, and the lookups below need the content set first, so
        // these three steps must stay in this order.
        this.dialog.show();

        Window window = this.dialog.getWindow();
        window.setContentView(R.layout.custom_edit_dailog);

        input = (EditText) window.findViewById(R.id.content);
        confirmButton = (Button) window.findViewById(R.id.confirm);
        deleteButton = (Button) window.findViewById(R.id.delete);
    }

    public void setInputType(int type) {
        this.input.setInputType(type);
    }

    public void setHint(String hint) {
        this.input.setHint(hint);
        // A hint also makes the field visible.
        this.input.setVisibility(View.VISIBLE);
    }

    public void setGravity(int gravity) {
        this.input.setGravity(gravity);
    }

    public void setText(String text) {
        this.input.setText(text);
    }

    public String getText() {
        // Returns the field's current text as a String; an empty field gives "".
        return this.input.getText().toString();
    }

    /**
     * The listener isn't wrapped, so the dialog stays open unless the listener calls dismiss.
     */
    public void setConfirmButton(View.OnClickListener listener, String name) {
        this.confirmButton.setOnClickListener(listener);
        this.confirmButton.setText(name);
    }

    public void setDeleteButton(View.OnClickListener listener, String name) {
        this.deleteButton.setOnClickListener(listener);
        this.deleteButton.setText(name);

    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
