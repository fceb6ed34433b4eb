/*
 * Shows one task's title, end date and state, together with its progress timeline, and offers
 * pause, update and complete actions. The task arrives as the Serializable extra "TASK".
 * Getprogress serves two operations, chosen by the operate field: "find" loads a page of progress
 * entries, and "complete" marks the task done. onFinished resets operate to "find" after every
 * request. Results from the detail, pause and update screens clear the timeline and reload it.
 * Which action buttons are visible depends on the task's state string and on whether the current
 * user's uid equals the task's shid.
 */
package com.dallevo.wiiwork.activity.task;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.task.adapter.TimeLineAdapter;
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.bean.TaskProgress;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.CustomAlertDialog;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.task.TaskFollowDetailActivity;
import com.dallevo.wiiwork.ui.activity.task.UpdateTaskProcessingActivity;

public class TimeLineTextActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private MyListview progess;
    private Context context;
    private TextView name, time, state, pasueTask, taskProgess, completeTask;
    private TimeLineAdapter adapter;
    private Task task;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI, image_tishi;
    private int page = 1;
    private int pageNum = 1;
    private String total = "0";
    private String pageSize = "";
    /**
     * Shared by the timeline adapter, the row click handler and every reload; reloads append to
     * it, so it is cleared first.
     */
    private List<TaskProgress> progress = new ArrayList<TaskProgress>();
    /**
     * Request codes for the pause screen (UPDTAE1) and the update screen (UPDTAE2). Code 100 is
     * used for the progress detail screen.
     */
    private static final int UPDTAE1 = 0x4;
    private static final int UPDTAE2 = 0x5;
    /**
     * Read both when the request is built and again when its response arrives, so it must be set
     * before Getprogress is called. The click handler and onFinished are the only places that
     * change it.
     */
    private String operate = "find";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_progess);

        // The task extra must be present, because every line below calls its getters.
        task = (Task) getIntent().getSerializableExtra("TASK");

        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("任务进度");
        top_title.setActivity(this);
        progess = (MyListview) findViewById(R.id.progess);
        progess.setDividerHeight(0);
        name = (TextView) findViewById(R.id.name);
        name.setText(task.getTitle());
        time = (TextView) findViewById(R.id.time);
        // Appending "000" to the text scales endtime by 1000 before it is handed to long2date. For
        // example, "1500000000" becomes 1500000000000.
        time.setText(CommonUtils.long2date(Long.valueOf(Long.parseLong(task.getEndtime() + "000")), "yyyy年MM月dd日"));
        state = (TextView) findViewById(R.id.state);

        pasueTask = (TextView) findViewById(R.id.pasueTask);
        pasueTask.setOnClickListener(this);
        taskProgess = (TextView) findViewById(R.id.taskProgess);
        taskProgess.setOnClickListener(this);
        completeTask = (TextView) findViewById(R.id.completeTask);
        completeTask.setOnClickListener(this);

        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无进度");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        // Four state strings are handled: "1", "2", "3" and "-1". For any other value, the state
        // label stays empty and all three buttons keep their layout visibility.
        if (task.getState().equals("1")) {
            state.setText("待接收");
        } else if (task.getState().equals("2")) {
            state.setText("进行中");
            // In the "2" state, only the user whose uid equals the task's shid keeps the complete
            // and pause buttons; everyone else sees only the progress button.
            if (!myApp.getAccount().getUid().equals(task.getShid())) {
                completeTask.setVisibility(View.GONE);
                pasueTask.setVisibility(View.GONE);
            }
        } else if (task.getState().equals("3")) {
            state.setText("已完成");
            pasueTask.setVisibility(View.GONE);
            taskProgess.setVisibility(View.GONE);
            completeTask.setVisibility(View.GONE);
        } else if (task.getState().equals("-1")) {
            state.setText("暂停中");
            completeTask.setVisibility(View.GONE);
            pasueTask.setVisibility(View.GONE);
            // A paused task can be moved on only by the shid user, so only that user sees the
            // progress button.
            if (myApp.getAccount().getUid().equals(task.getShid())) {
                taskProgess.setVisibility(View.VISIBLE);
            } else {
                taskProgess.setVisibility(View.GONE);
            }
        }

        progess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, TaskFollowDetailActivity.class);
                intent.putExtra("TaskProgress", (Serializable) progress.get(position));
                // Request code 100 makes a RESULT_OK from the detail screen clear and reload the
                // timeline.
                startActivityForResult(intent, 100);
            }
        });
        Getprogress();
    }


    private void Getprogress() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/taskScheduleApi");
        params.addBodyParameter("tid", task.getId());
        params.addBodyParameter("operate", operate);
        // Only "find" sends a page number and opens the "正在请求.." dialog. "complete" sends just tid
        // and operate, with its own dialog text.
        if (operate.equals("find")) {
            ShowProDialog(context, "正在请求..");
            params.addBodyParameter("page", page + "");
        } else if (operate.equals("complete")) {
            ShowProDialog(context, "正在更改任务状态..");
        }

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.getString("state");
                    switch (status) {
                        case "101":
                            // operate is read again here, at response time, rather than captured
                            // when the request was built; it still holds the value set before the
                            // call because only onFinished resets it.
                            if (operate.equals("find")) {
                                String data = obj.getString("data");
                                JSONObject object = new JSONObject(data);
                                pageNum = object.getInt("pageNum");
                                total = object.getString("total");
                                pageSize = object.getString("pageSize");
                                JSONArray array = object.getJSONArray("list");

                                // New entries are appended to progress, so a reload that skipped
                                // clearing the list would show duplicates.
                                for (int i = 0; i < array.length(); i++) {
                                    Gson gson = new Gson();
                                    TaskProgress cus = gson.fromJson(array.getString(i), TaskProgress.class);
                                    progress.add(cus);
                                }
                                setProgressAdapter();
                            } else if (operate.equals("complete")) {
                                //完成任务
                                Toast.makeText(x.app(), "任务已完成", Toast.LENGTH_LONG).show();
                                // Hides every action button, matching the setup for state "3", and
                                // updates the label without fetching the task again.
                                pasueTask.setVisibility(View.GONE);
                                taskProgess.setVisibility(View.GONE);
                                completeTask.setVisibility(View.GONE);
                                state.setText("完成");
                                operate = "find";
                            }
                            break;
                        case "102":
                            break;
                        case "103":
                            break;
                        case "104":
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so a failed "complete" request never leaves
                // the next reload sending "complete". It also dismisses the dialog opened by
                // ShowProDialog.
                operate = "find";
                proDialog.dismiss();
            }
        });
    }


    /**
     * Creates the adapter once and then only notifies it, because it is backed by the same
     * progress list. An empty list swaps the timeline for the "暂无进度" layout.
     */
    private void setProgressAdapter() {
        if (adapter == null) {
            adapter = new TimeLineAdapter(this, progress);
            progess.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (progress.size() == 0) {
            progess.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            progess.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The progress and pause buttons open the same UpdateTaskProcessingActivity, told apart by
        // the action "更新" or "暂停" and by different request codes. Those codes let onActivityResult
        // set the matching state label.
        switch (v.getId()) {
            case R.id.taskProgess:
                Intent intent = new Intent(this, UpdateTaskProcessingActivity.class);
                intent.setAction("更新");
                intent.putExtra("TASK", task);
                startActivityForResult(intent, UPDTAE2);
                break;
            case R.id.pasueTask:
                Intent intent1 = new Intent(this, UpdateTaskProcessingActivity.class);
                intent1.setAction("暂停");
                intent1.putExtra("TASK", task);
                startActivityForResult(intent1, UPDTAE1);
                break;
            case R.id.completeTask:
                final CustomAlertDialog DAILOG = new CustomAlertDialog(context);
                DAILOG.setTitle("提示");
                DAILOG.setMessage("确定将任务" + "(" + task.getTitle() + ")完成么？");
                DAILOG.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DAILOG.dismiss();
                        // operate is set before Getprogress so that the request carries "complete"
                        // and shows the status-change dialog.
                        operate = "complete";
                        Getprogress();
                    }
                });
                DAILOG.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DAILOG.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each RESULT_OK clears progress before Getprogress because loads append. Any other result
        // code leaves the timeline unchanged.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    progress.clear();
                    Getprogress();
                }
                break;
            case UPDTAE1:
                if (resultCode == RESULT_OK) {
                    progress.clear();
                    Getprogress();
                    // The label is set right away, before the reload's response arrives.
                    state.setText("暂停");
                }
                break;
            case UPDTAE2:
                if (resultCode == RESULT_OK) {
                    progress.clear();
                    Getprogress();
                    state.setText("进行中");
                }
                break;
        }
    }
}
