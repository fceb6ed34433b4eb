/*
 * Shows the same single-choice industry list as a RecyclerView adapter. Rows are always inflated
 * from item_buslevel_text and filled from the shared industries list. A click toggles the clicked
 * item, clears every other flag, and sends message 1000 to the handler passed to the constructor,
 * which decides how the list is redrawn.
 */
package com.dallevo.wiiwork.activity.order.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Industry;

import java.util.List;

/**
 *
 * RecyclerView 行业适配器
 */

public class IndustryNewAdapter extends RecyclerView.Adapter<IndustryNewAdapter.ViewHolder> {

    public List<Industry> industries;
    /**
     * Receives message 1000 after every checkbox click.
     */
    Handler myHandler ;

    public IndustryNewAdapter(List<Industry> industries , Handler myHandler) {
        this.industries = industries ;
        this.myHandler = myHandler ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed with attachToRoot false. The row gets the RecyclerView's layout
        // params, and the RecyclerView attaches it itself later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buslevel_text, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.productName.setText(industries.get(position).getLevel2());
        viewHolder.productName.setChecked(industries.get(position).getCheckStates());

        // The listener uses the position captured when the row was bound. It toggles that item and
        // sets all others to false, so at most one stays checked. Other rows show the cleared
        // flags only after they are bound again.
        viewHolder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < industries.size(); i++) {
                    if (i==position)
                    {
                        if(industries.get(i).getCheckStates())
                            industries.get(i).setCheckStates(false);
                        else
                            industries.get(i).setCheckStates(true);
                    }else
                    {
                        industries.get(i).setCheckStates(false);
                    }
                }
                myHandler.sendEmptyMessage(1000) ;
            }
        });
    }

    @Override
    public int getItemCount() {
        return industries.size();
    }

    /**
     * ViewHolder View缓冲器
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox productName;
        public ViewHolder(View itemView) {
            super(itemView);
            productName = (CheckBox) itemView.findViewById(R.id.productName);
        }
    }
}
