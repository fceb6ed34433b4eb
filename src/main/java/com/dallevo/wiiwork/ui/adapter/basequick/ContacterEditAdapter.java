/*
 * Binds contacter entries into editable rows showing name and phone. The image view is registered
 * as a child click target, so its taps reach the owner's child-click listener with the row
 * position.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Contacter;

public class ContacterEditAdapter extends BaseQuickAdapter<Contacter,BaseViewHolder> {

    public ContacterEditAdapter() {
        super(R.layout.item_contact_edit);
    }

    @Override
    protected void convert(BaseViewHolder holder, Contacter item) {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.phone, item.getPhone());
        holder.addOnClickListener(R.id.image_view);
    }
}
