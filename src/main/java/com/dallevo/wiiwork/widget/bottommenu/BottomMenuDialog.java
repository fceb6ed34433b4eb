/*
 * A DialogFragment whose content is a vertical LinearLayout, rebuilt in code each time the view is
 * created: the optional title, one row per BottomMenuItem, and a cancel row set apart by a larger
 * gap. Title and items are read in onCreateView, so setTitle and setMenuItems take effect only if
 * called before the view is built. onStart turns the window into a full-width strip at the bottom
 * with a transparent frame. The light gray root then shows through the 1 px gaps as dividers
 * between the white rows.
 */
package com.dallevo.wiiwork.widget.bottommenu;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom: an optional title, one row per BottomMenuItem and a cancel
 * row. Tapping a row runs the item's MenuItemClickListener, which closes the menu first.
 */
public class BottomMenuDialog extends DialogFragment {

    private String title;
    private List<BottomMenuItem> menuItems = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMenuItems(List<BottomMenuItem> menuItems) {
        // null stands for no items, which leaves only the title and cancel rows; a non-null list
        // is kept by reference.
        this.menuItems = menuItems == null ? new ArrayList<BottomMenuItem>() : menuItems;
    }

    /** Same as setMenuItems. */
    public void setItems(List<BottomMenuItem> menuItems) {
        setMenuItems(menuItems);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, on the new dialog, so the window has no title area above the rows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F0F0F0"));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title, null, Color.GRAY, 14);
            titleView.setClickable(false);
            root.addView(titleView, rowParams(1));
        }
        for (final BottomMenuItem item : menuItems) {
            // A null title makes the subtitle the only line; with a title, any subtitle goes on a
            // second line under it. When both are null the row is empty.
            String text = item.getTitle() != null ? item.getTitle() : item.getSubtitle();
            String sub = item.getTitle() != null ? item.getSubtitle() : null;
            // Only STRESS is red; COMMON and a null style are dark gray.
            int color = item.getStyle() == BottomMenuItem.MenuStyle.STRESS ? Color.RED : Color.parseColor("#333333");
            TextView rowView = row(text, sub, color, 16);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, the tap hands it the row view and does not dismiss here, so
                    // closing the menu is up to the listener. Without one, the tap just closes the
                    // menu.
                    if (item.getListener() != null) {
                        item.getListener().onClick(v);
                    } else {
                        dismiss();
                    }
                }
            });
            root.addView(rowView, rowParams(1));
        }
        TextView cancel = row("取消", null, Color.parseColor("#333333"), 16);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, rowParams(8));
        return root;
    }

    private TextView row(String text, String subtitle, int color, int sizeSp) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = dp(14);
        view.setPadding(pad, pad, pad, pad);
        view.setText(subtitle == null ? text : text + "\n" + subtitle);
        view.setClickable(true);
        return view;
    }

    private LinearLayout.LayoutParams rowParams(int topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A value of 1 stays 1 px, a hairline at any density; other values are dp, so 8dp at
        // density 3 gives 24 px for the gap above cancel.
        params.topMargin = topMarginDp == 1 ? 1 : dp(topMarginDp);
        return params;
    }

    private int dp(int value) {
        // The multiply truncates: 14dp at density 2.625 (36.75) gives 36 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // The transparent background removes the default dialog frame. The null checks cover a
            // fragment that has no dialog or window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
