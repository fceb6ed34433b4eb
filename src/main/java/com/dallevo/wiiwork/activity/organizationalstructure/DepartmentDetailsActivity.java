/*
 * Shows one department's child departments and members, loaded from Department/childData behind a
 * pull-to-refresh spinner. initViews wires the top bar, list and refresh layout, then starts the
 * first load. Each load fills the departments and contacts lists. setAdapter turns contacts into
 * pinyin-sorted SortModel rows and hands both lists, with the department itself, to a
 * DepartmentSortAdapter. Tapping a row opens either another instance of this screen or the
 * employee screen. Edits made in EditDepartmentActivity come back through onActivityResult, which
 * renames the department and reloads.
 */
package com.dallevo.wiiwork.activity.organizationalstructure;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.activity.PinyinComparator;
import com.dallevo.wiiwork.activity.organizationalstructure.adapter.DepartmentSortAdapter;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.SortModel;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DepartmentDetailsActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
	private TopBarView top_title;
	private  SwipeRefreshLayout lay_fresh;// 刷新
	private Context context;
	private Department department;
	private Employee employee;
	private Activity activity;
	private final String TAG="日志";
	private ListView listView;
	private List<Employee> contacts = new ArrayList<Employee>();
	 private List<Department> departments = new ArrayList<Department>();
	 private DepartmentSortAdapter adapter;
	 /**
	  * Rebuilt from contacts on every setAdapter call.
	  */
	 private List<SortModel<Employee>> SourceDateList;
	// 根据拼音来排列ListView里面的数据类
	private PinyinComparator pinyinComparator = new PinyinComparator();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_departmentdetails);
		context = this;
		activity = this;
		department = (Department) getIntent().getSerializableExtra("DEPARTMENT");
	
		initViews();
	}

	private void initViews() {
		// The account from myApp supplies the company id for every request.
		employee=myApp.getAccount();
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTvTitle.setText("部门信息");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("修改");
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.setActivity(DepartmentDetailsActivity.this);
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, EditDepartmentActivity.class);
				intent.putExtra("DEPARTMENT",department);
				// Request code 66 is matched in onActivityResult, which expects the new name in
				// the "department" extra.
				startActivityForResult(intent, 66);
			}
		});
		lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
		lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
		lay_fresh.setOnRefreshListener(this);
		listView = (ListView) findViewById(R.id.listview_department);
		// 设置点击事件
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions 0 and 1 are ignored. Next comes one row per child department,
						// then one unhandled row, then the employees. With 3 departments,
						// positions 2 to 4 open departments 0 to 2, position 5 does nothing, and
						// position 6 passes adapter item 0's model to the employee screen.
						if (position<2) {
							return;
						}
						if (position >=2 && position<=departments.size()+1) {
							Intent intent = new Intent(context, DepartmentDetailsActivity.class);
							intent.putExtra("DEPARTMENT", (Serializable)departments.get(position-2));
							context.startActivity(intent);
						}else if (position>departments.size()+2) {
							Intent intent = new Intent(context, EmployeeDetailsActivity.class);
							intent.putExtra("Contact", (Serializable)((SortModel)adapter.getItem(position-(departments.size()+3))).getModel());
							context.startActivity(intent);
						}
						
					}
				});
		// Posted to the view's queue so that the spinner is set and the first load starts only
		// after the view is laid out.
		lay_fresh.post(new Runnable() {
			public void run() {
				lay_fresh.setRefreshing(true);
				GetDepartMent();
			}
		});
	}
	@Override
	public void onRefresh() {
		// Both lists are cleared first because onSuccess only appends to them. Without this, a
		// refresh would show every row twice.
		departments.clear();
		contacts.clear();
		GetDepartMent();
	}
	private synchronized void GetDepartMent() {
		RequestParams params = new RequestParams(Constants.SERV_IP + "Department/childData");
		params.addBodyParameter("cid", employee.getCid());
		// The screen's own department id is sent as the parent whose child data is requested.
		params.addBodyParameter("parent", department.getId());
		x.http().post(params,new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e(TAG, "ERROR", ex);
				onRequestErrorOperation(ex);
			}

			@Override
			public void onFinished() {
				// The spinner is cleared however the request ended, including loads started by a
				// pull.
				if (lay_fresh.isRefreshing()) {
					lay_fresh.setRefreshing(false);
				}
				
			}

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					// The state is read as text and compared as a string. A missing state throws,
					// and the exception is caught below.
					String state = obj.getString("state");
					switch (state) {
					case "101":
						JSONObject object = obj.getJSONObject("data");
						// admins is read from the top-level reply, not from data, and replaces the
						// department's admin list.
						if (obj.has("admins")) {
							JSONArray arrayAdmins = new JSONArray(obj.getString("admins"));
							List<Employee> employees = new ArrayList<Employee>();
							for (int i = 0; i < arrayAdmins.length(); i++) {
								String ob = arrayAdmins.getString(i);
								Gson gson = new Gson();
								Employee employee = gson.fromJson(ob, Employee.class);
								employees.add(employee);
							}
							department.setAdmins(employees);
						}
						if (object.has("departments")) {
							JSONArray data = object.getJSONArray("departments");
							for (int i = 0; i < data.length(); i++) {
								Gson gson = new Gson();
								// This local department shadows the field, so the field keeps
								// pointing at the screen's own department.
								Department department = gson.fromJson(data.getString(i),
										Department.class);
								departments.add(department);
							}
						}

						if (object.has("users")) {
							// A bad user entry stops parsing of the remaining users, but keeps the
							// users already added and the departments.
							try {
								JSONArray data = object.getJSONArray("users");
								for (int i = 0; i < data.length(); i++) {
									Gson gson = new Gson();
									Employee employee = gson.fromJson(data.getString(i),
											Employee.class);
									contacts.add(employee);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}
						}
						setAdapter();
                        
						break;

					case "103":
						
						break;
					case "104":
						break;

					default:
						break;

					}
					setAdapter();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	private void setAdapter() {
		// filledData wraps contacts into SortModel items, which are then sorted with
		// pinyinComparator.
		SourceDateList =  CommonUtils.filledData(contacts);
		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		// The adapter is built only once, with the lists it is given. Later calls only notify it
		// that the data changed.
		if (adapter==null) {
			 adapter = new DepartmentSortAdapter(context,
					 1,departments,SourceDateList,department,activity);
			listView.setAdapter(adapter);
		}else {
			
			adapter.notifyDataSetChanged();
		}
		
	}

	
	
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 66:
			if (resultCode == RESULT_OK) {
					// The edit screen returns the new name in the "department" extra. The name is
					// set locally before the list reloads.
					department.setName(data.getStringExtra("department"));
					onRefresh();
			}
			break;
		case 77:
			// Request code 77 only triggers a reload.
			if (resultCode == RESULT_OK) {
				onRefresh();
			}

		default:
			break;
		}
	}

}
