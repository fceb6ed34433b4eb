/*
 * Uses the same copy/delete layout as CommentDialog, but for a PingLunNew item. onCreate centers
 * the dialog at 65% of the screen width, finds the two entries, and shows delete only when the
 * logged-in employee's uid matches the item's uid. No click handling is attached here; callers add
 * it through the public views after the dialog has been shown.
 */
package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PingLunNew;
import com.dallevo.wiiwork.util.UserSession;

public class SimpleCommentDialog extends Dialog {

    private Context context;
    private PingLunNew item;

    /**
     * Null until onCreate runs, which happens when the dialog is first shown, so listeners must be
     * attached after show.
     */
    public TextView copyView;
    public TextView deleteView;

    public SimpleCommentDialog(Context context, PingLunNew item) {
        super(context, R.style.comment_dialog);
        this.context = context;
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because findViewById searches this layout.
        setContentView(R.layout.dialog_comment);
        adjustWidth();
        initViews();
    }

    private void adjustWidth() {
        Window dialogWindow = this.getWindow();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a display width of 720 px gives 468 px.
        lp.width = (int) (display.getWidth() * 0.65); // 设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    private void initViews() {
        copyView = (TextView) findViewById(R.id.copyTv);
        deleteView = (TextView) findViewById(R.id.deleteTv);
        // only the author of the comment may delete it
        if (item != null && UserSession.getCurrentEmployee().getUid().equals(item.getUid())) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }

}
