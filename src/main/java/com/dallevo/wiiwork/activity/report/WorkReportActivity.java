/*
 * Entry screen for work reports. The day, week and month rows each open ReportListActivity with
 * the type extra set to 1, 2 or 3, the back icon finishes the screen, and the "管理" title action
 * opens ReportManagementActivity. The activity is the single click listener for all five views and
 * dispatches on view id in onClick. The management action is shown only when
 * CommonUtils.GetJurisdiction("10") returns true.
 */
package com.dallevo.wiiwork.activity.report;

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
import com.dallevo.wiiwork.ui.activity.report.ReportManagementActivity;

public class WorkReportActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private Context context;
    private AliTextview title_img;// 返回
    private LinearLayout dayplan_layout, weekplan_layout, monthplan_layout;
    private TextView title_text, title_text_right1, tv1, tv2, title_text_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workreport);
        initview();
    }

    private void initview() {
        context = this;
        title_img = (AliTextview) findViewById(R.id.title_img);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text_right = (TextView) findViewById(R.id.title_text_right);
        title_text_right1 = (TextView) findViewById(R.id.title_text_right1);
        dayplan_layout = (LinearLayout) findViewById(R.id.dayplan_layout);
        weekplan_layout = (LinearLayout) findViewById(R.id.weekplan_layout);
        monthplan_layout = (LinearLayout) findViewById(R.id.monthplan_layout);
        title_text.setText("工作汇报");
        title_text_right1.setText("管理");
        // GONE removes the management action from the layout entirely, so users without this
        // permission cannot tap it.
        if (CommonUtils.GetJurisdiction("10")) {
            title_text_right1.setVisibility(View.VISIBLE);
        } else {
            title_text_right1.setVisibility(View.GONE);
        }
        title_img.setOnClickListener(this);
        title_text_right1.setOnClickListener(this);
        dayplan_layout.setOnClickListener(this);
        weekplan_layout.setOnClickListener(this);
        monthplan_layout.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        // The id picks the action; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.dayplan_layout:
                Intent intent = new Intent(context, ReportListActivity.class);
                // ReportListActivity tells the three lists apart only by this type value: 1 for
                // the day row, 2 for week, 3 for month.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.weekplan_layout:
                Intent intent1 = new Intent(context, ReportListActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.monthplan_layout:
                Intent intent2 = new Intent(context, ReportListActivity.class);
                intent2.putExtra("type", 3);
                startActivity(intent2);
                break;
            case R.id.title_img:
                finish();
                break;
            case R.id.title_text_right1:
                // Opened without extras; the rule screen loads everything it needs from the server
                // itself.
                Intent intent7 = new Intent(context, ReportManagementActivity.class);
                startActivity(intent7);
                break;
        }

    }
}
