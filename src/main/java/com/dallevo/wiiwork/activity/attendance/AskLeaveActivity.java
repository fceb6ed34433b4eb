/*
 * Shows the details of one leave request. onCreate reads the "leaveid" extra and then calls
 * initview, which binds the title bar and four text views and ends by calling GetData. GetData
 * posts operate=leaveInfo with that id. On state "101" it fills the name, time range, department
 * and reason; on "102" it shows a prompt; any other state changes nothing.
 */
package com.dallevo.wiiwork.activity.attendance;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类描述：请假详情
 */
public class AskLeaveActivity extends BaseActivity {

	// 标题
    private TopBarView top_title;
	// 请假人
	private TextView leaveName;
	// 请假时间
	private TextView time;
	// 部门/岗位
	private TextView dep;
	// 请假原因
	private TextView reason;
	private String id;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_askleave);
		// The id has to be stored before initview runs, because initview ends with GetData, which
		// sends this id.
		id = getIntent().getStringExtra("leaveid");
		initview();
	}

	private void initview() {
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("请假情况");
		top_title.setActivity(this);
		leaveName = (TextView) findViewById(R.id.leaveName);
		time = (TextView) findViewById(R.id.time);
		dep = (TextView) findViewById(R.id.dep);
		reason = (TextView) findViewById(R.id.leavereason);
		// The request starts only after every text view is bound, since the reply callback writes
		// into them.
		GetData();

	}

	private void GetData() {
		RequestParams params = new RequestParams(Constants.SERV_IP + "Leave/leaveApi");
		params.addBodyParameter("operate", "leaveInfo");
		params.addBodyParameter("id", id);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
	                switch (state) {
					case "101":// 请假详情获取成功
						// The data value is read as a string and then parsed again into its own
						// JSONObject.
						String data = obj.getString("data");
						JSONObject object=new JSONObject(data);
						leaveName.setText(object.getString("uname"));
						// The times arrive in seconds, and appending "000" to the string
						// multiplies them by 1000 to get milliseconds, so "1500000000" becomes
						// 1500000000000. The start and end are each formatted to minute precision
						// and joined with "-".
						time.setText(CommonUtils.long2date(Long.parseLong(object
								.getString("starttime") + "000"),
								"yyyy年MM月dd日 HH:mm")
								+ "-"
								+ CommonUtils.long2date(Long.parseLong(object
										.getString("endtime") + "000"),
										"yyyy年MM月dd日 HH:mm"));
						dep.setText(object.getString("dname"));
						reason.setText(object.getString("leavereason"));
						break;
					case "102":// 没有数据
						mThis.showPrompt("没有数据!");
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					// If the reply fails to parse, the stack trace is printed and the views keep
					// their previous text.
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Network failures go to the shared error handling in BaseActivity.
				onRequestErrorOperation(ex);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
			}

		});
	}
}
