/*
 * Shows a themed dialog from the custom_dailog_progress layout on construction, holding a title, a
 * message and an animated round progress button. The button and message row are public so callers
 * can drive progress and show or hide the message while the dialog stays open. The cancel image
 * only runs the listener given to setNegativeButton; closing needs dismiss.
 */
package com.dallevo.wiiwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.xiaochen.progressroundbutton.AnimButtonLayout;

public class CustomDownProgressDialog {
    public TextView titleView, message;
    ImageView cancel;
    public AnimButtonLayout anim_btn3;
    public LinearLayout message_layout;

    Dialog ad;
    Context context;

    public CustomDownProgressDialog(Context context) {
        this.context = context;
        ad = new Dialog(context, R.style.alarm_alert);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.custom_dailog_progress);
        titleView = (TextView) window.findViewById(R.id.title);
        cancel = (ImageView) window.findViewById(R.id.cancel);
        message_layout =  (LinearLayout) window.findViewById(R.id.message_layout);
        message = (TextView) window.findViewById(R.id.message);
        anim_btn3 = (AnimButtonLayout) window.findViewById(R.id.anim_btn3);
        // postInvalidate follows the radius change so the button redraws with the new radius on
        // the next UI pass.
        anim_btn3.setButtonRadius(60);
        anim_btn3.postInvalidate();

    }

    public void setTitle(String titleview) {
        titleView.setText(titleview);
    }

    public void setMessage(String message) {
        this.message.setText(message);
    }


    public void setNegativeButton(View.OnClickListener ocl) {
        cancel.setOnClickListener(ocl);
    }

    public void dismiss() {
        ad.dismiss();
    }

}
