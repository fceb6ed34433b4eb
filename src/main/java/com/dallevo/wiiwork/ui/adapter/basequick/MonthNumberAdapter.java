/*
 * Binds each month row, with the month name as the title and its number as text.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Month;

public class MonthNumberAdapter extends BaseQuickAdapter<Month, BaseViewHolder> {

    public MonthNumberAdapter() {
        super(R.layout.item_month_number);
    }

    @Override
    protected void convert(BaseViewHolder helper, Month item) {
        bindMonth(helper, item);
    }

    protected void bindMonth(BaseViewHolder helper, Month item) {
        helper.setText(R.id.title, item.getMonthName());
        // Concatenating "" turns the number into a string, because an int passed to setText would
        // be read as a string resource id.
        helper.setText(R.id.monthNumber, item.getMonthNumber() + "");
    }
}
