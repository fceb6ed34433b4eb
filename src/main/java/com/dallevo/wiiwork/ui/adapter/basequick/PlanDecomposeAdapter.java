/*
 * Renders each PlanExtend decomposition row in item_plan_decompose. The row shows a comma-joined
 * list of department and person names, the explanation and the time. The mode string given at
 * construction decides whether the delete button is hidden or wired to the adapter's child-click
 * listener.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;

public class PlanDecomposeAdapter extends BaseQuickAdapter<PlanExtend, BaseViewHolder>
{
    /**
     * This value is set once in the constructor and compared against Read on every bind.
     */
    String mode;
    public PlanDecomposeAdapter(String mode)
    {
        super(R.layout.item_plan_decompose);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanExtend data)
    {
        renderPlanExtend(helper, data);
    }

    protected void renderPlanExtend(BaseViewHolder holder, PlanExtend model)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // When a dep list exists, its names are comma-joined, so [A, B] gives A,B. When it is
        // null, getDepartments is appended as it is, and a null value appends the text null.
        if (model.getDeps() != null) {
            for (int i = 0; i < model.getDeps().size(); i++) {
                if (i == 0) {
                    stringBuilder.append(model.getDeps().get(i).getName());
                } else {
                    stringBuilder.append("," + model.getDeps().get(i).getName());
                }
            }
        } else {
            stringBuilder.append(model.getDepartments());
        }


        // The dec names follow. When deps is non-empty, each dec name gets a leading comma, so
        // deps [A] with dec [X, Y] gives A,X,Y. With an empty dep list, the first dec name goes in
        // bare, giving X,Y. getDec must not be null.
        for (int i = 0; i < model.getDec().size(); i++) {
            if (model.getDeps() != null && model.getDeps().size() != 0) {
                stringBuilder.append("," + model.getDec().get(i).getName());
            } else if (i == 0) {
                stringBuilder.append(model.getDec().get(i).getName());
            } else {
                stringBuilder.append("," + model.getDec().get(i).getName());
            }
        }
        holder.setText(R.id.depPerson, stringBuilder.toString());
        holder.setText(R.id.content, model.getExplain());
        holder.setText(R.id.time, model.getTime());
        // Only the mode Read hides delete. Any other mode, including null, routes delete taps to
        // the child-click listener.
        if (mode != null && mode.equals("Read")) {
            holder.setVisible(R.id.delete, false);
        } else {
            holder.addOnClickListener(R.id.delete);
        }
    }
}
