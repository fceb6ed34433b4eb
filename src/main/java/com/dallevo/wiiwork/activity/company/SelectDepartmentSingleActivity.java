/*
 * Lets the user walk the department tree one level at a time and confirm exactly one department.
 * The DEPARTMENT extra names the parent whose children are loaded; without it the top level is
 * requested. Tapping an unchecked row that has children starts a new instance for that row and
 * finishes the current one, so only one level stays on the back stack. The confirm button finds
 * the checked row in info and passes it in a Bundle to the change listener held by
 * NotifyMessageManager, then closes the screen through myApp.
 */
package com.dallevo.wiiwork.activity.company;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.company.adapter.DepartmentSelectSingleAdapter;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectDepartmentSingleActivity extends BaseActivity {
	private Context context;
	private String Tag = "日志";
	private TopBarView top_title;

	private ListView departmentlist;
	private List<Department> info;
	private DepartmentSelectSingleAdapter adapter;
	private Department department, selectDepartment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is null on the first launch, which selects the top level in requestDepartmentData.
		department = (Department) getIntent().getSerializableExtra("DEPARTMENT");
		setContentView(R.layout.activity_department_select_single);
		initView();
	}

	/** 初始化 */
	private void initView() {
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("部门列表");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("确定");
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The loop does not break, so if several rows are checked the last one wins.
				// selectDepartment is never cleared here, so an earlier choice persists between
				// clicks.
				for (int i = 0; i < info.size(); i++) {
					 if(info.get(i).getCheckStates()){
						 selectDepartment = info.get(i);
					 }
				 }
				if (selectDepartment == null) {
					Toast.makeText(context, "请选择一个部门", Toast.LENGTH_SHORT).show();
				}else{
					Bundle bundle = new Bundle();
					bundle.putSerializable("Department", selectDepartment);
					// A change listener must already be registered, because its result is called
					// without a null check.
					NotifyMessageManager.getInstance().getChangeListener()
							.processData(bundle);
					myApp.killActivity(SelectDepartmentSingleActivity.class);
				}
			
				
			}
		});
		top_title.setActivity(this);
		departmentlist = (ListView) findViewById(R.id.departmentlist);
		info = new ArrayList<Department>();
		requestDepartmentData();
		departmentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Check states are only read here. A checked row ignores taps, and an unchecked
				// leaf row (hasChild 0) does nothing on tap either.
				if(info.get(position).getCheckStates()){
					return;
				}else{
					if (info.get(position).getHasChild() != 0) {
						Intent intent = new Intent(context,SelectDepartmentSingleActivity.class);
						intent.putExtra("DEPARTMENT", info.get(position));
						startActivity(intent);
						// Finishing here means the back button leaves the picker instead of
						// stepping up one level.
						finish();
					}
				}
			
			}
		});
	}

	/** 查询下级部门数据 */
	private void requestDepartmentData() {
		ShowProDialog(this, "正在请求..");
		final String URL = Constants.SERV_IP + "Department/DList";
		RequestParams params = new RequestParams(URL);
		params.addBodyParameter("cid", myApp.getAccount().getCid());
		if (department == null) {
			// Sending "0" as the parent asks the server for the top-level departments.
			params.addBodyParameter("parent", "0");
		} else {
			params.addBodyParameter("parent", department.getId());
		}
		x.http().post(params, new Callback.CommonCallback<String>() {
			public void onSuccess(String result) {
				Log.e(Tag, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					// The data array is read before the state is checked, so a reply without it
					// goes to the catch block whatever its state, and no prompt is shown.
					JSONArray data = obj.getJSONArray("data");
					switch (state) {
					case "101": // 有部门信息

						for (int i = 0; i < data.length(); i++) {
							// Fields are copied by hand. A missing key throws partway through the
							// loop, which keeps the rows already added but skips setAdapter.
							department = new Department();
							JSONObject dataItem = data.getJSONObject(i);
							department.setCid(dataItem.getString("cid"));
							department.setName(dataItem.getString("name"));
							department.setId(dataItem.getString("id"));
							department.setHasChild(dataItem.getInt("hasChild"));
							department.setParent(dataItem.getString("parent"));
							info.add(department);
						}
						// The list is bound only when rows arrive; on any other state the list
						// view stays without an adapter.
						setAdapter();
						break;
					case "102": // 没有部门信息
						mThis.showPrompt("没有数据!");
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
				// The progress dialog opened at the start of the request is closed on every
				// outcome.
				proDialog.dismiss();
			}

		});
	}

	public void setAdapter() {
		if (adapter == null) {
			adapter = new DepartmentSelectSingleAdapter(context, R.layout.item_department_single, info);
			departmentlist.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
