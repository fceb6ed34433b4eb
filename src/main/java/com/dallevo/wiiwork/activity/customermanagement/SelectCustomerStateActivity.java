/*
 * Shows a fixed list of four customer levels and returns the one the user checks.
 * CustomerStateAdapter reports check changes to myHandler with message 1000; the handler records
 * the checked level and refreshes the list. The confirm button returns the level under the key
 * "CustomerState" with RESULT_OK, or just closes when nothing is checked.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customermanagement.adapter.CustomerStateAdapter;
import com.dallevo.wiiwork.bean.CustomerState;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户等级
 *
 */
public class SelectCustomerStateActivity extends BaseActivity {
	private ListView list; // 客户选择
	private TopBarView top_title;
	public List<CustomerState> info = new ArrayList<CustomerState>(); // 客户等级信息
	/**
	 * Null until myHandler sees a checked entry; it then holds the same object that sits in info.
	 */
	private CustomerState selectCustomerState; // 选择Customer等级
	private CustomerStateAdapter adapter;
	private static final String Tag = "SelectCustomerStateActivity";
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_customerstate);
		initview();

	}

	private void initview() {
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);// 顶部工具栏
		top_title.mTvTitle.setText("业务等级"); // 设置标题
		top_title.mTvRight.setText("确定");
		top_title.setActivity(this);
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (selectCustomerState != null) {
					Intent intent = new Intent();
					intent.putExtra("CustomerState", selectCustomerState);
					setResult(RESULT_OK, intent);
				}
				// finish() runs even when nothing is selected; the activity then closes without
				// calling setResult.
				finish();
			}
		});
		list = (ListView) findViewById(R.id.list);

		// Levels are built locally with ids "1" to "4", all unchecked, so no level is preselected.
		info.add(new CustomerState("1", "新客户", false));

		info.add(new CustomerState("2", "潜在客户", false));

		info.add(new CustomerState("3", "老客户", false));

		info.add(new CustomerState("4", "流失客户", false));

		setAdapter();

	}

	public void setAdapter() {
		if (adapter == null) {
			adapter = new CustomerStateAdapter(context,
					R.layout.item_customerstate_text, info, myHandler);
			list.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * The field initializer runs before onCreate, so the handler already exists when setAdapter
	 * passes it to the adapter.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				// The last checked entry wins; if none is checked, the previous selection is kept.
				for (int i = 0; i < info.size(); i++) {
					if (info.get(i).getCheckStates()) {
						selectCustomerState = info.get(i);
					}
				}
				setAdapter();
				break;
			}
		}
	};
}
