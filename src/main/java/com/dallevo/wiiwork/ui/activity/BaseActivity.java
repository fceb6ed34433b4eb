/*
 * Adds shared behaviour to the app's screens, which extend this FragmentActivity. onCreate locks
 * the screen to portrait, keeps the application singleton and a self reference, and creates the
 * loading dialog. onResume and onPause report to MobclickAgent so it can time each visit. The
 * navigation helpers close the loading dialog before leaving, and they depend on onCreate having
 * created it.
 */
package com.dallevo.wiiwork.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import common.MyApplication;

public class BaseActivity extends FragmentActivity {
    protected BaseActivity activity;
    /**
     * Read from the runtime class, so each subclass gets its own simple name rather than
     * "BaseActivity".
     */
    protected String className = getClass().getSimpleName();
    protected LoadingDialog myDialog;
    /**
     * Starts as null and nothing in this class assigns it.
     */
    protected Typeface typeface = null;
     //定义Application
    protected MyApplication application;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces portrait before anything else runs, so subclasses are laid out for one
        // orientation only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        application = MyApplication.getInstance();
        activity = this;
        // Created once per activity; onDestroy and the navigation helpers call into this field
        // without a null check.
        myDialog = new LoadingDialog(this);
    }
    @Override
    protected void onResume() {
        //统计时长
        super.onResume();
        // Must be paired with the MobclickAgent.onPause call below so the time spent on this
        // screen is counted.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from dismissing is caught and printed, so the rest of destruction is not
        // interrupted.
        try {

            myDialog.dismissDialog();
        } catch (Exception e) {
            System.out.println("myDialog取消，失败！");
        }
    }
    /**
     * 页面跳转
     */
    public void startActivityAnimated(final Context context, final Intent intent, final boolean finish) {

        // Closes the loading dialog first so it does not stay attached to the screen being left.
        myDialog.dismissDialog();

        startActivity(intent);
        // Slides the new screen in from the right and the old one out to the left; it is applied
        // right after startActivity so it affects this transition.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        // Finishes the passed context, not necessarily this activity, and the cast throws
        // ClassCastException if that context is not an Activity.
        if (finish) {
            ((Activity) context).finish();
        }
    }

    public void startActivityClearTop(final Context context, final Intent intent) {
        myDialog.dismissDialog();

        // If the target is already in the task, the activities above it are removed; this activity
        // then finishes as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }
    /**
     * 页面跳转回去
     */
    public void finishWithAnimation(final Context context) {
        ((Activity) context).finish();
        // Uses the reverse slide of startActivityAnimated, so going back animates in the opposite
        // direction.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * 安卓返回键监听
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back finishes the activity, and the key event still goes to super, whose return value is
        // passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
