/*
 * Lists CustomerTable form items, each with a name, an optional description and a checkbox that
 * edits the item's enabled flag directly in the shared list. Unlike the single-select adapters,
 * the boxes here are independent: a change touches only its own item and triggers no redraw.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CustomerTable;

import java.util.List;

public class TemplateAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Resources res;
    Context context;
    private final int itemLayoutRes;
    /**
     * Held by reference: checkbox changes land in these items and are visible to any other holder
     * of the same list.
     */
    public List<CustomerTable> formitems;


    public TemplateAdapter(final Context context, int itemLayoutRes,
                           List<CustomerTable> formitems) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.formitems = formitems;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(formitems.get(position).getName());
        // drop the recycled row's listener so it does not write into the previous item
        holder.check.setOnCheckedChangeListener(null);
        // The box is set before the new listener is attached, so loading a row's state never calls
        // setEnable.
        holder.check.setChecked(formitems.get(position).getEnable());


        // The listener captures this bind's position, so it writes to the item currently shown in
        // the row.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  formitems.get(position).setEnable(isChecked);
              }
          });

        // The description appears only for a non-null, non-empty text. Otherwise it is set to
        // GONE, which also hides a description left over from a recycled row.
        if (formitems.get(position).getExtendDescribe()!=null&& !formitems.get(position).getExtendDescribe().equals("")){
            holder.discript.setVisibility(View.VISIBLE);
            holder.discript.setText(formitems.get(position).getExtendDescribe());
        }else {
            holder.discript.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return formitems.size();
    }

    @Override
    public Object getItem(int position) {
        return formitems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    static class ViewHolder {
          TextView name,discript;
        CheckBox check;

        ViewHolder(View rootView) {
            name = (TextView) rootView.findViewById(R.id.name);
            discript= (TextView) rootView.findViewById(R.id.discript);
            check = (CheckBox) rootView.findViewById(R.id.check);

        }
    }


}
