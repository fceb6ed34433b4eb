/*
 * Binds CusRankBean rows into item_customer_ranking for a ranking list: the name, the new-add
 * count, an avatar and a rank marker. convert passes every row to bindCustomerRank. That method
 * reads the signed-in employee from UserSession to highlight the user's own row, and reads the
 * holder's layout position to choose a medal image or a numeric rank. The count view is registered
 * as a child click target, so taps on it go to the host's child-click listener.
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
 * The rank shown comes from the row's layout position, not from the item, so the order of the data
 * is the ranking.
 */
public class ClueRankingAdapter extends BaseQuickAdapter<CusRankBean, BaseViewHolder> {

    public ClueRankingAdapter() {
        // Every row uses this one layout; the adapter has no view-type switch.
        super(R.layout.item_customer_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusRankBean item) {
        bindCustomerRank(helper, item);
    }

    protected void bindCustomerRank(BaseViewHolder helper, CusRankBean item) {
        // The cast is needed because the avatar view in this layout is the project's CustomFace
        // widget.
        CustomFace face = (CustomFace) helper.getView(R.id.face);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.dianzan_numb, item.getNew_add());
        helper.addOnClickListener(R.id.dianzan_numb);
        // An empty or null face path gives a text avatar built from the name instead of an image.
        if (TextUtils.isEmpty(item.getFace())) {
            face.SetFaceText(item.getName());
        } else {
            // The stored face value is a relative path, joined here to a fixed host prefix.
            face.SetFace("http://cdn.example/" + item.getFace());
            // Marks the signed-in user's own row with a 5px red border. Other rows with a face get
            // width 0.
            if (UserSession.getCurrentEmployee().getUid() != null && UserSession.getCurrentEmployee().getUid().equals(item.getUid())) {
                face.setBorderColor(Color.RED);
                face.setBorderWidth(5);
            } else {
                face.setBorderWidth(0);
            }
        }
        // Positions 0–2 show the gold, silver and copper images. Later rows show position + 1, so
        // position 3 reads "4".
        if (helper.getLayoutPosition() == 0) {
            // Each branch sets the visibility of both rank views, so a recycled holder that last
            // showed a number switches cleanly to a medal, and back again.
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
            helper.setText(R.id.rank_number, String.valueOf(helper.getLayoutPosition() + 1));
            TextView textView = helper.getView(R.id.rank_number);
            // From position 100 (shown as "101") the number is drawn at 16sp instead of 20sp.
            if (helper.getLayoutPosition() > 99) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
    }
}
