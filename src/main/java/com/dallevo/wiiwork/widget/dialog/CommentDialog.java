/*
 * Shows a small centered dialog that offers to copy a comment's text or delete the comment.
 * onCreate sets the layout, then narrows the window to 65% of the screen width, then wires the two
 * entries. The delete entry is visible only when CircleFriendsHelper's current user owns the
 * comment. Copy puts the content on the clipboard, and delete passes the stored position and the
 * comment id to CommentPresenter. Both entries dismiss the dialog afterwards.
 */
package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.presenter.CommentPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.CommentItem;
import com.dallevo.wiiwork.ui.activity.circlefriends.CircleFriendsHelper;

public class CommentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private CommentPresenter presenter;
    private CommentItem item;
    /**
     * List position of the comment, passed unchanged to deleteComment.
     */
    private int pos;

    public CommentDialog(Context context, CommentPresenter presenter, CommentItem item, int pos) {
        super(context, R.style.comment_dialog);
        this.context = context;
        this.presenter = presenter;
        this.item = item;
        this.pos = pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because findViewById in initViews searches this layout
        // and returns null before it is set.
        setContentView(R.layout.dialog_comment);
        adjustWidth();
        initViews();
    }

    private void adjustWidth() {
        Window dialogWindow = this.getWindow();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a display width of 1080 px gives 702 px; the cast truncates any fraction.
        lp.width = (int) (display.getWidth() * 0.65); // 设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    private void initViews() {
        TextView copyTv = (TextView) findViewById(R.id.copyTv);
        copyTv.setOnClickListener(this);

        TextView deleteTv = (TextView) findViewById(R.id.deleteTv);
        // only the author of the comment may delete it
        if (item != null && CircleFriendsHelper.currentUser.getId().equals(item.getUser().getId())) {
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
        // The listener is attached even when the entry is GONE; a GONE view receives no clicks.
        deleteTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyTv:
                // With a null item, copy puts nothing on the clipboard but still dismisses.
                if (item != null) {
                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Uses the older android.text.ClipboardManager, whose setText replaces the
                    // clipboard's current text.
                    clip.setText(item.getContent());
                }
                dismiss();
                break;
            case R.id.deleteTv:
                // Deletion needs both a presenter and an item; otherwise the click only dismisses.
                if (presenter != null && item != null) {
                    presenter.deleteComment(pos, item.getId());
                }
                dismiss();
                break;
        }
    }
}
