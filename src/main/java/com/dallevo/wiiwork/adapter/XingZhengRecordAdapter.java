/*
 * Lists UserRecord entries as commendation or penalty notices for a colleague, each with a time
 * and an icon-font avatar on a random colored background. It also handles swipe-menu clicks. Menu
 * index 0 asks for confirmation and then calls requestDelete on the hosting
 * AdministrativeRecordActivity. For that to work, the context passed to the constructor must be
 * that activity. The icon font is loaded once in the constructor and applied to every bound row.
 */
package com.dallevo.wiiwork.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.AdministrativeRecordActivity;
import com.dallevo.wiiwork.bean.UserRecord;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuListView;

import java.util.List;
import java.util.Random;

public class XingZhengRecordAdapter extends BaseAdapter implements SwipeMenuListView.OnMenuItemClickListener{
    private final LayoutInflater inflater;
    private final Resources res;
    private final int itemLayoutRes;
    Context context;
    public List<UserRecord> info;
    /**
     * Four drawables, each listed twice; nextInt(8) picks each of them with equal odds.
     */
    private int[] bg = {R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng,
            R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng};
    /**
     * Loaded from the app's assets in the constructor and applied to the avatar text on every
     * bind.
     */
    protected Typeface iconfont = null;

    public XingZhengRecordAdapter(Context context, int itemLayoutRes, List<UserRecord> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only a recordtype of 1 gets the commendation wording; 0, 2 or any other value gets the
        // penalty wording.
        if(info.get(position).getRecordtype()==1){
            holder.name.setText("关于"+info.get(position).getTarget_name()+"同事的表彰");
        }else{
            holder.name.setText("关于"+info.get(position).getTarget_name()+"同事的处罚");
        }
        holder.time.setText(info.get(position).getRecordtime());//时间

        // The background index is drawn again on every bind, so a row's color can change when it
        // is redrawn.
        Random rand = new Random();
        int bgIndex = rand.nextInt(bg.length);//随机头像背景
        holder.img.setBackgroundResource(bg[bgIndex]);
        holder.img.setTypeface(iconfont);
        // The size is set on every bind, which overrides any size set in the item layout for the
        // avatar text.
        holder.img.setTextSize(15);

        return convertView;
    }

    static class ViewHolder {
        TextView img, name, time;
        ViewHolder(View view) {
            img = (TextView) view.findViewById(R.id.img);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
        }
    }


    /**
     * One view type, matching getItemViewType below, where position % 1 is 0 for every position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        return position % 1;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // The confirmation text uses the record's title, not the target name shown in the
                // row.
                new AlertDialog.Builder(context).setMessage("您确定要删除 '" + info.get(position).getTitle() + "' 吗").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    // On "是", the context is cast to AdministrativeRecordActivity; a different
                    // context throws ClassCastException here. The id is turned into a string by
                    // concatenation and passed with the position.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AdministrativeRecordActivity) context).requestDelete(info.get(position).getId() + "", position);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    // Choosing "否" only closes the dialog, and nothing is deleted.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

                break;
        }
        // false : close the menu; true : not close the menu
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
        // The row id is the position, not the record's id.
        return position;
    }
}
