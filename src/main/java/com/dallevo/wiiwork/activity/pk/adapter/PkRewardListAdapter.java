/*
 * Binds PkReward items to the rows of a RecyclerView through the BGA base adapter, using a single
 * item layout. fillData writes the formatted reward amount, the time, the title, and the poster's
 * name and face image into each row. setItemChildListener registers the delete and image views, so
 * their clicks reach the base class's child-click handling.
 */
package com.dallevo.wiiwork.activity.pk.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.PkReward;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.MoneyUtils;

import java.math.BigDecimal;

public class PkRewardListAdapter extends BGARecyclerViewAdapter<PkReward>{

	public PkRewardListAdapter(RecyclerView recyclerView) {
		super(recyclerView, R.layout.xml_pk_reward_item);
	}

	@Override
	protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
		helper.setItemChildClickListener(R.id.delete);
		helper.setItemChildClickListener(R.id.image);
	}
	@Override
	public void fillData(BGAViewHolderHelper helper, int position,PkReward model) {
		// The amount is wrapped in a BigDecimal, formatted by MoneyUtils and prefixed with a
		// currency sign.
		helper.setText(R.id.pkreward_item_rewardmoney, "￥"+ MoneyUtils.accountantMoney(new BigDecimal(model.getRewardmoney())));
		helper.setText(R.id.pkreward_item_time, model.getTime());
		helper.setText(R.id.pkreward_item_title,model.getTitle());
		// getUser_info() is read here and on the next line, so a PkReward without user info fails
		// while its row is being bound.
		helper.setText(R.id.pkreward_item_username, model.getUser_info().getName());
		// The face value is appended to a fixed image host prefix before it is loaded into the
		// row's avatar view.
		CommonUtils.showImage(helper.getImageView(R.id.pkreward_item_userface), "http://img.example/" + model.getUser_info().getFace(), false);
	}
	
	
}
