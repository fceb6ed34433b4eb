/*
 * Adds a department under a parent. The top bar's right-hand button checks that a name was typed,
 * then posts the company id, parent id and trimmed name to Department/Add. A progress dialog
 * opened before the request is closed in onFinished, whatever the outcome. On state 105 the screen
 * returns RESULT_OK with an empty intent and closes. States 102 and 104 only show a toast and
 * leave the screen open for another try.
 */
package com.dallevo.wiiwork.activity.organizationalstructure;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateDepartmentActivity extends BaseActivity {
	private TopBarView top_title;
	private ClearEditText department_name;
	private RelativeLayout departmentname;
	private Context context;
	private String Tag = CreateDepartmentActivity.class.getSimpleName();
	// 上级部门
		private String parent="0";
	@Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_createdepartment);
      // Without a parent extra, the department is created with parent "0".
      if (getIntent().getStringExtra("parent")!=null) {
    	  parent = getIntent().getStringExtra("parent");
  	}
      initView();
  }
	private void initView() {
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("创建部门");
		top_title.mTvRight.setVisibility(View.VISIBLE);
		top_title.mTvRight.setText("完成");
		top_title.setActivity(CreateDepartmentActivity.this);
		departmentname = (RelativeLayout) findViewById(R.id.departmentname);
		// The listener reads department_name only when clicked, and by then the field has been
		// assigned below.
		top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only an exactly empty field is rejected here. The text is trimmed later, when
				// the request is built.
				if (department_name.getText().toString().length()==0) {
					Toast.makeText(context, "请输入需要创建的部门名称！", Toast.LENGTH_SHORT).show();
				}else {
				CreateDepartment();
				}
			}
		});
		department_name = (ClearEditText) findViewById(R.id.department_name);
	}
	
	private void CreateDepartment() {
		ShowProDialog(context,"正在创建部门..");
		RequestParams params = new RequestParams(Constants.SERV_IP + "Department/Add");
		// The company id comes from the account held by myApp.
		params.addBodyParameter("cid", myApp.getAccount().getCid());
		params.addBodyParameter("parent", parent);
		params.addBodyParameter("name", department_name.getText().toString().trim());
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
				// The dialog is dismissed once the request ends, whichever of onSuccess or onError
				// ran before.
				proDialog.dismiss();
			}

			@Override
			public void onSuccess(String result) {
				Log.e(Tag, result);
				try {
					JSONObject obj = new JSONObject(result);
					int state = CommonUtils.jsonParserInt(obj, "state");
					switch (state) {
					case 102:
						Toast.makeText(context, "没有数据!", Toast.LENGTH_SHORT).show();
						break;
					case 104:
						// For state 104 the toast shows the server's own prompt text instead of a
						// fixed message.
						String prompt = CommonUtils.jsonParserString(obj, "prompt");
						Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
						break;

					case 105:
						Toast.makeText(context, "部门创建成功!", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						// The caller receives RESULT_OK and can reload. No data goes back in the
						// intent.
						setResult(RESULT_OK, intent);
						finish();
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

	

	
}
