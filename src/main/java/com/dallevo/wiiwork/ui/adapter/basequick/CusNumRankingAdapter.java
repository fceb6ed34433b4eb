/*
 * Binds ranking rows from CusNumBean items, showing a name, a count, an avatar and a rank marker.
 * The showNewAdd flag chooses between the new-add count and the customer count. Rank comes
 * straight from the row's layout position: positions 1 to 3 get gold, silver and copper images.
 * Every other position shows its number as text. When the row belongs to the signed-in user and
 * has a face image, the avatar gets a red border.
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

import javax.inject.Inject;

/**
 * 排行适配器
 */
public class CusNumRankingAdapter extends BaseQuickAdapter<CusNumBean, BaseViewHolder> {

    /**
     * Public and read only during binding, so after changing it the adapter must rebind its rows
     * before visible rows show the other count.
     */
    public boolean showNewAdd=false;

    @Inject
    public CusNumRankingAdapter() {
        super(R.layout.item_customer_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusNumBean item) {
        bindNumRanking(helper, item);
    }

    protected void bindNumRanking(BaseViewHolder helper, CusNumBean item) {
        CustomFace img= helper.getView(R.id.face);
        helper.setText(R.id.name, item.getName());
        if(showNewAdd){
            helper.setText(R.id.dianzan_numb, item.getNew_add());//新增数
        }else{
            helper.setText(R.id.dianzan_numb, item.getCus_num());//客户数
        }
        // Registers the count view for child clicks, so taps on it reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.dianzan_numb);
        if(TextUtils.isEmpty(item.getFace())){
            img.SetFaceText(item.getName());
        }else{
            img.SetFace("http://files.example/" + item.getFace());
            // Checks for a null uid before calling equals on it. A match draws a 5-wide red
            // border; any other avatar with a face gets width 0, clearing a border left by a
            // recycled row.
            if (UserSession.getCurrentEmployee().getUid() != null && UserSession.getCurrentEmployee().getUid().equals(item.getUid())) {
                img.setBorderColor(Color.RED);
                img.setBorderWidth(5);
            }else{
                img.setBorderWidth(0);
            }
        }

        // Layout position is used as the rank itself. For example, position 2 shows the silver
        // image and position 7 shows the text "7".
        if(helper.getLayoutPosition()==1){
            helper.setVisible(R.id.rank_coin,true);
            helper.setVisible(R.id.rank_number,false);
            helper.setImageResource(R.id.rank_coin,R.mipmap.ic_gold);
        }else if(helper.getLayoutPosition()==2){
            helper.setVisible(R.id.rank_coin,true);
            helper.setVisible(R.id.rank_number,false);
            helper.setImageResource(R.id.rank_coin,R.mipmap.ic_silver);
        }else if(helper.getLayoutPosition()==3){
            helper.setVisible(R.id.rank_coin,true);
            helper.setVisible(R.id.rank_number,false);
            helper.setImageResource(R.id.rank_coin,R.mipmap.ic_copper);
        }
        else{
            helper.setVisible(R.id.rank_coin,false);
            helper.setVisible(R.id.rank_number,true);
            helper.setText(R.id.rank_number, String.valueOf(helper.getLayoutPosition()));
            TextView tv= helper.getView(R.id.rank_number);
            // Positions of 100 and above are drawn at 16sp instead of 20sp, giving three-digit
            // ranks smaller text.
            if (helper.getLayoutPosition()>99) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }else{
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }

    }
}
