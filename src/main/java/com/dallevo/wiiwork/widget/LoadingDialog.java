/*
 * A plain Dialog whose content is built in code: a dark padded box holding a spinner and a label,
 * on a transparent window. Touches outside are ignored, but setCancelable is never called, so the
 * back key can still close it.
 */
package com.dallevo.wiiwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "加载中..." box with a spinner over the screen while something loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        // 20 dp: at density 3 this is 60 px of padding around the box and 30 px above the label.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setPadding(0, pad / 2, 0, 0);
        content.addView(message);
        setContentView(content);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Closes the dialog if it is showing. */
    public void dismissDialog() {
        // dismiss is skipped when the dialog is not showing, so calling this twice, or before
        // show, does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
