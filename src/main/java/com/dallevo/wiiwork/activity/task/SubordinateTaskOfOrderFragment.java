/*
 * Shows one tab of a single employee's tasks within the current company, fetched page by page and
 * filtered by the tab index given to newInstance. The first request runs from onViewCreated.
 * getTask posts the company id, the employee's uid as "shoulder", a state chosen by position and
 * the page, then appends decoded tasks on a "101" reply. setAdapter refreshes the rows, toggles
 * load-more against the server total and swaps in the empty prompt when nothing is held. Refresh
 * and load-more both work through the shared tasks list and page counter.
 */
package com.dallevo.wiiwork.activity.task;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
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

public class SubordinateTaskOfOrderFragment extends BaseFragment implements View.OnClickListener {

    private String Tag = "日志";
    private static final String ARG_POSITION = "position";
    private RefreshListView mlistview;
    private List<Task> tasks = new ArrayList<>();
    private TaskAdapter myAdapter;
    private Context context;
    private int mCurrentTransitionEffect = 4;
    private int position;
    /**
     * Page to request next: 1 on first load and refresh, raised by load-more, and stepped back
     * when a load fails.
     */
    private int page = 1;
    private int pageNum = 1;
    /**
     * Total count reported by the server, kept as text and parsed in setAdapter; it holds "0"
     * before any reply.
     */
    private String total = "0";
    private String pageSize = "";
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    /**
     * The tab index travels in the arguments bundle, so onCreate can read it; without this factory
     * getArguments() returns null there.
     */
    public static SubordinateTaskOfOrderFragment newInstance(int position) {
        SubordinateTaskOfOrderFragment fragment = new SubordinateTaskOfOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        Log.d(Tag,"position" + position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout fl = new FrameLayout(getActivity());
        fl.setLayoutParams(params);

        fl.removeAllViews();
        mlistview = new RefreshListView(getActivity());
        mlistview.setDivider(null);
        mlistview.setPullLoadEnable(true);
        mlistview.setTransitionEffect(mCurrentTransitionEffect);
        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(Tag,"刷新");
                // Clearing first and notifying means the stale rows disappear immediately, and the
                // fresh page 1 replaces them instead of following them.
                tasks.clear();
                if (myAdapter != null) {
                    myAdapter.notifyDataSetChanged();
                }
                page = 1;
                getTask();
            }

            @Override
            public void onLoadMore() {
                Log.e(Tag,"加载更多");
                // The counter moves to the next page before the request, e.g. from 2 to 3, and the
                // reply's rows are added after the existing ones.
                page++;
                getTask();
            }
        });
        mlistview.setVisibility(View.VISIBLE);
        fl.addView(mlistview);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, DailyTaskDetilActivity.class);
                // The clicked row index is reduced by one to reach the task, so row 1 maps to
                // tasks.get(0); the task is passed as a Serializable extra.
                intent.putExtra("TASK", (Serializable) tasks.get(position - 1));
                startActivity(intent);
            }

        });
        // The empty-state view sits in the same FrameLayout on top of the list; setAdapter makes
        // one of them visible.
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
        // The context captured here serves the item click and setAdapter. Loading begins only
        // after onCreateView has created mlistview, which onFinished and setAdapter touch.
        context = view.getContext();
        tasks.clear();
        page = 1;
        getTask();
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d(Tag,"onResume_position" + position);
    }

    private void getTask(){
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/getSubordinateTask");
        // The company comes from the application singleton, and the employee from a static field
        // of SubordinateTasksActivity that must be set beforehand.
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        params.addBodyParameter("shoulder", SubordinateTasksActivity.employee.getUid());
        // position 0 sends no state filter; the others map to a task state
        if(position == 0){

        }else if(position == 1){
            // Tab 1 sends "1", tab 2 sends "2", tab 3 sends "-1" and tab 4 sends "3"; tabs beyond
            // 4 add no state, the same as tab 0.
            params.addBodyParameter("state", "1");
        }else if(position == 2){
            params.addBodyParameter("state", "2");
        }else if(position == 3){
            params.addBodyParameter("state", "-1");
        }else if(position == 4){
            params.addBodyParameter("state", "3");
        }
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", page+"");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Any state other than "101" leaves the list as it was; the indicators are
                    // still stopped in onFinished.
                    switch (obj.getString("state")){
                        case "101":

                            String data = obj.getString("data");
                            // The data field arrives as a string holding a JSON object, hence this
                            // second parse before its fields are read.
                            JSONObject object = new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            total = object.getString("total");
                            pageSize = object.getString("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            for(int i = 0; i<array.length();i++){
                                Task task = new Task();
                                Gson gson = new Gson();
                                // Each element's JSON text is decoded by Gson into a Task and
                                // appended, keeping the rows of earlier pages.
                                task = gson.fromJson(array.getString(i), Task.class);
                                tasks.add(task);
                            }
                            setAdapter();
                            break;
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed, and setAdapter is not reached for this
                    // reply.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG,"ERROR",ex);
                // Stepping back lets the next pull retry the page that failed: a failed page 4
                // sets the counter to 3, so the next load-more asks for 4 again. The counter never
                // drops below 1.
                if (page > 1) {
                    page--;
                }
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            // Called whatever the outcome, so neither pull indicator keeps spinning.
            mlistview.stopLoadMore();
            mlistview.stopRefresh();
            }
        });
    }
    private void setAdapter() {
        // A new adapter is made on first use or when the list has none; later calls only
        // notifyDataSetChanged after rows were appended to tasks.
        if (myAdapter == null || mlistview.getAdapter() == null) {
            myAdapter = new TaskAdapter(context, R.layout.item_product_task, tasks);
            mlistview.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
        // More can be pulled while the total exceeds what is held: a total of 30 with 20 loaded
        // keeps load-more on, and 30 loaded turns it off.
        if(Integer.parseInt(total) > tasks.size()){
            mlistview.setPullLoadEnable(true);
        }else{
            mlistview.setPullLoadEnable(false);
        }
        // With zero tasks, the list is hidden and the prompt is shown; otherwise the reverse.
        if(tasks.size() == 0){
            mlistview.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else{
            mlistview.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        // There are no cases, so clicks on any view id do nothing.
        switch (v.getId()){

            default:
                break;
        }
    }
}
