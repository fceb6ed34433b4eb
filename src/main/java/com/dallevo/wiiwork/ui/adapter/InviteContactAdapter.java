/*
 * Shows sorted phone contacts, each row with the contact name, its first character as an icon, a
 * letter header at the first contact of each letter, and an invite button. Tapping the button
 * opens an SMS composer addressed to the contact's first phone number with the shared default
 * text. Headers come from getSectionForPosition, which gives the first sort letter's char code,
 * and getPositionForSection, which finds the first row with that letter.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contact;
import com.dallevo.wiiwork.mvp.modle.entity.Defaultcontent;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;

import java.util.List;

public class InviteContactAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * ArrayList参数为自定义的Contact类
	 */
	private List<SortModel<Contact>> list = null;
	private Context mContext;
	private Handler myHandler;

	/**
	 * The list is kept by reference, so changes made to it by the caller are what getCount and
	 * getView read.
	 */
	public InviteContactAdapter(Context mContext, List<SortModel<Contact>> list, Handler myHandler) {
		this.mContext = mContext;
		this.list = list;
		this.myHandler = myHandler;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SortModel<Contact> item = list.get(position);
		final InviteContactViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new InviteContactViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contact_invite, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.iconText = convertView.findViewById(R.id.icon);
			viewHolder.inviteButton = convertView.findViewById(R.id.yaoqing_btn);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InviteContactViewHolder) convertView.getTag();
		}

		//根据position获取首字母的ASCII码
		int section = getSectionForPosition(position);
		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.catalogText.setVisibility(View.VISIBLE);
			viewHolder.catalogText.setText(item.getSortLetters());
		} else {
			viewHolder.catalogText.setVisibility(View.GONE);
		}

		viewHolder.titleText.setText(list.get(position).getName());

		// substring(0,1) needs a non-empty name.
		String iconLabel = list.get(position).getName().substring(0,1);
		viewHolder.iconText.setText(iconLabel);

		// The first phone number is read at bind time and captured by the listener, so a recycled
		// row messages the contact it now shows; each contact needs at least one number.
		final String phone = list.get(position).getModel().getPhone().get(0);
		viewHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with an smsto: URI is handled by messaging apps, and the sms_body
				// extra pre-fills the message text.
				Uri uri = Uri.parse("smsto:"+phone);
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra("sms_body", Defaultcontent.smstext);
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	final static class InviteContactViewHolder {
		TextView titleText;
		TextView catalogText;
		//头像首字母
		TextView iconText;
		//邀请按钮
		TextView inviteButton;
	}

	@Override
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns the first row whose upper-cased first sort letter equals the section, or -1 when
		// none matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}


	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 *
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		// Trims, then takes and upper-cases the first character: "  bob" gives "B", "1st" gives
		// "#", and an empty or blank string throws.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
