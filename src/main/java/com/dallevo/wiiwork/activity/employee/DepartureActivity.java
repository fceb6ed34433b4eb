/*
 * Shows the departure (离职) screen for one employee and submits that employee's departure to the
 * server. onCreate reads the employee from the intent and registers the activity with
 * MyApplication. initview fills the name field and wires the top-bar confirm button. The confirm
 * button requires a non-empty reason before commit posts uid and reason. The xUtils callback then
 * reports the server's state code and, on success, closes this screen and
 * SelectMamageEmployeeActivity through MyApplication.
 */
package com.dallevo.wiiwork.activity.employee;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.SelectMamageEmployeeActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文 件 名: DepartureActivity.java
 * 描    述: 办理离职
 */

public class DepartureActivity extends BaseActivity {

	private TopBarView top_title;
	private Context context;
	private TextView employee_name;
	/**
	 * The employee arrives under the "contact" intent extra. Its name is displayed and its uid is
	 * sent, so the launching intent must carry it.
	 */
	private Employee employee;
	private String leaveReson;
	private EditText reasons;
	protected MyApplication myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_departure);
		myApp=MyApplication.getInstance();
		// Registering with MyApplication is what lets the success handler later close this screen
		// by class through killActivity.
		myApp.addActivity(this);
		// Must run before initview, which dereferences employee to fill the name field.
		employee=(Employee) getIntent().getSerializableExtra("contact");
		initview();

	}

	/**
	 * 初始化控件
	 */
	private void initview() {
		context=this;
		top_title=(TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("办理离职");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("确认");
		top_title.setActivity(this);
		employee_name=(TextView) findViewById(R.id.employee_name);
		reasons=(EditText) findViewById(R.id.reasons);
		employee_name.setText(employee.getName());
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				leaveReson=reasons.getText().toString();
				// Only a zero-length string is rejected: a reason made only of spaces passes and
				// is sent as typed.
				if(leaveReson.length()==0)
				{
					new android.app.AlertDialog.Builder(DepartureActivity.this).setTitle("提示").setMessage("请输入离职原因").setPositiveButton("确定", null).show();
				}else{
					 commit(leaveReson);
				}
			}
		});
	}

	private void commit(String leaveReson) {
		ShowProDialog(context, "正在加载..");
		// The form body carries just two fields: uid from the passed-in employee and the typed
		// reason.
		RequestParams params=new RequestParams(Constants.SERV_IP + "User/userQuit");
		params.addBodyParameter("uid", employee.getUid());
		params.addBodyParameter("reason", leaveReson);
		Callback.CommonCallback<String> commonCallback=new Callback.CommonCallback<String>(){

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject json=new JSONObject(result);
					int state=CommonUtils.jsonParserInt(json, "state");
					// Only 101 is treated as success. 102, 103 and 113 show a toast and leave the
					// screen open, and any other code does nothing visible.
					switch (state) {
					case 101:
						Toast.makeText(context, "办理离职成功!", Toast.LENGTH_SHORT).show();
						myApp.killActivity(DepartureActivity.class);
						myApp.killActivity(SelectMamageEmployeeActivity.class);
						break;
					case 102:
						Toast.makeText(context, "操作失败!", Toast.LENGTH_SHORT).show();
						break;
					case 103:
						Toast.makeText(context, "参数不是合法的!", Toast.LENGTH_SHORT).show();
						break;
					case 113:
						Toast.makeText(context, "目标记录未找到!", Toast.LENGTH_SHORT).show();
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
				Log.e(TAG, "ERROR",ex);
				onRequestErrorOperation(ex);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				System.out.print(cex);
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				// xUtils calls onFinished after success, error or cancellation, so the dialog
				// opened at the start of commit is closed on every outcome.
				proDialog.dismiss();
			}
			
		};
		x.http().post(params, commonCallback);
	}

}
