/*
 * Shows the subtasks of a parent task that arrives in the launching intent, fetched from the
 * server by POST and shown in a list. onCreate reads the parent, initView fills the header and
 * starts the first request, and requestsonTasks appends the parsed tasks to sonTasks, which
 * setAdapter passes to the list adapter. The list is reloaded on first load, on a
 * "refresh_son_task_list" broadcast, and on a successful return from the create-subtask screen.
 * The last two clear sonTasks first, so new results replace the old ones instead of being added
 * after them.
 */
package com.dallevo.wiiwork.activity.task;

import com.dallevo.wiiwork.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.task.adapter.SonTastAdapter;
import com.dallevo.wiiwork.activity.task.adapter.TaskAdapter;
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.utils.CommonUtils;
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

public class SonTaskListActivity extends BaseActivity{
	private Context context;
	private ListView departmentlist;
	private SonTastAdapter adapter;
	private TextView image_tishi;
	private TextView TEXT_TISHI;
	private RelativeLayout tishi_layout;
	/**
	 * The same list instance is given to TaskAdapter, so changing it and then calling
	 * notifyDataSetChanged is how the rows update; replacing it with a new list would disconnect
	 * the adapter.
	 */
	private List<Task> sonTasks = new ArrayList<Task>();
	private String Tag = "日志";
	private TopBarView top_title;
	private Task parenttask;
	private TextView parenttaskname,charge,endtime;
	private TaskAdapter myAdapter;
	private BroadcastReceiver mBroadcastReceiver;
	/**
	 * Sent as the "page" parameter of every request; pageNum, total and pageSize are overwritten
	 * from each successful response.
	 */
	private int page = 1;
	private int pageNum = 1;
	private String total = "0";
	private String pageSize = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sontasklist);
		// initView uses this parent without null checks, so the launching intent must carry a Task
		// under "PARENTTASK".
		parenttask = (Task)getIntent().getSerializableExtra("PARENTTASK");
		initView();
		// Registered after initView has already started the first load, so the receiver only
		// handles later refreshes.
		registerBoradcastReceiver("refresh_son_task_list");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate.
		unregisterReceiver(mBroadcastReceiver);
	}
	private void initView(){
		context = SonTaskListActivity.this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("子任务列表");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("创建子任务");
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,CreateSonTasksActivity.class);
				intent.putExtra("PARENTTASK",parenttask);
				startActivityForResult(intent,100);
			}
		});

		tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
		TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
		TEXT_TISHI.setText("暂无子任务");
		image_tishi = (TextView) findViewById(R.id.image_tishi);
		image_tishi.setTypeface(iconfont);
		image_tishi.setText(R.string.task_icon);
		image_tishi.setTextSize(30);

		// The create-subtask button stays visible only when the signed-in uid equals the parent's
		// shid.
		if(myApp.getAccount().getUid().equals(parenttask.getShid())){
			top_title.mTvRight.setVisibility(View.VISIBLE);
		}else {
			top_title.mTvRight.setVisibility(View.GONE);
		}
		top_title.setActivity(this);
		parenttaskname = (TextView)findViewById(R.id.parenttaskname);
		parenttaskname.setText(parenttask.getTitle());
		charge = (TextView)findViewById(R.id.charge);
		charge.setText(parenttask.getShoulder());
		endtime = (TextView)findViewById(R.id.endtime);
		// The end time is stored in seconds; adding "000" as text multiplies it by 1000, so
		// "1600000000" becomes 1600000000000 milliseconds for long2date.
		endtime.setText(CommonUtils.long2date(Long.parseLong(parenttask.getEndtime()+"000"),"yyyy年MM月dd日"));
		departmentlist = (ListView)findViewById(R.id.departmentlist);
		departmentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context,DailyTaskDetilActivity.class);
				// position indexes sonTasks directly, because the adapter is backed by this same
				// list.
				intent.putExtra("TASK", (Serializable) sonTasks.get(position));
				// Passes the broadcast action to the detail screen so that it can send it back and
				// make this list reload.
				intent.putExtra("boradcast_name","refresh_son_task_list");
				startActivity(intent);
			}
		});
		requestsonTasks();
	}

	public void registerBoradcastReceiver(final String name){
		// The receiver is created once and reused, but registerReceiver runs on every call.
		if(mBroadcastReceiver == null) {
			mBroadcastReceiver = new BroadcastReceiver(){
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if(action.equals(name)) {
						sonTasks.clear();
						requestsonTasks();
					}
				}
			};
		}
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(name);
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	private void requestsonTasks(){
		ShowProDialog(context, "正在请求..");
		RequestParams params = new RequestParams(Constants.SERV_IP + "Task/getTaskInfo");
		params.addBodyParameter("parent", parenttask.getId());
		params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
		params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
		// Sends type "1" only when the parent's type is exactly "1"; null or any other value sends
		// "0".
		if(parenttask.getType() == null || !parenttask.getType().equals("1")) {
			params.addBodyParameter("type", "0");
		}else{
			params.addBodyParameter("type", "1");
		}
		params.addBodyParameter("page", ""+page);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e(TAG,result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					// Only state "101" parses data; "102", "104" and any other state leave
					// sonTasks and the list as they were.
					switch (state){
						case "101":
							String data = obj.getString("data");
							JSONObject object = new JSONObject(data);
							pageNum = object.getInt("pageNum");
							total = object.getString("total");
							pageSize = object.getString("pageSize");
							JSONArray array = object.getJSONArray("list");
							for(int i = 0;i<array.length();i++) {
								Task task = new Task();
								Gson gson = new Gson();
								// Each array element is turned back into a JSON string and mapped
								// by Gson onto a Task, which is appended after the existing
								// entries.
								task = gson.fromJson(array.getString(i), Task.class);
								sonTasks.add(task);
							}
							setAdapter();
							break;
						case "102":
							break;
						case "104":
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
			public void onCancelled(CancelledException cex) {
				System.out.print(cex);
				Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				// onFinished runs after success, error or cancel, so the progress dialog shown at
				// the start is closed in every case.
				proDialog.dismiss();
			}
		});
	}
	private void setAdapter() {
		// The adapter is built on the first successful response; later loads only notify it of
		// changes.
		if(myAdapter == null) {
			myAdapter = new TaskAdapter(context, R.layout.item_product_task, sonTasks);
			departmentlist.setAdapter(myAdapter);
		} else {
			myAdapter.notifyDataSetChanged();
		}
		if(Integer.parseInt(total) > sonTasks.size()){
		}
		// An empty result hides the list and shows the hint layout with the "no subtasks" text set
		// in initView.
		if(sonTasks.size() == 0){
			departmentlist.setVisibility(View.GONE);
			tishi_layout.setVisibility(View.VISIBLE);
		}else{
			departmentlist.setVisibility(View.VISIBLE);
			tishi_layout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 matches the request code used when CreateSonTasksActivity was started.
		if(requestCode == 100 && resultCode == RESULT_OK){
			sonTasks.clear();
			requestsonTasks();
		}
	}
}
