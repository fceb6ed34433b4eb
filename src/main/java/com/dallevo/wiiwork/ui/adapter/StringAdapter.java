/*
 * Shows plain strings in a list, one per item_string row: convert passes each string to
 * bindString, which writes it unchanged into the row's single text view.
 */
package com.dallevo.wiiwork.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringAdapter() {
        super(R.layout.item_string);
    }

    @Override
    protected void convert(final BaseViewHolder holder, String item) {
        bindString(holder, item);
    }

    protected void bindString(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv, item);
    }

}
