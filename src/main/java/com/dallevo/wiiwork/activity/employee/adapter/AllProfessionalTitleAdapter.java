/*
 * Shows professional titles as checkboxes where only one may be selected. Each tap flips the
 * tapped title and clears all the others, working directly on the checkStates flags of the list
 * supplied by the caller, so nothing or exactly one title is checked afterwards. Rather than
 * redrawing itself, the adapter posts empty message 1000 to the supplied Handler, whose owner then
 * refreshes or reads the selection.
 */
package com.dallevo.wiiwork.activity.employee.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.ProfessionalTitle;

import java.util.List;

//选择职称
public class AllProfessionalTitleAdapter extends RecyclerView.Adapter<AllProfessionalTitleAdapter.ViewHolder> {
    //1. 给类申明全局变量
    public List<ProfessionalTitle> industries;
    /**
     * Gets message 1000 after each selection change.
     */
    Handler myHandler;

    //2. 生命构造函数给全局变量赋值
    public AllProfessionalTitleAdapter(List<ProfessionalTitle> industries, Handler handler) {
        // The list is not copied. The adapter and its caller work on the same ProfessionalTitle
        // objects.
        this.industries = industries;
        this.myHandler = handler;
    }


    // 3. 根据 item.xml创建内部类
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //申明控件
        CheckBox productName;

        /**
         * Holds the CheckBox inflated from item_buslevel_text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            //关联xml
            productName = (CheckBox) itemView.findViewById(R.id.productName);
        }
    }

    @Override
    public AllProfessionalTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //拿到item 转换成view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buslevel_text, parent, false);
        // 把 view 传到 ViewHolder中
        return new AllProfessionalTitleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllProfessionalTitleAdapter.ViewHolder viewHolder, final int position) {
        // 通过对象.Getter获取值
        viewHolder.productName.setText(industries.get(position).getName());
        // The check state is re-applied from the model on each bind, so recycled rows show the
        // right state.
        viewHolder.productName.setChecked(industries.get(position).getCheckStates());
        // The position is captured as final at bind time, and the listener is replaced on every
        // bind.
        viewHolder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Radio-style update: the tapped title flips and every other one is set false. For
                // example, if title 0 is checked and title 0 is tapped again, all titles end up
                // unchecked.
                for (int i = 0; i < industries.size(); i++) {
                    if (i == position) {
                        if (industries.get(i).getCheckStates()) {
                            industries.get(i).setCheckStates(false);
                        } else {
                            industries.get(i).setCheckStates(true);

                        }
                    } else {
                        industries.get(i).setCheckStates(false);
                    }
                }
                // The views stay as they are until the Handler's owner refreshes the list, because
                // no notify method is called here.
                myHandler.sendEmptyMessage(1000);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the shared list.
        return industries.size();
    }


}
