/*
 * An AdapterView adapter for PkReward that uses the same item layout as the recycler version. Both
 * of its overrides are empty, so rows inflate with no data written and no child click listeners
 * registered.
 */
package com.dallevo.wiiwork.activity.pk.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.PkReward;

public class RewardListAdapter extends BGAAdapterViewAdapter<PkReward> {

	public RewardListAdapter(Context context) {
		super(context, R.layout.xml_pk_reward_item);
	}

	@Override
	protected void setItemChildListener(BGAViewHolderHelper helper) {

	}

	@Override
	public void fillData(BGAViewHolderHelper helper, int position,PkReward model) {

	}
}
