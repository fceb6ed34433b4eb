/*
 * Unbound background service whose onCreate starts two independent jobs when the application has
 * an account. A background thread logs the chat SDK in under the account's chat name, unless it is
 * already logged in as that user. A one-shot timer task restores today's attendance times from
 * shared preferences and then fetches the current attendance rule from the server into the local
 * database. The date used for attendance is fixed once in onCreate. The service publishes itself
 * through the static instance field.
 */
package com.dallevo.wiiwork.service;

import com.dallevo.wiiwork.Constants;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.chatuidemo.DemoHelper;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.bean.Rule;
import com.dallevo.wiiwork.bean.Version;
import com.dallevo.wiiwork.utils.CommonUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Service_Base extends Service {
	/**
	 * Assigned in onCreate to the running service and null before the first creation.
	 */
	public static Service_Base instance;
	private MyApplication myApp;
	private Rule currentRule;
	private DbManager db;
	/**
	 * Today's date as yyyy-MM-dd, computed once in onCreate and compared with the stored signDate;
	 * it keeps that value if the service runs past midnight.
	 */
	private String currentdate;
	private int verCode;
	private Version version;
	protected String TAG="服务";
	private Timer timer = null;
	SharedPreferences preferences;
	/**
	 * Name of the private preferences file that holds signDate and time1 to time6.
	 */
	private String SHAREDPREFERENCES_NAME = "renmenber";

	public Service_Base() {

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind, so the service only runs when it is started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		myApp = MyApplication.getInstance();
		Calendar c = Calendar.getInstance();
		currentdate = CommonUtils.long2date(c.getTimeInMillis(), "yyyy-MM-dd");
		db = x.getDb(CommonUtils.daoConfig);
		instance = this;

		timer = new Timer();
		MessageTask task = new MessageTask();
		// schedule with a single delay runs the task once, 1000 ms after creation, on the timer's
		// own thread.
		timer.schedule(task, 1000);

		// The chat name is the account, an underscore and the company id, so account u01 in
		// company 7 logs in as u01_7. A login starts in three cases: there is no current chat
		// user, the current chat user has a different name, or the name matches but the SDK
		// reports no earlier session.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(myApp.getAccount()!=null){
					if(EMClient.getInstance().getCurrentUser()!=null&&!EMClient.getInstance().getCurrentUser().equals("")){
						// This branch is reached only with a non-empty current user, so the null
						// test here repeats the outer check.
						if(EMClient.getInstance().getCurrentUser()!=null&&!EMClient.getInstance().getCurrentUser().equals(myApp.getAccount().getAccount()+"_"+myApp.getCompany().getId())){
							Log.e(TAG, "login: 环信当前登录用户不为空，但和wiiwork用户帐号不同");
							Log.e(TAG, "HuanxinUser: "+EMClient.getInstance().getCurrentUser());
							Log.e(TAG, "CurrentUser: "+myApp.getAccount().getAccount()+"_"+myApp.getCompany().getId());
							BeginLoginChat();
						}else{
							 Log.e(TAG, "HuanxinUser: "+EMClient.getInstance().getCurrentUser());
							if(!EMClient.getInstance().isLoggedInBefore()){
								Log.e(TAG, "login: "+EMClient.getInstance().getCurrentUser()+"之前未登录，或已退出");
								BeginLoginChat();
							}
						}
					}else{
						Log.e(TAG, "login: 环信当前登录用户为空");
						BeginLoginChat();
					}
				}
			}
		}).start();
	}

	/**
	 * Closes the local chat database and records the new user name with the helper, then starts
	 * the asynchronous login. Its callbacks arrive later: onError only logs the code and message,
	 * and nothing here tries again.
	 */
	public void BeginLoginChat() {
		DemoDBManager.getInstance().closeDB();
		// reset current user name before login
		DemoHelper.getInstance().setCurrentUserName(myApp.getAccount().getAccount()+"_"+String.valueOf(myApp.getCompany().getId()));

		final long start = System.currentTimeMillis();
		// 调用sdk登陆方法登陆聊天服务器
		Log.d(TAG, "EMClient.getInstance().login");

		EMClient.getInstance().login(myApp.getAccount().getAccount()+"_"+String.valueOf(myApp.getCompany().getId()), "YOUR_CHAT_PASSWORD", new EMCallBack() {

			@Override
			public void onError(int code, String message) {
				Log.e(TAG, "login: onError: " + code);
				Log.e(TAG, "login: onError: " + message);
			}

			@Override
			public void onProgress(int progress, String status) {
				Log.e(TAG, "login: onProgress");
				Thread.currentThread();
			}

			@Override
			public void onSuccess() {

				Log.e(TAG, "login: onSuccess");

				// ** manually load all local groups and
				// conversations
				EMClient.getInstance().groupManager().loadAllGroups();
				// After a successful login, groups and conversations are loaded from local
				// storage, the nickname is set to the account's name, and the profile is fetched
				// asynchronously.
				EMClient.getInstance().chatManager().loadAllConversations();

				// update current user's display name
				boolean updatenick = EMClient.getInstance().updateCurrentUserNick(myApp.getAccount().getName());
				// A failed nickname update is only logged, and the login still counts as
				// successful.
				if (!updatenick) {
					Log.e("LoginActivity", "update current user nick fail");
				}
				// get user's info
				DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

			}
		});
	}

	// 开始获取考勤信息
	private void GetAttendance() {
		// If the stored signDate equals today, the six stored times are copied into the
		// application object. Missing keys read as 0.
		String signDate = preferences.getString("signDate", "");
		if(currentdate.equals(signDate)){
			myApp.setTime1(preferences.getInt("time1", 0));
			myApp.setTime2(preferences.getInt("time2", 0));
			myApp.setTime3(preferences.getInt("time3", 0));
			myApp.setTime4(preferences.getInt("time4", 0));
			myApp.setTime5(preferences.getInt("time5", 0));
			myApp.setTime6(preferences.getInt("time6", 0));
		}else{
			// On any other day the stored times are reset to 0, but signDate and the values held
			// by the application object are left as they are. Each commit is a separate
			// synchronous write.
			preferences.edit().putInt("time1", 0).commit();
			preferences.edit().putInt("time2", 0).commit();
			preferences.edit().putInt("time3", 0).commit();
			preferences.edit().putInt("time4", 0).commit();
			preferences.edit().putInt("time5", 0).commit();
			preferences.edit().putInt("time6", 0).commit();
		}

	}

	// 重新获取当前考勤
	synchronized void UpdateAttendance() {
		// The method is synchronized, but the post is asynchronous, so the lock only covers
		// building and sending the request, not handling the reply.
		RequestParams params = new RequestParams(Constants.SERV_IP + "Signrule/getPrevDidRule");
		params.addBodyParameter("did", myApp.getAccount().getDid());
		params.addBodyParameter("cid", myApp.getAccount().getCid());
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);
				try {
					JSONObject obj = new JSONObject(result);
					// Only state 101 changes anything: the data is parsed into a Rule stamped with
					// today's date. States 102 and 104 are logged, and other states are ignored.
					switch (obj.getString("state")) {
					case "101":
                        Gson gson=new Gson();
						currentRule=gson.fromJson(obj.getString("data"), Rule.class);
						currentRule.setUpdatedate(currentdate);
						// 清空本地数据库
						try {
							Log.e(TAG, "清空考勤");
							// Delete and save share one try block, so if the delete throws, the
							// save is skipped and the previous rule stays in the database.
							db.delete(currentRule);
							Log.e(TAG, "写入考勤");
							db.save(currentRule);
						} catch (DbException e) {
							e.printStackTrace();
						}
						break;
					case "102":
						Log.e(TAG, "102");
						break;
					case "104":
						Log.e(TAG, "104");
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
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});

	}
	class MessageTask extends TimerTask {
		@Override
		public void run() {
			// The task is skipped entirely without an account, and because it was scheduled only
			// once it never runs again.
			if (myApp.getAccount() != null) {
				 GetAttendance();
				 UpdateAttendance();
			}
		}
	}

}
