/*
 * Renders bless-word rows with a checkbox, a state label, and edit and delete buttons. Two string
 * flags on the item decide which buttons show. An id of "0" marks a system entry, which never gets
 * edit or delete. A user entry always shows edit, and shows delete only while it is not the one in
 * use. Checkbox, edit and delete taps go to the screen's child-click listener.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.BlessWord;

public class BlessWordAdapter extends BaseQuickAdapter<BlessWord, BaseViewHolder> {

    public BlessWordAdapter() {
        super(R.layout.item_bless_word);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlessWord item) {
        bindBlessWord(helper, item);
    }

    protected void bindBlessWord(BaseViewHolder helper, BlessWord item) {
        if(item.getId().equals("0")){//系统祝福语
            helper.getView(R.id.edit).setVisibility(View.GONE);
            helper.getView(R.id.delete).setVisibility(View.GONE);
            // Only the exact string "1" counts as in use. It shows the in-use label in the
            // highlight colour; any other value shows the plain label in grey.
            if(item.getChecked().equals("1")){
                helper.setChecked(R.id.checkbox, true);
                helper.setText(R.id.state,"使用中");
                helper.setTextColor(R.id.state, Color.parseColor("#f39900"));
            }else{
                helper.setText(R.id.state,"使用");
                helper.setChecked(R.id.checkbox, false);
                helper.setTextColor(R.id.state, Color.parseColor("#888888"));
            }
        }else{
            if(item.getChecked().equals("1")){
                helper.setChecked(R.id.checkbox, true);
                helper.setText(R.id.state,"使用中");
                helper.setTextColor(R.id.state, Color.parseColor("#f39900"));
                // Every branch sets both button visibilities explicitly, because a recycled holder
                // would otherwise keep the previous row's buttons.
                helper.getView(R.id.edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.delete).setVisibility(View.GONE);
            }else{
                helper.setText(R.id.state,"使用");
                helper.setChecked(R.id.checkbox, false);
                helper.setTextColor(R.id.state, Color.parseColor("#888888"));
                helper.getView(R.id.edit).setVisibility(View.VISIBLE);
                helper.getView(R.id.delete).setVisibility(View.VISIBLE);
            }
        }
        helper.setText(R.id.text, item.getContent());

        //给子View添加点击事件
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.checkbox);
    }
}
