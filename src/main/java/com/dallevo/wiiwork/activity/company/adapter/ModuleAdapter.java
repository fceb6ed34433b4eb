/*
 * Lists Module entries, each with a name, description, randomly colored circle and an on/off
 * switch that mirrors the module's available flag. Tapping the switch flips the flag in memory and
 * updates the switch. It then writes just that column through the xUtils DbManager fetched in the
 * constructor from CommonUtils.daoConfig, so the list and the stored rows change together.
 */
package com.dallevo.wiiwork.activity.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Module;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.List;
import java.util.Random;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ModuleAdapter extends BaseAdapter {
    Context context;
    private final LayoutInflater inflater;
    public List<Module> info;
    private final int itemLayoutRes;
    /**
     * Four circle drawables, so nextInt(4) gives each an equal chance on every bind.
     */
    private int bg[]={R.drawable.oval_green_31b26b,R.drawable.oval_lan,R.drawable.oval_qin,R.drawable.oval_cheng};
    private DbManager db;

    public ModuleAdapter(Context context, int itemLayoutRes,List<Module> info) {
        super();
        this.context = context;
        // The DbManager is fetched once per adapter and shared by every switch click.
        db= x.getDb(CommonUtils.daoConfig);
        this.inflater = LayoutInflater.from(context);
        this.info = info;
        this.itemLayoutRes = itemLayoutRes;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(info.get(position).getName());
        holder.because.setText(info.get(position).getDescribe());
        Random rand=new Random();
        int i = rand.nextInt(bg.length);
        holder.img1.setBackgroundResource(bg[i]);
        // The switch is set from the model on every bind, so a recycled row never shows the state
        // left from the module it showed before.
        if (info.get(position).getAvailable()) {
            holder.switch_btn.openSwitch();
        } else {
            holder.switch_btn.closeSwitch();
        }
        final ViewHolder holder1 = holder;
        // A new listener replaces the old one on each bind, so a recycled switch always acts on
        // the position it was last bound to.
        holder.switch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBlockGroup();
            }

            private void toggleBlockGroup() {
                try {
                    // The switch's current look, not the model, decides the direction: an open
                    // switch is closed and available becomes false, and a closed one is opened and
                    // available becomes true.
                    if (holder1.switch_btn.isSwitchOpen()) {
                        info.get(position).setAvailable(false);
                        holder1.switch_btn.closeSwitch();//关闭
                    } else {
                        info.get(position).setAvailable(true);
                        holder1.switch_btn.openSwitch();//打开
                    }
                    // Passing "available" limits the update to that column of the module's row. If
                    // the write throws, the exception is printed, but the in-memory flag and the
                    // switch keep the new value.
                    db.update(info.get(position), "available");
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        });


        return convertView;
    }

    static class ViewHolder {
        TextView name, because, img1;
        EaseSwitchButton switch_btn;

        ViewHolder(View convertView) {
            this.img1 = (TextView) convertView.findViewById(R.id.img1);
            this.name = (TextView) convertView.findViewById(R.id.name);
            this.because = (TextView) convertView.findViewById(R.id.because);
            this.switch_btn = (EaseSwitchButton) convertView.findViewById(R.id.switch_btn);
        }
    }

}
