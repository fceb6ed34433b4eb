/*
 * Shows the sysList entries as single-choice checkboxes, with the cusList entries cleared whenever
 * one is picked. getView binds each row's CheckBox to the PkType check state at that position. A
 * click rewrites the check flags in both lists so that only the tapped sysList entry stays
 * checked, then signals myHandler.
 */
package com.dallevo.wiiwork.activity.pk.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.PkType;

import java.util.List;

/**
 * 适配器
 *
 */
public class PkSysRadioAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final Resources res;
    private final int itemLayoutRes; // 资源文件
	/**
	 * Rows and counts come only from sysList; cusList is never displayed here and is only
	 * unchecked on click.
	 */
	List<PkType> sysList;
	List<PkType> cusList;
	private Handler myHandler;
	static Context context;

	public PkSysRadioAdapter(Context context,
                             int itemLayoutRes,
                             List<PkType> sysList,
                             List<PkType> cusList,
                             Handler myHandler) {
		this.context = context.getApplicationContext();

		this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
        this.sysList = sysList;
		this.cusList = cusList;
		this.myHandler = myHandler;
        this.itemLayoutRes = itemLayoutRes;
	}

	@Override  
    public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and its ViewHolder, so the CheckBox always reflects the
		// current model state.
		View rootView = inflater.inflate(itemLayoutRes, null);
		ViewHolder holder = new ViewHolder(rootView);
		rootView.setTag(holder);

		holder.productName.setText(sysList.get(position).getType());
		holder.productName.setChecked(sysList.get(position).getCheckStates());

		holder.productName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every cusList entry is unchecked first, so a pick here clears any choice made in
				// the other list.
				int i = 0;
				for (i = 0; i < cusList.size(); i++) {
					cusList.get(i).setCheckStates(false);
				}
				// Only the clicked index is set true and every other sysList entry is set false;
				// clicking an already checked entry leaves it true.
				for (i = 0; i < sysList.size(); i++) {
					if (i == position) {
						if (!sysList.get(i).getCheckStates()) {
							sysList.get(i).setCheckStates(true);
						}
					} else {
						sysList.get(i).setCheckStates(false);
					}
				}
				// Sends what code 1000 after the flags change, leaving the reaction to whoever
				// owns the Handler.
				myHandler.sendEmptyMessage(1000);

			}
		});

		return rootView;  
    }

    @Override
    public int getCount() {
        return sysList.size();
    }

    @Override
    public Object getItem(int position) {
        return sysList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, not a field of the PkType.
        return position;
    }
    
    static class ViewHolder {
    	CheckBox productName;
    	
    	ViewHolder(View rootView) {
    		// Expects the item layout to contain a CheckBox with id productName.
    		this.productName = (CheckBox) rootView.findViewById(R.id.productName);
    	}
    }
}
