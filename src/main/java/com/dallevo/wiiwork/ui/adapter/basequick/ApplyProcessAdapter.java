/*
 * Binds approval request rows. Each row shows the requester name, creation time and rule name as
 * text, an avatar built from the face path or the name, and a state label whose text is the
 * process string and whose color follows the state code.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class ApplyProcessAdapter extends BaseQuickAdapter<Apply, BaseViewHolder> {

    public ApplyProcessAdapter() {
        super(R.layout.item_needprocess);
    }

    @Override
    protected void convert(BaseViewHolder helper, Apply item) {
        bindApply(helper, item);
    }

    protected void bindApply(BaseViewHolder helper, Apply item){
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.time, item.getCtime());
        helper.setText(R.id.rule_name, item.getRule_name());

        CustomFace customFace = helper.getView(R.id.face);
        // An empty or null face falls back to a text avatar built from the name; otherwise the
        // relative face path is appended to the static host prefix.
        if (TextUtils.isEmpty(item.getFace())) {
            customFace.SetFaceText(item.getName());
        } else {
            customFace.SetFace("http://static.example/"+item.getFace());
        }

        //按审核状态设置文字颜色
        if(item.getState().equals("0")){
            helper.setText(R.id.state, item.getProcess()).setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }else if(item.getState().equals("1")){
            helper.setText(R.id.state, item.getProcess()).setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.green));
        }else if(item.getState().equals("-1")){
            helper.setText(R.id.state, item.getProcess()).setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.red));
        }else if(item.getState().equals("-2")){
            helper.setText(R.id.state, item.getProcess()).setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.text_zi));
        }else if(item.getState().equals("-3")){
            helper.setText(R.id.state, item.getProcess()).setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.red));
        }
    }
}
