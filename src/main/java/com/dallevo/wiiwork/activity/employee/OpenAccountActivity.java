/*
 * Shows the unfreeze-account (解冻账号) screen for a chosen employee and posts the request to the same
 * endpoint the freeze screen uses. onCreate reuses the freeze layout and loads the logged-in
 * account from MyApplication and the target employee from the "contact" extra. initview relabels
 * the checkbox and hint. The confirm button requires the ticked checkbox and a non-empty reason.
 * commit then sends uid, cid, reason and state "1", and on server state 101 closes this screen and
 * SelectAccountActivity.
 */
package com.dallevo.wiiwork.activity.employee;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文 件 名: OpenAccountActivity.java
 * 描    述: 解冻账号
 */

public class OpenAccountActivity extends BaseActivity {

	private TopBarView top_title;
	private Context context;
	private TextView employee_name;
	private CheckBox frozenaccount;
	/**
	 * The employee being unfrozen, passed in the intent. It supplies the displayed name and the
	 * uid sent to the server.
	 */
	private Employee openemployee;
	/**
	 * The logged-in account. Only its cid is read, for the cid field.
	 */
	private Employee employee;
	private int state=0;
	private String leaveReson;
	private EditText reasons;
	protected MyApplication myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares its layout with FrozenAccountActivity, so the checkbox text and input hint are
		// overwritten in initview to read as unfreezing.
		setContentView(R.layout.activity_frozenaccount);
		myApp=MyApplication.getInstance();
		myApp.addActivity(this);
		employee=myApp.getAccount();
		// Read before initview, which uses openemployee's name immediately.
		openemployee=(Employee) getIntent().getSerializableExtra("contact");
		initview();

	}

	/**
	 * 初始化控件
	 */
	private void initview() {
		context=this;
		top_title=(TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("解冻账号");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("确认");
		top_title.setActivity(this);
		frozenaccount=(CheckBox) findViewById(R.id.frozenaccount);
		frozenaccount.setText("解冻账号");
		employee_name=(TextView) findViewById(R.id.employee_name);
		reasons=(EditText) findViewById(R.id.reasons);
		reasons.setHint("请输入解冻原因");
		employee_name.setText(openemployee.getName());
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				leaveReson=reasons.getText().toString();
				// Both gates must pass: the ticked checkbox first, then a reason of at least one
				// character.
				if(frozenaccount.isChecked())
				{
					if(leaveReson.length()==0)
					{
						new android.app.AlertDialog.Builder(OpenAccountActivity.this).setTitle("提示").setMessage("请输入解冻帐号原因").setPositiveButton("确定", null).show();
					}else{
						commit(leaveReson);
					}
				}else{
					new android.app.AlertDialog.Builder(OpenAccountActivity.this).setTitle("提示").setMessage("解冻帐号按钮未开启").setPositiveButton("确定", null).show();
				}
			}
		});
		
	}

	private void commit(String leaveReson) {
		ShowProDialog(context, "正在加载..");
		// Same path as the freeze screen. Only the state value below differs: "1" here, "2" there.
		RequestParams params=new RequestParams(Constants.SERV_IP + "Usertransfer/disabledAccount");
		params.addBodyParameter("uid", openemployee.getUid());
		params.addBodyParameter("cid", employee.getCid());
		params.addBodyParameter("reason", leaveReson);
		// Only reachable after the click handler's isChecked test, so state "1" is always
		// attached.
		if(frozenaccount.isChecked())
		{
			params.addBodyParameter("state", "1");
		}
		
		Callback.CommonCallback<String> commonCallback=new Callback.CommonCallback<String>(){

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject json=new JSONObject(result);
					// A local variable that hides the unused state field; the switch uses the
					// server's code.
					int state=CommonUtils.jsonParserInt(json, "state");
					switch (state) {
					case 101:
						Toast.makeText(context, "操作成功!", Toast.LENGTH_SHORT).show();
						myApp.killActivity(OpenAccountActivity.class);
						// Unlike the freeze screen, this closes SelectAccountActivity from this
						// package rather than SelectMamageEmployeeActivity.
						myApp.killActivity(SelectAccountActivity.class);
						break;
					case 102:
						Toast.makeText(context, "操作失败!", Toast.LENGTH_SHORT).show();
						break;
					case 103:
						Toast.makeText(context, "参数错误!", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					// A body that is not JSON only prints a stack trace; the user sees no message.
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
				// xUtils calls this on every outcome, so the dialog opened at the start of commit
				// is always dismissed.
				proDialog.dismiss();
			}
			
		};
		x.http().post(params, commonCallback);
	}

}
