/*
 * Lets the signed-in employee switch to another company by entering its invitation code. The
 * completion button in the title bar checks that the code is non-empty, then posts the code, uid
 * and cid to the server, and the reply's numeric state chooses the outcome. Only state 101 goes
 * further: once the user confirms that the account will be frozen pending review, the chat session
 * is logged out through DemoHelper and the app returns to the login screen. The employee is read
 * once in onCreate and its ids are reused for every request.
 */
package com.dallevo.wiiwork.activity.mine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.dallevo.wiiwork.DemoHelper;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.LoginActivity;
import com.dallevo.wiiwork.activity.MainActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 切换组织
 */
public class ChangeOrganizationActivity extends BaseActivity {

	private Context context;
	private TopBarView top_title;
	private String Tag = "日志";
	private ClearEditText input_yaoqingma;
	private Employee employee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applyjoincompany);

		myApp = MyApplication.getInstance();
		myApp.addActivity(this);
		// Must run before initview, since the click handler sends this employee's uid and cid.
		employee = myApp.getAccount();
		initview();

	}

	private void initview() {
		// Assigned before any listener exists because the dialogs and the request use it as their
		// Context.
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("完成");
		top_title.mTvTitle.setText("切换组织");
		top_title.setActivity(this);
		input_yaoqingma = (ClearEditText) findViewById(R.id.input_yaoqingma);
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String yaoqingma = input_yaoqingma.getText().toString();
				// Only an empty string is rejected; a code of only spaces is sent as typed.
				if (yaoqingma.length() == 0) {
					new AlertDialog.Builder(context).setTitle("提示").setMessage("请输入公司邀请码").setPositiveButton("确定", null).show();
				} else {
					comCode(yaoqingma);
				}
			}
		});

	}

	/**
	 * 切换组织请求
	 * @param yaoqingma 公司邀请码
     */
	private void comCode(String yaoqingma) {
		// This dialog is dismissed in onFinished, which runs after success, error or cancel alike.
		ShowProDialog(context, "正在请求网络..");
		RequestParams params = new RequestParams("http://203.0.113.10/app.php/Usertransfer/switchCompany");
		params.addBodyParameter("code", yaoqingma);
		params.addBodyParameter("uid", employee.getUid());
		params.addBodyParameter("cid", employee.getCid());
		x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG,result);
				try {
					JSONObject json = new JSONObject(result);
					// Codes outside 101 to 105 fall to default and show nothing to the user.
					int state = CommonUtils.jsonParserInt(json, "state");
					switch (state) {
					case 101:
							// State 101 asks for confirmation, warning that the account will be
							// frozen until the new company reviews it; choosing 否 only closes the
							// dialog, and logout runs only after 是.
							new AlertDialog.Builder(ChangeOrganizationActivity.this)
									.setMessage("切换组织帐号将被冻结,等待新公司审核")
									.setPositiveButton("是", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mThis.showPrompt("操作成功,");
											loginOut();
										}
									})
									.setNegativeButton("否", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									}).show();
						break;
					case 102:
						mThis.showPrompt("操作失败!");
						break;

					case 103:
						mThis.showPrompt("不能切换到当前公司 （当前所在公司）!");

						break;
					case 104:
						mThis.showPrompt("该公司不存在或邀请码错误!");
						break;
					case 105:
						mThis.showPrompt("账号错误信息错误（在用户当前账号不正常下进行切换(防止恶意)）!");

						break;

					default:
						break;
					}
				} catch (JSONException t) {
					t.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e(Tag, "ERROR", ex);
				ChangeOrganizationActivity.this.onRequestErrorOperation(ex);

			}

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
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
	 * 环信退出请求
	 */
	private void loginOut() {

		final ProgressDialog pd = new ProgressDialog(context);
		String st = getResources().getString(R.string.Are_logged_out);
		pd.setMessage(st);
		// Touches outside cannot close this dialog, so it stays up until logout reports success or
		// error.
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		DemoHelper.getInstance().logout(false,new EMCallBack() {

			@Override
			public void onSuccess() {
				// The callback work is posted to the UI thread because it dismisses a dialog and
				// starts and closes activities.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pd.dismiss();
						// Order matters: MainActivity is closed and LoginActivity started before
						// SetActivity is closed, so the login screen is what remains on top.
						myApp.killActivity(MainActivity.class);
						startActivity(new Intent(context, LoginActivity.class));
						myApp.killActivity(SetActivity.class);
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, final String message) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						pd.dismiss();
						// On failure no activity is closed; only the dialog is dismissed and a
						// toast is shown.
						Toast.makeText(context, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
