/*
 * Shows a list of CustomItem entries as read-only rows with the same layout and bindings as the
 * editable report rows. Each row shows a title, content and hint, and its content field is
 * disabled through the holder. The delete control is hidden on every row. The text watcher and
 * delete listener that write to the shared list and send message 2 to the handler are still
 * attached.
 */
package com.dallevo.wiiwork.activity.report.adapter;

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

public class CustomReportItemDetailAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    private final Resources res;
    /**
     * Shared with the caller. Any change to a row's text is copied into this list, and any
     * deletion removes the entry from it.
     */
    public List<CustomItem> info;
    Context context;
    private Handler myhander;


    public CustomReportItemDetailAdapter(Context ctxt, int rowLayoutRes, List<CustomItem> info, Handler myhander) {
        this.myhander = myhander;
        context = ctxt;
        inflater = LayoutInflater.from(ctxt);
        res = ctxt.getResources();
        this.info = info;
        itemLayoutRes = rowLayoutRes;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(itemLayoutRes, null);
        final ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        // Disables the content field so the user cannot type in it. The watcher below therefore
        // fires only if the text is changed from code.
        holder.setEditState(false);
        holder.customTitle.setText(info.get(position).getTitle());
        // The text is filled before the watcher is attached, so binding the row does not write
        // back into the entry.
        holder.custom_contact.setText(info.get(position).getContent());
        holder.custom_contact.setHint(info.get(position).getHint());
        holder.custom_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the full text into the entry at the position captured when this row was
                // bound.
                info.get(position).setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both branches set GONE, so no row shows the delete control, whatever its position.
        if(position==0){
            holder.delete.setVisibility(View.GONE);
        }else{
            holder.delete.setVisibility(View.GONE);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the captured position and leaves the refresh to whoever handles
                // message 2.
                info.remove(position);
                myhander.sendEmptyMessage(2);
            }
        });
        return view;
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
        return position;
    }

    static class ViewHolder {
        TextView customTitle;
        TextView delete;
        TextView  custom_contact;

        ViewHolder(View view) {
            customTitle = (TextView) view.findViewById(R.id.customTitle);
            delete = (TextView) view.findViewById(R.id.delete);
            custom_contact = (TextView) view.findViewById(R.id.custom_contact);

        }

        /**
         * Turns the content field's enabled state on or off. In this file it is called only with
         * false.
         */
        private void setEditState(boolean b) {
            custom_contact.setEnabled(b);
        }
    }
}
