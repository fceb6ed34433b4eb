/*
 * Settings screen that sends each row click to a sub-screen, an update check, an
 * overlay-permission request or a confirmed logout. initData wires the rows to onClick, which
 * starts another activity or calls checkUpdate, requestOverlayPermission or logout2. checkUpdate
 * posts the user id, the fixed client version and any stored token, parses the JSON reply into an
 * UpdateAppBean, and then shows the update dialog or a toast. The RxPermissions instance made in
 * setupActivityComponent is shared by the storage-permission request and getRxPermissions. The
 * loading callbacks move to the main thread before they touch the dialog.
 */
package com.dallevo.wiiwork.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chatuidemo.DemoHelper;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.ServerUrls;
import com.dallevo.wiiwork.http.OkHttpUpdateClient;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVersion;
import com.dallevo.wiiwork.mvp.modle.entity.Version;
import com.dallevo.wiiwork.ui.activity.mine.EditPhoneActivity;
import com.dallevo.wiiwork.ui.activity.mine.ModifyPasswordActivity;
import com.dallevo.wiiwork.ui.activity.mine.PersonalInformationActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.editphone)
    RelativeLayout editphone;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.newPass)
    RelativeLayout newPass;
    @BindView(R.id.news)
    RelativeLayout news;
    @BindView(R.id.personinformation)
    RelativeLayout personinformation;
    @BindView(R.id.Notifications)
    RelativeLayout Notifications;
    @BindView(R.id.log_out)
    TextView log_out;
    @BindView(R.id.newVersion)
    ImageView newVersion;
    @BindView(R.id.version_tv)
    TextView version_tv;
    /**
     * Assigned only in setupActivityComponent, and read by the storage-permission request in
     * onClick and by getRxPermissions.
     */
    private RxPermissions loadingHelper;
    Context context;
    private Version version;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_set, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("设置");
        top_title.setActivity(this);
        newPass.setOnClickListener(this);
        news.setOnClickListener(this);
        Notifications.setOnClickListener(this);
        log_out.setOnClickListener(this);
        editphone.setOnClickListener(this);
        personinformation.setOnClickListener(this);
        // The new-version marker starts hidden, and the label shows the same fixed "2.1.0" that
        // checkUpdate sends as its version parameter, so both must change together.
        newVersion.setVisibility(View.GONE);
        textView14.setVisibility(View.VISIBLE);
        textView14.setText("2.1.0");
        version_tv.setText("版本名称");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newPass:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.news:
                // The update check runs only after external-storage permission is granted; on
                // refusal a dialog names the denied permission and no request is made.
                PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        checkUpdate();
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(SetActivity.this, "读写手机存储");
                    }
                }, loadingHelper);
                break;
            case R.id.Notifications:
                requestOverlayPermission();
                break;
            case R.id.editphone:
                startActivity(new Intent(this, EditPhoneActivity.class));
                break;
            case R.id.personinformation:
                // Request code 1 is not handled in onActivityResult, which reacts only to
                // OVERLAY_REQUEST_CODE, so this screen's result is ignored.
                startActivityForResult(new Intent(this, PersonalInformationActivity.class), 1);
                break;
            case R.id.log_out:
                // Logout runs only after the user confirms; the negative button's listener is
                // empty, so choosing it just closes the dialog.
                new AlertDialog.Builder(this).setMessage("您确定要退出吗")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                logout2();

                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
                break;

            default:
                break;
        }

    }

    /*检查更新*/
    private void checkUpdate() {
        // The POST body holds the current employee's uid and the fixed client version;
        // access_token is added only when a non-empty token is stored, so a missing token leaves
        // the key out rather than sending an empty value.
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("uid", UserSession.getCurrentEmployee().getUid());
        paramsMap.put("version", "2.1.0");
        String accessToken = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(accessToken)) {
            paramsMap.put("access_token", accessToken);
        }
        // The update manager sends the request through OkHttpUpdateClient and wraps it in onBefore
        // and onAfter. It hands the reply text to parseJson and then calls hasNewApp or noNewApp.
        new UpdateAppManager.Builder().setActivity(this)
                .setUpdateUrl(ServerUrls.apiBaseUrl + "App/version/androidVersionUpdate")
                .setPost(true)
                .setParams(paramsMap)
                .setHttpManager(new OkHttpUpdateClient())
                .setTopPic(R.mipmap.top_8)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateInfo = new UpdateAppBean();
                        try {
                            JSONObject json1 = new JSONObject(json);

                            // The reply is parsed twice: Gson maps it into ResponVersion for the
                            // data fields, and json1 is used only for the md5 lookup. If a
                            // JSONException is thrown, the empty bean created above is returned
                            // without these fields.
                            ResponVersion respone = new Gson().fromJson(json, ResponVersion.class);
                            version = respone.getData();
                            Timber.tag(TAG).d("------------>" + json);
                            int versionCode = Integer.parseInt(version.getVersionCode());
                            // The update flag is a "Yes"/"No" string: a versionCode of 63 or more
                            // gives "Yes", and 62 or less gives "No".
                            String isNewVersion = versionCode > 62 ? "Yes" : "No";
                            // An update is forced only when enforce is exactly "1"; null or any
                            // other value leaves it optional.
                            boolean enforceUpdate = false;
                            if (version.getEnforce() != null) {
                                if (version.getEnforce().equals("1")) {
                                    enforceUpdate = true;
                                }
                            }
                            // For the size text, values above 1000 are divided by 1000 and
                            // labelled MB, so 2500 becomes "2.5MB". A value of 1000 or less keeps
                            // its number with a KB suffix, and a missing size shows a fixed
                            // unknown label.
                            String memory;
                            if (version.getMemory() != null) {
                                if (version.getMemory() > 1000.0) {
                                    memory = version.getMemory() / 1000.0 + "MB";
                                } else {
                                    memory = version.getMemory() + "KB";
                                }
                            } else {
                                memory = "未知";
                            }
                            // Each setter returns the bean, so the calls chain. The md5 comes from
                            // the raw JSON's "new_md51" key, and optString returns a default
                            // instead of throwing when that key is absent.
                            updateInfo.setUpdate(isNewVersion)
                                    .setNewVersion(version.getVersionName()).setApkFileUrl(version.getFileUrl())
                                    .setUpdateLog(version.getComment()).setTargetSize(memory)
                                    .setConstraint(enforceUpdate).setNewMd5(json1.optString("new_md51"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateInfo; //解析json对象到UpdateAppBean
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onBefore() {
                        // showLoading and hideLoading move the dialog work to the main thread
                        // themselves, so onBefore and onAfter may be called from any thread.
                        showLoading();
                    }

                    @Override
                    public void onAfter() {
                        hideLoading();
                    }

                    @Override
                    public void noNewApp() {
                        Toast.makeText(context, "没有新版本", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void logout2() {
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Logs out through DemoHelper with true as the first argument. Both callbacks use
        // runOnUiThread because they dismiss the dialog, show a toast or start an activity.
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                SetActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        pd.dismiss();
                        // Every activity held by the app manager is closed before LoginActivity
                        // opens, so back navigation cannot reach a logged-in screen.
                        MyApplication.getInstance().getAppManager().killAll();
                        // show login screen
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                SetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        Toast.makeText(SetActivity.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * onActivityResult matches this request code to recognise the return from the overlay settings
     * page.
     */
    public static int OVERLAY_REQUEST_CODE = 1234;

    /**
     * request OVERLAY PERMISSION
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestOverlayPermission() {
        // Nothing happens below API 23 or when overlay drawing is already allowed. Otherwise a
        // toast appears and the system overlay-permission page for this package opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // jump to the overlay permission page
            final Toast tst = Toast.makeText(this, "can not DrawOverlays", Toast.LENGTH_SHORT);
            tst.show();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, OVERLAY_REQUEST_CODE);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, such as 1 from the personal-information screen, are
        // left untouched. For the overlay code, the permission is read again from Settings to
        // decide which toast to show.
        if (requestCode == OVERLAY_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                final Toast tst = Toast.makeText(this, "Permission Denieddd by user.Please Check it in Settings", Toast.LENGTH_SHORT);
                tst.show();
            } else {
                final Toast tst = Toast.makeText(this, "Permission Allowed", Toast.LENGTH_SHORT);
                tst.show();
            }
        }
    }

    @Override
    public void updateItem(Object item, int type) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return loadingHelper;
    }

    @Override
    public void showLoading() {
        // Emits one dummy item observed on the main thread, so loading.show() runs there whichever
        // thread called showLoading, including an update-manager callback.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });

    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Created before injection, so the RxPermissions instance exists for the permission
        // request and for getRxPermissions; PageModule receives this activity as its view.
        loadingHelper = new RxPermissions(this);
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
