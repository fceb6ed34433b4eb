/*
 * Binds one clock-in record per row and picks one of two panels. Clock type "0" shows the field
 * panel with a static map image, the punch time, the address and a "look" button. Any other type
 * shows the in-office panel, which labels which of the four daily punches the record is and picks
 * a status icon from the state code.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;

public class AttendanceRecordAdapter extends BaseQuickAdapter<AttendanceDay.DatasBean, BaseViewHolder> {

    public AttendanceRecordAdapter() {
        super(R.layout.item_attendance_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceDay.DatasBean item) {
        bindAttendanceDay(helper, item);
    }
    protected void bindAttendanceDay(BaseViewHolder helper,AttendanceDay.DatasBean item){
        // Clock types "1" to "4" are morning in, morning out, afternoon in and afternoon out. Any
        // other non-zero type sets no label or rule-time text.
        if (!item.getClocktype().equals("0")) {
            helper.getView(R.id.neiqin).setVisibility(View.VISIBLE);
            helper.getView(R.id.field).setVisibility(View.GONE);

            helper.setText(R.id.daka_time, item.getCtime());
            if (item.getClocktype().equals("1")) {
                helper.setText(R.id.daka_name, "上午上班");
                helper.setText(R.id.time, "上班时间：" + item.getSign_rule_time());
            } else if (item.getClocktype().equals("2")) {
                helper.setText(R.id.daka_name, "上午下班");
                helper.setText(R.id.time, "下班时间：" + item.getSign_rule_time());
            } else if (item.getClocktype().equals("3")) {
                helper.setText(R.id.daka_name, "下午上班");
                helper.setText(R.id.time, "上班时间：" + item.getSign_rule_time());
            } else if (item.getClocktype().equals("4")) {
                helper.setText(R.id.daka_name, "下午下班");
                helper.setText(R.id.time, "下班时间：" + item.getSign_rule_time());
            }
            // Each state code picks one status icon, and codes not listed fall through to the last
            // one. Only "-2" shows the description text, and only "-4" shows the operation button
            // and registers it for child clicks.
            if (item.getState().equals("-1")) {
                helper.setVisible(R.id.dsc, false);
                helper.setVisible(R.id.caozuo, false);
                helper.setImageResource(R.id.iamge, R.drawable.icon_askforleave_sign);
            } else if (item.getState().equals("-2")) {
                helper.setVisible(R.id.dsc, true);
                // Latetime is in seconds. Above 60 whole minutes it is split into hours and
                // minutes: 3900 s gives 65 minutes, so the text is "1时5分钟". 3600 s gives exactly
                // 60, so it stays "60分钟".
                if (item.getLatetime() / 60 > 60) {
                    helper.setText(R.id.dsc, "迟到"+item.getLatetime()/3600+"时"+item.getLatetime()/60%60+"分钟");
                } else {
                    helper.setText(R.id.dsc, "迟到"+item.getLatetime()/60+"分钟");
                }
                helper.setVisible(R.id.caozuo, false);
                helper.setImageResource(R.id.iamge, R.drawable.icon_late);
            } else if (item.getState().equals("-4")) {
                helper.setVisible(R.id.dsc, false);
                helper.setVisible(R.id.caozuo, true);
                helper.addOnClickListener(R.id.caozuo);
                helper.setImageResource(R.id.iamge, R.drawable.icon_defect);
            } else if (item.getState().equals("0")) {
                helper.setVisible(R.id.dsc, false);
                helper.setVisible(R.id.caozuo, false);
                helper.setImageResource(R.id.iamge, R.drawable.icon_normal);
            } else if (item.getState().equals("-6")) {
                helper.setVisible(R.id.dsc, false);
                helper.setVisible(R.id.caozuo, false);
                helper.setImageResource(R.id.iamge, R.drawable.icon_goout_sign);
            } else {
                helper.setVisible(R.id.dsc, false);
                helper.setVisible(R.id.caozuo, false);
                helper.setImageResource(R.id.iamge, R.drawable.icoin_buka);
            }
        } else {
            helper.getView(R.id.neiqin).setVisibility(View.GONE);
            helper.getView(R.id.field).setVisibility(View.VISIBLE);

            helper.setText(R.id.field_daka_time, item.getCtime());
            // The map image is loaded from the fixed CDN prefix plus its path, cached on disk,
            // with a colour placeholder shown while it loads.
            Glide.with(mContext).load("http://cdn.example/" + item.getLbs_static_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.bg_no_photo)
                    .into((ImageView) helper.getView(R.id.map_image));
            helper.addOnClickListener(R.id.look);
            helper.setText(R.id.address, item.getAddress());
        }
    }
}
