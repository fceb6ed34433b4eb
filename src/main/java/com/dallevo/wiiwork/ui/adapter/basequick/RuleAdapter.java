/*
 * Binds attendance rule rows: the title, the working weekdays turned from a comma-separated code
 * list into day names, the punch times, and an optional remark.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;

public class RuleAdapter extends BaseQuickAdapter<Rule, BaseViewHolder> {

    public RuleAdapter() {
        super(R.layout.item_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rule item) {
        bindRule(helper, item);
    }
    protected void bindRule(BaseViewHolder helper,Rule item){
        helper.setText(R.id.name, item.getTitle());
        // Codes "0" to "6" map to Sunday through Saturday. Every entry after the first gets a
        // leading comma, so "1,3,5" gives "周一,周三,周五". An unknown code appends nothing.
        String[] one = item.getWeek().split(",");
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < one.length; i++) {
            if (i == 0) {
                if (one[i].equals("1")) {
                    str.append("周一");
                } else if (one[i].equals("2")) {
                    str.append("周二");
                } else if (one[i].equals("3")) {
                    str.append("周三");
                } else if (one[i].equals("4")) {
                    str.append("周四");
                } else if (one[i].equals("5")) {
                    str.append("周五");
                } else if (one[i].equals("6")) {
                    str.append("周六");
                } else if (one[i].equals("0")) {
                    str.append("周日");
                }
            } else {
                if (one[i].equals("1")) {
                    str.append(",周一");
                } else if (one[i].equals("2")) {
                    str.append(",周二");
                } else if (one[i].equals("3")) {
                    str.append(",周三");
                } else if (one[i].equals("4")) {
                    str.append(",周四");
                } else if (one[i].equals("5")) {
                    str.append(",周五");
                } else if (one[i].equals("6")) {
                    str.append(",周六");
                } else if (one[i].equals("0")) {
                    str.append(",周日");
                }
            }
        }
        helper.setText(R.id.work_day, str.toString());
        // An empty time2 drops the morning-off part. An empty time3 drops the afternoon-on part
        // along with its line break, so a rule with only time1 and time4 reads on one line. time2
        // and time3 must be non-null.
        helper.setText(R.id.work_time, "上午上班：" + item.getTime1() + "    " + (item.getTime2().equals("") ? "" : "上午下班：" + item.getTime2()) + (item.getTime3().equals("") ? "" : "\n下午上班：" + item.getTime3() + "    ") + "下午下班：" + item.getTime4());
        // A null or empty remark hides the status view; otherwise the view shows the remark.
        if (item.getRemark() != null && !item.getRemark().equals("")) {
            helper.setText(R.id.status, item.getRemark());
            helper.setVisible(R.id.status, true);
        } else {
            helper.setVisible(R.id.status, false);
        }
    }
}
