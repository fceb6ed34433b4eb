/*
 * Shows the paged list of new orders awaiting payment confirmation and opens
 * NewOrderCollectionDetail for a tapped order. Pull-to-refresh resets page to 1 and clears info,
 * while load-more increments page; both call GetData, which appends each returned Order to info
 * and then calls setAdapter. setAdapter uses the server's pageNum and total to decide whether
 * load-more stays enabled or the empty view is shown. Returning from a detail screen with
 * RESULT_OK reloads the list from page 1.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.financial.adapter.ConfirmationCollectionAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Order;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewOrderListActivity extends BaseActivity {
	
	private Employee employee;
	
	private TopBarView top_title;
	
	private Context context;
	private SwipeRecyclerView recyclerView;
	private ConfirmationCollectionAdapter adapter;
	private View viewPrompt;
	private RelativeLayout tishi_layout;
	private TextView TEXT_TISHI;
	private AliTextview image_tishi;
	/**
	 * The same list object is handed to the adapter, so it must be changed in place and never
	 * reassigned.
	 */
	public List<Order> info = new ArrayList<Order>();
	private int page = 1;
	/**
	 * pageNum is the server's page count: 0 means no data and 1 means a single page.
	 */
	private int pageNum = 0;
	private int pageSize = 0;
	/**
	 * Kept as a String and parsed in setAdapter, where it is compared with the number of loaded
	 * orders.
	 */
	private String total = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waitcollectionorder);
		initview();
		// Posted so the refresh spinner starts after the view has been laid out; this triggers
		// onRefresh, which performs the first load.
		recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
	}

	private void initview() {
		context = this;
		employee = myApp.getAccount();
		top_title = (TopBarView)findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("新订单列表");
		top_title.setActivity(this);
		recyclerView = (SwipeRecyclerView)findViewById(R.id.swipeRecyclerView);
		recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
		recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
		viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
		tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
		TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
		TEXT_TISHI.setText("暂无数据");
		image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
		image_tishi.setText(R.string.dingdan_coin);
		adapter = new ConfirmationCollectionAdapter(context, R.layout.item_waitorder, info );
		adapter.setOnItemClickLitener(new ConfirmationCollectionAdapter.OnItemClickLitener() {
			
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(context,  NewOrderCollectionDetail.class);
				intent.putExtra("Order",  (info.get(position)));
				// Request code 100 is matched in onActivityResult so the list reloads after a
				// confirmation.
				startActivityForResult(intent, 100);
				
			}
			
			@Override
			public void onItemLongClick(View view, int position) {
				
				
			}
		});
		recyclerView.setAdapter(adapter);
		recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
			
			@Override
			public void onRefresh() {
				
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						// Page, list and adapter are reset before the request, so the reply fills
						// an empty list. The refresh indicator is stopped as soon as the request
						// is sent, and rows appear later from the callback.
						page = 1;
						info.clear();
						adapter.notifyDataSetChanged();
						GetData();
						recyclerView.complete();
					}
				}, 1000);
				
			}
			
			@Override
			public void onLoadMore() {
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// page is advanced before the request, so GetData asks for the next page
						// and its orders are appended after those already in info.
						page++;
						GetData();
						recyclerView.stopLoadingMore();
					}
				}, 1000);
				
			}
		});
		
	}
	
	private void GetData() {
		final RequestParams params = new RequestParams(Constants.SERV_IP + "Finance/FinanceConfirmList");
		params.addBodyParameter("type", "0");
		// type "0" selects this list's order category on the server and page picks the 1-based
		// page.
		params.addBodyParameter("cid", employee.getCid());
		params.addBodyParameter("page", ""+page);
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					String str = jsonObject.getString("state");
					switch (str) {
					case "101":
						String data=jsonObject.getString("data");
						JSONObject object=new JSONObject(data);
						// total, pageNum and pageSize are saved so setAdapter can judge whether
						// more pages remain.
						total=object.getString("total");
						pageNum=object.getInt("pageNum");
						pageSize=object.getInt("pageSize");
						JSONArray array=object.getJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							Gson gson=new Gson();
							Order order=gson.fromJson(array.getString(i), Order.class);
							info.add(order);
						}
						break;
					case "102":
						mThis.showPrompt("没有数据!");
						break;
					}
	
					// Runs for every state code, including "102", so the empty view and load-more
					// flag are refreshed even when no rows arrive.
					setAdapter();
				} catch (JSONException e) {
					e.printStackTrace();
				}
	
			}
	
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				onRequestErrorOperation(ex);
	
			}
	
			@Override
			public void onCancelled(CancelledException cex) {
				
	
			}
	
			@Override
			public void onFinished() {
	
			}
		});
	}
	
	/**
	 * The null branch only matters if adapter was never created; normally initview has built it,
	 * and this just notifies it.
	 */
	public void setAdapter() {
		if (adapter == null) {
			adapter = new ConfirmationCollectionAdapter(context,
					R.layout.item_waitorder, info);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		// With pageNum 1 everything fits on one page, so load-more is turned off; with 0 the
		// prompt view becomes the empty view.
		if (pageNum==1) {
			recyclerView.setLoadMoreEnable(false);
		} else if (pageNum==0) {
			recyclerView.setEmptyView(viewPrompt);
		} else {
			// E.g. total "25" with 10 rows per page: 20 loaded leaves load-more on, and 25 loaded
			// turns it off.
			if(info.size()>=Integer.parseInt(total))
				recyclerView.setLoadMoreEnable(false);
			else
				recyclerView.setLoadMoreEnable(true);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A confirmed order drops off this list, so the list is cleared and page 1 is fetched
		// again.
		if (requestCode == 100 && resultCode == RESULT_OK ) {
			page = 1;
			info.clear();
			adapter.notifyDataSetChanged();
			GetData();
			
			
		}
	}
	
	
	
}
