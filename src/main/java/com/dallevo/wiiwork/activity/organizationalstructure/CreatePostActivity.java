/*
 * Adds a post to the department passed in the DEPARTMENT extra. Clicking the top bar's right-hand
 * button checks for a non-empty name, then posts the department id and trimmed name to Role/Add. A
 * progress dialog is shown during the request and onFinished dismisses it. Success here is state
 * 102, unlike the department screen's 105. States 101, 103 and 104 report parameter, system and
 * duplicate failures in a toast and keep the screen open.
 */
package com.dallevo.wiiwork.activity.organizationalstructure;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreatePostActivity extends BaseActivity implements View.OnClickListener{
	private TopBarView top_title;
	private ClearEditText postname;
	private Context context;
	private Department department;
	private String Tag="CreatePostActivity";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createpost);
        // The DEPARTMENT extra must be present, because CreatePost calls getId on it with no null
        // check.
        department = (Department) getIntent().getSerializableExtra("DEPARTMENT");
        initView();
    }
 	private void initView() {
 		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("创建岗位");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("完成");
		top_title.setActivity(CreatePostActivity.this);
		postname = (ClearEditText) findViewById(R.id.postname);
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only an exactly empty field is rejected. Whitespace is trimmed when the request
				// is built.
				if (postname.getText().toString().length()==0) {
					Toast.makeText(context, "请输入需要创建的岗位名称！", Toast.LENGTH_SHORT).show();
				}else {
					CreatePost();
				}
			}
		});
		
	}
private void CreatePost() {
	ShowProDialog(context,"正在创建部门..");
	RequestParams params = new RequestParams(Constants.SERV_IP + "Role/Add");
	params.addBodyParameter("did", department.getId());
	params.addBodyParameter("name", postname.getText().toString().trim());
	x.http().post(params,new CommonCallback<String>() {

		@Override
		public void onCancelled(CancelledException cex) {
			
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			onRequestErrorOperation(ex);
		}

		@Override
		public void onFinished() {
			proDialog.dismiss();
		}

		@Override
		public void onSuccess(String result) {
			// Every raw reply is logged at error level under Tag before it is parsed.
			Log.e(Tag, result);
			try {
				JSONObject obj = new JSONObject(result);
				int state = CommonUtils.jsonParserInt(obj, "state");
				// A state that matches none of these codes is ignored, and a malformed body is
				// only printed, so the screen stays as it is.
				switch (state) {
				case 101:
					Toast.makeText(context, "创建岗位失败!参数有误", Toast.LENGTH_SHORT).show();
					break;
				case 102:
					Toast.makeText(context, "部门岗位成功!", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					// Returns RESULT_OK with an empty intent so the calling screen can react to
					// the change.
					setResult(RESULT_OK, intent);
					finish();
					break;
					
				case 103:
					Toast.makeText(context, "创建岗位失败!系统异常", Toast.LENGTH_SHORT).show();
					break;
				case 104:
					Toast.makeText(context, "创建岗位失败!岗位重复", Toast.LENGTH_SHORT).show();
					break;
					
				default:
					break;
				
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	});
}

	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	
}
