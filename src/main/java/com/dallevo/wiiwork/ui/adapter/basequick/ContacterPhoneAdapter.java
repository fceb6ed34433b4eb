/*
 * Binds contacter entries into rows showing name and phone, with both the call icon and the phone
 * text registered as child click targets.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contacter;

public class ContacterPhoneAdapter extends BaseQuickAdapter<Contacter,BaseViewHolder> {

    public ContacterPhoneAdapter() {
        super(R.layout.item_contact_phone);
    }

    @Override
    protected void convert(BaseViewHolder holder, Contacter item) {
        holder.setText(R.id.name, item.getName());
        // A null phone is written as empty text, so a recycled row does not keep an earlier
        // contact's number.
        if(item.getPhone()!=null){
            holder.setText(R.id.phone, item.getPhone());
        } else {
            holder.setText(R.id.phone, "");
        }
        holder.addOnClickListener(R.id.takephone_icon);
        holder.addOnClickListener(R.id.phone);
    }
}
