/*
 * Binds Industry rows for a selection list: the industry name, a check box that mirrors the item's
 * check flag, and a marker for entries that have sub-industries. convert delegates to
 * bindIndustry.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Industry;

/**
 * Selection state is not kept in the adapter. Every bind reads the item's own flags, so a recycled
 * row shows whatever getCheck returns at bind time.
 */
public class SelectIndustryAdapter extends BaseQuickAdapter<Industry, BaseViewHolder> {

    public SelectIndustryAdapter() {
        super(R.layout.item_custom_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, Industry item) {
        bindIndustry(helper, item);
    }

    protected void bindIndustry(BaseViewHolder helper, Industry item) {
        helper.setText(R.id.Name, item.getIndustry());
        // The checkbox state comes from the item; check taps reach the child-click listener.
        helper.setChecked(R.id.check, item.getCheck());
        helper.addOnClickListener(R.id.check);

        // getIssub must not be null. "0" hides the has-children marker, and any other value shows
        // it.
        if (item.getIssub().equals("0")) {
            helper.setVisible(R.id.hasson, false);
        } else {
            helper.setVisible(R.id.hasson, true);
        }
    }
}
