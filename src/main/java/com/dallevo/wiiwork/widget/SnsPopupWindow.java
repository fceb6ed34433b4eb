/*
 * Builds a horizontal popup with one white text button per entry in mActionItems, and shows it
 * beside an anchor. Callers change the entries through getmActionItems, for example to retitle the
 * like entry, and the next update or showPopupWindow rebuilds the buttons from the list. A tapped
 * button closes the popup and then reports its item and index to the listener.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevo.wiiwork.mvp.modle.entity.ActionItem;

import java.util.ArrayList;

/**
 * The like / comment popup of a circle post, shown left of the post's button. Entry 0 is the
 * like ("赞", or "已赞" once liked), entry 1 the comment. A tap closes it and reports the entry.
 */
public class SnsPopupWindow extends PopupWindow {

    public interface ActionItemListener {
        void onItemClick(ActionItem item, int position);
    }

    /**
     * The entries in display order; their index is the position passed to the listener.
     */
    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private final LinearLayout content;
    private ActionItemListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        mActionItems.add(new ActionItem("赞"));
        mActionItems.add(new ActionItem("评论"));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.parseColor("#4C5154"));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with the non-null background drawable, these let a touch outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        buildItems();
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(ActionItemListener listener) {
        this.mItemClickListener = listener;
    }

    /** Shows the current titles of the entries. */
    @Override
    public void update() {
        buildItems();
        super.update();
    }

    private void buildItems() {
        content.removeAllViews();
        Context context = content.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mActionItems.size(); i++) {
            final int position = i;
            final ActionItem item = mActionItems.get(i);
            TextView view = new TextView(context);
            view.setText(item.mTitle);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad * 2, pad, pad * 2, pad);
            if (item.mDrawable != null) {
                // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set
                // here to its intrinsic size.
                item.mDrawable.setBounds(0, 0, item.mDrawable.getIntrinsicWidth(), item.mDrawable.getIntrinsicHeight());
                view.setCompoundDrawables(item.mDrawable, null, null, null);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs, so a listener that opens
                    // something else is not covered by it.
                    dismiss();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(item, position);
                    }
                }
            });
            content.addView(view);
        }
    }

    /** Shows the popup to the left of anchor, vertically centred on it. */
    public void showPopupWindow(View anchor) {
        buildItems();
        // The content has to be measured here because its size is needed for placement before it
        // is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at (600, 1000) that is 60 tall, with content 300 by 100, places the
        // popup at x = 300 and y = 1000 + (60 - 100) / 2 = 980, with its right edge against the
        // anchor.
        int x = location[0] - content.getMeasuredWidth();
        int y = location[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
