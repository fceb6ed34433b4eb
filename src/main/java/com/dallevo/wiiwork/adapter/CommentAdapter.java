/*
 * Renders a list of PingLun comments in a ListView and reuses row views through a holder. Each row
 * shows a title with the names in gray, a date cut from the comment time, the content, and either
 * a remote avatar or a one-character text badge. A reply marker appears only on comments whose
 * author name differs from the name of the employee passed to the constructor. The public info
 * list is read by position in every getter, so its order and size decide the rows.
 */
package com.dallevo.wiiwork.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PingLun;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final Resources res;
	Context context;
	public List<PingLun> info;
	private final int itemLayoutRes;
	private Employee employee;

	public CommentAdapter(Context context, int itemLayoutRes,
			List<PingLun> info, Employee employee) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.res = context.getResources();
		this.info = info;
		this.itemLayoutRes = itemLayoutRes;
		this.employee = employee;
	}

	/**
	 * Colors only the names gray and leaves the separator in the default color. For a 3-character
	 * who and a 2-character toWho, the text is 9 characters long and the gray spans are [0,3) and
	 * [7,9); with a null toWho, only [0,3) is colored.
	 */
	private SpannableStringBuilder operateCommentTitle(String who, String toWho) {
		String displayText ;
		if (toWho == null) {
			displayText = who;
		} else {
			displayText = who + " 回复 " + toWho;
		}

		SpannableStringBuilder style = new SpannableStringBuilder(displayText);
		style.setSpan(new ForegroundColorSpan(Color.GRAY), 0, who.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (toWho != null) {
			// skip past the " 回复 " separator (4 chars)
			style.setSpan(new ForegroundColorSpan(Color.GRAY),
					who.length() + 4, who.length() + 4 + toWho.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return style;
	}

	/**
	 * Stored as the row's tag, so a recycled convertView skips the findViewById lookups.
	 */
	static class ViewHolder {
		ImageView face;
		TextView name;
		TextView icon;
		TextView time;
		TextView contact;
		TextView comment;
		TextView huifu;

		ViewHolder(View view) {
			face = (ImageView) view.findViewById(R.id.face);
			name = (TextView) view.findViewById(R.id.name);
			icon = (TextView) view.findViewById(R.id.icon);
			time = (TextView) view.findViewById(R.id.time);
			contact = (TextView) view.findViewById(R.id.contact);
			comment = (TextView) view.findViewById(R.id.comment);
			huifu = (TextView) view.findViewById(R.id.huifu);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so any layout params on the item root are not resolved
			// against the list.
			convertView = inflater.inflate(itemLayoutRes, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(operateCommentTitle(info.get(position).getName(),
				info.get(position).getCname()));
		// Keeps the first 11 characters of the time; a ctime shorter than that throws
		// StringIndexOutOfBoundsException.
		String mtime = info.get(position).getCtime().substring(0, 11);
		holder.time.setText(mtime);
		// Matches on the name only, so any author who shares the employee's name is treated as the
		// employee and gets no reply marker.
		if (!info.get(position).getName().equals(employee.getName())) {
			holder.huifu.setVisibility(View.VISIBLE);
		} else {
			holder.huifu.setVisibility(View.GONE);
		}
		holder.contact.setText(info.get(position).getContent());
		// A non-empty face takes priority; the badge is hidden so that a recycled row never shows
		// both.
		if (info.get(position).getFace() != null
				&& !info.get(position).getFace().equals("")) {
			holder.icon.setVisibility(View.GONE);
			holder.face.setVisibility(View.VISIBLE);
			CommonUtils.showImage(holder.face, "http://img.example/"
					+ info.get(position).getFace());
		} else {
			if (info.get(position).getName() != null
					&& !info.get(position).getName().equals("")) {
				// The badge uses the first UTF-16 char of the name, and a null or empty name falls
				// back to a fixed placeholder character.
				String firstChar = info.get(position).getName()
						.substring(0, 1);
				holder.icon.setText(firstChar);
			} else {
				holder.icon.setText("匿");
			}
			holder.icon.setVisibility(View.VISIBLE);
			holder.face.setVisibility(View.GONE);
		}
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
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}
}
