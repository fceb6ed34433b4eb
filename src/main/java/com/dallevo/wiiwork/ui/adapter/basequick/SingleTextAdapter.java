/*
 * Binds selectable option rows: the option name, a checked state, and a child click on the same
 * view, so the host handles selection and rebinding.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Option;

public class SingleTextAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {

    public SingleTextAdapter() {
        super(R.layout.item_single_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, Option item) {
        bindOption(helper, item);
    }

    protected void bindOption(BaseViewHolder helper, Option item) {
        helper.setText(R.id.productName, item.getName());
        // Only 1 counts as checked; 0 or any other value unchecks the view, which also clears
        // state left on a recycled view.
        if (item.getChecked() == 1) {
            helper.setChecked(R.id.productName, true);
        } else {
            helper.setChecked(R.id.productName, false);
        }
        helper.addOnClickListener(R.id.productName);
    }
}
