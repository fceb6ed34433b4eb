/*
 * Backs a swipe-menu ListView of attendance rules, rendering for each rule its name, its
 * departments, a round icon with a random background, and a status line. The status comes from
 * comparing the current time in seconds with the rule's effective time and formatting the expiry
 * or start date. The adapter also serves as the list's menu-click listener. Swiping and choosing
 * menu item 0 asks for confirmation and then passes the rule id and position to
 * RuleListActivity.requestDelete. That path requires the Context given to the constructor to be
 * that activity.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.attendance.RuleListActivity;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Rule;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuListView;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class RuleAdapter extends BaseAdapter implements SwipeMenuListView.OnMenuItemClickListener {
    public List<Rule> info;
    protected Typeface iconfont = null;
    private final int itemLayoutRes;
    private final LayoutInflater inflater;
    private final Resources res;
    /**
     * Eight entries that repeat four drawables, so any index from nextInt(8) is valid and each
     * colour has the same chance.
     */
    private int[] bg = new int[]{R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng, R.drawable.oval_green_31b26b, R.drawable.oval_lan, R.drawable.oval_qin, R.drawable.oval_cheng};
    Context context;


    public RuleAdapter(Context context, int itemLayoutRes, List<Rule> info) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The icon font is loaded once per adapter and reused for every row's icon text.
        iconfont = Typeface.createFromAsset(
                context.getAssets(), "iconfont/iconfont.ttf");
        this.res = context.getResources();
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
    }


    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int i) {
        return info.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Standard view recycling: a new row is inflated only when the ListView offers none, and
        // its ViewHolder rides in the tag so reused rows skip findViewById.
        if (view == null) {
            view = inflater.inflate(itemLayoutRes, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        StringBuilder departmentName = new StringBuilder();
        // A null department list leaves the text empty. Otherwise the first name gets the label
        // prefix and later names are comma-joined, so departments A and B give "部门：A,B".
        if (info.get(position).getDs() != null) {
            for (int i = 0; i < info.get(position).getDs().size(); i++) {
                if (i == 0) {
                    departmentName.append("部门：" + ((Department) info.get(position).getDs().get(i)).getName());
                } else {
                    departmentName.append("," + ((Department) info.get(position).getDs().get(i)).getName());
                }
            }
        }
        viewHolder.name.setText(info.get(position).getName());
        viewHolder.because.setText(departmentName.toString());
        // The colour is chosen anew on every bind, so a row may change colour when it scrolls back
        // into view or the list is refreshed.
        Random rand = new Random();
        int i = rand.nextInt(bg.length);
        viewHolder.kaoqin_icon.setBackgroundResource(bg[i]);
        viewHolder.kaoqin_icon.setTypeface(iconfont);
        viewHolder.kaoqin_icon.setTextSize(20);
        Calendar c =  Calendar.getInstance();
        // Both times are stored as numeric strings of seconds, so the clock is divided by 1000
        // before comparing; a null or non-numeric value throws NumberFormatException.
        if (c.getTimeInMillis()/1000>Long.parseLong(info.get(position).getEffectivetime())) {
            viewHolder.state.setText("(已生效)");
            viewHolder.state.setTextColor(ContextCompat.getColor(context, R.color.green));
            // An expiry of 0 keeps the plain "active" label. Any other value replaces it with one
            // that includes the expiry date.
            if(Long.parseLong(info.get(position).getExpiredtime())!=0){
                // Appending "000" to the seconds string turns it into milliseconds before parsing,
                // so "1700000000" becomes 1700000000000 for long2date.
                String date=CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getExpiredtime()+"000")),"yyyy-MM-dd");
                viewHolder.state.setText("(已生效-"+date+"到期)");
            }
        } else {
            viewHolder.state.setText("(未生效)");
            viewHolder.state.setTextColor(ContextCompat.getColor(context, R.color.orange));
            // As in the active branch, an effective time of 0 keeps the plain label; otherwise the
            // label includes the start date.
            if(Long.parseLong(info.get(position).getEffectivetime())!=0){
                String date=CommonUtils.long2date(Long.valueOf(Long.parseLong(info.get(position).getEffectivetime()+"000")),"yyyy-MM-dd");
                viewHolder.state.setText("(未生效-"+date+"生效)");
            }
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a single view type, position % 1 is 0 for every position, matching
        // getViewTypeCount.
        return position % 1;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // Only menu index 0 is handled; any other index does nothing.
        switch (index) {
            case 0:
                new AlertDialog.Builder(context)
                        .setMessage("您确定要删除考勤规则吗")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            // Casts the adapter's Context to RuleListActivity, so this adapter
                            // must be built with that activity, or the cast throws
                            // ClassCastException. The id goes over as a String together with the
                            // list position.
                            public void onClick(DialogInterface dialog, int which) {
                                ((RuleListActivity) context).requestDelete(info.get(position).getId() + "", position);
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
        }
        // The return value is false for every index, including 0.
        return false;
    }

    static class ViewHolder {
        AliTextview kaoqin_icon;
        TextView name;
        TextView because;
        RelativeLayout detaile;
        TextView state;

        ViewHolder(View view) {
            this.kaoqin_icon = (AliTextview) view.findViewById(R.id.kaoqin_icon);
            this.name = (TextView) view.findViewById(R.id.name);
            this.because = (TextView) view.findViewById(R.id.because);
            this.detaile = (RelativeLayout) view.findViewById(R.id.detaile);
            this.state = (TextView) view.findViewById(R.id.state);
        }
    }
}
