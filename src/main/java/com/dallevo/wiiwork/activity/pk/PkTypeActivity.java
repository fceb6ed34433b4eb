/*
 * Lists PK types and returns the one the user checked to the caller. GetData fetches every type
 * once and splits them by cid: "0" goes to sysList and any other value to cusList. Handler message
 * 1000 then builds both list adapters. Each adapter receives both lists and the handler, so the
 * checked state lives on the shared PkType objects. "完成" scans both lists and returns the checked
 * item under the "PkType" extra with RESULT_OK. Adding a type posts it and, on success, appends it
 * to cusList locally.
 */
package com.dallevo.wiiwork.activity.pk;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.pk.adapter.PkCusRadioAdapter;
import com.dallevo.wiiwork.activity.pk.adapter.PkSysRadioAdapter;
import com.dallevo.wiiwork.bean.PkType;
import com.dallevo.wiiwork.widget.CustomDialog;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类 名  PkTypeActivity
 * 类描述  PK类型管理
 */
@ContentView(R.layout.activity_pk_type)
public class PkTypeActivity extends BaseActivity implements OnClickListener {

	private Context context;
	private TopBarView top_title;
	private PkSysRadioAdapter sysAdapter;
	private PkCusRadioAdapter cusAdapter;
	@ViewInject(R.id.system_list)
	MyListview system_list;
	@ViewInject(R.id.custom_list)
	MyListview custom_list;
	@ViewInject(R.id.button_add)
	TextView  button_add;
	private List<PkType> sysList = new ArrayList<PkType>();
	private List<PkType> cusList = new ArrayList<PkType>();
	/**
	 * Only set when "完成" is tapped; it stays null when no item is checked, and the caller handles
	 * a null extra.
	 */
	private PkType select;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initview();
	}

	private void initview() {
		context = this;

		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTvTitle.setText("PK类型");
		top_title.setActivity(this);
		top_title.mTvRight.setText("完成");
		button_add.setOnClickListener(this);
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The custom list is scanned after the system list, so a checked custom item wins
				// over a system one; within one list the last checked item wins.
				for (int i = 0; i < sysList.size(); i++) {
					if(sysList.get(i).getCheckStates()){
						select = sysList.get(i);
					}
				}
				for (int i = 0; i < cusList.size(); i++) {
					if(cusList.get(i).getCheckStates()){
						select = cusList.get(i);
					}
				}
				Intent intent = new Intent();
				// PkType goes through as a Serializable extra, read in PkManageActivity with
				// getSerializableExtra("PkType").
				intent.putExtra("PkType", select);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		GetData();
		
	}
	/*
	* 获取Pk类型
	* */
	private void GetData() {
		ShowProDialog(context, "获取PK信息..");
		RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
		params.addBodyParameter("operate", "getPkType");
		// cid here is the company id, while PkManageActivity sends the employee's cid.
		params.addBodyParameter("cid", myApp.getCompany().getId());

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					switch (state) {
						case "101":
							String data = obj.getString("data");
							JSONArray object = new JSONArray(data);
							for (int i = 0; i < object.length(); i++) {
								Gson gson = new Gson();
								// Each array element is parsed from its own JSON text into a
								// PkType.
								PkType cus = gson.fromJson(object.getString(i), PkType.class);
								// cid "0" puts a type in the system list; a missing cid makes this
								// equals call throw NullPointerException.
								if(cus.getCid().equals("0")){
									sysList.add(cus);
								}else{
									cusList.add(cus);
								}
							}
							// Adapter setup goes through myHandler. Both adapters also receive
							// this handler, so a 1000 message from either one rebuilds both lists.
							myHandler.sendEmptyMessage(1000);
							break;
						// States 102 and 104 leave both lists empty and show no message.
						case "102":
							break;

						case "104":
							break;
					}
				} catch (JSONException t) {
					t.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e(TAG, "ERROR", ex);
				onRequestErrorOperation(ex);
			}

			@Override
			public void onCancelled(CancelledException cex) {
				System.out.print(cex);
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				proDialog.dismiss();
			}
		});
	}

	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity, the main
	 * thread, so handleMessage can touch views.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1000:
					setSystemAdapter();
					setCustomAdapter();
					break;
			}
		}
	};

	/**
	 * Created once; later calls only notify, which relies on sysList and cusList remaining the
	 * same list instances.
	 */
	private void setSystemAdapter() {
		if (sysAdapter == null) {
			sysAdapter = new PkSysRadioAdapter(context, R.layout.item_buslevel_text, sysList, cusList, myHandler);
			system_list.setAdapter(sysAdapter);
		} else {
			sysAdapter.notifyDataSetChanged();
		}

	}

	private void setCustomAdapter() {
		if (cusAdapter == null) {
			cusAdapter = new PkCusRadioAdapter(context, R.layout.item_buslevel_text, sysList, cusList, myHandler);
			custom_list.setAdapter(cusAdapter);
		} else {
			cusAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_add:
				final CustomDialog dailog = new CustomDialog(context);
				dailog.setTitle("新增PK类型");
				dailog.setPositiveButton(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only an empty entry is rejected; whitespace-only text is sent as a type.
						if(dailog.getEditText().length()==0){
							Toast.makeText(context,"新增PK类型不能为空",Toast.LENGTH_SHORT).show();
						}else{
							PkType pk = new PkType();
							pk.setType(myApp.getCompany().getId());
							pk.setType(dailog.getEditText());
							// The dialog closes as soon as the request starts; the outcome is
							// reported by the prompt in the callback.
							Add(pk);
							dailog.dismiss();
						}
					}
				});
				dailog.setNegativeButton(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dailog.dismiss();
					}
				});
				break;
		}
	}

	private void Add(final PkType pk) {
		ShowProDialog(context, "获取PK信息..");
		RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
		params.addBodyParameter("operate", "addPkType");
		params.addBodyParameter("cid", myApp.getCompany().getId());
		params.addBodyParameter("type", pk.getType());

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					switch (state) {
						case "101":
							mThis.showPrompt("新增PK类型成功!");
							// Appended without a re-fetch, so the local object holds only the type
							// text, not any cid or id the server assigned.
							cusList.add(pk);
							setCustomAdapter();
							break;
						case "102":
							mThis.showPrompt("新增PK类型失败!");
							break;

						case "104":
							break;
					}
				} catch (JSONException t) {
					t.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e(TAG, "ERROR", ex);
				onRequestErrorOperation(ex);
			}

			@Override
			public void onCancelled(CancelledException cex) {
				System.out.print(cex);
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				proDialog.dismiss();
			}
		});

	}

}
