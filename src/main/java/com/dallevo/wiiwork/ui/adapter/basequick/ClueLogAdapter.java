/*
 * Binds clue resource log rows: name, creator and creation time, an optional owner line, a
 * last-active time with a "none" fallback, an optional expiry line, and an assigner or claimer
 * block. Fields are compared with equals against "" or "0" rather than through TextUtils. The
 * hold_name, active_time, time_diff, assign_uid and claim_uid getters must therefore return
 * non-null strings.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Clue;

/**
 * 线索资源adapter
 */
public class ClueLogAdapter extends BaseQuickAdapter<Clue, BaseViewHolder> {

    public ClueLogAdapter() {
        super(R.layout.item_clue_log_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Clue item) {
        bindClueLog(helper, item);
    }

    protected void bindClueLog(BaseViewHolder helper, Clue item) {
        helper.setText(R.id.name, item.getClue());
        helper.setText(R.id.creater, "创建人：" + item.getCreater());
        helper.setText(R.id.createrTime, item.getCtime());
        // Any non-empty hold_name shows 归属人： followed by the name; "" hides the owner line.
        if(!item.getHold_name().equals("")){
            helper.getView(R.id.hold_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.hold_name, "归属人：" + item.getHold_name());
        }else{
            helper.getView(R.id.hold_name).setVisibility(View.GONE);
        }
        // Unlike the owner line, the active-time view is never hidden; an empty value becomes
        // 最后活跃：暂无.
        if(!item.getActive_time().equals("")){
            helper.setText(R.id.activeTime, "最后活跃：" + item.getActive_time());
        }else{
            helper.setText(R.id.activeTime, "最后活跃：" + "暂无");
        }
        if(!item.getTime_diff().equals("")){
            helper.getView(R.id.time_diff).setVisibility(View.VISIBLE);
            helper.setText(R.id.time_diff, "过期时间：" + item.getTime_diff());
        }else{
            helper.getView(R.id.time_diff).setVisibility(View.GONE);
        }
        // A uid of "0" means nobody. When there is both an assigner and a claimer, only the
        // assigner row is shown. If both are "0", both layouts are hidden.
        if(!item.getAssign_uid().equals("0") && !item.getClaim_uid().equals("0")){
            helper.getView(R.id.assign_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.claim_layout).setVisibility(View.GONE);
            helper.setText(R.id.assign, "分配人：" + item.getAssign_name());
            helper.setText(R.id.assignTime, item.getClaim_assign_time());
        }else if(!item.getClaim_uid().equals("0")){
            helper.getView(R.id.assign_layout).setVisibility(View.GONE);
            helper.getView(R.id.claim_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.claim, "认领人：" + item.getClaim_name());
            helper.setText(R.id.claimTime, item.getClaim_assign_time());
        }else if(!item.getAssign_uid().equals("0")){
            helper.getView(R.id.assign_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.claim_layout).setVisibility(View.GONE);
            helper.setText(R.id.assign, "分配人：" + item.getAssign_name());
            helper.setText(R.id.assignTime, item.getClaim_assign_time());
        }else{
            helper.getView(R.id.assign_layout).setVisibility(View.GONE);
            helper.getView(R.id.claim_layout).setVisibility(View.GONE);
        }
    }

}
