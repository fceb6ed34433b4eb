/*
 * Binds a list of PlanExtend entries to list rows and reacts to swipe-menu clicks on those rows.
 * getView reuses a recycled row through the ViewHolder kept in its tag, then fills it from the
 * entry at that position. The first swipe-menu item asks for confirmation, removes the entry from
 * the shared info list and sends message 2 to the handler given at construction; the adapter does
 * not itself notify the list of the change.
 */
package com.dallevo.wiiwork.activity.plan.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.PlanExtend;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuListView;

import java.util.List;

public class PlanDecomposeAdapter extends BaseAdapter implements SwipeMenuListView.OnMenuItemClickListener {

	private final int itemLayoutRes;

	private final LayoutInflater inflater;

	private final Resources res;

	/**
	 * Public and shared with the caller; getCount, getItem and getView all read it directly, so
	 * outside edits show up on the next redraw.
	 */
	public List<PlanExtend> info;
	
	Context context;
	private Handler myhander;
	
	public PlanDecomposeAdapter(Context context, int itemLayoutRes, List<PlanExtend> info,Handler handel) {
		this.context = context;
		this.myhander = handel;
		this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		this.info = info;
		this.itemLayoutRes = itemLayoutRes;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Any int modulo 1 is 0, so every row gets view type 0, matching the single type above.
		return position % 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when none is recycled; its holder caches the four TextViews
		// so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutRes, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StringBuilder sb = new StringBuilder();
		// Department names come first, comma-separated, e.g. departments A,B and employee C give
		// "A,B,C".
		for (int i = 0; i < info.get(position).getDepartments().size(); i++) {
			if (i == 0) {
				sb.append(info.get(position).getDepartments().get(i).getName());
			} else {
				sb.append("," + info.get(position).getDepartments().get(i).getName());
			}
		}

		for (int i = 0; i < info.get(position).getEmployees().size(); i++) {
			// When departments exist, each employee name needs a leading comma to continue that
			// list; otherwise the first employee starts the string bare, e.g. "C,D".
			if (info.get(position).getDepartments() != null && info.get(position).getDepartments().size() != 0) {
				sb.append("," + info.get(position).getEmployees().get(i).getName());
			} else {
				if (i == 0) {
					sb.append(info.get(position).getEmployees().get(i).getName());
				} else {
					sb.append("," + info.get(position).getEmployees().get(i).getName());
				}
			}
		}
		holder.depPerson.setText(sb.toString());
		holder.time.setText(info.get(position).getTime());
		holder.content.setText(info.get(position).getExplain());
		// 添加计划名称
		holder.plan.setText(info.get(position).getPlanName());
		return convertView;
	}

	static class ViewHolder {
		TextView depPerson;
		
		TextView time;
		
		TextView content;
		
		//计划名
		TextView plan;
		
		ViewHolder(View view) {
			depPerson = (TextView) view.findViewById(R.id.depPerson);
			time = (TextView) view.findViewById(R.id.time);
			content = (TextView) view.findViewById(R.id.content);
			plan = (TextView) view.findViewById(R.id.plan);
		}
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		switch (index) {
		// Only the first menu item is handled; other indexes fall through and do nothing.
		case 0:
			// delete after confirmation
			new AlertDialog.Builder(this.context).setMessage("您确定要删除吗").setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Uses the position captured when the menu was clicked, not when the dialog is
					// confirmed.
					info.remove(position);
					myhander.sendEmptyMessage(2);
				}
			}).setNegativeButton("否", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}).show();
			break;
		}
		return false;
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
		// The id is the position, so ids of later rows shift after a removal.
		return position;
	}

}
