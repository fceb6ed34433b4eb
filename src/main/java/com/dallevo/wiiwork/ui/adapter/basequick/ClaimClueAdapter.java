/*
 * Lists clues as selectable rows in item_claim_clue, showing the clue text. The item's check state
 * is reflected both through setChecked and by swapping the check_box image between an
 * active-select icon and a default radio icon.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Clue;

public class ClaimClueAdapter extends BaseQuickAdapter<Clue, BaseViewHolder> {
    public ClaimClueAdapter() {
        super(R.layout.item_claim_clue);
    }

    @Override
    protected void convert(BaseViewHolder helper, Clue item) {
        bindClaimClue(helper, item);
    }

    protected void bindClaimClue(BaseViewHolder helper, Clue item){
        helper.setText(R.id.productName, item.getClue());
        helper.setChecked(R.id.check_box, item.getCheckStates());
        // No child click is registered here, so the icon changes only when the row is rebound
        // after the item's state has changed.
        if(item.getCheckStates()){
            helper.setImageResource(R.id.check_box,R.drawable.icon_select_active);
        }else{
            helper.setImageResource(R.id.check_box,R.drawable.icon_radio_default);
        }
    }
}
