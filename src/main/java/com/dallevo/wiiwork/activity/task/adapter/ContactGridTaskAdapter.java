/*
 * Shows a grid of employees followed by two control cells, an add button at the second-to-last
 * position and a remove button at the last, because getCount reports two more items than the
 * backing list holds. Tapping the remove button sets the shared isInDeleteMode flag and redraws.
 * In delete mode both control cells are hidden and each member shows a delete badge, and tapping a
 * badge removes that member from the constructor's list and leaves delete mode. Tapping add starts
 * an employee picker from the activity given to the constructor, using request code 100 and
 * passing the current list. The public edite flag decides whether the control cells' button areas
 * are shown.
 */
package com.dallevo.wiiwork.activity.task.adapter;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.dallevo.wiiwork.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 项目成员的gridview的Adapter
 *
 */
public class ContactGridTaskAdapter extends ArrayAdapter<Employee> {

    private String TAG = "日志";
    /**
     * Activity that launches the picker and runs the removal back on the UI thread; the picker
     * result is delivered to this activity, not to the adapter.
     */
    private Activity mThis;
    private int res;
    /**
     * Read by every getView call; set to true by the remove-button click and back to false only
     * after a successful removal (or by a caller, since the field is public).
     */
    public boolean isInDeleteMode;
    /**
     * When false, the button area of both control cells is GONE, so members cannot be added or
     * removed from the grid.
     */
    public boolean edite = true;
    private Context mContext;
    /**
     * Same list reference handed to ArrayAdapter, which keeps the list it is given, so removing
     * from this field also lowers super.getCount() and therefore getCount().
     */
    private List<Employee> employees;

    public ContactGridTaskAdapter(Context context, BaseActivity mThis, int textViewResourceId,
                                  List<Employee> objects) {
        super(context, textViewResourceId, objects);
        this.mThis = mThis;
        res = textViewResourceId;
        this.isInDeleteMode = false;
        mContext = context;
        employees = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Views are found once per inflated cell and cached in the tag; recycled cells reuse the
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(res, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.icon = (TextView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ImageView badge_delete = (ImageView) convertView.findViewById(R.id.badge_delete);
        LinearLayout button = (LinearLayout) convertView.findViewById(R.id.button_avatar);
        // Same view id as holder.imageView; its click listener is replaced on every bind, so a
        // recycled cell always acts for the position it now shows.
        final EaseImageView iv_avatar = (EaseImageView) convertView.findViewById(R.id.iv_avatar);

        // With 3 employees getCount is 5: positions 0 to 2 are members, 3 is add and 4 is remove;
        // with an empty list getCount is 2 and the remove icon is hidden.
        if (position == getCount() - 1) {
            holder.icon.setVisibility(View.GONE);
            holder.textView.setText("");
            // 最后一个item，减人按钮
            if (getCount() - 2 != 0) {
                //避免开始的item中，即没有添加的人员 而出现减号
                holder.imageView.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.em_smiley_minus_btn);
            } else {
                //只有减号按钮时，不展示任何图片
                button.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
            }

            if (isInDeleteMode) {
                // 如果是删除模式下，隐藏减号图标
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                // Clears a badge that a recycled member cell may have left visible.
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            final String deleteClickLog = mContext.getResources().getString(R.string.The_delete_button_is_clicked);
            iv_avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Entering delete mode redraws every cell, so members show badges and both
                    // control cells turn invisible.
                    EMLog.d(TAG, deleteClickLog);
                    isInDeleteMode = true;
                    notifyDataSetChanged();
                }
            });
            // Runs after the branch above, so with edite true the button area is visible even in
            // the empty-list case, while the image itself stays GONE.
            if (edite) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        } else if (position == getCount() - 2) {
            // 添加群组成员按钮
            holder.icon.setVisibility(View.GONE);
            holder.textView.setText("");
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.em_smiley_add_btn);
            if (isInDeleteMode) {
                // 如果是删除模式下，隐藏加号图标
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            final String addClickLog = mContext.getResources().getString(R.string.Add_a_button_was_clicked);
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EMLog.d(TAG, addClickLog);

                    //选人界面
                    Intent intent = new Intent(mContext, SelectEmployeeActivity.class);
                    // The picker receives the live list; whatever it returns must be applied by
                    // the activity's result handling.
                    intent.putExtra("SELECTEMPLOYEES", (Serializable) employees);
                    mThis.startActivityForResult(intent, 100);
                }
            });
            if (edite) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        } else {

            CommonUtils.showImage(holder.imageView, Constants.IMAGE_SERV_IP + employees.get(position).getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
            // A non-empty face path shows the downloaded image; otherwise a text avatar shows the
            // first character of the name, e.g. "Wang" shows "W", or a fixed one-character
            // placeholder when the name is empty.
            if (getItem(position).getFace() != null && !getItem(position).getFace().equals("")) {
                holder.icon.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                CommonUtils.showImage(holder.imageView, Constants.IMAGE_SERV_IP + getItem(position).getFace(), R.drawable.login, true, ImageView.ScaleType.FIT_CENTER);
            } else {
                if (getItem(position).getName() != null && !getItem(position).getName().equals("")) {
                    String username = getItem(position).getName();
                    String avatarName = username.substring(0, 1);
                    holder.icon.setText(avatarName);
                } else {
                    //匿名
                    holder.icon.setText("匿");
                }
                holder.icon.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
            }
            // 普通item，显示群组成员
            // 设置成员名字，没有名字时显示账号
            String username = (getItem(position).getName() == null || getItem(position).getName().equals("")) ? getItem(position).getAccount() : getItem(position).getName();
            // Member cells reset visibility explicitly, because a recycled view may have been a
            // control cell made invisible in delete mode.
            convertView.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(username);
            if (isInDeleteMode) {
                // 如果是删除模式，显示减人图标
                convertView.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            // Resolved before the listeners are created so the anonymous classes capture the final
            // strings.
            final String removedMessage = mContext.getResources().getString(R.string.Are_removed);
            final String deleteFailedText = mContext.getResources().getString(R.string.Delete_failed);
            badge_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A badge tap does nothing outside delete mode, and without a network it only
                    // shows a toast and keeps the member.
                    if (isInDeleteMode) {
                        if (!NetUtils.hasNetwork(mContext)) {
                            Toast.makeText(mContext, mContext.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        EMLog.d("group", "remove user from group:" + username);
                        // Uses the position captured when this cell was bound.
                        deleteMembersFromGroup(position);
                    }
                }

                /**
                 * 删除群成员
                 */
                protected void deleteMembersFromGroup(final int position) {
                    // The dialog is shown on the UI thread; the worker thread only posts back to
                    // it, so the list change and notifyDataSetChanged run on the UI thread.
                    final ProgressDialog deleteDialog = new ProgressDialog(mContext);
                    deleteDialog.setMessage(removedMessage);
                    deleteDialog.setCanceledOnTouchOutside(false);
                    deleteDialog.show();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                mThis.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        deleteDialog.dismiss();
                                        try {
                                            // 删除被选中的成员
                                            employees.remove(position);
                                            // Leaving delete mode before notifying makes the
                                            // redraw hide the badges and show the control cells
                                            // again.
                                            isInDeleteMode = false;
                                            notifyDataSetChanged();
                                        } catch (Exception e) {
                                            // If remove throws, e.g. IndexOutOfBoundsException for
                                            // a position past the list end, the failure text plus
                                            // the message is shown and delete mode stays on.
                                            Toast.makeText(mContext, deleteFailedText + e.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            } catch (final Exception e) {
                                deleteDialog.dismiss();
                                mThis.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, deleteFailedText + e.getMessage(), Toast.LENGTH_LONG).show();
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
        // Adds the add and remove cells; getItem is only called for positions below getCount() -
        // 2, which map straight to the list.
        return super.getCount() + 2;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView badgeDeleteView;
        TextView icon;
    }

}
