/*
 * Shows CRM modules as checkable rows in item_permission2_3. The module title goes on the
 * accessName view, its checked state comes from the item, and taps on that view are delivered as
 * child clicks.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CRMModule;

/**
 * crm module
 */
public class CrmModuleAdapter extends BaseQuickAdapter<CRMModule, BaseViewHolder> {


    public CrmModuleAdapter() {
        super(R.layout.item_permission2_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, CRMModule item) {
        bindCrmModule(helper, item);
    }

    protected void bindCrmModule(BaseViewHolder helper, CRMModule item){
        helper.setChecked(R.id.accessName, item.getCheckStates());
        helper.setText(R.id.accessName, item.getTitle());
        helper.addOnClickListener(R.id.accessName);
    }
}
