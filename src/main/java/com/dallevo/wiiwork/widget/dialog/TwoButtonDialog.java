package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;

/**
 * Wraps a styled Dialog with several optional sections: two text fields, a labelled switch, a tip
 * line, a two-button row and a single-button row. The dialog shows itself in the constructor, and
 * each setter both fills a section and makes it visible. What the user sees therefore depends on
 * which setters are called. No method here hides a section again, so calling setConfirmButton and
 * setSingleButton both shows both button rows. Some views are public so callers can change them
 * directly.
 */
public class TwoButtonDialog {
    Context context;
    Dialog dialog;
    TextView titleView;
    EditText contentInput;
    EditText contentInput2;
    RelativeLayout checkLayout;
    RelativeLayout editLayout;
    RelativeLayout edit2Layout;
    RelativeLayout tishiLayout;
    LinearLayout twoButtonLayout;
    public LinearLayout oneButtonLayout;
    public Button singleButton;
    public TextView tishiContent;
    public TextView checkName;
    Button confirmButton;
    Button deleteButton;
    public EaseSwitchButton switchButton;

    public TwoButtonDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.alarm_alert);
        this.dialog.show();

        Window window = this.dialog.getWindow();
        // The views can only be found after this content view is set.
        window.setContentView(R.layout.custom_dailog_two);

        titleView = (TextView) window.findViewById(R.id.title);
        contentInput = (EditText) window.findViewById(R.id.content);
        contentInput2 = (EditText) window.findViewById(R.id.content2);
        checkLayout = (RelativeLayout) window.findViewById(R.id.check_layout);
        editLayout = (RelativeLayout) window.findViewById(R.id.edit_layout);
        edit2Layout = (RelativeLayout) window.findViewById(R.id.edit2_layout);
        tishiLayout = (RelativeLayout) window.findViewById(R.id.tishi_layout);
        twoButtonLayout = (LinearLayout) window.findViewById(R.id.two_button_layout);
        oneButtonLayout = (LinearLayout) window.findViewById(R.id.one_button_layout);
        singleButton = (Button) window.findViewById(R.id.single);
        tishiContent = (TextView) window.findViewById(R.id.tishi_content);
        checkName = (TextView) window.findViewById(R.id.check_name);
        confirmButton = (Button) window.findViewById(R.id.confirm);
        deleteButton = (Button) window.findViewById(R.id.delete);
        switchButton = (EaseSwitchButton) window.findViewById(R.id.switch_btn);
    }

    public void setTitle(String name) {
        this.titleView.setText(name);
    }

    public void setInputType(int type) {
        this.contentInput.setInputType(type);
    }

    /**
     * A hint shows both the first field and its surrounding layout.
     */
    public void setHint(String hint) {
        this.contentInput.setHint(hint);
        this.contentInput.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.VISIBLE);
    }

    public void setGravity(int gravity) {
        this.contentInput.setGravity(gravity);
    }

    /**
     * Uses the second field and its own layout, separate from the first.
     */
    public void setSecondHint(String hint) {
        this.contentInput2.setHint(hint);
        this.contentInput2.setVisibility(View.VISIBLE);
        edit2Layout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the switch row and sets its state without calling the listener from setSwitchListener,
     * which is only set on the switch as a click listener.
     */
    public void setCheckItem(String name, boolean status) {
        checkLayout.setVisibility(View.VISIBLE);
        checkName.setText(name);
        if (status) {
            switchButton.openSwitch();
        } else {
            switchButton.closeSwitch();
        }
    }

    /**
     * Makes the tip row visible and sets its text.
     */
    public void setTipsContent(String tips) {
        tishiLayout.setVisibility(View.VISIBLE);
        tishiContent.setText(tips);
    }

    /**
     * Setting text also shows the first field, just as a hint does, so either call is enough to
     * show it.
     */
    public void setContent(String text) {
        editLayout.setVisibility(View.VISIBLE);
        this.contentInput.setText(text);
        this.contentInput.setVisibility(View.VISIBLE);
    }

    public void setContent2(String text) {
        edit2Layout.setVisibility(View.VISIBLE);
        this.contentInput2.setText(text);
        this.contentInput2.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the first field's text as a String; it is "" when empty.
     */
    public String getContent() {
        return this.contentInput.getText().toString();
    }

    public String getContent2() {
        return this.contentInput2.getText().toString();
    }

    /**
     * Confirm and delete share the two-button row; only delete turns its own button visible here.
     */
    public void setConfirmButton(View.OnClickListener listener, String name) {
        twoButtonLayout.setVisibility(View.VISIBLE);
        this.confirmButton.setOnClickListener(listener);
        this.confirmButton.setText(name);
    }

    public void setDeleteButton(View.OnClickListener listener, String name) {
        twoButtonLayout.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        this.deleteButton.setOnClickListener(listener);
        this.deleteButton.setText(name);

    }

    /**
     * The single button uses its own row, which is separate from the two-button row.
     */
    public void setSingleButton(View.OnClickListener listener, String name) {
        oneButtonLayout.setVisibility(View.VISIBLE);
        singleButton.setVisibility(View.VISIBLE);
        this.singleButton.setOnClickListener(listener);
        this.singleButton.setText(name);

    }


    /**
     * The listener receives clicks on the switch; it doesn't change the switch's state here.
     */
    public void setSwitchListener(View.OnClickListener listener) {
        this.switchButton.setOnClickListener(listener);
    }

    /**
     * Closes the Dialog created in the constructor; the button listeners must call this
     * themselves.
     */
    public void dismiss() {
        this.dialog.dismiss();
    }
}
