/*
 * Lists the fields of a filled-in form, one "name：value" line per CustomerTable item. getView
 * reuses rows through a ViewHolder kept in the view tag. Radio items show the name of the option
 * that is checked, and every other item shows value1.
 */
package com.dallevo.wiiwork.activity.process.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.CustomerTable;

import java.util.List;

public class ApplyInfoAdapter extends BaseAdapter {

	Context context;
	private final Resources res;
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    /**
     * Public and shared by reference. Callers that change its contents and then call
     * notifyDataSetChanged change what is shown.
     */
    public List<CustomerTable> formitems;	

	public ApplyInfoAdapter(Context context, int itemLayoutRes,List<CustomerTable> items) {
		this.context = context;
        this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		formitems = items;
		this.itemLayoutRes = itemLayoutRes;
	}
	public LayoutInflater getInflater() {
		return inflater;
	}


	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
        // A null view means a new row, so it is inflated and its holder is stored in the tag. A
        // non-null view is a recycled row that already carries its holder.
        if (view == null) {
            view = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
		// For "Radiobutton" items the loop keeps overwriting text, so the last checked option
		// wins. With no checked option, or a null value2, the row reads "name：" with nothing after
		// it.
		if(formitems.get(position).getType()!=null&&formitems.get(position).getType().equals("Radiobutton")) {
			String text="";
			if(formitems.get(position).getValue2()!=null) {
				for (int i = 0; i < formitems.get(position).getValue2().size(); i++) {
					if (formitems.get(position).getValue2().get(i).getChecked()) {
						text = formitems.get(position).getValue2().get(i).getName();
					}
				}
			}
			holder.text1.setText(formitems.get(position).getName()+"："+text);
		}else {
			holder.text1.setText(formitems.get(position).getName() + "：" + formitems.get(position).getValue1());
		}
		return view;
	}

    static class ViewHolder {

        TextView text1;

        ViewHolder(View view) {
			text1 = (TextView) view.findViewById(R.id.text1);
        }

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
		return position;
	}



}
