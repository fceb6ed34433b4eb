/*
 * Sectioned list of transfer records grouped under headers. The base section adapter sends header
 * entries to convertHead and record entries to convert, which fill in the header text or a
 * record's title, time and content.
 */
package com.dallevo.wiiwork.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.TransferRecord;

import java.util.List;

public class TransferRecordAdapter extends BaseSectionQuickAdapter<CommonSection<TransferRecord>, BaseViewHolder> {

    public TransferRecordAdapter(int sectionHeadResId, int layoutResId, List<CommonSection<TransferRecord>> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonSection<TransferRecord> item) {
        bindRecord(holder,item);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, CommonSection item) {
        bindHeader(holder, item);
    }

    protected void bindHeader(BaseViewHolder holder, CommonSection<TransferRecord> item) {
        // The header value is shown with a 月 suffix; for example, a header of "3" is displayed as
        // "3月".
        holder.setText(R.id.header, item.header+"月");
    }

    protected void bindRecord(BaseViewHolder holder, CommonSection<TransferRecord> item) {
        // For record entries, the record is carried in t, which must be non-null.
        TransferRecord record = item.t;
        holder.setText(R.id.title, record.getTitle());
        holder.setText(R.id.time, record.getTime());
        holder.setText(R.id.content, record.getContent());
    }

}
