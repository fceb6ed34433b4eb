/*
 * Wraps a ListView in a focusable popup that closes on an outside touch. A tap on a row dismisses
 * the popup and then hands the row's position to the listener set through setItemSelectListener.
 * The caller supplies the rows through setAdapter.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list in a popup. Picking a row closes the popup and reports the row's position.
 */
public class SpinnerPopWindow extends PopupWindow {

    public interface OnItemSelectListener {

        void onItemSelect(int position);
    }

    /** The earlier screens' listener: they implement onItemClick. */
    public interface MItemSelectListener extends OnItemSelectListener {

        void onItemClick(int position);

        @Override
        default void onItemSelect(int position) {
            onItemClick(position);
        }
    }

    private final ListView listView;
    private OnItemSelectListener itemSelectListener;

    public SpinnerPopWindow(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs; with no listener set, a tap only
                // closes it.
                dismiss();
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelect(position);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }
}
