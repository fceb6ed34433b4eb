/*
 * Binds Approval items into approval-step rows, in one of three modes fixed at construction. Mode
 * 0 shows the step name and user as read-only text. Mode 1 keeps the step name but turns the name
 * view into a clickable prompt while no user is chosen. Mode 2 adds a remove icon and numbers each
 * step from its position. The prompt and the remove icon are only registered as child clicks, so
 * the host must set the adapter's item-child click listener to act on them.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Approval;
import com.dallevo.wiiwork.util.ChineseNumerals;

public class ApprovalStepAdapter extends BaseQuickAdapter {

    /**
     * Selects the rendering branch. Only 0, 1 and 2 are handled; any other value sets nothing, so
     * the row keeps its layout or recycled state.
     */
    private int mode = 0;

    public ApprovalStepAdapter(int mode) {
        super(R.layout.item_process_step);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderStep(helper, (Approval) item);
    }

    protected void renderStep(BaseViewHolder helper, Approval bean) {
        if (mode == 0) {
            helper.setVisible(R.id.sign, false);
            helper.setText(R.id.step_name, bean.getStep_name());
            helper.setText(R.id.name, bean.getUser_name());
            helper.setVisible(R.id.sign_image,false);
        }else if(mode==1){
            helper.setVisible(R.id.sign, false);
            helper.setText(R.id.step_name, bean.getStep_name());
            // A user counts as chosen only when the id is non-null and non-empty. Otherwise the
            // name view shows fixed prompt text, becomes a child-click target, and the sign image
            // is shown.
            if (bean.getUser_id() != null && !bean.getUser_id().equals("")) {
                helper.setText(R.id.name, bean.getUser_name());
                helper.setVisible(R.id.sign_image,false);
            } else {
                helper.setText(R.id.name, "请选择审批人").addOnClickListener(R.id.name);
                helper.setVisible(R.id.sign_image,true);
            }
        } else if (mode == 2) {
            helper.setVisible(R.id.sign, true);
            helper.setImageResource(R.id.sign,R.drawable.icon_remove).addOnClickListener(R.id.sign);
            // The label comes from the layout position: position 2 gives
            // ChineseNumerals.toChineseNumeral(3). After a removal, rows must rebind to keep the numbers
            // consecutive.
            helper.setText(R.id.step_name, "第" + ChineseNumerals.toChineseNumeral(helper.getLayoutPosition() + 1) + "步审批");
            helper.setVisible(R.id.name, true);
            if (bean.getUser_id() != null && !bean.getUser_id().equals("")) {
                helper.setText(R.id.name, bean.getUser_name());
                helper.setVisible(R.id.sign_image,false);
            } else {
                helper.setText(R.id.name, "请选择审批人").addOnClickListener(R.id.name);
                helper.setVisible(R.id.sign_image,true);
            }

        }

    }
}
