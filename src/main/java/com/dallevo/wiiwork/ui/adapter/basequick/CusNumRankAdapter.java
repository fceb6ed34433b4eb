/*
 * Renders one ranking row per CusNumBean: a name, an avatar, one metric and a rank badge. The
 * metric is chosen by a mode fixed at construction. The avatar is either a remote image or text
 * drawn from the name, and only the signed-in employee gets a red border. The rank badge comes
 * from the holder's layout position rather than the data index, so any rows above the data shift
 * the shown rank.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CusNumBean;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class CusNumRankAdapter extends BaseQuickAdapter<CusNumBean, BaseViewHolder>
{
    /**
     * This value is fixed per adapter. A value of 1 shows the order count, 2 shows the deal
     * amount, and any other value shows the rate with the received amount.
     */
    private int rankMode;

    public CusNumRankAdapter(int rankMode)
    {
        super(R.layout.item_order_ranking);
        this.rankMode = rankMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CusNumBean data)
    {
        renderCusNumBean(helper, data);
    }

    protected void renderCusNumBean(BaseViewHolder holder, CusNumBean model)
    {
        CustomFace face = (CustomFace) holder.getView(R.id.face);
        holder.setText(R.id.name, model.getName());
        // Every branch sets the visibility of both rate and dianzan_numb, so the result never
        // depends on the layout's defaults. In the default mode, a rate of 30% and a received
        // amount of 1200 display as 30%(￥1200).
        if (rankMode == 1) {
            holder.getView(R.id.rate).setVisibility(View.GONE);
            holder.getView(R.id.dianzan_numb).setVisibility(View.VISIBLE);
            holder.setText(R.id.dianzan_numb, model.getOrder_num());
        } else if (rankMode == 2) {
            holder.getView(R.id.rate).setVisibility(View.VISIBLE);
            holder.getView(R.id.dianzan_numb).setVisibility(View.GONE);
            holder.setText(R.id.rate, "￥" + model.getDeal_amount());
        } else {
            holder.getView(R.id.rate).setVisibility(View.VISIBLE);
            holder.getView(R.id.dianzan_numb).setVisibility(View.GONE);
            holder.setText(R.id.rate, model.getRate() + "(" + "￥" + model.getReceive_amount() + ")");
        }

        // With no image path, the avatar is drawn from the name text. Otherwise the path is
        // appended to the fixed file host and loaded as an image.
        if (TextUtils.isEmpty(model.getFace())) {
            face.SetFaceText(model.getName());
        } else {
            face.SetFace("http://file.crm-host.example/" + model.getFace());
            // Only the signed-in user's own image gets a red border, 5 wide.
            // UserSession.getCurrentEmployee() must not be null.
            if (UserSession.getCurrentEmployee().getUid() != null && UserSession.getCurrentEmployee().getUid().equals(model.getUid())) {
                face.setBorderColor(Color.RED);
                face.setBorderWidth(5);
            } else {
                face.setBorderWidth(0);
            }
        }


        // Layout positions 1, 2 and 3 show the gold, silver and copper coin images. Any other
        // position, including 0, hides the coin and shows the position number.
        if (holder.getLayoutPosition() == 1) {
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin, R.mipmap.ic_gold);
        } else if (holder.getLayoutPosition() == 2) {
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin, R.mipmap.ic_silver);
        } else if (holder.getLayoutPosition() == 3) {
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin, R.mipmap.ic_copper);
        } else {
            holder.setVisible(R.id.rank_coin, false);
            holder.setVisible(R.id.rank_number, true);
            holder.setText(R.id.rank_number, String.valueOf(holder.getLayoutPosition()));
            TextView r = holder.getView(R.id.rank_number);
            // Ranks of 100 and above use 16sp text and lower ranks use 20sp. For example, position
            // 100 gets 16sp and position 99 gets 20sp.
            if (holder.getLayoutPosition() > 99) {
                r.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            } else {
                r.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            }
        }
    }
}
