/*
 * Binds a list of CustomItem entries to editable rows and writes what the user types straight back
 * into those same entries, so the caller's list holds the current input. Each row shows a title,
 * the entry's content and a hint. The first row has no delete control. Other rows can remove their
 * entry from the shared list and then only send message 2 to the supplied handler, leaving the
 * owner of that handler to refresh the list.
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

public class CustomReportItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    private final Resources res;
    /**
     * Public and shared with the caller: typing and deleting change this list in place, and the
     * caller reads the result from it.
     */
    public List<CustomItem> info;
    Context context;
    private Handler myhander;


    public CustomReportItemAdapter(Context ctxt, int rowLayoutRes, List<CustomItem> info, Handler myhander) {
        this.myhander = myhander;
        context = ctxt;
        inflater = LayoutInflater.from(ctxt);
        res = ctxt.getResources();
        this.info = info;
        itemLayoutRes = rowLayoutRes;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row instead of reusing convertView, so the watcher added below
        // goes onto a view that has no earlier listener.
        View view = inflater.inflate(itemLayoutRes, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        holder.customTitle.setText(info.get(position).getTitle());
        // The content is set before the watcher is attached, so filling the row does not trigger a
        // write-back into the entry.
        holder.custom_contact.setText(info.get(position).getContent());
        holder.custom_contact.setHint(info.get(position).getHint());
        holder.custom_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke copies the whole current text into the entry at the position
                // captured when this row was bound.
                info.get(position).setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 0 never gets a delete control, so deletions through this adapter never remove the
        // entry at index 0.
        if(position==0){
            holder.delete.setVisibility(View.GONE);
        }else{
            holder.delete.setVisibility(View.VISIBLE);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the captured position. The adapter does not notify itself, so rows
                // keep their old positions until the handler's owner refreshes the list.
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
        // The id is simply the position, so ids change whenever an earlier entry is removed.
        return position;
    }

    static class ViewHolder {
        TextView customTitle, delete,custom_contact;

        ViewHolder(View view) {
            customTitle = (TextView) view.findViewById(R.id.customTitle);
            delete = (TextView) view.findViewById(R.id.delete);
            custom_contact = (TextView) view.findViewById(R.id.custom_contact);
        }
    }
}
