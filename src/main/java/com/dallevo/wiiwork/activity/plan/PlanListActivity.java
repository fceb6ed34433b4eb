/*
 * Shows a paged list of plans of one period type, fetched by POST from the server's plan API, with
 * four tabs that choose whose plans are requested. The launching intent's "type" extra sets both
 * the title and the request's "type" parameter. The selected tab index, kept as a string, decides
 * which user filters GetData sends and which screen a tapped row opens. Tab changes,
 * pull-to-refresh and a broadcast on the action string each clear the shared list, reset the page
 * and refetch, while load-more bumps the page and appends. Only the latest request's reply is
 * applied; setAdapter then redraws, toggles load-more and shows the empty hint.
 */
package com.dallevo.wiiwork.activity.plan;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.plan.adapter.PlanAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Plan;
import com.dallevo.wiiwork.widget.RefreshListView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDetailActivity;

/** 计划列表
 */

public class PlanListActivity extends BaseActivity implements View.OnClickListener {

    //监听广播的Action
    public static String action = "PlanListActivity";

    private TopBarView top_title;
    private Context context;
    private Activity activity;
    private Employee employee;//员工

    /**
     * Shared result list: GetData replies append to it, fresh loads clear it first, and
     * PlanAdapter is built on this same instance so notifyDataSetChanged shows its current
     * contents.
     */
    private List<Plan> lists = new ArrayList<Plan>();

    //广播
    private ReceiveBroadCast receiveBroadCast;
    //页码
    private int page = 1;//页码
    private int pageNum = 1;//总页数
    /**
     * Kept as the server's string; setAdapter parses it on every reply to decide whether more
     * pages remain, so it must hold numeric text.
     */
    private String total = "0";//总个数
    private String pageSize = "";//每页条数
    private RefreshListView mlistview;
    /**
     * Created on the first reply only; later replies just notify it because it already wraps
     * lists.
     */
    private PlanAdapter myAdapter;//网络数据适配器
    private int mCurrentTransitionEffect = 300;
    private TabLayout tabLayout;
    /**
     * Selected tab index as a string, "0" to "3" in the order the tabs are added; the default "0"
     * matches the first tab for the initial load.
     */
    private String mParam1 = "0";
    //最近一次请求的序号
    private int requestSeq = 0;
    //计划类型
    private int planType;
    private TextView TEXT_TISHI,image_tishi;
    private RelativeLayout tishi_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planlist);
        // A missing extra gives 0, which falls to the else branches here and in GetData: the
        // quarterly title and request type "4".
        planType = getIntent().getIntExtra("type", 0);
        initview();
    }

    private void initview() {
        context = this;
        activity = this;
        employee = myApp.getAccount();

        top_title = (TopBarView) findViewById(R.id.title);

        if (planType == 1) {
            top_title.mTvTitle.setText("日计划");
        } else if (planType == 2) {
            top_title.mTvTitle.setText("周计划");
        } else if (planType == 3) {
            top_title.mTvTitle.setText("月计划");
        } else {
            top_title.mTvTitle.setText("季度计划");
        }
        top_title.mTvRight.setText("创建");
        top_title.setActivity(this);

        tishi_layout = (RelativeLayout) findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (TextView) findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.customer_coin);
        image_tishi.setTextSize(30);

        //广播没有设置权限
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();//创建一个过滤器传给广播接收器
        filter.addAction(action);//绑定广播机制
        // Registered for the lifetime of the screen and unregistered in onDestroy; a broadcast
        // with this action reloads the list from page 1.
        registerReceiver(receiveBroadCast, filter);

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CreatPlanActivity.class);
                // The same type is passed on so the create screen works on the same period kind.
                intent.putExtra("type", planType);
                startActivity(intent);
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("我的计划"));
        tabLayout.addTab(tabLayout.newTab().setText("分解给我的"));
        tabLayout.addTab(tabLayout.newTab().setText("可查看的"));
        tabLayout.addTab(tabLayout.newTab().setText("提交给我的"));
        // The listener is attached after the tabs are added, so selecting the first tab by default
        // does not fire it; the first fetch comes from the GetData call at the end of initview.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "Position" + tab.getPosition());
                lists.clear();
                page = 1;
                // The tab index becomes the filter that GetData turns into request parameters and
                // that onItemClick uses to pick a target screen.
                mParam1 = String.valueOf(tab.getPosition());
                GetData();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mlistview = (RefreshListView) findViewById(R.id.listview_salechance);
        // Load-more starts disabled and is switched on only by setAdapter once total exceeds the
        // rows loaded.
        mlistview.setPullLoadEnable(false);
        mlistview.setTransitionEffect(mCurrentTransitionEffect);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted down by one when indexing lists, so row position 1 opens
                // the first plan. Tab "0" opens the detail screen with myPlan "1". Tab "1" opens
                // the decomposition list with the plan's id and title. Tabs "2" and "3" open the
                // detail screen with myPlan "2".
                if (mParam1.equals("0")) {
                    Intent intent = new Intent(context, PlanDetailActivity.class);
                    intent.putExtra("myPlan", "1");
                    intent.setAction("PlanListActivity");
                    intent.putExtra("Plan", lists.get(position - 1));
                    startActivity(intent);
                } else if (mParam1.equals("1")) {
                    Intent intent = new Intent(context, LookPlanDecomposeListActivity.class);
                    intent.putExtra("pid", lists.get(position - 1).getId());
                    intent.putExtra("title", lists.get(position - 1).getTitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PlanDetailActivity.class);
                    intent.putExtra("myPlan", "2");
                    intent.putExtra("Plan", lists.get(position - 1));
                    intent.setAction("PlanListActivity");
                    startActivity(intent);
                }
            }
        });

        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "刷新");
                lists.clear();
                page = 1;
                GetData();
            }

            @Override
            public void onLoadMore() {
                Log.e(TAG, "加载更多");
                // The page number is not rolled back if this request fails, so the next load-more
                // asks for the page after it.
                page++;
                GetData();
            }
        });

        // Initial load with page 1 and tab "0".
        GetData();
    }

    @Override
    protected void onDestroy() {
        //将广播接收者注销
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    //广播接收者的编写
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The list is cleared and page reset to 1 before fetching again.
            lists.clear();
            page = 1;
            GetData();
        }
    }

    /**
     * Builds a getPlanList request from the current type, page and tab, and on success appends the
     * parsed plans to lists before redrawing.
     */
    private void GetData() {
        // Each call takes a new sequence number. onSuccess ignores any reply whose number is no
        // longer the latest, so a slow reply for an earlier tab or page is not appended after the
        // list was cleared.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams(Constants.SERV_IP + "Plan/planManagerApi");
        params.addBodyParameter("operate", "getPlanList");
        params.addBodyParameter("cid", employee.getCid());
        //计划类型
        if (planType == 1) {
            params.addBodyParameter("type", "1");
        } else if (planType == 2) {
            params.addBodyParameter("type", "2");
        } else if (planType == 3) {
            params.addBodyParameter("type", "3");
        } else {
            params.addBodyParameter("type", "4");
        }
        params.addBodyParameter("page", page + "");
        // Exactly one tab-specific filter carries the user id and the others are sent as "0". For
        // example, tab "2" sends isopen "1" plus fuid, with decMeUid, uid and auditors all "0".
        // Tab "0" sends isopen "0" and uid set to the user.
        if (mParam1.equals("2")) {//可查看的
            params.addBodyParameter("isopen", "1");
            params.addBodyParameter("fuid", employee.getUid());
        } else {
            params.addBodyParameter("isopen", "0");
        }
        if (mParam1.equals("1")) {//分解给我的
            params.addBodyParameter("decMeUid",employee.getUid());
        }else{
            params.addBodyParameter("decMeUid", "0");
        }
        if (mParam1.equals("0")) {//我的计划
            params.addBodyParameter("uid", employee.getUid());
        }else{
            params.addBodyParameter("uid", "0");
        }
        if (mParam1.equals("3")) {//提交给我的
            params.addBodyParameter("auditors", employee.getUid());
        } else {
            params.addBodyParameter("auditors", "0");
        }
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (seq != requestSeq) {
                    return;
                }
                Log.e(TAG, result);
                //解析
                try {
                    JSONObject obj = new JSONObject(result);
                    // State "101" carries data; "103" and "104" only show a toast, and any other
                    // state adds nothing.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            JSONObject data = obj.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");
                            // Paging fields from the reply; only total is read again, in
                            // setAdapter.
                            pageNum = data.getInt("pageNum");
                            total = data.getString("total");
                            pageSize = data.getString("pageSize");
                            for (int i = 0; i < list.length(); i++) {
                                Plan cus = new Plan();
                                Gson gson = new Gson();
                                // Each array element is read back as JSON text and mapped onto
                                // Plan by Gson field names.
                                cus = gson.fromJson(list.getString(i), Plan.class);
                                lists.add(cus);
                            }
                            break;
                        case "103":
                            Toast.makeText(context, "参数不是合法的！", Toast.LENGTH_LONG).show();
                            break;
                        case "104":
                            Toast.makeText(context, "未查询到数据！", Toast.LENGTH_LONG).show();
                            break;
                    }
                    // Runs for every recognised or unrecognised state, so an empty reply still
                    // updates the empty hint and the load-more switch.
                    setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Called after success, error or cancel, including replies dropped by the sequence
                // check, so both list indicators always stop.
                mlistview.stopRefresh();
                mlistview.stopLoadMore();
            }
        });
    }

    private void setAdapter() {
        //设置适配器
        if (myAdapter == null) {
            myAdapter = new PlanAdapter(lists, context,activity);
            mlistview.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
        //加载更多按钮状态
        if (Integer.parseInt(total) > lists.size()) {
            mlistview.setPullLoadEnable(true);
        } else {
            mlistview.setPullLoadEnable(false);
        }
        //提示
        if(lists.size() == 0){
            mlistview.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else{
            mlistview.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK causes a reload; other results are ignored.
        switch (requestCode) {
            case 100:
                // Reloads without resetting page.
                if (resultCode == RESULT_OK) {
                    lists.clear();
                    GetData();
                }
                break;
        }
    }
}
