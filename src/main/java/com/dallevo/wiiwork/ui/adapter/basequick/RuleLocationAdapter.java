/*
 * Lists locations as rows, each titled with a fixed label followed by a 1-based index and showing
 * the location's address. Taps on delete, the title or the address reach the host as child clicks
 * carrying the row position.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;

public class RuleLocationAdapter extends BaseQuickAdapter<LocationTemp, BaseViewHolder> {


    public RuleLocationAdapter() {
        super(R.layout.item_rule_locations);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocationTemp item) {
        bindLocation(baseViewHolder, item);
    }


    protected void bindLocation(BaseViewHolder baseViewHolder, LocationTemp item) {

        // The index is the layout position plus one, so the first row ends in "1". After a
        // removal, the remaining titles change only when their rows are rebound.
        baseViewHolder.setText(R.id.title, "考勤地点" + (baseViewHolder.getLayoutPosition() + 1));
        baseViewHolder.setText(R.id.address,item.getAddress());
        baseViewHolder.addOnClickListener(R.id.delete);
        baseViewHolder.addOnClickListener(R.id.title);
        baseViewHolder.addOnClickListener(R.id.address);
    }


}
