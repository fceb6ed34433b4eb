/*
 * Shows a page-by-page list of the current user's order tasks, filtered by a tab position passed
 * through newInstance. getTask posts company id, user id, type 1, page number and a state derived
 * from the position to Task/getReceiveTask, then appends each returned task to tasks. setAdapter
 * then redraws the list, toggles pull-to-load and swaps in an empty-state prompt. Pull-to-refresh
 * clears the list and starts again from page 1, load-more advances the page, and a failed request
 * steps it back. Tapping a row opens DailyTaskDetilActivity with that task.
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

public class MyTaskOfOrderFragment extends BaseFragment implements View.OnClickListener{

    private String Tag = "日志";
    private RefreshListView mlistview;
    private Context context;
    private TaskAdapter myAdapter;
    /**
     * Accumulates every loaded page, and only onRefresh and onViewCreated clear it.
     */
    private List<Task> tasks = new ArrayList<>();
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private int mCurrentTransitionEffect = 4;
    // 1:待接受 2：待评价 3：被驳回 4：已完成 '0'--未接受 '1'--已接受 '2'--已完成 '3'--已评价 '-1'--驳回',
    private AliTextview image_tishi;
    /**
     * Next page to request, starting at 1; onLoadMore raises it before the request, and onError
     * lowers it again on failure so a retry asks for the same page.
     */
    private int page = 1;

    private static final String ARG_POSITION = "position";
    private int position;
    private int pageNum = 1;
    /**
     * Server total kept as a string and parsed in setAdapter; starting at "0" keeps that parse
     * valid before the first response arrives.
     */
    private String total = "0";
    private String pageSize = "";

    /**
     * Storing position in the arguments bundle instead of only a field lets it come back when the
     * system recreates the fragment, and onCreate reads it from there.
     */
    public static MyTaskOfOrderFragment newInstance(int position) {
        MyTaskOfOrderFragment f = new MyTaskOfOrderFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        Log.d(Tag, "position" + position);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list and the empty-state prompt are stacked in one FrameLayout, and setAdapter makes
        // exactly one of them visible.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(params);
        frameLayout.removeAllViews();

        mlistview = new RefreshListView(getActivity());
        mlistview.setDivider(null);
        mlistview.setPullLoadEnable(true);
        mlistview.setTransitionEffect(mCurrentTransitionEffect);
        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(Tag, "刷新");
                // Clears and redraws before the request so old rows disappear at once, then
                // reloads from page 1.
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
                page++;
                getTask();
            }
        });
        mlistview.setVisibility(View.VISIBLE);
        frameLayout.addView(mlistview);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, DailyTaskDetilActivity.class);
                // The click position is treated as one past the task's index in tasks, hence the
                // subtraction.
                intent.putExtra("TASK", (Serializable) tasks.get(position - 1));
                startActivity(intent);
            }
        });
        View validview =  LayoutInflater.from(getActivity()).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) validview.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) validview.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无任务");
        image_tishi = (AliTextview)validview.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        frameLayout.addView(validview);
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is only set here, after onCreateView; the click listener and the adapter read it
        // later.
        context = view.getContext();
        tasks.clear();
        page = 1;
        getTask();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(Tag, "onResume_position" + position);
    }

    private void getTask() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Task/getReceiveTask");
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());

        // Position maps to the state filter: 0 sends none, 1 sends "1", 2 sends "2", 3 sends "-1"
        // and 4 sends "3"; any other position also sends none.
        if (position == 0) {

        } else if (position == 1) {// 1:待接受
            params.addBodyParameter("state", "1");

        } else if (position == 2) {//2：待评价
            params.addBodyParameter("state", "2");

        } else if (position == 3) {//3：被驳回
            params.addBodyParameter("state", "-1");

        } else if (position == 4) {//4：已完成
            params.addBodyParameter("state", "3");

        }
        // Type "1" is sent for every tab, so only the state parameter differs between positions.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", ""+page);//页码
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");

                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            // Each successful page is appended rather than replaced, so after page
                            // 2 arrives tasks holds both pages.
                            pageNum = object.getInt("pageNum");
                            total = object.getString("total");
                            pageSize = object.getString("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Task task = new Task();
                                Gson gson = new Gson();
                                task = gson.fromJson(array.getString(i),Task.class);
                                tasks.add(task);

                            }
                            setAdapter();
                            break;
                        // States "102" and "104" add nothing and skip setAdapter, so the list and
                        // prompt keep their previous look.
                        case "102":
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
                // Undoes the increment from onLoadMore so the next load asks for the page that
                // failed; page 1 is never lowered.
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
                // Both indicators are stopped here because onFinished follows success, error and
                // cancel alike.
                mlistview.stopLoadMore();
                mlistview.stopRefresh();
            }
        });
    }

    /**
     * The first call on a new list view binds the adapter; later calls only redraw it.
     */
    private void setAdapter() {
        if (myAdapter == null || mlistview.getAdapter() == null) {
            myAdapter = new TaskAdapter(context, R.layout.item_product_task,
                    tasks);
            mlistview.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
        // Load-more stays on only while the server total exceeds what has been loaded, e.g. total
        // 25 with 20 tasks keeps it on, and 25 of 25 turns it off.
        if (Integer.parseInt(total) > tasks.size()) {
            mlistview.setPullLoadEnable(true);
        } else {
            mlistview.setPullLoadEnable(false);
        }
        //切换时判断是否已经有了数据
        if (tasks.size() == 0) {
            // An empty list hides the list view and shows the prompt layout built in onCreateView,
            // with its "no tasks" text.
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

        }
    }
}
