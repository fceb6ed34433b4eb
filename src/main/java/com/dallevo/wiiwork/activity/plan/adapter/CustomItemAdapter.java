/*
 * Binds a list of CustomItem entries to editable rows, each with a title, a content field with a
 * hint, and a delete control. Typing in a row writes straight back into the shared list. Deleting
 * removes the entry from that list and sends message 2 to the supplied Handler, so whoever owns
 * the handler has to react to the removal.
 */
package com.dallevo.wiiwork.activity.plan.adapter;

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
import com.dallevo.wiiwork.bean.CustomItem;

import java.util.List;

public class CustomItemAdapter extends BaseAdapter {

    Context context;
    private Handler myhander;
    /**
     * The caller's list is stored by reference, so content edits and removals made here change the
     * list the caller passed in.
     */
    public List<CustomItem> info;
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;

    public CustomItemAdapter(Context context, int itemLayoutRes, List<CustomItem> info,  Handler myhander) {
        this.myhander = myhander;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        return info.get(position);
    }

    // 这个方法返回 position
    @Override
    public long getItemId(int position) {
        return position;
    }

    //重写getView方法
    @Override
    public View getView(final int position, View v, ViewGroup p) {
        // A fresh row is inflated on every call and v is ignored, so each content field carries
        // exactly one watcher, bound to this position.
        View view = inflater.inflate(itemLayoutRes, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        holder.customTitle.setText(info.get(position).getTitle());
        // Content is set before the watcher is attached, so filling the row does not itself
        // trigger setContent.
        holder.custom_contact.setText(info.get(position).getContent());
        holder.custom_contact.setHint(info.get(position).getHint());
        holder.custom_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.get(position).setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first two rows cannot be deleted; with four items, only positions 2 and 3 show the
        // delete control.
        if (position == 0 || position == 1){
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by index and shifts later items down one slot. The adapter does not
                // call notifyDataSetChanged here, so refreshing is left to whatever handles
                // message 2.
                info.remove(position);
                myhander.sendEmptyMessage(2);
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView customTitle;
        TextView delete;
        TextView custom_contact;

        ViewHolder(View view) {
            customTitle = (TextView) view.findViewById(R.id.customTitle);
            delete = (TextView) view.findViewById(R.id.delete);
            custom_contact = (TextView) view.findViewById(R.id.custom_contact);
        }
    }

}
