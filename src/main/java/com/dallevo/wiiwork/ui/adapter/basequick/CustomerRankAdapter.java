/*
 * Binds leaderboard rows: the name, a count chosen by the constructor's type, an avatar with a red
 * ring for the signed-in employee, and a rank badge. The badge comes from the row's layout
 * position, so the list must already be in rank order.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CusRankBean;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

/**
 * 排行榜
 */
public class CustomerRankAdapter extends BaseQuickAdapter<CusRankBean, BaseViewHolder> {

    /**
     * Fixed at construction and read on every bind; it only selects which count field is shown.
     */
    private int type; //2.拜访数 其他.跟进数

    public CustomerRankAdapter(int type) {
        super(R.layout.item_customer_ranking);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CusRankBean item) {
        bindRankItem(helper, item);
    }

    protected void bindRankItem(BaseViewHolder helper, CusRankBean item) {
        CustomFace customFace = helper.getView(R.id.face);
        helper.setText(R.id.name, item.getName());

        if (type == 2) {
            helper.setText(R.id.dianzan_numb, item.getVisit());
        } else {
            helper.setText(R.id.dianzan_numb, item.getFollow());
        }

        //设置头像，当前用户加红色边框
        if (TextUtils.isEmpty(item.getFace())) {
            customFace.SetFaceText(item.getName());
        } else {
            customFace.SetFace("http://static.example/" + item.getFace());
            // The border is touched only when a face image exists. A row whose uid equals the
            // current employee's gets a red ring of width 5, and any other row is reset to width 0
            // so a recycled view does not keep the ring.
            if (UserSession.getCurrentEmployee().getUid() != null && UserSession.getCurrentEmployee().getUid().equals(item.getUid())) {
                customFace.setBorderColor(Color.RED);
                customFace.setBorderWidth(5);
            } else {
                customFace.setBorderWidth(0);
            }
        }

        // Positions 0, 1 and 2 show the gold, silver and copper coin images and hide the number;
        // every later position shows position + 1 as text instead.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_gold);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_silver);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_copper);
        } else {
            helper.setVisible(R.id.rank_coin, false);
            helper.setVisible(R.id.rank_number, true);
            // String.valueOf is needed because an int passed to setText would be taken as a string
            // resource id.
            helper.setText(R.id.rank_number, String.valueOf(helper.getLayoutPosition() + 1));

            TextView rank_number = helper.getView(R.id.rank_number);
            // The font shrinks after position 99: position 99 shows "100" at 20sp, while position
            // 100 shows "101" at 16sp.
            if (helper.getLayoutPosition() > 99) {
                rank_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); //设置字体大小
            } else {
                rank_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); //设置字体大小
            }
        }
    }
}
