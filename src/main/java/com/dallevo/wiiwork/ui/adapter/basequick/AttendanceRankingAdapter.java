/*
 * Binds attendance ranking rows: name, time, department, a like or dislike counter, an avatar and
 * a rank badge. The counter text and its icon both report taps through the child-click listener.
 * The rank shown comes from the holder's layout position, not from any field of the item.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRanking;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class AttendanceRankingAdapter extends BaseQuickAdapter<AttendanceRanking, BaseViewHolder> {

    public AttendanceRankingAdapter() {
        super(R.layout.item_attendance_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceRanking item) {
        bindAttendanceRank(helper, item);
    }
    protected void bindAttendanceRank(BaseViewHolder helper,AttendanceRanking item){
        CustomFace face = (CustomFace) helper.getView(R.id.face);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.department_name,item.getDname());
        helper.addOnClickListener(R.id.dianzan_numb);
        helper.addOnClickListener(R.id.dianzan_img);
        // A support type of "0" shows the dislike count and icon, and any other value shows the
        // like count. getSupport_type must be non-null because equals is called on it.
        if (item.getSupport_type().equals("0")) {
            helper.setImageResource(R.id.dianzan_img, R.drawable.icon_condemn);
            helper.setText(R.id.dianzan_numb, item.getDown_number() + "踩");
        } else {
            helper.setImageResource(R.id.dianzan_img, R.drawable.icon_praise);
            helper.setText(R.id.dianzan_numb, item.getSupport_number() + "赞");
        }
        // These two checks run after the icon above and override it. When both flags are 1 the
        // condemned icon wins because it is set last.
        if (item.getIs_support() == 1) {
            helper.setImageResource(R.id.dianzan_img, R.drawable.icon_praised);
        }
        if (item.getIs_down() == 1) {
            helper.setImageResource(R.id.dianzan_img, R.drawable.icon_condemned);
        }
        // With no face path the avatar draws the name as text. Otherwise the image is loaded from
        // the fixed CDN prefix plus the path.
        if (TextUtils.isEmpty(item.getFace())) {
            face.SetFaceText(item.getName());
        } else {
            face.SetFace("http://cdn.example/" + item.getFace());
            // A red 5-pixel border marks the row whose uid equals the logged-in employee's uid; a
            // null current uid never matches.
            if (UserSession.getCurrentEmployee().getUid() != null && UserSession.getCurrentEmployee().getUid().equals(item.getUid())) {
                face.setBorderColor(Color.RED);
                face.setBorderWidth(5);
            } else {
                face.setBorderWidth(0);
            }
        }
        // Layout positions 1, 2 and 3 hide the number and show gold, silver and copper images;
        // every other position shows its number as text.
        if (helper.getLayoutPosition() == 1) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_gold);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_silver);
        } else if (helper.getLayoutPosition() == 3) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_copper);
        } else {
            helper.setVisible(R.id.rank_coin, false);
            helper.setVisible(R.id.rank_number, true);
            helper.setText(R.id.rank_number, String.valueOf(helper.getLayoutPosition()));
            TextView textView = helper.getView(R.id.rank_number);
            // Positions of 100 and above use 16sp text, and 99 and below use 20sp.
            if (helper.getLayoutPosition() > 99) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
    }

}
