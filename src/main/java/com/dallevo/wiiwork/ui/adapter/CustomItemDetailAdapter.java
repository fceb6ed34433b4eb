/*
 * Displays a list of title and content pairs taken from a CustomItem list that the caller
 * supplies. Every getView call inflates a fresh row, shows the content field disabled, and
 * attaches a watcher that copies any content change back into the item at that position. Both
 * branches of the delete check hide the delete view. Its click handler removes the item from the
 * shared list and sends message 2 to the supplied Handler, leaving any refresh to whatever handles
 * that message.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;

import java.util.List;

public class CustomItemDetailAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so edits and removals here change the caller's list.
     */
    public List<CustomItem> info;

    private final int itemLayoutRes;
    private final LayoutInflater inflater;
    private final Resources res;
    /**
     * Receives an empty message with what = 2 after each removal.
     */
    private Handler myhander;
    Context  context;
    public CustomItemDetailAdapter (Context context, int itemLayoutRes, List<CustomItem> info,Handler myhander) {
        this.myhander=myhander;
        this.context=context;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so no watcher or listener from an earlier binding is ever
        // carried over into a new row.
        View v = inflater.inflate(itemLayoutRes, null);
        DetailViewHolder  viewHolder = new DetailViewHolder(v);
        v.setTag(viewHolder);
        viewHolder.setContentEnabled(false);
        // Text and hint are set before the watcher is attached, so loading them writes nothing
        // back.
        viewHolder.titleView.setText(info.get(position).getTitle());
        viewHolder.contentView.setText(info.get(position).getContent());

        viewHolder.contentView.setHint(info.get(position).getHint());
        viewHolder.contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the whole current text, not just the changed span, into the item at this
                // position.
                info.get(position).setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both branches set GONE, so the delete view is hidden on every row.
        if(position==0||position==1) {//详情页不显示删除按钮
            viewHolder.deleteView.setVisibility(View.GONE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing by position shifts every later item down by one; the handler message
                // follows the removal.
                info.remove(position);
                myhander.sendEmptyMessage(2);
            }
        });
        return v;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id.
        return position;
    }

    /**
     * Built fresh for every row and stored in its tag.
     */
    static class DetailViewHolder{
        TextView titleView;
        TextView contentView;
        TextView deleteView;

        DetailViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.customTitle);
            deleteView = (TextView) itemView.findViewById(R.id.delete);
            contentView = (TextView) itemView.findViewById(R.id.custom_contact);
        }

        private void setContentEnabled(boolean enable) {
            contentView.setEnabled(enable);
        }
    }
}
