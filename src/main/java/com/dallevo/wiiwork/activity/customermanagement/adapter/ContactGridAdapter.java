/*
 * Shows a grid of employees followed by two control cells, an add cell and a remove cell, so the
 * user can pick more employees or remove entries from the list shared with the caller. getCount
 * pads the list by two, and getView picks the cell kind from the position: the last position is
 * the remove control, the one before it is the add control, and every lower position is an
 * employee. The isInDeleteMode flag is shared by all cells. The remove control sets it, which
 * hides both control cells and shows delete badges, and a completed removal clears it. Adding is
 * handed to SelectEmployeeActivity, started from the hosting activity with request code 100.
 */
package com.dallevo.wiiwork.activity.customermanagement.adapter;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.NetUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.SelectEmployeeActivity;
import com.dallevo.wiiwork.bean.Employee;

import java.io.Serializable;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Description :添加删除Adapter
 */
public class ContactGridAdapter extends ArrayAdapter<Employee> {
	private String TAG = "日志";
	/**
	 * True while delete badges are shown; each change to it is followed by notifyDataSetChanged so
	 * every cell redraws with the new state.
	 */
	public boolean isInDeleteMode;
	/**
	 * Hosting activity, used to start the picker for a result and to post the removal back to the
	 * UI thread.
	 */
	private Activity mThis;
	/**
	 * Layout resource inflated for every cell, the two control cells included.
	 */
	private int res;
	private Context mContext;
	private List<Employee> employees;
	/**
	 * When false, the clickable area of both control cells is hidden; employee cells ignore this
	 * flag.
	 */
	public boolean edite=true;
	/**
	 * Avatar loading shared by all employee cells: circular and cropped, with a loading drawable
	 * and the login drawable shown on failure.
	 */
	protected ImageOptions imageOptions;

	public ContactGridAdapter(Context context,BaseActivity mThis, int textViewResourceId, List<Employee> objects) {
		super(context, textViewResourceId, objects);
		this.mThis=mThis;
		res = textViewResourceId;
		isInDeleteMode = false;
		mContext = context;
		this.employees=objects;
		imageOptions = new ImageOptions.Builder()
				.setFailureDrawable(ContextCompat.getDrawable(context, R.drawable.login))
				.setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
				.setLoadingDrawableId(R.drawable.custom_progress)
				.setCircular(true)
				.setCrop(true)
				.setIgnoreGif(false)
				.setImageScaleType(ImageView.ScaleType.FIT_CENTER).build();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(res, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.icon = (TextView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// These views are looked up on every call rather than cached in the holder; iv_avatar uses
		// the same id as holder.imageView and is typed as EaseImageView to carry the click
		// listener.
		final ImageView badgeDeleteView = (ImageView) convertView.findViewById(R.id.badge_delete);
		final LinearLayout button = (LinearLayout) convertView.findViewById(R.id.button_avatar);
		EaseImageView iv_avatar = (EaseImageView) convertView.findViewById(R.id.iv_avatar);
		// Worked example: with three employees getCount is 5, so positions 0 to 2 are employees, 3
		// is the add cell and 4 is the remove cell.
		if (position == getCount() - 1) {
			holder.icon.setVisibility(View.GONE);
			holder.textView.setText("");
			// getCount()-3 is zero only when the list holds a single employee, so the minus image
			// is hidden then.
			if (getCount()-3==0){
				button.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
			}else {
				holder.imageView.setVisibility(View.VISIBLE);
				button.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(R.drawable.em_smiley_minus_btn);
			}
			// INVISIBLE rather than GONE keeps the cell's space, so the grid does not shift while
			// delete mode is on.
			if (isInDeleteMode) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				convertView.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
			}
			final String st10 = mContext.getResources().getString(R.string.The_delete_button_is_clicked);
			// With one employee left the request is refused with a toast; otherwise delete mode
			// starts and the redraw shows the badges.
			iv_avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EMLog.d(TAG,st10);
					if (employees.size() ==1){
						Toast.makeText(mContext,"不能删除自己",Toast.LENGTH_SHORT).show();
					}else {
						isInDeleteMode = true;
						notifyDataSetChanged();
					}
				}
			});
			// The edite flag is applied last, so it decides the button's final visibility over the
			// one-employee choice above.
			if (edite) {
				button.setVisibility(View.VISIBLE);
			}else {
				button.setVisibility(View.GONE);
			}
		} else if (position == getCount() - 2) {
			holder.icon.setVisibility(View.GONE);
			holder.textView.setText("");
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setImageResource(R.drawable.em_smiley_add_btn);
			if (isInDeleteMode) {
				convertView.setVisibility(View.INVISIBLE);
			} else {
				convertView.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
			}
			final String st11 = mContext.getResources().getString(R.string.Add_a_button_was_clicked);
			iv_avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EMLog.d(TAG,st11);
					Intent intent=new Intent(mContext, SelectEmployeeActivity.class);
					// The cast needs the list to be Serializable; the current list goes out as the
					// SELECTEMPLOYEES extra, and the result returns to mThis under request code
					// 100.
					intent.putExtra("SELECTEMPLOYEES", (Serializable) employees);
					mThis.startActivityForResult(intent,100);
				}
			});
			if (edite) {
				button.setVisibility(View.VISIBLE);
			}else {
				button.setVisibility(View.GONE);
			}
		} else {
			x.image().bind(holder.imageView,Constants.IMAGE_SERV_IP+employees.get(position).getFace(),imageOptions);
			// With a face path, the avatar is loaded from IMAGE_SERV_IP plus that path. Otherwise
			// the text icon shows the name's first character, for example "L" for a name starting
			// with "L", or "匿" when the name is null or empty.
			if (getItem(position).getFace()!=null&&!getItem(position).getFace().equals("")){
				holder.icon.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.VISIBLE);
				x.image().bind(holder.imageView,Constants.IMAGE_SERV_IP+getItem(position).getFace(),imageOptions);
			}else {
				if (getItem(position).getName()!=null&&!getItem(position).getName().equals("")){
					String firstChar=getItem(position).getName().substring(0,1);
					holder.icon.setText(firstChar);
				}else {
					holder.icon.setText("匿");
				}
				holder.icon.setVisibility(View.VISIBLE);
				holder.imageView.setVisibility(View.GONE);
			}
			final String username;
			// The label falls back to the account when the name is null or empty.
			if (getItem(position).getName()!=null&&!getItem(position).getName().equals("")){
				username=getItem(position).getName();
			}else {
				username=getItem(position).getAccount();
			}
			convertView.setVisibility(View.VISIBLE);
			button.setVisibility(View.VISIBLE);
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(username);
			// Position 0 never gets a badge, so the first employee cannot be picked for removal
			// from the grid.
			if (isInDeleteMode) {
				// 如果是删除模式下，显示减人图标
				if ( position!=0) {
					convertView.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
				}
			} else {
				convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
			}
			final String st13 = mContext.getResources().getString(R.string.Are_removed);
			final String st14 = mContext.getResources().getString(R.string.Delete_failed);
			// Attached to every employee cell, but the click does nothing unless delete mode is
			// on.
			badgeDeleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isInDeleteMode) {
						// Without a network connection the removal is refused with a toast, and
						// delete mode stays on.
						if (!NetUtils.hasNetwork(mContext)) {
							Toast.makeText(mContext,
									mContext.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
							return;
						}
						EMLog.d("group", "remove user from group:" + username);
						deleteMembersFromGroup(position);
					}
				}

				// Position 0 is refused again here, which also ends delete mode; any other
				// position is removed from the shared list.
				protected void deleteMembersFromGroup(final int position) {
					if (position==0){
						isInDeleteMode = false;
						Toast.makeText(mContext,"不能删除自己",Toast.LENGTH_SHORT).show();
						notifyDataSetChanged();
						return;
					}
					// The dialog cannot be closed by touching outside it; it is dismissed on the
					// UI thread right before the removal.
					final ProgressDialog deleteDialog = new ProgressDialog(mContext);
					deleteDialog.setMessage(st13);
					deleteDialog.setCanceledOnTouchOutside(false);
					deleteDialog.show();
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// The background thread only posts back to the UI thread, so the
								// list change and notifyDataSetChanged both run there.
								mThis.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										deleteDialog.dismiss();
										try {
											// The captured position indexes employees directly,
											// which works because employee cells occupy positions
											// 0 to size-1.
											employees.remove(position);
											isInDeleteMode = false;
											notifyDataSetChanged();
										} catch (Exception e) {
											Toast.makeText(mContext, st14 + e.getMessage(), Toast.LENGTH_LONG).show();
										}
									}
								});

							} catch (final Exception e) {
								deleteDialog.dismiss();
								mThis.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(mContext, st14 + e.getMessage(), Toast.LENGTH_LONG).show();
									}
								});
							}
						}
					}).start();
				}
			});
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// Two extra positions follow the employees: the add cell and then the remove cell.
		return super.getCount() + 2;
	}

	/**
	 * Caches the avatar, name label and text-icon views of an inflated cell.
	 */
	private static class ViewHolder {
		ImageView imageView;
		TextView textView;
		TextView icon;
	}
}
