/*
 * Binds CusRankBean ranking rows into item_order_ranking and picks which figure to show from the
 * rankMode set at construction. convert passes each row to renderCusRankBean. That method fills in
 * the name, the figure for the current mode, the avatar, and a rank marker that comes from the
 * holder's layout position rather than from the item. Because the rank follows position, the data
 * must already be in rank order. Every bind reads the current employee from UserSession to
 * highlight that user's own row.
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
import com.dallevo.wiiwork.mvp.modle.entity.CusRankBean;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

/**
 * Ranking rows in which layout positions 0 to 2 get medal images and later rows show position + 1.
 */
public class OrderRankAdapter extends BaseQuickAdapter<CusRankBean, BaseViewHolder>
{
    /**
     * 1 shows the order count, 2 shows the deal amount, and any other value shows the rate with
     * the received amount.
     */
    private int rankMode;

    /**
     * Only the constructor assigns rankMode, so showing a different figure needs a new adapter.
     */
    public OrderRankAdapter(int rankMode)
    {
        // All three modes share this layout; rankMode only decides which of the rate and count
        // views is visible.
        super(R.layout.item_order_ranking);
        this.rankMode = rankMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CusRankBean data)
    {
        renderCusRankBean(helper, data);
    }

    protected void renderCusRankBean(BaseViewHolder holder, CusRankBean rankBean)
    {
        // The cast is needed because the avatar view is the project's CustomFace widget, which
        // supports both text and image faces.
        CustomFace face = (CustomFace) holder.getView(R.id.face);
        holder.setText(R.id.name, rankBean.getName());
        // Each branch sets the visibility of both views, so a reused holder does not keep the
        // previous mode's layout.
        if (rankMode == 1) {
            holder.getView(R.id.rate).setVisibility(View.GONE);
            holder.getView(R.id.dianzan_numb).setVisibility(View.VISIBLE);
            holder.setText(R.id.dianzan_numb, rankBean.getOrder_num());
        } else if (rankMode == 2) {
            holder.getView(R.id.rate).setVisibility(View.VISIBLE);
            holder.getView(R.id.dianzan_numb).setVisibility(View.GONE);
            // For example, in mode 2 a deal amount of 3000 shows as "￥3000".
            holder.setText(R.id.rate, "￥" + rankBean.getDeal_amount());
        } else {
            holder.getView(R.id.rate).setVisibility(View.VISIBLE);
            holder.getView(R.id.dianzan_numb).setVisibility(View.GONE);
            // For example, a rate of "85%" with a received amount of 1200 shows as "85%(￥1200)".
            holder.setText(R.id.rate, rankBean.getRate() + "(" + "￥" + rankBean.getReceive_amount() + ")");
        }

        // An empty face path gives a text avatar from the name. Otherwise the image is loaded from
        // the file host.
        if (TextUtils.isEmpty(rankBean.getFace())) {
            face.SetFaceText(rankBean.getName());
        } else {
            // The face value is a relative path, appended here to a fixed host prefix.
            face.SetFace("http://file.crm-host.example/" + rankBean.getFace());
            // The red border, 5 wide, marks only the signed-in user's row. getUserInfo() must not
            // be null.
            if (UserSession.getCurrentEmployee().getUid() != null && UserSession.getCurrentEmployee().getUid().equals(rankBean.getUid())) {
                face.setBorderColor(Color.RED);
                face.setBorderWidth(5);
            } else {
                face.setBorderWidth(0);
            }
        }

        // The first three positions, 0, 1 and 2, get the gold, silver and copper images.
        if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin, R.mipmap.ic_gold);
        } else if (holder.getLayoutPosition() == 1) {
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin, R.mipmap.ic_silver);
        } else if (holder.getLayoutPosition() == 2) {
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin, R.mipmap.ic_copper);
        } else {
            holder.setVisible(R.id.rank_coin, false);
            holder.setVisible(R.id.rank_number, true);
            // The shown rank is one-based, so layout position 3 shows "4".
            holder.setText(R.id.rank_number, String.valueOf(holder.getLayoutPosition() + 1));
            TextView r = holder.getView(R.id.rank_number);
            // Positions from 100 up, which show ranks of 101 and above, use the smaller 16sp text.
            if (holder.getLayoutPosition() > 99) {
                r.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            } else {
                r.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            }
        }
    }
}
