/*
 * Base activity that the screens here extend for shared setup and helpers. It locks portrait
 * orientation, registers itself in MyApplication's activity list on create and removes itself on
 * destroy, injects views through xUtils, and reports resume and pause to the Umeng analytics
 * agent. It owns one reusable progress dialog: subclasses open it with ShowProDialog before a
 * network call and close it from the request callbacks or CloseProDialog. Request failures are
 * turned into toasts by onRequestErrorOperation, and the navigation helpers pair each start or
 * finish with matching slide animations.
 */
package com.dallevo.wiiwork.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.LoadProgrssBarDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BaseActivity extends EaseBaseActivity {

    /**
     * Resolved at run time, so each subclass logs under its own simple class name rather than
     * BaseActivity.
     */
    protected String TAG = this.getClass().getSimpleName();

    protected BaseActivity mThis = null;
    protected MyApplication myApp = null;
    /**
     * One dialog per activity, created lazily by ShowProDialog and then reused. It is null until
     * the first call and again after CloseProDialog.
     */
    protected LoadProgrssBarDialog proDialog = null;

    protected ImageOptions imageOptions;
    protected Typeface iconfont = null;
    protected InputMethodManager inputMethodManager;
    private boolean injected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // myApp and mThis are filled here, so subclasses can rely on them only after calling
        // super.onCreate.
        myApp = MyApplication.getInstance();
        myApp.addActivity(this);
        mThis = this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Runs before subclasses call setContentView in their own onCreate.
        x.view().inject(this);

        //加载字体
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        //头像加载设置
        imageOptions = new ImageOptions.Builder()
                .setFailureDrawable(ContextCompat.getDrawable(this, R.drawable.login))
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(R.drawable.custom_progress)
                .setCircular(true)
                .setCrop(true)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // proDialog is null when no dialog was ever shown; the dismiss call then throws, and the
        // exception is caught here so teardown continues.
        try {
            proDialog.dismiss();
        } catch (Exception e) {
            System.out.println("myDialog取消，失败！");
        }
        myApp.getInstance().removeActivity(this);
    }

    /**
     * Closes any progress dialog first, then starts the intent with a right-to-left slide. The
     * given context is finished only when finsh is true, and it must be an Activity for that cast.
     */
    public void startActivity(Context context, Intent intent, boolean finsh) {
        CloseProDialog(context);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        if (finsh) {
            ((Activity) context).finish();
        }
    }

    /**
     * CLEAR_TOP brings an existing instance of the target to the front and closes the screens
     * above it; this activity is finished as well.
     */
    public void startActivityBack(Context context, Intent intent) {
        CloseProDialog(context);
        //关闭目标页面之上的所有页面
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    /**
     * Uses the reverse of startActivity's slide, so going back looks like leaving to the right.
     */
    public void finish(Context context) {
        ((Activity) context).finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * 显示进度对话框
     *
     * @param context
     * @param str
     */
    protected void ShowProDialog(Context context, String str) {
        // A second call only retitles and re-shows the existing dialog, so the context argument
        // takes effect only on the first call after creation or after CloseProDialog.
        if (proDialog == null) {
            proDialog = new LoadProgrssBarDialog(context, str, R.style.CustomDialog);
            //阻止点击其他区域，关闭
            proDialog.setCanceledOnTouchOutside(false);
            proDialog.show();
        } else {
            proDialog.setTitle(str);
            proDialog.show();
        }
    }

    protected void CloseProDialog(Context context) {
        try {
            if (proDialog != null) {
                if (proDialog.isShowing())
                    proDialog.dismiss();
                // Dropping the reference makes the next ShowProDialog build a fresh dialog.
                proDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //Toast
    public void showPrompt(String str) {
        Toast.makeText(x.app(), str, Toast.LENGTH_LONG).show();
    }


    public void onRequestErrorOperation(Throwable ex) {

        Log.e(TAG, "ERROR", ex);

        // Branch order matters: SocketTimeoutException and ConnectException are both IOException
        // subclasses, so they are tested before the general IOException branch, which would
        // otherwise take them. A Throwable that is not an Exception, such as an Error, matches no
        // branch and shows nothing.
        if (ex == null) {
            System.out.println("空指针异常");
            Toast.makeText(x.app(), "连接服务器失败，请稍后再试！", Toast.LENGTH_LONG).show();
        } else if (ex instanceof SocketTimeoutException) {
            System.out.println("连接超时");
            Toast.makeText(x.app(), "连接超时！", Toast.LENGTH_LONG).show();
        } else if (ex instanceof ConnectException) {
            System.out.println("连接失败");
            Toast.makeText(x.app(), "连接失败！", Toast.LENGTH_LONG).show();
        } else if (ex instanceof HttpException) {
            // 网络错误
            int code = ((HttpException) ex).getCode();
            // Only status 404 gets its own message; every other HTTP code shares the generic
            // server-error text.
            if (code == 404) {
                System.out.println("连接失败(404)");
                Toast.makeText(x.app(), "连接服务器异常(404)", Toast.LENGTH_LONG).show();
            } else {
                System.out.println("连接失败");
                Toast.makeText(x.app(), "连接服务器异常！", Toast.LENGTH_LONG).show();
            }
        } else if (ex instanceof IOException) {
            System.out.println("请求服务器异常");
            Toast.makeText(x.app(), "请求服务器异常！请稍后再试", Toast.LENGTH_LONG).show();
        } else if (ex instanceof java.lang.Exception) {
            System.out.println("未知错误");
            Toast.makeText(x.app(), "连接失败,请稍后再试！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 隐藏键盘
     */
    public void foldKeybord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token covers the whole window, so the keyboard is hidden whichever
            // view has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public void openkeybord() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
