/*
 * Shows the work plan menu. Four rows for day, week, month and quarter plans each open
 * PlanListActivity with a numeric type, the back icon finishes the screen, and a manage entry
 * opens PlanManagementActivity. The manage entry is shown only when
 * CommonUtils.GetJurisdiction("9") returns true. All clicks go through the single onClick, which
 * is wired in initview.
 */
package com.dallevo.wiiwork.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;

public class WorkPlanActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private AliTextview title_img;
    private TextView title_text;
    private TextView title_text_right, title_text_right1, tv1, tv2;
    private Context context;//上下文
    private LinearLayout weekplan_layout;
    private LinearLayout dayplan_layout;
    private LinearLayout monthplan_layout;
    private LinearLayout quarterplan_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workplan);
        initview();
    }

    private void initview() {
        // context must be set before any listener fires, because the Intents built in onClick use
        // it.
        context = WorkPlanActivity.this;
        title_img = (AliTextview) findViewById(R.id.title_img);
        title_text = (TextView) findViewById(R.id.title_text);//标题
        title_text_right = (TextView) findViewById(R.id.title_text_right);//右标题
        title_text_right1 = (TextView) findViewById(R.id.title_text_right1);//管理
        dayplan_layout = (LinearLayout) findViewById(R.id.dayplan_layout);//日计划
        weekplan_layout = (LinearLayout) findViewById(R.id.weekplan_layout);//周计划
        monthplan_layout = (LinearLayout) findViewById(R.id.monthplan_layout);//月计划
        quarterplan_layout = (LinearLayout) findViewById(R.id.quarterplan_layout);//季度计划

        title_text.setText("工作计划");
        title_text_right1.setText("管理");

        //管理权限
        if (CommonUtils.GetJurisdiction("9")) {
            title_text_right1.setVisibility(View.VISIBLE);
        } else {
            title_text_right1.setVisibility(View.GONE);
        }

        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id. title_text_right is looked up but gets no listener, so taps on it do
        // nothing.
        title_img.setOnClickListener(this);
        title_text_right1.setOnClickListener(this);
        dayplan_layout.setOnClickListener(this);
        weekplan_layout.setOnClickListener(this);
        monthplan_layout.setOnClickListener(this);
        quarterplan_layout.setOnClickListener(this);
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {


    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // The type extra encodes the period: 1 day, 2 week, 3 month, 4 quarter. Ids not listed
        // here match no case and do nothing.
        switch (v.getId()) {
            case R.id.dayplan_layout://日计划
                Intent intent1 = new Intent(context, PlanListActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.weekplan_layout://周计划
                Intent intent2 = new Intent(context, PlanListActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.monthplan_layout://月计划
                Intent intent3 = new Intent(context, PlanListActivity.class);
                intent3.putExtra("type", 3);
                startActivity(intent3);
                break;
            case R.id.quarterplan_layout://季度计划
                Intent intent4 = new Intent(context, PlanListActivity.class);
                intent4.putExtra("type", 4);
                startActivity(intent4);
                break;
            case R.id.title_img://返回键
                finish();
                break;
            case R.id.title_text_right1://管理
                Intent intent5 = new Intent(context, PlanManagementActivity.class);
                startActivity(intent5);
                break;
        }
    }
}
