/*
 * Binds an editable list of Contact objects to item_customer_info rows and writes every field edit
 * straight back into the Contact at that row. Each getView call inflates a new row, applies the
 * edite flag, and attaches text watchers and click listeners. It then fills the fields and shows
 * one, two or three phone and landline slots according to the sizes of the contact's lists. Adding
 * a number slot or removing a contact changes the shared list and then sends message 2 to the
 * caller's Handler, which is left to redraw. A contact chosen in SelectContactSingleActivity comes
 * back through NotifyMessageManager with its row position in the bundle.
 */
package com.dallevo.wiiwork.activity.customermanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.ui.activity.customer.SelectContactSingleActivity;
import com.dallevo.wiiwork.bean.Contact;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.listener.NotifyMessageManager;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is kept by reference, so edits made through the rows appear in the owner's
	 * list and changes made by the owner appear here.
	 */
	List<Contact> list = null;
	private AdapterForLinearLayout myAdapter;
	private String Tag = "日志";
	protected Typeface iconfont = null;
	/**
	 * When true, rows are editable and show the picker icon, add buttons and delete button; when
	 * false, the inputs are disabled and those controls are hidden. It is read inside getView, so
	 * a change shows only after the rows are redrawn.
	 */
	public boolean edite = true;
	private MyApplication mApp;

	private Employee employee;
	/**
	 * Receives message 2 after every add-slot or delete click so that its owner can rebuild the
	 * rows from the changed list.
	 */
	private Handler myhander;

	public ContactAdapter(List<Contact> list, Context context, Handler myhander) {
		super();
		this.context = context;
		this.list = list;
		this.myhander = myhander;
		mApp = MyApplication.getInstance();
		employee =mApp.getAccount();
		//加载图标字体文件
	  iconfont = Typeface.createFromAsset(context.getAssets(),"iconfont/iconfont.ttf");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when a contact is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// Rows are never recycled: every call builds a fresh holder and inflates a new view.
		// Because of this, watchers and listeners never pile up on a reused view, and the ones
		// attached below always match this position.
		final ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_info, null, true);
		holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
	 
		holder.contactName = (EditText) convertView.findViewById(R.id.contactName);
		holder.post = (EditText) convertView.findViewById(R.id.post);
		holder.contactPhone = (EditText) convertView.findViewById(R.id.contactPhone);
		holder.contactTelePhone = (EditText) convertView.findViewById(R.id.contactTelePhone);
		holder.contactPhone1 = (EditText) convertView.findViewById(R.id.contactPhone1);
		holder.contactTelePhone1 = (EditText) convertView.findViewById(R.id.contactTelePhone1);
		holder.contactPhone2 = (EditText) convertView.findViewById(R.id.contactPhone2);
		holder.contactTelePhone2 = (EditText) convertView.findViewById(R.id.contactTelePhone2);
		holder.phone1 = (TextView) convertView.findViewById(R.id.phone1);
		holder.tel1 = (TextView) convertView.findViewById(R.id.tel1);
		holder.more_phone1 = (TextView) convertView.findViewById(R.id.more_phone1);
		holder.more_telephone1 = (TextView) convertView.findViewById(R.id.more_telephone1);
		holder.more_phone2= (TextView) convertView.findViewById(R.id.more_phone2);
		holder.more_telephone2 = (TextView) convertView.findViewById(R.id.more_telephone2);
		holder.contactPhone1_layout = (RelativeLayout) convertView.findViewById(R.id.contactPhone1_layout);
		holder.contactPhone2_layout = (RelativeLayout) convertView.findViewById(R.id.contactPhone2_layout);
		holder.contactPhone_layout = (RelativeLayout) convertView.findViewById(R.id.contactPhone_layout);

		holder.contactTelePhone1_layout = (RelativeLayout) convertView.findViewById(R.id.contactTelePhone1_layout);
		holder.contactTelePhone2_layout = (RelativeLayout) convertView.findViewById(R.id.contactTelePhone2_layout);
		holder.contactTelePhone_layout = (RelativeLayout) convertView.findViewById(R.id.contactTelePhone_layout);

		holder.delete = (TextView) convertView.findViewById(R.id.delete);
		// The edit flag is applied first. The size-based branches further down may then change the
		// add buttons and delete button again.
		if (edite) {
			holder.tv_2.setVisibility(View.VISIBLE);
			holder.contactName.setEnabled(true);
			holder.post.setEnabled(true);
			holder.contactPhone.setEnabled(true);
			holder.contactTelePhone.setEnabled(true);
			holder.contactPhone1.setEnabled(true);
			holder.contactTelePhone1.setEnabled(true);
			holder.contactPhone2.setEnabled(true);
			holder.contactTelePhone2.setEnabled(true);
			holder.phone1.setEnabled(true);
			holder.tel1.setEnabled(true);
			holder.more_phone1.setVisibility(View.VISIBLE);
			holder.more_telephone1.setVisibility(View.VISIBLE);
			holder.more_phone2.setVisibility(View.VISIBLE);
			holder.more_telephone2.setVisibility(View.VISIBLE);
			holder.delete.setVisibility(View.VISIBLE);
		} else {
			holder.tv_2.setVisibility(View.GONE);
			holder.contactName.setEnabled(false);
			holder.post.setEnabled(false);
			holder.contactPhone.setEnabled(false);
			holder.contactTelePhone.setEnabled(false);
			holder.contactPhone1.setEnabled(false);
			holder.contactTelePhone1.setEnabled(false);
			holder.contactPhone2.setEnabled(false);
			holder.contactTelePhone2.setEnabled(false);
			holder.phone1.setEnabled(false);
			holder.tel1.setEnabled(false);
			holder.more_phone1.setVisibility(View.GONE);
			holder.more_telephone1.setVisibility(View.GONE);
			holder.more_phone2.setVisibility(View.GONE);
			holder.more_telephone2.setVisibility(View.GONE);
			holder.delete.setVisibility(View.GONE);
		}
		
		holder.tv_2.setTypeface(iconfont);
		holder.tv_2.setTextSize(20);
		// Tapping the icon opens the single-contact picker for this row. The row position goes in
		// the "postion" extra, and processData below reads a key with the same spelling.
		holder.tv_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SelectContactSingleActivity.class);
				intent.setAction("ContactAdapter");
				intent.putExtra("postion", position);
				context.startActivity(intent);
			}
		});
		// 添加监听器
		NotifyMessageManager.getInstance().setChangeListener(new ChangeListenerInfo() {
			@Override
			public void processData(Bundle bundle) {
				Contact selectcontact = (Contact) bundle.getSerializable("selectcontact");
				int postion = bundle.getInt("postion");
				list.get(postion).setName(selectcontact.getName());
				list.get(postion).setPhone(selectcontact.getPhone());
				notifyDataSetChanged();
			}
		});

		// These watchers are attached before the fields are filled below, so the setText calls
		// fire them too and write the same values back into the contact.
		holder.contactName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.e("Changed", s.toString());
				// Reads from the EditText rather than from s; both hold the same text at this
				// point.
				list.get(position).setName(
						holder.contactName.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Log.e("before", s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.e("after", s.toString());
			}
		});

		holder.post.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Writes the post on every keystroke, so the Contact always matches the field.
				list.get(position).setPost(holder.post.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		holder.contactPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The third phone slot is index 2. It is shown only when the list has three
				// entries, which set(2) needs.
				list.get(position)
						.getPhone()
						.set(2, holder.contactPhone.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		holder.contactTelePhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The third landline slot maps to index 2 of the landline list, just as the phone
				// slot does.
				list.get(position)
						.getTelephone()
						.set(2,
								holder.contactTelePhone.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		holder.contactPhone1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The first slot creates the list when it is null and appends when it is empty, so
				// a contact with no numbers gets its first one here. For example, a null list plus
				// typing 5 gives [5].
				if (list.get(position).getPhone() == null) {
					list.get(position).setPhone(new ArrayList<String>());
				}
				if (list.get(position).getPhone().size() == 0) {
					list.get(position).getPhone().add(holder.contactPhone1.getText().toString());
				} else {
					list.get(position).getPhone()
							.set(0, holder.contactPhone1.getText().toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		holder.contactTelePhone1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The first landline slot applies the same create-or-append rule to the landline
				// list.
				if (list.get(position).getTelephone() == null) {
					list.get(position).setTelephone(new ArrayList<String>());
				}
				if (list.get(position).getTelephone().size() == 0) {
					list.get(position).getTelephone().add(holder.contactTelePhone1.getText().toString());
				} else {
					list.get(position)
							.getTelephone()
							.set(0,
									holder.contactTelePhone1.getText().toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		holder.contactPhone2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The second slot is index 1; it is shown only once the list has at least two
				// entries.
				list.get(position)
						.getPhone()
						.set(1,
								holder.contactPhone2.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		holder.contactTelePhone2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				list.get(position)
						.getTelephone()
						.set(1,
								holder.contactTelePhone2.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		holder.more_phone1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Appending an empty string grows the list by one, so after the redraw the size
				// checks below show one more slot. For example, a size of 1 becomes 2 and reveals
				// contactPhone2_layout.
				list.get(position).getPhone().add("");
				myhander.sendEmptyMessage(2);
			}

		});
		holder.more_telephone1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same growth rule for landlines: one more empty entry means one more visible slot
				// after the redraw.
				list.get(position).getTelephone().add("");
				//更新窗口
				myhander.sendEmptyMessage(2);
			}

		});


		holder.more_phone2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes a two-entry list to three, which shows the last slot and hides both phone
				// add buttons.
				list.get(position).getPhone().add("");
				myhander.sendEmptyMessage(2);
			}

		});


		holder.more_telephone2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes a two-entry landline list to three, which uses up the last landline slot.
				list.get(position).getTelephone().add("");
				myhander.sendEmptyMessage(2);
			}

		});



		// The first contact never shows a delete button. Other rows show it only in edit mode.
		if (position == 0) {
			holder.delete.setVisibility(View.GONE);
		} else if (edite) {
			holder.delete.setVisibility(View.VISIBLE);
		}
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by the position captured when this row was built. The redraw that
				// message 2 leads to renumbers the remaining rows.
				list.remove(position);
				myhander.sendEmptyMessage(2);
			}

		});

		convertView.setTag(holder);
		if (list != null) {
			// Filling the fields here fires the watchers above, which store the same text back.
			holder.contactName.setText(list.get(position)
					.getName());// 联系人姓名

			holder.post.setText(list.get(position)
					.getPost());// 联系人职位

			//动态添加布局，需要考虑三种情况

			if(list.get(position)
					.getPhone()==null||list.get(position)
					.getPhone().size()==1){


				// A null or one-entry phone list shows only the first slot. For a null list,
				// get(0) throws inside the try and the stack trace is printed, so the field stays
				// empty. Sizes 0 or above 3 match no branch, so the slots keep their layout-file
				// visibility.
				holder.contactPhone1_layout.setVisibility(View.VISIBLE);
				holder.contactPhone2_layout.setVisibility(View.GONE);
				holder.contactPhone_layout.setVisibility(View.GONE);
				try {
					holder.contactPhone1.setText(list
									.get(position).getPhone()
									.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if(list.get(position)
					.getPhone().size()==2){

				// With two entries, both first slots are shown and the add button moves to the
				// second slot. The label becomes 手机1 to tell the numbered slots apart.
				holder.contactPhone1_layout.setVisibility(View.VISIBLE);
				holder.contactPhone2_layout.setVisibility(View.VISIBLE);
				holder.contactPhone_layout.setVisibility(View.GONE);
				holder.more_phone1.setVisibility(View.GONE);
				holder.more_phone2.setVisibility(View.VISIBLE);
				holder.phone1.setText("手机1");
				try {
					holder.contactPhone1.setText(list
									.get(position).getPhone()
									.get(0));
					holder.contactPhone2.setText(list
							.get(position).getPhone()
							.get(1));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(list.get(position)
					.getPhone().size()==3){


				// With three entries, every slot is shown and both add buttons are hidden, so
				// these buttons cannot grow the list past three.
				holder.contactPhone1_layout.setVisibility(View.VISIBLE);
				holder.contactPhone2_layout.setVisibility(View.VISIBLE);
				holder.contactPhone_layout.setVisibility(View.VISIBLE);
				holder.more_phone1.setVisibility(View.GONE);
				holder.more_phone2.setVisibility(View.GONE);
				holder.phone1.setText("手机1");
				try {
					holder.contactPhone1.setText(list
									.get(position).getPhone()
									.get(0));
					holder.contactPhone2.setText(list
							.get(position).getPhone()
							.get(1));
					holder.contactPhone.setText(list
							.get(position).getPhone()
							.get(2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			if(list.get(position)
					.getTelephone()==null||list.get(position)
					.getTelephone().size()==1){


				// Landline slots follow the same size rules over getTelephone(), with 座机1 as the
				// numbered label.
				holder.contactTelePhone1_layout.setVisibility(View.VISIBLE);
				holder.contactTelePhone2_layout.setVisibility(View.GONE);
				holder.contactTelePhone_layout.setVisibility(View.GONE);
				try {
					holder.contactTelePhone1.setText(list
							.get(position).getTelephone()
							.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if(list.get(position)
					.getTelephone().size()==2){

				holder.contactTelePhone1_layout.setVisibility(View.VISIBLE);
				holder.contactTelePhone2_layout.setVisibility(View.VISIBLE);
				holder.contactTelePhone_layout.setVisibility(View.GONE);
				holder.more_telephone1.setVisibility(View.GONE);
				holder.more_telephone2.setVisibility(View.VISIBLE);
				holder.tel1.setText("座机1");
				try {
					holder.contactTelePhone1.setText(list
							.get(position).getTelephone()
							.get(0));
					holder.contactTelePhone2.setText(list
							.get(position).getTelephone()
							.get(1));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(list.get(position)
					.getTelephone().size()==3){


				holder.contactTelePhone1_layout.setVisibility(View.VISIBLE);
				holder.contactTelePhone2_layout.setVisibility(View.VISIBLE);
				holder.contactTelePhone_layout.setVisibility(View.VISIBLE);
				holder.more_telephone1.setVisibility(View.GONE);
				holder.more_telephone2.setVisibility(View.GONE);
				holder.tel1.setText("座机1");
				try {
					holder.contactTelePhone1.setText(list
							.get(position).getTelephone()
							.get(0));
					holder.contactTelePhone2.setText(list
							.get(position).getTelephone()
							.get(1));
					holder.contactTelePhone.setText(list
							.get(position).getTelephone()
							.get(2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Returns the row that was just inflated and filled; the convertView passed in is never
		// reused.
		return convertView;
	}

	/**
	 * Holds the row's views. It is set as the row's tag, but getView never reads the tag back
	 * because it inflates a new row each time.
	 */
	public static class ViewHolder {
		public TextView tv_2;
		public EditText contactName;
		public EditText post;
		public EditText contactPhone;
		public EditText contactTelePhone;
		public TextView delete;
		public EditText contactPhone1;
		public EditText contactPhone2;
		public EditText contactTelePhone1;
		public EditText contactTelePhone2;
		public TextView more_phone1;
		public TextView more_telephone1;
		public TextView more_phone2;
		public TextView more_telephone2;
		/**
		 * phone1 and tel1 are labels that switch to numbered text once a contact has more than one
		 * number of that kind.
		 */
		public TextView phone1;
		public TextView tel1;

		/**
		 * The layouts for the first, second and third phone slots. Their visibility follows the
		 * phone list's size.
		 */
		public RelativeLayout contactPhone1_layout;
		public RelativeLayout contactPhone2_layout;
		public RelativeLayout contactPhone_layout;

		/**
		 * The landline slot layouts, shown according to the landline list's size.
		 */
		public RelativeLayout contactTelePhone1_layout;
		public RelativeLayout contactTelePhone2_layout;
		public RelativeLayout contactTelePhone_layout;
	}

}
