/*
 * Binds CusRankBean items into ranking rows: name, number, avatar and rank marker. Unlike
 * CusNumRankingAdapter, rank is counted from layout position 0. Positions 0 to 2 get gold, silver
 * and copper images, and every later position shows position plus one. A red border marks the
 * signed-in user's avatar when a face image exists.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CusRankBean;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

/**
 * 排行适配器
 */
public class CusRankAdapter extends BaseQuickAdapter<CusRankBean, BaseViewHolder> {

    public CusRankAdapter(){
        super(R.layout.item_customer_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusRankBean item) {
        bindRank(helper, item);
    }

    protected void bindRank(BaseViewHolder helper, CusRankBean item) {

        CustomFace img= helper.getView(R.id.face);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.dianzan_numb, item.getNumber());
        // The number view is registered for child clicks, delivered through the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.dianzan_numb);
        if(TextUtils.isEmpty(item.getFace())){
            img.SetFaceText(item.getName());
        }else{
            img.SetFace("http://files.example/" + item.getFace());
            // The uid is null-checked before equals. A match gets a 5-wide red border, and other
            // faced avatars are reset to width 0.
            if (UserSession.getCurrentEmployee().getUid() != null && UserSession.getCurrentEmployee().getUid().equals(item.getUid())) {
                img.setBorderColor(Color.RED);
                img.setBorderWidth(5);
            }else{
                img.setBorderWidth(0);
            }
        }

        // Zero-based: position 0 shows gold, and position 5 shows the text "6".
        if(helper.getLayoutPosition()==0){
            helper.setVisible(R.id.rank_coin,true);
            helper.setVisible(R.id.rank_number,false);
            helper.setImageResource(R.id.rank_coin,R.mipmap.ic_gold);
        }else if(helper.getLayoutPosition()==1){
            helper.setVisible(R.id.rank_coin,true);
            helper.setVisible(R.id.rank_number,false);
            helper.setImageResource(R.id.rank_coin,R.mipmap.ic_silver);
        }else if(helper.getLayoutPosition()==2){
            helper.setVisible(R.id.rank_coin,true);
            helper.setVisible(R.id.rank_number,false);
            helper.setImageResource(R.id.rank_coin,R.mipmap.ic_copper);
        }
        else{
            helper.setVisible(R.id.rank_coin,false);
            helper.setVisible(R.id.rank_number,true);
            helper.setText(R.id.rank_number, String.valueOf(helper.getLayoutPosition() + 1));
            TextView tv= helper.getView(R.id.rank_number);
            // The size threshold tests the raw position, not the displayed rank. Position 99 shows
            // "100" at 20sp, and position 100 shows "101" at 16sp.
            if (helper.getLayoutPosition()>99) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }else{
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
    }
}
