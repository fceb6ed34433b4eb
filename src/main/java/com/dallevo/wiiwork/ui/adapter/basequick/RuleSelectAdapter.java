/*
 * Binds selectable attendance rule rows from RuleEffective items in the item_rule_select layout.
 * Each row sets only the rule's title text and registers no child clicks.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.RuleEffective;

public class RuleSelectAdapter extends BaseQuickAdapter<RuleEffective, BaseViewHolder> {

    public RuleSelectAdapter() {
        super(R.layout.item_rule_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleEffective item) {
        bindRuleEffective(helper,item);
    }
    protected  void bindRuleEffective(BaseViewHolder helper,RuleEffective item){
        helper.setText(R.id.name, item.getTitle());
    }

}
