/*
 * Builds its editor in code when the dialog is created, anchors it to the bottom of the screen,
 * and fills it from the hosting activity when that activity implements CommentInputView. The sent
 * flag links the send click and onDismiss: sending sets it before dismissing, so the dismiss path
 * does not also write the draft back, while any other close returns the draft. Every call to the
 * activity goes through getInputView, so a host that is not a CommentInputView gets a plain dialog
 * that sends nothing.
 */
package com.dallevo.wiiwork.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * Comment editor at the bottom of the screen for an activity that is a CommentInputView. It
 * starts from the activity's comment box (hint and text); "发送" hands the text to the activity,
 * and whatever is left in the editor goes back to the box when the dialog closes.
 */
public class CommentDialogFragment extends DialogFragment {

    private EditText editText;
    /**
     * True once the send button was pressed; onDismiss then leaves the activity's box alone.
     */
    private boolean sent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        root.setPadding(pad, pad, pad, pad);

        editText = new EditText(activity);
        editText.setMaxLines(4);
        // Zero width with weight 1 lets the editor take all the width the send button leaves.
        root.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView send = new TextView(activity);
        send.setText("发送");
        send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        send.setTextColor(Color.parseColor("#1E88E5"));
        send.setPadding(pad * 2, pad, pad, pad);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentInputView inputView = getInputView();
                // The text is read before dismiss, while the editor still holds it.
                String text = editText.getText().toString();
                sent = true;
                dismiss();
                if (inputView != null) {
                    // The box keeps the text until the activity clears it after a successful send.
                    inputView.setCommentText(text);
                    inputView.sendComment(text);
                }
            }
        });
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CommentInputView inputView = getInputView();
        // The host may return null; the editor then starts empty with no hint.
        Map<String, String> input = inputView == null ? null : inputView.getCommentInput();
        if (input != null) {
            editText.setHint(input.get("hint"));
            String text = input.get("text");
            if (text != null) {
                editText.setText(text);
                // Puts the cursor after the restored draft so typing continues it.
                editText.setSelection(text.length());
            }
        }

        dialog.setContentView(root);
        // Tapping outside closes the dialog like any close other than send, so the draft goes back
        // to the box.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Together with the focus request below, this opens the keyboard with the dialog.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        editText.requestFocus();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CommentInputView inputView = getInputView();
        // editText is null if the dialog was never created; nothing is written back then.
        if (editText != null) {
            // The window mode opened the keyboard, so it is hidden explicitly on every close.
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            // An unsent draft goes back to the activity's box.
            if (inputView != null && !sent) {
                inputView.setCommentText(editText.getText().toString());
            }
        }
        super.onDismiss(dialog);
    }

    private CommentInputView getInputView() {
        Activity activity = getActivity();
        return activity instanceof CommentInputView ? (CommentInputView) activity : null;
    }

    private int dp(int value) {
        // The cast drops the fraction: 8 dp at density 1.33 is 10.64, which becomes 10 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
