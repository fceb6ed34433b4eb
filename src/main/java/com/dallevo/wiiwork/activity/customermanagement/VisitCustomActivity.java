/*
 * Shows a list of customers handed over by the launching screen under the "NearbyCustomer" intent
 * extra, and lets the top bar's right icon open NewRemindActivity. onCreate reads that list before
 * initview, so the first setAdapter call builds the adapter over it. Later setAdapter calls only
 * refresh the view from that same list object.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.VisitCustomAdapter;
import com.dallevo.wiiwork.bean.Customer;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.List;

/**
 * 拜访客户提醒——选择同路线客户提示界面
 * 
 */
public class VisitCustomActivity extends BaseActivity {

	private TopBarView top_title;

	private ListView list;

	private VisitCustomAdapter adapter;

	private List<Customer> nearCustomer;

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visitcustom);
		// The unchecked cast takes whatever list the caller put in the extra, and the adapter uses
		// it unchanged. It must be read before initview because setAdapter uses it.
		nearCustomer = (List<Customer>) getIntent().getSerializableExtra(
				"NearbyCustomer");
		initview();
	}

	private void initview() {
		// context is set first because setAdapter and the right-icon listener both use it.
		context = this;

		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("同路线客户");
		top_title.setActivity(this);

		list = (ListView) findViewById(R.id.list);
		setAdapter();

		top_title.mIvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewRemindActivity.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * 设置列表
	 */
	public void setAdapter() {
		// The adapter is created only once, over the list object held at that time. Later calls
		// just notify it, so new data has to go into that same list instead of replacing the
		// field.
		if (adapter == null) {
			adapter = new VisitCustomAdapter(context,
					R.layout.item_visitcustom, nearCustomer);
			list.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

}
