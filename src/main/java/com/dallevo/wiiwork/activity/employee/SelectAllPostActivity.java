/*
 * Shows the roles for the department id passed in the launching intent as a pull-to-refresh list,
 * and returns the chosen role to the caller. onCreate reads "did" and builds the views, then sets
 * the list refreshing once it is laid out. The list's onRefresh callback calls GetRoleData, which
 * refills the shared rolses list that the adapter is built on. The adapter is given myHandler;
 * message 1000 makes the activity scan rolses for the checked entry and store it in post. The
 * confirm button sends post back with RESULT_OK.
 */
package com.dallevo.wiiwork.activity.employee;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.employee.adapter.AllPostAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Post;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择岗位
 */
public class SelectAllPostActivity extends BaseActivity {
    private static final String Tag = "SelectAllPostActivity";
    private Context context;

    private TopBarView top_title;
    private Employee employee;
    private SwipeRecyclerView mRecyclerView;
    public List<Post> rolses = new ArrayList<>();
    private AllPostAdapter adapter;
    private Post post;
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    /**
     * Holds the "did" intent extra, which is null if the caller omitted it. It is the only body
     * parameter of the role request.
     */
    public  String did;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_industry);
        did = getIntent().getStringExtra("did");
        initview();
        // Posting to the view's queue defers setRefreshing until the list has been attached and
        // laid out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });

    }

    private void initview() {
        context = this;
        employee = myApp.getAccount();

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择岗位");
        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);
        // Returns whatever post holds at tap time. That is null if no message 1000 has ever found
        // a checked role.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Post", post);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        mRecyclerView.setLoadMoreEnable(false);
        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                GetRoleData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Inflated once with no parent and kept, so the same prompt view is reused each time the
        // list comes back empty.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
    }

    /**
     * Clears rolses before parsing, so each refresh replaces the entries rather than appending to
     * them.
     */
    private void GetRoleData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Role/RListByDid");
        params.addBodyParameter("did", did);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                rolses.clear();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only "101" fills the list. The states "102", "103" and any other value leave
                    // it empty, and setAdapter then shows the empty prompt.
                    switch (state) {
                        case "101":
                            // The data field is read as text and re-parsed as an array, and each
                            // element is mapped to a Post by Gson. For example, an array of three
                            // objects gives three Post entries in the same order.
                            JSONArray array = new JSONArray(obj.getString("data"));
                            for (int i = 0; i < array.length(); i++) {
                                String ob = array.getString(i);
                                Gson gson = new Gson();
                                Post contact = gson.fromJson(ob, Post.class);
                                rolses.add(contact);
                            }
                            break;
                        case "102":
                            Log.e(TAG, "没有数据");
                            break;
                        case "103":
                            Log.e(TAG, "岗位不存在");
                            break;
                        default:
                            break;
                    }
                    setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // Runs after success, error or cancel alike, so the refresh indicator is always
            // stopped.
            @Override
            public void onFinished() {
                mRecyclerView.complete();
            }
        });
    }

    /**
     * For message 1000 the loop runs over the whole list and keeps the last checked entry. If
     * entries 0 and 2 are checked, post becomes entry 2. If none are checked, post keeps its
     * previous value.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:

                    for (int i = 0; i < rolses.size(); i++) {
                        if (rolses.get(i).getCheckStates()) {
                            post = rolses.get(i);
                        }
                    }
                    setAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The first call binds the adapter to the rolses list object itself, so later in-place changes
     * to that list only need notifyDataSetChanged. The empty prompt is set only when the list has
     * zero entries.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new AllPostAdapter(rolses, myHandler);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (rolses.size() == 0) {
            mRecyclerView.setEmptyView(viewPrompt);
        }
    }
}
