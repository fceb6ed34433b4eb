/*
 * Binds clue list rows with the clue name, creator, creation time, assigner, claimer and expiry.
 * The assigner and the claimer each fall back to a "none" label and hide their time view when
 * their name is empty. The expiry line appears only when time_diff is non-empty.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Clue;

/**
 * 线索列表adapter
 */
public class ClueListAdapter extends BaseQuickAdapter<Clue, BaseViewHolder> {

    public ClueListAdapter() {
        super(R.layout.item_clue_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Clue item) {
        bindClueList(helper, item);
    }

    protected void bindClueList(BaseViewHolder helper, Clue item) {
        helper.setText(R.id.name, item.getClue());
        helper.setText(R.id.creater, "创建人：" + item.getCreater());
        helper.setText(R.id.createrTime, item.getCtime());
        //判断分配人是否为空
        if (TextUtils.isEmpty(item.getAssign_name())) {
            // With no assigner the label reads 分配人：暂无, and the time view is hidden so no stale
            // time shows.
            helper.setText(R.id.assign, "分配人：" + "暂无");
            helper.getView(R.id.assignTime).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.assign, "分配人：" + item.getAssign_name());
            // Both time views read the same claim_assign_time field, so a row with both an
            // assigner and a claimer shows the same time twice.
            if (!TextUtils.isEmpty(item.getClaim_assign_time())) {
                helper.getView(R.id.assignTime).setVisibility(View.VISIBLE);
                helper.setText(R.id.assignTime, item.getClaim_assign_time());
            }
        }
        //判断认领人是否为空
        if (TextUtils.isEmpty(item.getClaim_name())) {
            helper.setText(R.id.claim, "认领人：" + "暂无");
            helper.getView(R.id.claimTime).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.claim, "认领人：" + item.getClaim_name());
            if (!TextUtils.isEmpty(item.getClaim_assign_time())) {
                helper.getView(R.id.claimTime).setVisibility(View.VISIBLE);
                helper.setText(R.id.claimTime, item.getClaim_assign_time());
            }
        }
        // An empty or null time_diff hides the line entirely rather than showing a bare label.
        if(!TextUtils.isEmpty(item.getTime_diff())){
            helper.getView(R.id.time_diff).setVisibility(View.VISIBLE);
            helper.setText(R.id.time_diff, "过期时间：" + item.getTime_diff());
        }else {
            helper.getView(R.id.time_diff).setVisibility(View.GONE);
        }
    }
}
