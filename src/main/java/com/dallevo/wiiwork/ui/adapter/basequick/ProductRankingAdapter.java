/*
 * Draws a product sales ranking. Each row shows the product name, then its quantity or its yuan
 * price depending on showQuantity. The first three ranks get gold, silver and copper icons, and
 * later ranks show a number. Ranks come from the holder's layout position shifted by rankOffset,
 * so the list's position layout decides the numbering.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductAnalysis;

public class ProductRankingAdapter extends BaseQuickAdapter<ResponProductAnalysis.SalesBean, BaseViewHolder> {
    /**
     * Chosen once in the constructor for the whole list.
     */
    boolean showQuantity = false;
    /**
     * Shifts ranks: with 0, layout position 1 is gold; with 1, position 0 is gold.
     */
    int rankOffset = 0;

    public ProductRankingAdapter(boolean showQuantity, int rankOffset) {
        super(R.layout.item_product_ranking);
        this.showQuantity = showQuantity;
        this.rankOffset = rankOffset;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponProductAnalysis.SalesBean item) {
        bindRanking(helper, item);
    }

    protected void bindRanking(BaseViewHolder helper, ResponProductAnalysis.SalesBean sales) {
        helper.setText(R.id.name, sales.getProduct());
        if (showQuantity)
            helper.setText(R.id.dianzan_numb, sales.getQuantity());
        else
            helper.setText(R.id.dianzan_numb, "￥" + sales.getPrice());
        helper.addOnClickListener(R.id.dianzan_numb);

        // Compares the live layout position against the three medal slots; every other position
        // falls to the numbered branch.
        if (helper.getLayoutPosition() == (1 - rankOffset)) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_gold);
        } else if (helper.getLayoutPosition() == (2 - rankOffset)) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_silver);
        } else if (helper.getLayoutPosition() == (3 - rankOffset)) {
            helper.setVisible(R.id.rank_coin, true);
            helper.setVisible(R.id.rank_number, false);
            helper.setImageResource(R.id.rank_coin, R.mipmap.ic_copper);
        } else {
            helper.setVisible(R.id.rank_coin, false);
            helper.setVisible(R.id.rank_number, true);
            // Shown rank is position plus rankOffset: offset 1 at position 3 shows "4", and offset
            // 0 at position 4 shows "4".
            helper.setText(R.id.rank_number, String.valueOf(helper.getLayoutPosition() + rankOffset));
            TextView rank_number = helper.getView(R.id.rank_number);
            // The size threshold tests the layout position itself, not the displayed rank:
            // positions above 99 use 16sp, and all others 20sp.
            if (helper.getLayoutPosition() > 99) {
                rank_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            } else
                rank_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        }

    }
}
