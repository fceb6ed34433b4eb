/*
 * Binds customer count entries into a ranking list showing avatar, name and new-customer count.
 * The first three positions get a medal image and the rest get a number. The count view is
 * registered as a child click target.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CusNumBean;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.custom.CustomFace;

/**
 * 类描述：客户排行
 */

public class CustomerRankingAdapter extends BaseQuickAdapter<CusNumBean,BaseViewHolder> {

    public CustomerRankingAdapter() {
        super(R.layout.item_customer_ranking);
    }

    @Override
    protected void convert(BaseViewHolder holder, CusNumBean item) {
        CustomFace face = holder.getView(R.id.face);
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.dianzan_numb, item.getNew_add());
        holder.addOnClickListener(R.id.dianzan_numb);
        if(TextUtils.isEmpty(item.getFace())){
            face.SetFaceText(item.getName());
        }else{
            face.SetFace("http://img.example/"+item.getFace());
            // Gives a red 5-pixel border to the entry whose uid equals the current employee's uid.
            // The border width is set only in this branch, where the avatar comes from a face
            // path.
            if(UserSession.getCurrentEmployee().getUid()!=null&&UserSession.getCurrentEmployee().getUid().equals(item.getUid())){
                face.setBorderColor(Color.parseColor("#FF0000"));
                face.setBorderWidth(5);
            }else{
                face.setBorderWidth(0);
            }
        }
        // Rank is taken straight from the layout position: positions 1, 2 and 3 show the gold,
        // silver and copper images and hide the number.
        if(holder.getLayoutPosition() == 1){
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin,R.mipmap.ic_gold);
        }else if(holder.getLayoutPosition() == 2){
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin,R.mipmap.ic_silver);
        }else if(holder.getLayoutPosition() == 3){
            holder.setVisible(R.id.rank_coin, true);
            holder.setVisible(R.id.rank_number, false);
            holder.setImageResource(R.id.rank_coin,R.mipmap.ic_copper);
        }else{
            // Every other position shows the position itself as rank text; for example, position 7
            // shows "7".
            holder.setVisible(R.id.rank_coin, false);
            holder.setVisible(R.id.rank_number, true);
            holder.setText(R.id.rank_number,String.valueOf(holder.getLayoutPosition()));
            TextView text = holder.getView(R.id.rank_number);
            // Three-digit ranks shrink the text from 20sp to 16sp: position 100 is drawn at 16sp
            // and 99 at 20sp.
            if(holder.getLayoutPosition()>99){
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
            }else{
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
            }
        }
    }
}
