package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

/**
 * Wraps a styled Dialog for entering a reason of at most 150 characters, with a live "n/150"
 * counter and a commit button. The length limit, the counter and the commit button's enabled state
 * are all handled by a TextWatcher. setCommitButton is the only place that adds this watcher, so
 * they only work after it is called.
 */
public class EditReasonDialog {
    /**
     * Text longer than this is cut back in afterTextChanged.
     */
    private static final int MAX_LENGTH = 150;
    Context context;
    Dialog dialog;
    EditText reasonInput;
    Button commitButton;
    TextView numberView;
    /**
     * The latest length shown by the counter.
     */
    private String countText = "0";

    public EditReasonDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.alarm_alert);
        this.dialog.show();

        Window window = this.dialog.getWindow();
        window.setContentView(R.layout.custom_edit_reason_dailog);

        reasonInput = (EditText) window.findViewById(R.id.reason);
        commitButton = (Button) window.findViewById(R.id.commit);
        numberView = (TextView) window.findViewById(R.id.number);
    }

    public void setInputType(int type) {
        this.reasonInput.setInputType(type);
    }

    public void setHint(String hint) {
        this.reasonInput.setHint(hint);
        this.reasonInput.setVisibility(View.VISIBLE);
    }

    public void setGravity(int gravity) {
        this.reasonInput.setGravity(gravity);
    }

    public void setText(String text) {
        this.reasonInput.setText(text);
    }

    public String getText() {
        return this.reasonInput.getText().toString();
    }

    public void setCommitButton(View.OnClickListener listener, String name) {
        this.commitButton.setOnClickListener(listener);
        this.commitButton.setText(name);
        // Each call adds another watcher, so this should be called only once.
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The commit button is disabled while the field is empty and enabled as soon as it
                // has text.
                if (TextUtils.isEmpty(reasonInput.getText().toString())) {
                    commitButton.setEnabled(false);
                } else {
                    commitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 限制文本框文字输入的最大数量
                if (s.length() > MAX_LENGTH) {
                    // For example, pasting 160 characters deletes characters 150 to 159. The edit
                    // calls the watcher again, and that pass sees 150 and leaves the text alone.
                    s.delete(MAX_LENGTH, s.length());
                }
                countText = String.valueOf(s.length());
                // The limit shown here is the literal 150, kept apart from MAX_LENGTH.
                numberView.setText(countText + "/150");
            }
        });
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
