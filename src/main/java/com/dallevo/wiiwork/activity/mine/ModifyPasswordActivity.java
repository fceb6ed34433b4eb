/*
 * Changes the signed-in user's password. The submit button checks, in order, that the first field
 * (sent as the old password) is non-empty, that the new password is non-empty, and that both
 * new-password entries match, showing one prompt for the first failure. Only when all checks pass
 * is a POST sent with the account uid and the old and new passwords. The reply's string state
 * picks a prompt, and state 104 also closes the screen.
 */
package com.dallevo.wiiwork.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends BaseActivity {
	private Button submit;
	private TopBarView top_title;
	private ClearEditText input_phone;
	private ClearEditText newPwdInputOne;
	private ClearEditText newPwdInputTwo;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypassword);
		context = this;
		// mThis is set here because the prompts and finish call in the request callback go through
		// it.
		mThis=this;
		initView();
	}

	private void initView() {
		top_title = (TopBarView) findViewById(R.id.title);
		// parseColor accepts named colours, so "green" resolves without a hex value.
		top_title.setBackgroundColor(Color.parseColor("green"));
		top_title.setActivity(this);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("修改密码");

		newPwdInputOne = (ClearEditText) findViewById(R.id.findPass_newPwdInputOne);
		newPwdInputTwo = (ClearEditText) findViewById(R.id.findPass_newPwdInputTwo);
		// Both new-password fields mask their input; the first field keeps whatever its layout
		// defines.
		newPwdInputOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
		newPwdInputTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
		input_phone = (ClearEditText) findViewById(R.id.input_phone);
		submit = (Button) findViewById(R.id.next);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This text is sent as oldPassword, and an empty value brings up the prompt for
				// the original password.
				String phone = input_phone.getText().toString();
				String newPwdOne = newPwdInputOne.getText().toString();
				String newPwdTwo = newPwdInputTwo.getText().toString();

				if (phone.length() == 0) {
					mThis.showPrompt("请输入正确的原密码");
				}else if (newPwdOne.length() == 0) {
					mThis.showPrompt("请输入新密码");
				}else {
					if (!newPwdOne.equals(newPwdTwo)) {
						mThis.showPrompt("两次密码不一致");
					}else {
						// newPwdTwo is sent, and at this point it equals newPwdOne because of the
						// check above.
						requestMofityPassword(phone, newPwdTwo);
					}
				
				}

			}
		});

	}
	
	
	/**
	 * 修改密码(POST)
	 * 
	 * @param phone 原密码
	 * @param newPassword 新密码
	 */
	private void requestMofityPassword(String phone,String newPassword){
		ShowProDialog(context, "正在请求网络..");
		RequestParams params = new RequestParams("http://203.0.113.10/app.php/User/ChangePassword");
		params.addBodyParameter("id", myApp.getAccount().getUid());
		params.addBodyParameter("oldPassword", phone);
		params.addBodyParameter("newPassword", newPassword);

		x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.d(TAG,result);
				try {
					JSONObject json = new JSONObject(result);
					// state is compared as text, so the cases are strings; a missing state throws
					// JSONException, which is caught below.
					String state = json.getString("state");
					switch (state) {
						case "101":    //用户不存在
							mThis.showPrompt("用户不存在!");
							break;
						case "102":    //密码错误
							mThis.showPrompt("密码错误!");
							break;
						case "103":    //新密码为空
							mThis.showPrompt("新密码为空!");
							break;
						case "104":    //修改成功
							mThis.showPrompt("修改成功!");
							// Only success closes the screen; every other state leaves the entered
							// values in place for another attempt.
							mThis.finish();
							break;
						case "105":    //系统异常
							mThis.showPrompt("系统异常!");
							break;
						case "106":    //修改密码异常
							mThis.showPrompt("修改密码异常!");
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
				onRequestErrorOperation(ex);
			}
			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
				Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
			}
			@Override
			public void onFinished() {
				// Runs after every outcome and closes the dialog opened at the start of the
				// request.
				proDialog.dismiss();
			}
		});
	}
}
