/*
 * Binds one attendance record into a full-list row: name, department and an avatar, plus extra
 * text views chosen by the sign type fixed at construction. convert hands each item to
 * bindAttendance. The avatar is loaded from a URL made by prefixing the record's face path. When
 * that path is empty, the avatar is drawn as text from the username instead. The sign type string
 * then decides which of tv11, tv12, tv13, tv21 and tv22 are made visible and which labels and
 * record values they receive.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Attendance;
import com.dallevo.wiiwork.widget.custom.CustomFace;

/**
 * 考勤适配器
 */
public class AttendanceAdapter extends BaseQuickAdapter<Attendance, BaseViewHolder> {

    /**
     * Set once in the constructor and compared with equals on every bind, so it must not be null.
     */
    private String signType;

    public AttendanceAdapter(String type) {
        super(R.layout.item_fulllist);
        this.signType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Attendance item) {
        bindAttendance(helper, item);
    }

    protected void bindAttendance(BaseViewHolder helper, Attendance item) {
        CustomFace img = helper.getView(R.id.face);
        helper.setText(R.id.name, item.getUsername());
        helper.setText(R.id.department, item.getDname());
        // TextUtils.isEmpty is true for both null and "", so either case takes the text-avatar
        // path.
        if (TextUtils.isEmpty(item.getFace())) {
            img.SetFaceText(item.getUsername());
        } else {
            img.SetFace("http://files.example/" + item.getFace());
        }

        // The branches are mutually exclusive string matches. A type matching none of them leaves
        // every optional text view untouched by this method.
        if (signType.equals("sign")) {
            helper.getView(R.id.tv12).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv12, item.getClocktime());
        } else if (signType.equals("sign_out")) {
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv12).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv21).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv22).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "打卡时间:");
            helper.setText(R.id.tv12, item.getClocktime());
            helper.setText(R.id.tv21, "打卡位置:");
            helper.setText(R.id.tv22, item.getAddress());
        } else if (signType.equals("late")) {
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv13).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv21).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "打卡时间");
            helper.setText(R.id.tv13, item.getClocktime());
            helper.setText(R.id.tv21, "迟到" + item.getLatetime());
        } else if (signType.equals("un_sign")) {
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv13).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "未签到时间");
            helper.setText(R.id.tv13, item.getUnsign_time());
        } else if (signType.equals("un_sign_off")) {
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv13).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "未签退时间");
            helper.setText(R.id.tv13, item.getUnsign_time());
        } else if (signType.equals("leave")) {
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "请假时间");
            helper.getView(R.id.tv13).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv13, item.getClocktime());
        } else if (signType.equals("no_sign_rule")) {
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "无规则");
        } else if(signType.equals("no_sign_person")){
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "无需打卡");
        }
        else if(signType.equals("leak")){
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "缺勤");
        }else if(signType.equals("travel")){
            helper.getView(R.id.tv11).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv11, "出差时间");
            helper.getView(R.id.tv13).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv13, item.getClocktime());
        }
    }
}
