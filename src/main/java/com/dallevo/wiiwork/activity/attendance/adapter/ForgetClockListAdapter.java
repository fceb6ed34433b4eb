/*
 * Binds forgotten-punch records into a RecyclerView through the BGA adapter library. Each row
 * shows a date, a row-level checkbox, and one inner checkbox line per entry in the record's map
 * from time text to checked flag. Inner checkboxes write their state straight back into that map,
 * so the model holds the user's choices without a separate save step.
 */
package com.dallevo.wiiwork.activity.attendance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;

import java.util.Iterator;
import java.util.Map;

public class ForgetClockListAdapter extends BGARecyclerViewAdapter<ForgetClockRecordBean> {

    /**
     * 初始化
     *
     * @param recyclerView RecyclerView
     */
    public ForgetClockListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.xml_sign_forget_clock_item);
    }

    // 设置子控件选中状态变化监听
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registers the row checkbox with the helper so its checked changes are reported through
        // the child listener the owner sets on this adapter.
        helper.setItemChildCheckedChangeListener(R.id.item_select_all);
    }

    // 填充数据
    @Override
    public void fillData(BGAViewHolderHelper helper, int position, ForgetClockRecordBean model) {
        helper.setText(R.id.date, model.getTime());
        helper.setChecked(R.id.item_select_all, model.isChecked());

        LinearLayout layout = (LinearLayout) helper.getView(R.id.content);
        // Holders are recycled, so inner lines from the previous record must be cleared or they
        // would pile up.
        layout.removeAllViews();

        // Inner lines appear in the map's iteration order.
        Iterator<Map.Entry<String, Boolean>> it = model.getForget_maps().entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<String, Boolean> entry = it.next();
            View child = LayoutInflater.from(MyApplication.applicationContext).inflate(R.layout.item_no_sign, null);

            TextView time1_text = (TextView) child.findViewById(R.id.time1_text);
            time1_text.setText(entry.getKey());

            CheckBox check_box = (CheckBox) child.findViewById(R.id.check_box);
            // The initial state is set before the listener is attached, so it is not written back
            // to the map.
            check_box.setChecked(entry.getValue());
            check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Entry.setValue replaces the value in the model's map.
                    entry.setValue(isChecked);
                }
            });
            layout.addView(child);
        }
    }
}
