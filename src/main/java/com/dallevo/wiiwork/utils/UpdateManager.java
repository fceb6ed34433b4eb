/*
 * Checks the server for a newer Android release, shows an update dialog, downloads the package on
 * a worker thread and hands it to the system installer. getServiceVerCode stores the local version
 * code and posts the request. A successful reply is parsed into a Version and passed to show,
 * which uses the constructor's sign to decide whether the dialog appears. Pressing install starts
 * downloadApk; its runnable writes the file and posts progress and completion messages to
 * updateHandler, which updates the button and then calls installApk. The installer is launched
 * only when the package name and signatures match the running app.
 */
package com.dallevo.wiiwork.utils;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.bean.Version;
import com.dallevo.wiiwork.widget.CustomDownProgressDialog;
import com.dallevo.wiiwork.widget.LoadProgrssBarDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateManager {
	private Context mContext;
	/**
	 * Caller tag. MyFragment always shows the dialog and toasts when there is no data or no
	 * update. LoginActivity and MainActivity show the dialog only when the server's code is newer.
	 * Any other value shows nothing.
	 */
	private String sign;
	private String TAG = "更新";
	private static Toast toast;
	// 下载状态
	private static final int DOWN_OVER = 2;
	/**
	 * Message codes that the download thread sends to updateHandler.
	 */
	private static final int DOWN_UPDATE = 1;
	private Thread downLoadThread;
	private CustomDownProgressDialog dialog;
	protected LoadProgrssBarDialog proDialog;
	private Version version;
	/**
	 * Percentage written by the download thread and read by the handler.
	 */
	private int progress;
	private boolean interceptFlag = false;
	private int verCode;

	// 存储目录
	private static final String savePath = "/sdcard/update/";
	/**
	 * Fixed target path, so each download overwrites the previous package.
	 */
	private static final String saveFileName = savePath + "wiiwork.apk";

	public UpdateManager(Context context, String sign) {
		this.mContext = context;
		this.sign = sign;
	}

	protected void ShowProDialog(Context context, String message) {
		proDialog = new LoadProgrssBarDialog(context, message, R.style.CustomProgressDialog);
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
	}

	public void getServiceVerCode() {

		// Read before the request, so show and Dailog compare the server's code against this
		// value.
		verCode = CommonUtils.getVersionCode(mContext);
		RequestParams parms = new RequestParams(Constants.SERV_IP + "Version/version");
		parms.addBodyParameter("platform", "Android");
		x.http().post(parms, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.e(TAG, result);

				try {
					JSONObject obj = new JSONObject(result);

					// 101 carries version data. 102 and 104 mean no data or no update, and they
					// produce a toast only for MyFragment.
					switch (obj.getString("state")) {
					case "101":
						Gson gson = new Gson();
						version = gson.fromJson(obj.getString("data"), Version.class);
						show();
						break;
					case "102":
						if (sign.equals("MyFragment"))
							Toast.makeText(mContext, "没有数据!", Toast.LENGTH_SHORT).show();
						break;
					case "104":
						if (sign.equals("MyFragment"))
							Toast.makeText(mContext, "暂无更新!", Toast.LENGTH_SHORT).show();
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
				Log.e(TAG, "ERROR", ex);
				// These toasts use the application context from x.app() rather than mContext.
				// Exception types not listed here are only printed.
				if (ex == null) {
					System.out.println("空指针异常");
					Toast.makeText(x.app(), "连接服务器失败，请稍后再试！", Toast.LENGTH_LONG).show();
				} else if (ex instanceof SocketTimeoutException) {
					System.out.println("连接超时");
					Toast.makeText(x.app(), "连接超时！", Toast.LENGTH_LONG).show();
				} else if (ex instanceof ConnectException) {
					System.out.println("连接失败");
					Toast.makeText(x.app(), "连接失败！", Toast.LENGTH_LONG).show();

				} else if (ex instanceof Exception) {
					System.out.println("未知错误");
				}

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	public void show() {
		if (sign.equals("MyFragment")) {
			Dailog();
		} else if (sign.equals("LoginActivity")) {

			// Example: a server code of 12 against a local 11 shows the dialog, and an equal code
			// shows nothing. A non-numeric versionCode makes parseInt throw.
			if (Integer.parseInt(version.getVersionCode()) > verCode) {
				Dailog();
			}

		} else if (sign.equals("MainActivity")) {
			if (Integer.parseInt(version.getVersionCode()) > verCode) {
				Dailog();
			}

		}

	}

	/**
	 * 自定义弹出对话框：版本更新
	 */

	public void Dailog() {
		dialog = new CustomDownProgressDialog(mContext);
		dialog.setTitle("版本更新");
		// Appending 000 turns the seconds in createtime into milliseconds, so 1500000000 becomes
		// 1500000000000.
		dialog.setMessage("版  本  号：" + version.getVersionName() + "\n发布时间：" + CommonUtils
				.long2date(Long.parseLong(version.getCreatetime() + "000"), "yyyy年MM月dd日") + "\n更新内容：" + version.getComment());
		// When the server is not newer, which happens only for MyFragment, the button reads 确定 and
		// just closes the dialog. Otherwise the global update flag is set and the button installs.
		if (Integer.parseInt(version.getVersionCode()) <= verCode) {
			dialog.anim_btn3.setCurrentText("确定");
		} else {
			MyApplication.getInstance().setUpdate(true);//设置全局更新状态
			dialog.anim_btn3.setCurrentText("安装");
		}
		dialog.anim_btn3.setTextSize(40);
		dialog.anim_btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Integer.parseInt(version.getVersionCode()) <= verCode) {
					dialog.dismiss();
				} else {
					// State 0 means idle: the button moves to state 1 and one download thread
					// starts. Any other state only shows a toast, so repeated taps never start a
					// second download.
					if (dialog.anim_btn3.getState() == 0) {
						dialog.anim_btn3.setState(1);
						downloadApk();
					} else {
						Toast.makeText(mContext, "正在下载中!", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		dialog.setNegativeButton(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 下载apk的线程
	 */
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				URL url = new URL(version.getFileUrl());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// Example: with a length of 2048, the first 1024-byte read gives a count of 1024
				// and a progress of 50.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();

				File file = new File(savePath);
				if (!file.exists()) {
					// mkdir creates only the last directory of savePath.
					file.mkdir();
				}
				String apkFile = saveFileName;
				File ApkFile = new File(apkFile);
				FileOutputStream fos = new FileOutputStream(ApkFile);

				int count = 0;
				byte[] buf = new byte[1024];

				while (true) {
					int numread = is.read(buf);
					count += numread;
					progress = (int) (((float) count / length) * 100);
					// 更新进度
					updateHandler.sendEmptyMessage(DOWN_UPDATE);
					// At end of stream, read returns -1, the completion message is posted and the
					// loop exits; the streams are closed after the loop.
					if (numread <= 0) {
						// 下载完成通知安装
						updateHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					fos.write(buf, 0, numread);
					if (interceptFlag) {// 设置中断标志后停止下载
						break;
					}
				}

				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	};
	/**
	 * 更新UI界面的进度条
	 */
	private Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				dialog.anim_btn3.setProgressText("下载中", progress);
				Log.d(TAG, "showTheButton: " + dialog.anim_btn3.getProgress());
				// Once the shown progress passes 90, for example 91 + 10 > 100, the button
				// switches to state 2 with the label 安装中.
				if (dialog.anim_btn3.getProgress() + 10 > 100) {
					dialog.anim_btn3.setState(2);
					dialog.anim_btn3.setCurrentText("安装中");
				}
				break;

			case DOWN_OVER:
				// The dialog is dismissed before the installer is launched.
				dialog.dismiss();
				installApk();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 下载apk
	 */
	protected void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * 安装apk
	 */
	private void installApk() {
		File apkfile = new File(saveFileName);
		// A missing file returns silently, and a package with a foreign name or signature is
		// deleted without installing.
		if (!apkfile.exists()) {
			return;
		}
		if (!hasSameSignature(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// From Android N, file URIs cannot be handed to other apps, so a FileProvider content URI
		// with a read grant is used. The authority string must match the provider the app
		// declares.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri contentUri = FileProvider.getUriForFile(mContext, "com.dallevo.wiiwork.fileProvider", apkfile);
			i.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		}
		mContext.startActivity(i);
	}

	/**
	 * 校验安装包的包名和签名与当前应用一致
	 */
	private boolean hasSameSignature(File apkfile) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// The check fails when the archive cannot be parsed, carries no signatures, or names a
			// different package.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !mContext.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element in order, so both sets of signatures must
			// be identical and in the same order.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing installed package also counts as a mismatch.
			return false;
		}
	}
}
