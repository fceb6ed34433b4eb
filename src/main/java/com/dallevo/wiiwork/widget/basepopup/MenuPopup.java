/*
 * A PopupWindow menu of three plain rows built in code and dropped below an anchor view, aligned
 * to its end edge. Each row is made by row(type), which adds it to the vertical popupView and
 * gives it a click listener. That listener closes the popup and opens AddAdministrativerrecord
 * with the row's type. The rows get no text here; callers fill them through the getters.
 */
package com.dallevo.wiiwork.widget.basepopup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevo.wiiwork.activity.addressbook.administrativerecord.AddAdministrativerrecord;

/**
 * The add menu of the administrative records: three rows under the anchor; the first two open the
 * add screen for a record of type 1 and 2 (the screen sets their texts and hides the third).
 */
public class MenuPopup extends PopupWindow implements BasePopup {

    private final Activity activity;
    private final LinearLayout popupView;
    private final TextView tx1;
    private final TextView tx2;
    private final TextView tx3;

    public MenuPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new LinearLayout(activity);
        popupView.setOrientation(LinearLayout.VERTICAL);
        popupView.setBackgroundColor(Color.WHITE);
        // Rows are added to popupView as they are built, so tx1 is on top and carries type 1, and
        // tx3 at the bottom carries type 3.
        tx1 = row(1);
        tx2 = row(2);
        tx3 = row(3);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable, outside touchable and a background drawable together let a touch outside the
        // popup, or the back key, dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private TextView row(final int type) {
        TextView tv = new TextView(activity);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(activity, AddAdministrativerrecord.class);
                intent.putExtra("type", type);
                // The result comes back to the activity's onActivityResult with request code 1,
                // and the started screen finds the row's number in the "type" extra.
                activity.startActivityForResult(intent, 1);
            }
        });
        popupView.addView(tv);
        return tv;
    }

    public TextView getTx1() {
        return tx1;
    }

    public TextView getTx2() {
        return tx2;
    }

    public TextView getTx3() {
        return tx3;
    }

    public void showPopupWindow(View anchor) {
        // Gravity.END lines up the popup's end edge with the anchor's end edge, with no x or y
        // offset.
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    @Override
    public View getAnimaView() {
        // Both BasePopup views are the same LinearLayout that holds the rows.
        return popupView;
    }

    @Override
    public View getPopupView() {
        return popupView;
    }
}
