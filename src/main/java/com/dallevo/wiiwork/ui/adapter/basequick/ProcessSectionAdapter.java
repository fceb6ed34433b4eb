/*
 * Shows processes grouped under section headers. Headers and entries come from the same
 * CommonSection list; the base class sends header items to convertHead and the others to convert.
 * Each path has its own bind method and its own layout resource.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;

import java.util.List;

public class ProcessSectionAdapter extends BaseSectionQuickAdapter<CommonSection<ProcessEntity>, BaseViewHolder> {
    /**
     * layoutResId inflates entry rows and sectionHeadResId inflates header rows. Both layouts must
     * contain the ids bound below.
     */
    public ProcessSectionAdapter(int layoutResId, int sectionHeadResId, List<CommonSection<ProcessEntity>> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonSection<ProcessEntity> item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CommonSection<ProcessEntity> item) {
        // Entry rows read the wrapped ProcessEntity from t; header items leave it unused.
        helper.setText(R.id.text_view, item.t.getName());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CommonSection<ProcessEntity> item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, CommonSection<ProcessEntity> item) {
        // Header rows use only the section's header text.
        helper.setText(R.id.header, item.header);
    }
}
