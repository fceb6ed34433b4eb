/*
 * Shows a paged, pull-to-refresh list of plans from the server and returns the one the user
 * checked to the calling screen. A refresh resets page to 1 and clears lists before GetData, while
 * load-more increments page so the next response is appended. GetData parses each entry into a
 * Plan, adds it to lists and calls setAdapter. setAdapter builds the adapter once, afterwards only
 * notifies it, and decides whether load-more stays enabled. myHandler is handed to the adapter; on
 * message 1000 it records the checked plan, which the confirm button puts in the result Intent
 * under "plan" with RESULT_OK.
 */
package com.dallevo.wiiwork.activity.report;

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
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.report.adapter.SelectPlanAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Industry;
import com.dallevo.wiiwork.bean.Plan;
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

public class SelectPlanActivity extends BaseActivity {

    private static final String Tag = "SelectIndustryActivity";
    private SwipeRecyclerView mRecyclerView;
    private SelectPlanAdapter adapter;
    private List<Plan> lists = new ArrayList<>();
    private Context context;
    private TopBarView top_title;// 标题
    private AliTextview image_tishi;// 无数据时提示图
    private TextView TEXT_TISHI;// 无数据时提示图
    private RelativeLayout tishi_layout;
    private View viewPrompt;
    /**
     * page is the page number requested next; pageNum, pageSize and total are overwritten from
     * each successful response.
     */
    private int page = 1;
    private int pageNum = 0;
    private int pageSize = 0;
    private String total = "0";
    private Employee employee;
    private Industry selectIndustry;
    /**
     * Checked plan picked in myHandler; null until a 1000 message finds a checked item.
     */
    private Plan plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_industry);
        initview();
        // Posted so setRefreshing runs only after onCreate has finished and the view is attached.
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
        top_title = (TopBarView) findViewById(R.id.title);// 标题
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择关联计划");
        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);
        // Returns whatever plan holds at tap time, so confirming without checking anything sends a
        // null "plan" extra.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("plan", plan);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {

            @Override
            public void onRefresh() {
                // The reload runs one second after the pull, and complete() is called right after
                // GetData returns, before its asynchronous response has arrived.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新操作
                        page = 1;
                        // Cleared before the request so a refresh replaces the list instead of
                        // appending page 1 to old rows.
                        lists.clear();
                        GetData();
                        mRecyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载更多操作
                        page++;
                        GetData();
                        mRecyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
        // Inflated once here and used as the list's empty view only when setAdapter sees pageNum
        // == 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
    }

    /**
     * 获取数据
     */
    private void GetData() {
        // Posts company and user ids from the logged-in employee plus the current page; type,
        // isopen, fuid, decMeUid and auditors are always sent as "0".
        RequestParams params = new RequestParams(Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("operate", "getPlanList");
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("type", "0");
        params.addBodyParameter("isopen", "0");
        params.addBodyParameter("fuid", "0");
        params.addBodyParameter("decMeUid", "0");
        params.addBodyParameter("auditors", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101": //正常
                            //取出data里面的参数
                            JSONObject data = obj.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");
                            pageNum = data.getInt("pageNum");
                            total = data.getString("total");
                            pageSize = data.getInt("pageSize");
                            // Each array element is turned back into a JSON string and mapped onto
                            // Plan by Gson, then appended to lists, which the adapter also holds.
                            for (int i = 0; i < list.length(); i++) { // 遍历JSONArray
                                Gson gson = new Gson();
                                Plan cus = gson.fromJson(list.getString(i), Plan.class);
                                lists.add(cus);
                            }
                            break;
                        // These states add nothing, but setAdapter still runs below, so load-more
                        // is recomputed from the previous pageNum and total.
                        case "102": // 失败
                            break;
                        case "104":
                            break;
                        default:

                            break;
                    }
                    // Reached for every state that parsed; a JSONException skips it and leaves the
                    // list untouched.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                System.out.print(cex);
                // Cancellation is only printed and shown as a long toast; the list is not updated.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 设置界面
     */
    public void setAdapter() {
        // The adapter is created only on the first result; later calls just notify it, because it
        // shares the same lists instance.
        if (adapter == null) {
            adapter = new SelectPlanAdapter(lists, myHandler);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // pageNum 1 disables load-more, and pageNum 0 shows the empty view. Otherwise load-more
        // stays on while fewer rows are held than total, e.g. 20 rows of total "25" keeps it on
        // and 25 of 25 turns it off.
        if (pageNum == 1) {
            mRecyclerView.setLoadMoreEnable(false);
        } else {
            if (pageNum == 0) {
                mRecyclerView.setEmptyView(viewPrompt);
            } else {
                if (lists.size() >= Integer.parseInt(total)) {
                    mRecyclerView.setLoadMoreEnable(false);
                } else {
                    mRecyclerView.setLoadMoreEnable(true);
                }
            }
        }
    }

    /**
     * Built at field initialisation on the thread creating the activity, so messages from the
     * adapter are handled there.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000: //获取选中计划
                    // The scan does not stop at the first match, so with several checked rows the
                    // last one wins; with none, plan keeps its previous value.
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getCheckStates()) {
                            plan = lists.get(i);
                        }
                    }
                    // Re-runs setAdapter so the rows are redrawn with their new check states.
                    setAdapter();
                    break;
            }
        }
    };
}
