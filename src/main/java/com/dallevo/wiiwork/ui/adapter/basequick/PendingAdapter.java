/*
 * Binds pending-work items into rows chosen by an exact match on the type string: task, process,
 * access_scope, oldOrder or newUser. Each branch picks an icon, a title color and which
 * description lines are visible. Several branches set visibility both ways, because rows are
 * recycled across types. An unrecognised type sets nothing, so the recycled view keeps its
 * previous content.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPending;

public class PendingAdapter extends BaseQuickAdapter {

    public PendingAdapter() {
        super(R.layout.item_waittodo);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderPending(helper, (ResponPending) item);
    }

    protected void renderPending(BaseViewHolder helper, ResponPending bean) {

        // equals is called on the type, so the type must be non-null. Matching is case-sensitive.
        if(bean.getType().equals("task")){
            helper.setImageResource(R.id.type_image,R.drawable.icon_task_wait);
            helper.setText(R.id.type_name, bean.getTitle());
            helper.setTextColor(R.id.type_name, ContextCompat.getColor(mContext,R.color.type_task));
            helper.setText(R.id.title, bean.getDes());
            helper.setText(R.id.sub_desc1, bean.getSub_desc1());
            helper.setText(R.id.sub_desc2, bean.getSub_desc2());
            helper.setText(R.id.sub_desc3, bean.getSub_desc3());
            // Task rows are the only ones that show all three description lines, and they set no
            // time text.
            helper.setVisible(R.id.sub_desc3,true);
            helper.setVisible(R.id.title, true);
            helper.setVisible(R.id.sub_desc2, true);
        }else if(bean.getType().equals("process")){
            helper.setText(R.id.type_name, bean.getTitle());
            helper.setTextColor(R.id.type_name, ContextCompat.getColor(mContext,R.color.type_process));
            helper.setText(R.id.title, bean.getDes());
            helper.setImageResource(R.id.type_image,R.drawable.icon_approval_wait);
            helper.setVisible(R.id.title, true);
            helper.setVisible(R.id.sub_desc2, true);
            helper.setText(R.id.time, bean.getSend_time());
            helper.setText(R.id.sub_desc1, bean.getSub_desc1());
            helper.setText(R.id.sub_desc2, bean.getSub_desc2());
            // Process rows hide the third description line, which a task row recycled into this
            // view may have shown.
            helper.setVisible(R.id.sub_desc3,false);
        }else if(bean.getType().equals("access_scope")){
            helper.setText(R.id.type_name, bean.getTitle());
            helper.setTextColor(R.id.type_name, ContextCompat.getColor(mContext,R.color.type_process));
            // access_scope rows hide the title line but reuse the process color and the approval
            // icon.
            helper.setVisible(R.id.title, false);
            helper.setVisible(R.id.sub_desc2, true);
            helper.setImageResource(R.id.type_image,R.drawable.icon_approval_wait);
            helper.setText(R.id.sub_desc1, bean.getSub_desc1());
            helper.setText(R.id.sub_desc2, bean.getSub_desc2());
            helper.setVisible(R.id.sub_desc3,false);
        }else if(bean.getType().equals("oldOrder")){
            // oldOrder writes to the type and name views instead of the icon and type_name views
            // the other branches use. It changes no visibility.
            helper.setText(R.id.type, "订单");
            helper.setText(R.id.name, "签单人：" + bean.getName());
            helper.setText(R.id.title, bean.getCompany());
        }else if(bean.getType().equals("newUser")){
            helper.setText(R.id.type_name, bean.getTitle());
            helper.setTextColor(R.id.type_name, ContextCompat.getColor(mContext,R.color.type_other));
            helper.setText(R.id.title, bean.getDes());
            helper.setImageResource(R.id.type_image,R.drawable.icon_user_wait);
            helper.setVisible(R.id.title, true);
            helper.setText(R.id.time, bean.getSend_time());
            helper.setText(R.id.sub_desc1, bean.getSub_desc1());
            // New-user rows keep only the first description line visible.
            helper.setVisible(R.id.sub_desc2,false);
            helper.setVisible(R.id.sub_desc3,false);
        }
    }

}
