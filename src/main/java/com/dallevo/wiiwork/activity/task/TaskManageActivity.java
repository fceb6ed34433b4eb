/*
 * Task management menu with three rows that each open a task list: published tasks, received tasks
 * and tasks in progress. initView wires the title bar and row click listeners and styles the three
 * icon labels; onClick picks the target activity by the clicked row's id.
 */
package com.dallevo.wiiwork.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.widget.TopBarView;

public class TaskManageActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private RelativeLayout publish_task_layout;
    private RelativeLayout receive_task_layout;
    private RelativeLayout processing_task_layout;

    private TopBarView top_title;

    private TextView publish_task_icon; //发布任务
    private TextView receive_task_icon; //接收任务
    private TextView processing_task_icon; //处理的任务


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        initView();
    }

    private void initView() {
        context = this;

        //设置标题栏中的返回按钮为可见状态
        top_title = (TopBarView) findViewById(R.id.title);
        // The back arrow is shown here before the title bar is tied to this activity further down.
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("任务管理");

        publish_task_layout = (RelativeLayout) findViewById(R.id.publish_task_layout);
        publish_task_layout.setOnClickListener(this);
        receive_task_layout = (RelativeLayout) findViewById(R.id.receive_task_layout);
        receive_task_layout.setOnClickListener(this);
        processing_task_layout = (RelativeLayout) findViewById(R.id.processing_task_layout);
        processing_task_layout.setOnClickListener(this);

        top_title.setActivity(this);

        // Each icon label gets its own background drawable, the iconfont typeface from
        // BaseActivity and text size 15.
        publish_task_icon = (TextView) findViewById(R.id.publish_task_icon);
        publish_task_icon.setBackgroundResource(R.drawable.square_green_bule);
        publish_task_icon.setTypeface(iconfont);
        publish_task_icon.setTextSize(15);

        receive_task_icon = (TextView) findViewById(R.id.receive_task_icon);
        receive_task_icon.setBackgroundResource(R.drawable.square_green);
        receive_task_icon.setTypeface(iconfont);
        receive_task_icon.setTextSize(15);

        processing_task_icon = (TextView) findViewById(R.id.processing_task_icon);
        processing_task_icon.setBackgroundResource(R.drawable.square_green_huang);
        processing_task_icon.setTypeface(iconfont);
        processing_task_icon.setTextSize(15);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to exactly one list screen, started with no extras; clicks on any other
        // view are ignored.
        switch (v.getId()){
            case R.id.publish_task_layout: //发布的任务
                Intent intent = new Intent(context, PublishTaskList.class);
                startActivity(intent);
                break;
            case R.id.receive_task_layout: //接收的任务
                Intent intent1 = new Intent(context, ReceiveTaskList.class);
                startActivity(intent1);
                break;
            case R.id.processing_task_layout: //进行中的任务
                Intent intent2 = new Intent(context, TaskProcessingActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
