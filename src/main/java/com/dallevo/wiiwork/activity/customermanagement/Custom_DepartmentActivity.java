/*
 * Shows the customers of the department passed in the launching intent, fetched from the server
 * into a pull-to-refresh list whose rows can be swiped. Every reload (a spinner selection, a pull
 * down or up, or the "refreshcustomers" broadcast) clears the shared customers list and calls
 * getCustomers. Its POST callback reads the state code, appends the parsed customers and calls
 * setAdapter. The adapter is built once over that same list, so later loads only notify it.
 * initview makes no direct first request, so loading starts from the spinner's selection callback.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.CustomAdapter;
import com.dallevo.wiiwork.ui.adapter.SpinnerTextAdapter;
import com.dallevo.wiiwork.bean.Customer;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.TopBarView;
import com.yinglan.swiperefresh.PullToRefreshBase;
import com.yinglan.swiperefresh.PullToRefreshSwipeListView;
import com.yinglan.swiperefresh.SwipeMenu;
import com.yinglan.swiperefresh.SwipeMenuCreator;
import com.yinglan.swiperefresh.SwipeMenuItem;
import com.yinglan.swiperefresh.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;

public class Custom_DepartmentActivity extends BaseActivity{
	
	private static final String TAG = "日志";
	
	private TopBarView top_title;
	/**
	 * This is the list the adapter holds, so it must be cleared and refilled in place rather than
	 * replaced. Each response appends to it, which is why every reload clears it first.
	 */
	public List<Customer> customers=new ArrayList<Customer>();
	private PullToRefreshSwipeListView list;
	private Context context;
	private Employee employee;
	private CustomAdapter adapter;
	private TextView image_tishi,TEXT_TISHI;
	private RelativeLayout tishi_layout;
	private ReceiveBroadCast receiveBroadCast; // 定义一个广播接收者
	/**
	 * Custom_ListActivity registers the same action string, so one broadcast reloads both screens
	 * if both are alive.
	 */
	public static String action="refreshcustomers";
	private Department department;
	private Spinner type;
	/**
	 * Holds the spinner position as text. Position 2 sends type "2", and position 0 leaves the
	 * type parameter out of the request.
	 */
	private String customerType = "0";//"0" 表示不按类型筛选
	private TextView xia;

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiveBroadCast);//模块销毁时候解除注册
		super.onDestroy();
	}
	@Override
	protected void onResume() {//再次回到页面
			super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getCustomers calls department.getId(), so this extra must be present before the first
		// load.
		department = (Department) getIntent().getSerializableExtra("DEPARTMENT");
		setContentView(R.layout.activity_custom_depaertment);
		receiveBroadCast=new ReceiveBroadCast();
		IntentFilter filter=new IntentFilter();
		filter.addAction(action);
		// The receiver is registered before initview and unregistered in onDestroy, so a broadcast
		// can reload the list for as long as the activity lives.
		registerReceiver(receiveBroadCast,filter);//注册广播机制
		initview();
	}
	
	/**
	 * 初始化页面
	 */
	private void initview() {

		context = this;
		employee = myApp.getAccount();
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("部门客户");
		top_title.setActivity(this);
		
		tishi_layout=(RelativeLayout) findViewById(R.id.tishi_layout);
		TEXT_TISHI=(TextView) findViewById(R.id.TEXT_TISHI);
		TEXT_TISHI.setText("暂无客户");
		image_tishi=(TextView) findViewById(R.id.image_tishi);
		image_tishi.setTypeface(iconfont);
		image_tishi.setText(R.string.customer_coin);
		image_tishi.setTextSize(30);
		xia = (TextView) findViewById(R.id.xia);
		xia.setTypeface(iconfont);
		xia.setTextSize(20);
		type = (Spinner) findViewById(R.id.type);
		
        final String[] mItems = getResources().getStringArray(
                R.array.customtype);

        ArrayAdapter<String> adapter = new SpinnerTextAdapter(context, mItems);

        // 绑定适配器和值
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(adapter);
        type.setGravity(Gravity.RIGHT);
        // Selecting an item sets the filter, clears the list and requests again, so the server
        // does the filtering, not the adapter.
        type.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.setVisibility(View.VISIBLE);
                // Restyles the chosen item shown in the closed spinner, which is cast to TextView.
                TextView v = (TextView) view;
                v.setGravity(Gravity.CENTER);
                v.setTextSize(15);
                v.setTextColor(Color.parseColor("#33b74c"));

				customerType = String.valueOf(position);
				customers.clear();
				getCustomers();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
		
		
		list=(PullToRefreshSwipeListView) findViewById(R.id.list);
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
					customers.clear();
					getCustomers();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
					customers.clear();
					getCustomers();
            }
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(context, CustomInformationActivity.class);
				// Row positions run one ahead of customers, so tapping the first customer gives
				// position 1 and opens index 0.
				intent.putExtra("CUSTOMER", customers.get(position-1));
				startActivity(intent);
				
			}
		});
	}


	/**
	 * 获取部门客户
	 */
	private void getCustomers() {
		// Shows the list and hides the empty hint while the request is pending. The notify after a
		// caller's clear stops the adapter from showing the old rows in the meantime.
		list.setVisibility(View.VISIBLE);
		tishi_layout.setVisibility(View.GONE);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		RequestParams params=new RequestParams(Constants.SERV_IP + "Customer/departmentCustomer");
		params.addBodyParameter("did",department.getId());
		// The type is sent only when a filter other than position 0 is chosen.
		if(!customerType.equals("0")){
			params.addBodyParameter("type",customerType);
		}
		x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
			
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				
				try {
					JSONObject obj;
					obj = new JSONObject(result);
					String state = obj.getString("state");
					// 101 carries a data array, 102 shows a failure prompt, and 104 shows the
					// empty hint. Any other code leaves the cleared list as it is.
					switch (state) {
					case "101":

						String data = obj.getString("data");
						// The data field is read as a string and parsed as an array. Each element
						// is turned back into JSON text and mapped to a Customer by Gson.
						JSONArray object = new JSONArray(data);
						for (int i = 0; i < object.length(); i++) {
							Customer customer = new Customer();
							Gson gson = new Gson();
							Customer cus = gson.fromJson(object.getString(i), Customer.class);
							customers.add(cus);
						}
						// setAdapter also switches to the empty hint when code 101 returns an
						// empty array.
						setAdapter();
						break;
					case "102":
						mThis.showPrompt("获取客户信息失败!");
						break;
					case "104":
						list.setVisibility(View.GONE);
						tishi_layout.setVisibility(View.VISIBLE);
						break;
					default:
						break;
					}
				} catch (JSONException t) {
					t.printStackTrace();
				}
				
			}
			
			@Override
			public void onFinished() {
				// onFinished runs after success, error or cancel, so the pull-to-refresh indicator
				// always stops.
				list.onRefreshComplete();
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e(TAG, "ERROR", ex);
				onRequestErrorOperation(ex);
			}
			
			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
				System.out.print(cex);
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
				
			}
		});
		
	}

	/**
	 * 设置适配器
	 */
	public void setAdapter(){
		// On the first successful load the adapter is created over customers and also handles
		// swipe menu clicks. Later loads only notify it.
		if (adapter == null) {
			adapter = new CustomAdapter(context, R.layout.item_customlist, customers);
			list.getRefreshableView().setOnMenuItemClickListener(adapter);
			// 设置listview创建监听器
			list.getRefreshableView().setMenuCreator(creator); 
			list.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}

		// An empty result hides the list and shows the hint, and a non-empty one reverses this.
		if (customers.size()== 0) {
			list.setVisibility(View.GONE);
			tishi_layout.setVisibility(View.VISIBLE);
		}else {
			list.setVisibility(View.VISIBLE);
			tishi_layout.setVisibility(View.GONE);
		}
	}
	
	private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // Only rows of view type 0 get the swipe item. Any other type gets an empty menu.
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
            }
        }

        private void createMenu1(SwipeMenu menu) {
            SwipeMenuItem item1 = new SwipeMenuItem(
                    context);
            item1.setBackground(ContextCompat.getDrawable(context, R.color.green));

            item1.setWidth(dp2px(120));
            item1.setTitleSize(16);
            item1.setTitle("添加销售机会");
            item1.setTitleColor(ContextCompat.getColor(context, R.color.white));
            menu.addMenuItem(item1);
        }
    };
    
	/**
	 * dp转pix
	 * 
	 * @param dp
	 * @return
	 */
	private int dp2px(int dp) {
		// Scales dp by screen density and truncates. For example, 120 dp at density 2.0 gives 240
		// px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	
	public class ReceiveBroadCast extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Clears before reloading because getCustomers appends to the list.
			customers.clear();
			getCustomers();
		}
	}
}
