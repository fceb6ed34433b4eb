/*
 * Lists every department of the signed-in account's company and opens PostListActivity for the
 * department the user taps. initView posts a runnable to the refresh layout, which shows the
 * spinner and calls requestDepartmentData. The request callback appends the parsed rows to the
 * shared list info. onFinished stops the spinner and calls setAdapter, which binds the list or
 * refreshes it and switches between the list and the empty prompt. A pull to refresh clears info
 * before it requests again, so the data is rebuilt from the server each time.
 */
package com.dallevo.wiiwork.activity.company;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.order.adapter.OrderByDepartmentAdapter;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectDepartmentForJurisdictionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	private Context context;
	private TopBarView top_title;
	private SwipeRefreshLayout lay_fresh;
	private ListView departmentlist;
	/**
	 * The adapter is built over this same list instance, so the click handler and the request
	 * callback work on exactly the rows on screen, and notifyDataSetChanged is enough after info
	 * changes.
	 */
	public List<Department> info = new ArrayList<Department>();
	private OrderByDepartmentAdapter adapter;
	private AliTextview image_tishi;//提示图标
    private RelativeLayout tishi_layout;//提示控件
    private TextView TEXT_TISHI;//提示文字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_departmentorder);
		initView();
	}
	
	/** 初始化 */
	private void initView() {
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("选择部门");
		top_title.setActivity(this);
		lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);
		lay_fresh.setOnRefreshListener(this);
		departmentlist = (ListView) findViewById(R.id.list_department);
		departmentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(context, PostListActivity.class);
				// position indexes info directly because the adapter shows info unchanged;
				// putExtra with an object needs Department to be Serializable or Parcelable.
				intent.putExtra("DEPARTMENT", info.get(position));
				startActivity(intent);
				
			}
		});
		// Posting defers the call until the layout is attached, so setRefreshing(true) actually
		// shows the spinner on the first load.
		lay_fresh.post(new Runnable() {
			@Override
			public void run() {
				lay_fresh.setRefreshing(true);
				requestDepartmentData();
			}
		});
        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) findViewById(R.id.image_tishi);
        // 设置提示图标
        image_tishi.setText(R.string.departmenticon);
	}
	
	
	/** 查询所有部门数据 */
	private synchronized void requestDepartmentData() {
		// Only the cid of the current account is sent, so every department of that company comes
		// back in one reply.
		final String URL = Constants.SERV_IP + "Department/getAllDepartment"; // 获取所有部门
		RequestParams params = new RequestParams(URL);
		params.addBodyParameter("cid", myApp.getAccount().getCid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            	Log.e(TAG,result);
                try {
                	// A reply that is not valid JSON, or has no state, lands in the catch block
                	// with info unchanged; onFinished still runs and redraws the view.
                	JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					switch (state) {
					case "101":   // 有数据
						JSONArray data = obj.getJSONArray("data");
						for(int i=0;i<data.length();i++){
							Gson gson = new Gson();
							// Each element is read back as JSON text and mapped by Gson, so its
							// keys must match the Department fields.
							Department department = gson.fromJson(data.getString(i), Department.class);
							info.add(department);
						}
						break;
					case "102":   // 没有数据
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
               onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            	// onFinished runs after success, error or cancel alike, so the spinner always
            	// stops and the empty prompt always matches info.
            	if (lay_fresh.isRefreshing()) {
					lay_fresh.setRefreshing(false);
				}
                setAdapter();
            }
        });
	}
	
	/**
	 * The first call creates the adapter and later calls only notify it. For example, a reply with
	 * 0 rows hides the list and shows the prompt, and a later reply with 3 rows reverses that.
	 */
	public void setAdapter() {
        if (adapter == null) {
            adapter = new OrderByDepartmentAdapter(context, R.layout.item_department, info);
            departmentlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        
        if (info.size() == 0) {
            // 数量为0时没有数据，隐藏listview并显示提示
            departmentlist.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            departmentlist.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

	@Override
	public void onRefresh() {
		// Clearing first keeps a refresh from appending to the old rows; without it, 5 departments
		// would show as 10.
		info.clear();
		requestDepartmentData();
	}

	/**
	 * msg is ignored; loading is shown only through the swipe spinner.
	 */
	public void showLoading(String msg) {
		lay_fresh.setRefreshing(true);
	}

	public void hideLoading() {
		if (lay_fresh.isRefreshing()) {
			lay_fresh.setRefreshing(false);
		}
	}
}
