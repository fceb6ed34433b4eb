/*
 * Runs a shake-to-check-in screen from the accelerometer. While the activity is in the foreground
 * it listens for acceleration readings. Any reading past a fixed threshold vibrates the phone and
 * sends a message to a Handler, which replays a shake animation on a large icon. The listener is
 * registered in onResume and removed in onPause and onStop, so shakes are only detected while the
 * screen is visible.
 */
package com.dallevo.wiiwork.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.TopBarView;

public class ShakeActivity extends BaseActivity implements SensorEventListener{

    private TopBarView top_title;

    private Context context;
    private static final String TAG = "ShakeActivity";
    private SensorManager mSensorManager;        //感应器管理器
    private Vibrator vibrator;                   //震动

    private Animation anim;
    private TextView shake_icon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        initView();
    }

    /**
     * The icon is a text glyph drawn in the inherited iconfont typeface at size 100, in the
     * TextView default unit of scaled pixels. The shake animation is loaded once here and reused
     * for every shake.
     */
    private void initView() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("摇一摇打卡");
        top_title.setActivity(this);

        shake_icon = (TextView) findViewById(R.id.shake_icon) ;
        shake_icon.setTypeface(iconfont);
        shake_icon.setTextSize(100);
        anim = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    /**
     * Registration is redone on every resume because onPause removes it. SENSOR_DELAY_NORMAL keeps
     * the sampling rate low, which is enough for coarse shake detection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取传感器管理列表
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //注册传感器
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }


    @Override
    protected void onPause() {
        mSensorManager.unregisterListener(this);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        super.onPause();

    }

    @Override
    protected void onStop() {
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        //获取传感器类型
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {

            // A shake counts when any single axis goes past 14 m/s². A phone lying still reads
            // about 9.8 on z from gravity and stays under the limit, while a jerk that drives x to
            // 15 passes it. One physical shake can produce several such readings in a row, and
            // each one vibrates and restarts the animation.
            if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math.abs(values[2]) > 14)) {

                Log.e(TAG, "摇一摇");
                // The animation is started through myHandler with code 100, the only code its
                // handleMessage reacts to. The vibration runs for 500 ms.
                myHandler.sendEmptyMessage(100);
                vibrator.vibrate(500);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // initView already loads anim. This check only reloads it if the field has
                    // been cleared, so startAnimation never gets null.
                    if (anim == null) {
                        anim = AnimationUtils.loadAnimation(context, R.anim.shake);
                    }
                    shake_icon.startAnimation(anim);

                    break;
            }
        }

    };
}
