/*
 * Binds a sectioned list of leave-office records. Header entries go through convertHead and show a
 * month label, while record entries go through convert and show the target's avatar and name. Both
 * layouts and the data come from the constructor.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.LeaveOfficeRecord;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import java.util.List;

public class LeaveOfficeSectionAdapter extends BaseSectionQuickAdapter<CommonSection<LeaveOfficeRecord>, BaseViewHolder> {

    public LeaveOfficeSectionAdapter(int layoutResId, int sectionHeadResId, List<CommonSection<LeaveOfficeRecord>> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonSection<LeaveOfficeRecord> item) {
        bindLeaveOfficeItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CommonSection<LeaveOfficeRecord> item) {
        bindHeader(helper, item);

    }

    protected void bindHeader(BaseViewHolder helper, CommonSection<LeaveOfficeRecord> item) {
        // Appends the month character to the header value, e.g. "3" becomes "3月".
        helper.setText(R.id.header, item.header + "月");
    }

    protected void bindLeaveOfficeItem(BaseViewHolder helper, CommonSection<LeaveOfficeRecord> item) {
        // t holds the record for non-header entries; header entries are routed to convertHead and
        // never reach this method.
        LeaveOfficeRecord leaveOfficeRecord = item.t;

        CustomFace customFace = helper.getView(R.id.face);
        if (leaveOfficeRecord.getTarget_face() == null || leaveOfficeRecord.getTarget_face().equals("")) {
            customFace.SetFaceText(leaveOfficeRecord.getTarget_name());
        } else {
            customFace.SetFace("http://static.example/" + leaveOfficeRecord.getTarget_face());
        }
        helper.setText(R.id.name, leaveOfficeRecord.getTarget_name());
        // The state view is blanked on every bind so a recycled row shows no leftover text.
        helper.setText(R.id.state, "");
    }
}
