/*
 * Sectioned list of modules: the base section adapter sends header entries to convertHead and item
 * entries to convert. These pass them to bindHeader, which sets the header text, and to
 * bindModule, which sets the icon and name.
 */
package com.dallevo.wiiwork.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.Module;

import java.util.List;

public class ModuleSectionAdapter extends BaseSectionQuickAdapter<CommonSection<Module>, BaseViewHolder> {

    public ModuleSectionAdapter(int sectionHeadResId, int layoutResId, List<CommonSection<Module>> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonSection<Module> item) {
        bindModule(holder,item);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, CommonSection item) {
        bindHeader(holder, item);
    }

    protected void bindHeader(BaseViewHolder holder, CommonSection<Module> item) {
        holder.setText(R.id.header, item.header);
    }

    protected void bindModule(BaseViewHolder holder, CommonSection<Module> item) {
        Module module = item.t;
        // An image resource id of 0 means no icon, so setting the image is skipped.
        if (module.getImage() != 0)
            holder.setImageResource(R.id.iv, module.getImage());
        holder.setText(R.id.tv, module.getName());
    }

}
