/*
 * Backs a dialog list in which each row is a CheckBox for one TempItem, and any tap leaves at most
 * one item checked. The adapter keeps the caller's list by reference and edits each item's check
 * state in place. Checking an item also sends message 1 on the supplied Handler and copies the
 * item's name into CustomAlertDialog's static defaultText.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.TempItem;
import com.dallevo.wiiwork.widget.dialog.CustomAlertDialog;

import java.util.List;

public class AlertDialogAdapter extends BaseAdapter {

    public List<TempItem> itemList;
    Handler handler;
    Context context;

    public AlertDialogAdapter(Context context, List<TempItem> itemList,Handler handler) {
        this.context = context;
        this.itemList = itemList;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the ViewHolder tag pattern: a new row is inflated and its CheckBox is cached in the
     * tag, while a recycled row reuses the cached CheckBox.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHold;
        if (convertView == null) {
            viewHold = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_alert, null);
            viewHold.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_text);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHolder) convertView.getTag();
        }
        // Text, checked state and listener are all reset on every bind, because a recycled row
        // still carries the values and captured position of the item it showed before.
        viewHold.checkBox.setText(itemList.get(position).getName());
        viewHold.checkBox.setChecked(itemList.get(position).getCheckStates());
        viewHold.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Walks the whole list so every other item is unchecked. For example, with three
                // items and a tap on unchecked position 1, items 0 and 2 become false and item 1
                // becomes true. Tapping an item that is already checked only clears it, leaving
                // none checked and sending no message.
                for (int i = 0; i < itemList.size(); i++) {
                    if (i == position) {
                        if (itemList.get(i).getCheckStates()) {
                            itemList.get(i).setCheckStates(false);
                        } else {
                            itemList.get(i).setCheckStates(true);
                            // 当点击时，修改默认内容
                            handler.sendEmptyMessage(1);
                            CustomAlertDialog.defaultText = itemList.get(i).getName();
                        }
                    } else {
                        itemList.get(i).setCheckStates(false);
                    }
                }
            }

        });

        return convertView;
    }

    public class ViewHolder {
        public CheckBox checkBox;
    }
}
