/*
 * Shows a list of Industry items as checkboxes where at most one can be checked. getView fills
 * each row's text and checked state from the shared info list. A click rewrites the check flags of
 * the whole list and then sends message 1000 to the handler given at construction. The adapter
 * never refreshes its own rows; that is left to whoever handles the message.
 */
package com.dallevo.wiiwork.activity.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Industry;

import java.util.List;

/**
 *
 * 行业适配器
 */

public class IndustryAdapter extends BaseAdapter {
	Context context;
	public List<Industry> info;
	/**
	 * Receives message 1000 after every checkbox click in any row.
	 */
	private Handler myHandler = null;
	/**
	 * ViewHolder View缓冲器
	 */
	static class ViewHolder {

		private CheckBox productName;

		public ViewHolder(View convertView) {
			productName = (CheckBox) convertView.findViewById(R.id.productName);

		}

	}

	private final LayoutInflater inflater;
	private final int itemLayoutRes;
	private final Resources res;

	public IndustryAdapter(Context context, int itemLayoutRes, List<Industry> info,Handler myHandler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		this.info = info;
		this.myHandler = myHandler ;
		this.itemLayoutRes = itemLayoutRes;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Only a new row is inflated and given a holder. A recycled row reuses the holder
			// stored in its tag, so findViewById runs once per row view.
			convertView = inflater.inflate(this.itemLayoutRes, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.productName.setText(info.get(position).getLevel2());
		viewHolder.productName.setChecked(info.get(position).getCheckStates());

		// A new listener replaces the old one on each bind, so a recycled row acts on the position
		// it now shows. Example: if A is checked and B is clicked, A becomes false and B true.
		// Clicking B again leaves none checked.
		viewHolder.productName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				for (int i = 0; i < info.size(); i++) {
					if (i==position)
					{
						if(info.get(i).getCheckStates())
							info.get(i).setCheckStates(false);
						else
							info.get(i).setCheckStates(true);
					}else
					{
						info.get(i).setCheckStates(false);
					}
				}
				myHandler.sendEmptyMessage(1000) ;
			}
		});
		return convertView;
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


}
