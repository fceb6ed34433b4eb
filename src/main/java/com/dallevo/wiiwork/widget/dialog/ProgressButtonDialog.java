/*
 * Shows a dialog from R.layout.custom_dailog_progress on construction, holding a title, a message
 * and an AnimButtonLayout progress button. setCancelableOnTouchOutside switches outside-touch
 * cancelling and the cancel icon's visibility together. The title, message and progress button are
 * public, so callers drive the button directly and call close when done.
 */
package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.xiaochen.progressroundbutton.AnimButtonLayout;

public class ProgressButtonDialog {

    Context context;
    Dialog dialog;
    public TextView titleView;
    ImageView cancelView;

    public LinearLayout messageLayout;
    public TextView messageView;

    public AnimButtonLayout progressButton;

    public ProgressButtonDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.alarm_alert);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.custom_dailog_progress);
        titleView=(TextView)window.findViewById(R.id.title);
        cancelView=(ImageView)window.findViewById(R.id.cancel);
        messageLayout=(LinearLayout)window.findViewById(R.id.message_layout);
        messageView=(TextView)window.findViewById(R.id.message);
        progressButton=(AnimButtonLayout)window.findViewById(R.id.anim_btn3);
        // 60 is passed to the library's corner-radius setter; postInvalidate schedules a redraw so
        // the change shows and may be called from any thread.
        progressButton.setButtonRadius(60);
        progressButton.postInvalidate();

    }

    // the cancel icon is only shown when the dialog may be cancelled
    public void setCancelableOnTouchOutside(boolean pCanceledOnTouchOutside){
        dialog.setCanceledOnTouchOutside(pCanceledOnTouchOutside);
        // When false, the icon is set GONE, so it takes no space and cannot be clicked.
        if(pCanceledOnTouchOutside){
            cancelView.setVisibility(View.VISIBLE);
        }else {
            cancelView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String pTitle){
        titleView.setText(pTitle);
    }

    public void setMessage(String pMessage){
        messageView.setText(pMessage);
    }

    public void setCancelListener(View.OnClickListener pOnClickListener){
        // The listener has no effect while the icon is hidden by
        // setCancelableOnTouchOutside(false).
        cancelView.setOnClickListener(pOnClickListener);
    }


    public void close(){
        dialog.dismiss();
    }
}
