/*
 * Shows one tab of a paged, pull-to-refresh task list fetched from the Task/getTaskInfo endpoint,
 * with the tab index from newInstance choosing the task state filter. The view is built in code as
 * one FrameLayout holding a RefreshListView and an inflated empty-state hint. Pull-to-refresh,
 * load-more, the first view creation and a PublishTaskList.ACTION broadcast all call getTask.
 * getTask posts the request, appends the parsed Task objects to the shared tasks list and calls
 * setAdapter to redraw the list. The broadcast receiver lives only between onViewCreated and
 * onDestroyView.
 */
package com.dallevo.wiiwork.activity.task;

import com.dallevo.wiiwork.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.task.adapter.TaskAdapter;
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.fragment.BaseFragment;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.RefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PublishTaskFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the tab index and onCreate reads it back.
     */
    private static final String ARG_POSITION = "position";
    private RefreshListView mlistview;
    private TaskAdapter myAdapter;
    private RelativeLayout tishi_layout;
    private Context context;
    /**
     * Tab index; getTask maps 1, 2, 3 and 4 to state values "1", "2", "-1" and "3", while 0 or any
     * other index sends no state filter.
     */
    private int position;
    private AliTextview image_tishi;
    private TextView TEXT_TISHI;
    private String Tag = "日志";
    /**
     * The single list behind the adapter; it is cleared on refresh or broadcast and has each page
     * of results appended to it.
     */
    private List<Task> tasks = new ArrayList<>();
    private ReceiveBroadCast receiveBroadCast;
    private int mCurrentTransitionEffect = 4;

    /**
     * Page number for the next request; it is reset to 1 on refresh or broadcast and raised by one
     * on load-more.
     */
    private int page = 1;
    private int pageNum = 1;
    /**
     * Server's total task count, kept as a string and parsed in setAdapter to decide whether more
     * pages exist.
     */
    private String total = "0";
    private String pageSize = "";

    /**
     * The index travels in the arguments bundle, so the fragment must be created through this
     * factory.
     */
    public static PublishTaskFragment newInstance(int position) {
        PublishTaskFragment f = new PublishTaskFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled by newInstance, so creating the fragment another way would
        // fail here.
        position = getArguments().getInt(ARG_POSITION);
        Log.d(Tag, "position" + position);
    }

    //注销广播
    @Override
    public void onDestroyView() {
        // Balances the registerReceiver call in onViewCreated, so a receiver exists only while a
        // view does.
        getActivity().unregisterReceiver(receiveBroadCast);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout fl = new FrameLayout(getActivity());
        fl.setLayoutParams(params);
        fl.removeAllViews();

        mlistview = new RefreshListView(getActivity());
        mlistview.setDivider(null);
        // Load-more starts enabled; setAdapter switches it off once every task counted in total
        // has been loaded.
        mlistview.setPullLoadEnable(true);
        mlistview.setPullRefreshEnable(true);
        mlistview.setTransitionEffect(mCurrentTransitionEffect);
        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(Tag, "刷新");
                // The list is cleared and the adapter told at once, so the rows empty before page
                // 1 arrives and the response replaces the data instead of adding to it.
                tasks.clear();
                if (myAdapter != null) {
                    myAdapter.notifyDataSetChanged();
                }
                page = 1;
                getTask();
            }

            @Override
            public void onLoadMore() {
                Log.e(Tag, "加载更多");
                page = page + 1;
                getTask();
            }
        });
        mlistview.setVisibility(View.VISIBLE);
        fl.addView(mlistview);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到任务详情，并带入所选任务
                Intent intent = new Intent(context, DailyTaskDetilActivity.class);
                // One is subtracted from the row position before indexing tasks, so clicking row 1
                // opens tasks.get(0).
                intent.putExtra("TASK", (Serializable) tasks.get(position - 1));
                startActivity(intent);
            }
        });

        // The empty-state hint sits in the same FrameLayout as the list; setAdapter shows one of
        // the two and hides the other.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) view.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) view.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无任务");
        image_tishi = (AliTextview) view.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        fl.addView(view);
        return fl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化广播
        receiveBroadCast = new ReceiveBroadCast();
        //创建意图过滤器
        IntentFilter filter = new IntentFilter();
        //添加任务列表刷新动作
        filter.addAction(PublishTaskList.ACTION);
        //注册广播
        getActivity().registerReceiver(receiveBroadCast, filter);

        // Context used later by the adapter and by the detail-screen Intent.
        context = view.getContext();
        // The fragment's fields outlive its view, so tasks from an earlier view are dropped here
        // to avoid showing them twice.
        tasks.clear();
        getTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(Tag, "onResume_position" + position);
    }

    //获取指派的日常任务
    private void getTask() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/getTaskInfo");
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
        if (position != 0) {
            if (position == 1) {
                params.addBodyParameter("state", "1");
            } else if (position == 2) {
                params.addBodyParameter("state", "2");
            } else if (position == 3) {
                params.addBodyParameter("state", "-1");
            } else if (position == 4) {
                params.addBodyParameter("state", "3");
            }
        }

        params.addBodyParameter("type", "0");
        // The page goes out as a string; with page 3 the body carries page=3.
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONArray array;
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only state "101" changes the list; any other state leaves it as it was, and
                    // onFinished still stops the indicators.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            //请求数据成功
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            // total is read from the same data object whose list array supplies
                            // this page's tasks.
                            total = object.getString("total");
                            pageSize = object.getString("pageSize");
                            array = object.getJSONArray("list");
                            // Each array element is read back as a JSON string and turned into a
                            // Task by Gson, then added after the tasks already loaded.
                            for (int i = 0; i < array.length(); i++) {
                                Task cus = new Task();
                                Gson gson = new Gson();
                                cus = gson.fromJson(array.getString(i), Task.class);
                                tasks.add(cus);
                            }
                            setAdapter();
                            break;
                        case "102":
                            break;
                        case "104":
                            break;
                        default:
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
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // onFinished runs after a success, an error or a cancel, so both the refresh and
                // load-more indicators stop in every case.
                mlistview.stopLoadMore();
                mlistview.stopRefresh();

            }
        });
    }

    private void setAdapter() {
        // A new adapter is built if there is none yet or if the list has none attached; otherwise
        // the existing one only redraws.
        if (myAdapter == null || mlistview.getAdapter() == null) {
            myAdapter = new TaskAdapter(context, R.layout.item_product_task, tasks);
            mlistview.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }

        // For example, total "25" with 20 tasks loaded keeps load-more on, while 25 loaded turns
        // it off.
        if (Integer.parseInt(total) > tasks.size()) {
            mlistview.setPullLoadEnable(true);
        } else {
            mlistview.setPullLoadEnable(false);
        }

        // An empty result, or a refresh that returns nothing, hides the list and shows the "暂无任务"
        // hint.
        if (tasks.size() == 0) {
            mlistview.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            mlistview.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }

    }

    //广播接收器，收到广播后从第一页重新加载任务列表
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "收到广播-当前postion：" + position);
            Log.e(Tag, "刷新");
            // Same reset as pull-to-refresh: clear, redraw, go back to page 1 and fetch again.
            tasks.clear();
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            }
            page = 1;
            getTask();
        }

    }
}
