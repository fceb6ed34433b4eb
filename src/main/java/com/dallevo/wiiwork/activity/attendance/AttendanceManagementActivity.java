/*
 * Acts as the attendance management hub. Four rows open the rule, ranking, statistics and
 * leave-management screens. A header shows today's date, the weekday and a clock that ticks each
 * second. GetData fetches today's counts for the account's cid and writes four labels. initView
 * must run before GetData, because GetData reads the employee and the date label that initView
 * sets. The clock works in two steps: TimeThread posts msgKey1 to mHandler every second, and the
 * handler re-reads the time on the main thread. onDestroy stops the thread and drops queued ticks.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类描述 ：考勤管理
 */
public class AttendanceManagementActivity extends BaseActivity implements
		View.OnClickListener {

	// 标题
	private TopBarView top_title;
	// 规则
	private RelativeLayout guize;
	// 排名
	private RelativeLayout paiming;
	// 统计
	private RelativeLayout tongji;
	// 请假管理
	private RelativeLayout qingjiaguanli;
	//规则 , 排名 , 统计 , 请假图片
	private TextView img1, img2, img3, img4;
	//本周星期 , 时间 
	private TextView week, time;
	//日期 
	private TextView  date;
	//迟到 , 早退 , 外勤 , 请假
	private TextView  late , shijia , sickleave , goOut;
	
	private Context context;
    
	
	/**
	 * This is taken from the app's logged-in account, and its cid scopes the count request.
	 */
	private Employee employee;
	//定时器刷新时间
	private static final int msgKey1 = 1; 
	/**
	 * Holds today's date in yyyy-MM-dd form. The same text is put into the date label and later
	 * sent as the request's day.
	 */
	private String day;
	private TimeThread timeThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendancemanagement);
		initView();
		// GetData is called after initView because the request is built from the date label and
		// the employee, which initView assigns.
		GetData();
	}

	@Override
	protected void onDestroy() {
		if (timeThread != null) {
			// Interrupting the thread ends its loop, and removeMessages discards any ticks already
			// queued. Without both steps, the handler could go on writing to views after the
			// activity is destroyed.
			timeThread.interrupt();
		}
		mHandler.removeMessages(msgKey1);
		super.onDestroy();
	}

	private void initView() {
		employee = myApp.getAccount();
		context = this;
		top_title = (TopBarView) findViewById(R.id.title);
		top_title.mTopBack.setVisibility(View.VISIBLE);
		top_title.mTvTitle.setText("考勤管理");
		top_title.setActivity(this);
		// 前四行按钮
		guize = (RelativeLayout) findViewById(R.id.guize);
		paiming = (RelativeLayout) findViewById(R.id.paiming);
		tongji = (RelativeLayout) findViewById(R.id.tongji);
		qingjiaguanli = (RelativeLayout) findViewById(R.id.qingjiaguanli);
		// 图标使用本地iconfont字体
		img1 = (TextView) findViewById(R.id.img1);
		img2 = (TextView) findViewById(R.id.img2);
		img3 = (TextView) findViewById(R.id.img3);
		img4 = (TextView) findViewById(R.id.img4);

		guize.setOnClickListener(this);
		paiming.setOnClickListener(this);
		tongji.setOnClickListener(this);
		qingjiaguanli.setOnClickListener(this);

		// 后四行
		week = (TextView) findViewById(R.id.week);
		date = (TextView) findViewById(R.id.date);
		time = (TextView) findViewById(R.id.time);
		// 迟到 , 早退 , 外勤 , 请假
		late = (TextView) findViewById(R.id.late);
		shijia = (TextView) findViewById(R.id.shijia);
		sickleave = (TextView) findViewById(R.id.sickleave);
		goOut = (TextView) findViewById(R.id.goOut);


		// 本周星期
		Calendar c = Calendar.getInstance();
	   day = CommonUtils.long2date(c.getTimeInMillis(),"yyyy-MM-dd");
		date.setText(day);
		// Index 3 of the returned array is shown after 星期 as the weekday, and indexes 4 to 6 are
		// joined with colons to form the clock.
		String[] Times = CommonUtils.getTime();
		week.setText("星期" + Times[3]);
		time.setText(Times[4] + ":" + Times[5] + ":" + Times[6]);
		// 开启线程定时刷新时钟
		timeThread = new TimeThread();
		timeThread.start();

		img1.setTypeface(iconfont);
		img1.setTextSize(15);
		img2.setTypeface(iconfont);
		img2.setTextSize(15);
		img3.setTypeface(iconfont);
		img3.setTextSize(15);
		img4.setTypeface(iconfont);
		img4.setTextSize(15);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.guize:
			//考勤组 , 规则
			
			Intent intent=new Intent(context , RuleListActivity.class);
			startActivity(intent);
			break;
		case R.id.paiming:
			//考勤排名
			Intent intent2=new Intent(context , NewAttendanceRankingActivity.class);
			startActivity(intent2);
			break;
		case R.id.tongji:
			//考勤统计
			Intent intent3=new Intent(context , AttendanceStatistics.class);
			startActivity(intent3);
			break;
		case R.id.qingjiaguanli:
			//请假管理
			Intent intent4=new Intent(context , LeaveManagementActivity.class);
			// Unlike the other three rows, this launch sets an intent action, "allLeave", on the
			// LeaveManagementActivity intent.
			intent4.setAction("allLeave");
			startActivity(intent4);
			break;
		}
	}
	
	private void GetData() {

		RequestParams params = new RequestParams("http://203.0.113.10/app.php/Sign/signApi");
		params.addBodyParameter("operate", "getCountByDay");
		// The day is read back from the date label, so it is the same yyyy-MM-dd string set in
		// initView.
		params.addBodyParameter("day", date.getText().toString());
		params.addBodyParameter("cid", employee.getCid());

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					switch (state) {
					//请求成功
					case "101":
						// Each count goes to the view whose text it sets: type2 as 外勤 in
						// sickleave, type3 as 迟到 in late, type4 as 早退 in shijia, and type8 as 请假
						// in goOut.
						JSONObject object = obj.getJSONObject("data");
						//外勤
						sickleave.setText("外勤"+object.getString("type2")+"人");
						//迟到
						late.setText("迟到"+object.getString("type3")+"人");
						//早退
						shijia.setText("早退"+object.getString("type4")+"人");
						//请假
						goOut.setText("请假"+object.getString("type8")+"人");
						break;
					// States "103" and "104" only show a prompt. Any other state, and any parse
					// error, leaves the labels unchanged.
					case "103":
						mThis.showPrompt("参数错误!");
						break;
					case "104":
						mThis.showPrompt("没有查找到相应数据!");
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
			}
		});

	}

	/**
	 * Ticks once per 1000 ms until it is interrupted, which onDestroy does.
	 */
	public class TimeThread extends Thread {
		@Override
		public void run() {
			while (true) {
				try {
					// The thread sleeps first and posts afterwards. An interrupt during the sleep
					// throws, and the return ends the thread. An interrupt that lands during
					// sendMessage leaves the flag set, so the next sleep throws at once.
					Thread.sleep(1000);
					// A new Message is sent on each tick, and its what field picks the branch in
					// mHandler.
					Message msg = new Message();
					msg.what = msgKey1;
					mHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					return;
				}
			}
		}

	}

	/**
	 * A Handler built without a Looper argument binds to the thread that creates it. Field
	 * initializers run while the activity is being constructed on the main thread, so
	 * handleMessage is allowed to update the views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The time is read again on every tick rather than counted up, so late or missed ticks
			// never leave the clock showing a wrong time.
			String[] Times = CommonUtils.getTime();
			switch (msg.what) {
			case msgKey1:
				week.setText("星期" + Times[3]);
				time.setText(Times[4] + ":" + Times[5] + ":" + Times[6]);
				break;
			default:
				break;
			}
		}
	};

}
