/*
 * ListView adapter for picking one contact from a list sorted by letter. getView shows a letter
 * header on the first row of each initial, then a checkbox with the contact's name and a
 * one-character icon. Clicking a checkbox makes that row the only checked entry, or clears it if
 * it was already checked, and sends message 1000 to the supplied Handler. Sections are keyed by
 * the character code of the sort letter through the SectionIndexer methods.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contact;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;

import java.util.List;

/**
 * 单选联系人适配器
 */
public class SelectSingleContactAdapter extends BaseAdapter implements SectionIndexer{
	/**
	 * Must be non-null before the ListView queries the adapter, since getCount reads its size.
	 */
	private List<SortModel<Contact>> list = null;
	private Context mContext;

	/**
	 * Receives an empty message with what 1000 after each checkbox click.
	 */
	private Handler myHandler;


	public SelectSingleContactAdapter(Context mContext, List<SortModel<Contact>> list,  Handler myHandler ){
		this.mContext = mContext;
		this.list = list;
		this.myHandler = myHandler;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<SortModel<Contact>> list){
		// Stores the caller's list itself rather than a copy.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}


	public View getView(final int position, View view, ViewGroup arg2) {
		final ContactViewHolder headerViewHolder;
		final SortModel<Contact> mContent = list.get(position);
		// Recycled rows reuse the holder stored in the view's tag. New rows are inflated with no
		// parent, so the root layout params from the XML are not applied.
		if (view == null) {
			headerViewHolder = new ContactViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_selectcontast, null);
			headerViewHolder.catalogText = (TextView) view.findViewById(R.id.catalog);
			headerViewHolder.imageView = (ImageView) view.findViewById(R.id.image);
			headerViewHolder.iconText = (TextView) view.findViewById(R.id.icon);
			headerViewHolder.checkBox = (CheckBox) view.findViewById(R.id.tvTitle);
			view.setTag(headerViewHolder);
		} else {
			headerViewHolder = (ContactViewHolder) view.getTag();
		}

		// A row shows the header when it is the first row with its initial. For example, with sort
		// letters A, A, B, rows 0 and 2 show headers and row 1 does not.
		final int section = getSectionForPosition(position);
		if(position == getPositionForSection(section)){
			headerViewHolder.catalogText.setVisibility(View.VISIBLE);
			headerViewHolder.catalogText.setText(mContent.getSortLetters());
		}else{
			headerViewHolder.catalogText.setVisibility(View.GONE);
		}
		headerViewHolder.checkBox.setChecked(list.get(position).getCheckStates());
		// A new listener is set on each bind so that it captures this row's position.
		headerViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Single selection: the clicked row toggles and every other row is cleared. For
				// example, with row 1 checked, clicking row 3 leaves only row 3 checked; clicking
				// row 3 again leaves none.
				for(int i =0 ; i< list.size(); i ++){
					if(i == position){
						if(list.get(i).getCheckStates()){
							list.get(i).setCheckStates(false);
						}else{
							list.get(i).setCheckStates(true);
						}
					}else{
						list.get(i).setCheckStates(false);
					}
				}
				// Only the model states change here; other rows' checkboxes show the new state
				// only after the list is redrawn.
				myHandler.sendEmptyMessage(1000);

			}
		});
		headerViewHolder.checkBox.setText(list.get(position).getName());
		String iconTextStr= list.get(position).getName();
		// The first character of the name becomes the icon text; an empty name throws here.
		iconTextStr = iconTextStr.substring(0, 1);
		headerViewHolder.iconText.setText(iconTextStr);
		return view;

	}

	static final class ContactViewHolder {
		TextView catalogText;
		TextView iconText; 
		ImageView imageView; 
		CheckBox checkBox;
	}


	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the raw character code of the first sort letter, not an index, and does not
		// uppercase it; for example, "B" gives 66.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		// Linear scan that compares each row's uppercased first letter with the code; it returns
		// -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// Returns null; this adapter supplies no array of section labels.
		return null;
	}
}
