/*
 * Shows a list of sales opportunities (CustomerBusiness) that the user picks one from to start a
 * follow-up. onCreate reads the "type" extra and calls initview, which builds the title bar, the
 * empty-data hint, three filter tabs and the list, then makes the first request. Tab changes and
 * pull-to-refresh both clear the shared lists, reset page to 1 and call GetData. GetData posts the
 * filter to the server, appends the parsed items to lists and calls setAdapter. The adapter holds
 * the same lists object, so lists is only cleared and refilled, never replaced. A tapped row opens
 * a session or site visit screen with the chosen item.
 */
package com.dallevo.wiiwork.activity.customerfollow;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.customerfollow.adapter.SelectSalesOpportunitiesAdapter;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;
import com.dallevo.wiiwork.bean.CustomerBusiness;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.RefreshListView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择销售机会
 */
public class SelectSalesOpportunitiesActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private Employee employee;
	private TopBarView top_title;
	private int mCurrentTransitionEffect = 300;
	private RefreshListView mlistview;
	private List<CustomerBusiness> lists = new ArrayList<CustomerBusiness>();
	private SelectSalesOpportunitiesAdapter myAdapter;
	private RelativeLayout tishi_layout;
	private TextView TEXT_TISHI;
	private TextView image_tishi;
	private int page = 1;
	private TabLayout tabLayout;
	/**
	 * Tab position as a string; GetData maps it to the server's type code.
	 */
	private String mParam1 = "0";//0全部 1我发布的，2可跟进的
	/**
	 * Picks the screen a tapped row opens: "1" opens SessionVisitActivity, any other value opens
	 * SiteVisitActivity.
	 */
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectsalesopportunities);
		type = getIntent().getStringExtra("type");
		initview();
	}

	// 初始化控件
	private void initview() {

		context = this;
		employee = myApp.getAccount();
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTvTitle.setText("选择销售机会");
		top_title.setActivity(this);

		tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);

		TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
		TEXT_TISHI.setText("暂无数据");

		image_tishi = (TextView) findViewById(R.id.image_tishi);
		image_tishi.setTypeface(iconfont);
		image_tishi.setText(R.string.customer_coin);// 设置图片
		image_tishi.setTextSize(30.0f);

		tabLayout = (TabLayout) findViewById(R.id.tab_layout);

		tabLayout.addTab(tabLayout.newTab().setText("全部"));
		tabLayout.addTab(tabLayout.newTab().setText("我发布的"));
		tabLayout.addTab(tabLayout.newTab().setText("可跟进的"));

		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				Log.e(TAG, "Position" + tab.getPosition());
				// Clearing before the request makes the new filter's results replace the old ones
				// instead of following them; tab position 0, 1 or 2 becomes mParam1 "0", "1" or
				// "2".
				lists.clear();
				page = 1;
				mParam1 = String.valueOf(tab.getPosition());
				GetData();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		mlistview = (RefreshListView) findViewById(R.id.listview_salechance);

		// Load-more is turned off, so the list is filled only by the first load, tab changes and
		// pull-to-refresh.
		mlistview.setPullLoadEnable(false);
		mlistview.setTransitionEffect(mCurrentTransitionEffect);

		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (type.equals("1")) {//会话
					Intent intent = new Intent(context, SessionVisitActivity.class);
					// Row positions are read as one past the index in lists, so the row at
					// position 1 maps to lists.get(0).
					intent.putExtra("cusbusid", lists.get(position - 1).getId());
					intent.putExtra("CustomerFollow", (Serializable) lists.get(position - 1));
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, SiteVisitActivity.class);
					intent.putExtra("cusbusid", lists.get(position - 1).getId());
					intent.putExtra("CustomerFollow", (Serializable) lists.get(position - 1));
					startActivity(intent);
				}
			}
		});
		mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
			@Override
			public void onRefresh() {
				// 从第一页重新加载
				Log.e(TAG, "刷新");
				lists.clear();
				page = 1;
				GetData();
			}

			@Override
			public void onLoadMore() {
				Log.e(TAG, "加载更多");
				page++;
				GetData();
			}
		});
		GetData();
	}

	/**获取销售机会数据 */
	private void GetData() {

		// Company and user ids come from the logged-in Employee read in initview, so initview must
		// run before the first call.
		RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/getList_MyFollow_MyAdd_All");
		params.addBodyParameter("cid", employee.getCid());
		params.addBodyParameter("uid", employee.getUid());
		//0全部 1我发布的，2可跟进的
		if (mParam1.equals("0")) {
			// Tab 0 (all) is sent as type "3", while tabs 1 and 2 keep their own numbers: mParam1
			// "1" sends "1" and "2" sends "2".
			params.addBodyParameter("type", "3");
		} else if (mParam1.equals("1")) {
			params.addBodyParameter("type", "1");
		} else if (mParam1.equals("2")) {
			params.addBodyParameter("type", "2");
		}
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				Log.e(TAG, s);
				try {
					JSONObject obj = new JSONObject(s);
					String state = obj.getString("state");
					// Only state "101" adds items. Any other state leaves lists as it is but still
					// reaches setAdapter, so a list emptied by a tab change shows the hint.
					switch (state) {
						case "101":
							String data = obj.getString("data");
							JSONArray array = new JSONArray(data);
							for (int i = 0; i < array.length(); i++) {
								CustomerBusiness cus = new CustomerBusiness();
								Gson gson = new Gson();
								// Each array element is read as its own JSON string, parsed with
								// Gson into a CustomerBusiness and appended in server order.
								cus = gson.fromJson(array.getString(i), CustomerBusiness.class);
								lists.add(cus);
							}
							break;
					}
					setAdapter();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				onRequestErrorOperation(throwable);
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
				System.out.print(e);
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				mlistview.stopRefresh();
				mlistview.stopLoadMore();

			}
		});

	}

	/**设置适配器 */
	private void setAdapter() {

		// The adapter is built once around lists, and later calls only notify it. This works
		// because each refill changes that same list object.
		if (myAdapter == null) {
			myAdapter = new SelectSalesOpportunitiesAdapter(lists, context);
			mlistview.setAdapter(myAdapter);

		} else {
			myAdapter.notifyDataSetChanged();
		}
		// An empty lists hides the list and shows the 暂无数据 hint; otherwise the list is shown and
		// the hint hidden.
		if (lists.size() == 0) {
			mlistview.setVisibility(View.GONE);
			tishi_layout.setVisibility(View.VISIBLE);
		} else {
			mlistview.setVisibility(View.VISIBLE);
			tishi_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

	}
}
