/*
 * Edits two attendance-rule switches, automatic check-in and overtime counting, which arrive as
 * the int extras autosign and isovertime. Each checkbox starts checked when its value is non-zero,
 * and its listener rewrites the field as 1 or 0. The top-right finish button returns both values
 * under the same extra names with RESULT_OK and closes the screen. Leaving any other way sets no
 * result here.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 更多设置
 *
 */

@ContentView(R.layout.activity_rulemore)
public class RuleMoreActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    private TopBarView top_title;

    @ViewInject(R.id.aoto_check)
    CheckBox aoto_check;//自动考勤
    @ViewInject(R.id.overtime_check)
    CheckBox overtime_check;//是否统计加班

    /**
     * 0 means off and any other value means on. A value is returned untouched unless its box is
     * toggled, so an incoming 2 goes back as 2, while toggling off and on again turns it into 1.
     */
    private int autosign = 0;
    private int isovertime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before initview so the checkboxes can start from them; a missing
        // extra counts as 0.
        autosign = getIntent().getIntExtra("autosign", 0);
        isovertime = getIntent().getIntExtra("isovertime", 0);
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("考勤规则更多设置");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);

        // The initial state is applied before the listeners are attached, so these setChecked
        // calls do not rewrite the fields.
        if (autosign == 0) {
            aoto_check.setChecked(false);
        } else {
            aoto_check.setChecked(true);
        }
        if (isovertime == 0) {
            overtime_check.setChecked(false);
        } else {
            overtime_check.setChecked(true);
        }

        aoto_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    autosign = 1;
                } else {
                    autosign = 0;
                }
            }
        });
        overtime_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isovertime = 1;
                } else {
                    isovertime = 0;
                }
            }
        });
        // This is the only place a result is set. Both values go back under the extra names they
        // were received with.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("autosign", autosign);
                intent.putExtra("isovertime", isovertime);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aoto_check:
                break;
        }
    }

}
