/*
 * Binds approval steps into rows built by BaseArrayAdapter, showing each step's name, its approver
 * and its 1-based order in the list.
 */
package com.dallevo.wiiwork.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Approval;
import com.dallevo.wiiwork.ui.adapter.base.BaseArrayAdapter;
import com.dallevo.wiiwork.widget.AliTextview;

public class JazzStepAdapter extends BaseArrayAdapter<Approval> {

    public JazzStepAdapter(Context context) {
        super(context, R.layout.item_process_step_item, R.id.artist_name_textview);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // A view that differs from convertView was newly created, so the holder is built and
        // tagged only then; recycled views already carry one.
        if (view != convertView && view != null) {
            JazzStepViewHolder jazzStepViewHolder = new JazzStepViewHolder();
            jazzStepViewHolder.imageView = (AliTextview) view.findViewById(R.id.img);
            jazzStepViewHolder.stepNameText = (TextView) view.findViewById(R.id.artist_albums_textview);
            jazzStepViewHolder.dragHandle = (AliTextview) view.findViewById(R.id.drag_handle);
            jazzStepViewHolder.orderText = (TextView) view.findViewById(R.id.xuhao);
            jazzStepViewHolder.checkerText = (TextView) view.findViewById(R.id.checker);
            view.setTag(jazzStepViewHolder);
        }


        JazzStepViewHolder jazzStepViewHolder = (JazzStepViewHolder) view.getTag();
        jazzStepViewHolder.stepNameText.setText(getItem(position).getStep_name());
        // A null user name falls back to the not-assigned text, so a recycled row never keeps an
        // earlier approver.
        if(getItem(position).getUser_name()!=null) {
            jazzStepViewHolder.checkerText.setText("审批人：" + getItem(position).getUser_name());
        }else{
            jazzStepViewHolder.checkerText.setText("审批人：未指定");
        }
        // The order is the adapter position plus one, so position 0 shows "1"; it follows list
        // order, not a field of the step.
        jazzStepViewHolder.orderText.setText(""+(position+1));

        return view;
    }

    class JazzStepViewHolder {
        AliTextview imageView;
        TextView stepNameText;
        AliTextview dragHandle;
        TextView orderText;
        TextView checkerText;
    }
}
