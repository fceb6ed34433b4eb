package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

/**
 * Wraps a styled Dialog that has a title, one text field, a confirm button, a cancel image and a
 * delete row. Like EditDialog, it shows itself in the constructor, and each setter then changes
 * the visible view. The delete row is only made visible by setDeleteButton, so dialogs that never
 * call it keep that row as the layout defines it.
 */
public class EditProductDialog {
    Context context;
    Dialog dialog;
    EditText input;
    Button confirmButton;
    Button deleteButton;
    ImageView cancelButton;
    TextView titleView;
    LinearLayout deleteLayout;

    public EditProductDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.alarm_alert);
        // Shown before the content view is set, and the views can only be found after
        // setContentView.
        this.dialog.show();

        Window window = this.dialog.getWindow();
        window.setContentView(R.layout.custom_edit_product_dailog);

        input = (EditText) window.findViewById(R.id.content);
        confirmButton = (Button) window.findViewById(R.id.confirm);
        deleteButton = (Button) window.findViewById(R.id.delete);
        cancelButton = (ImageView) window.findViewById(R.id.cancel);
        titleView = (TextView) window.findViewById(R.id.title);
        deleteLayout = (LinearLayout) window.findViewById(R.id.delete_layout);
    }

    public void setTitle(String name) {
        this.titleView.setText(name);
    }

    public void setInputType(int type) {
        this.input.setInputType(type);
    }

    public void setHint(String hint) {
        this.input.setHint(hint);
        this.input.setVisibility(View.VISIBLE);
    }

    public void setGravity(int gravity) {
        this.input.setGravity(gravity);
    }

    public void setText(String text) {
        this.input.setText(text);
    }

    public String getText() {
        return this.input.getText().toString();
    }

    public void setConfirmButton(View.OnClickListener listener, String name) {
        this.confirmButton.setOnClickListener(listener);
        this.confirmButton.setText(name);
    }

    /**
     * The cancel image gets only the given listener; nothing here closes the dialog for it.
     */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelButton.setOnClickListener(listener);
    }


    public void setDeleteButton(View.OnClickListener listener, String name) {
        // Calling this is what makes the delete row visible.
        deleteLayout.setVisibility(View.VISIBLE);
        this.deleteButton.setOnClickListener(listener);
        this.deleteButton.setText(name);

    }

    /**
     * Closes the Dialog created in the constructor.
     */
    public void dismiss() {
        this.dialog.dismiss();
    }
}
