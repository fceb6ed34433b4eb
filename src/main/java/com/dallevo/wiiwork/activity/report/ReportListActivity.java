/*
 * Lists reports of one kind, chosen by the intent's "type" (1, 2 or 3), under three tabs, paging
 * through the Report/reportApi getReportList call. Changing tab, pulling to refresh and receiving
 * the delete broadcast all clear the list, reset page to 1 and call GetData; load-more increments
 * page and appends. GetData turns the tab index in mParam1 into filter parameters, appends the
 * Gson-parsed Reports to lists (shared with ReportAdapter), and setAdapter then decides whether
 * load-more and the empty-state view are shown. Tapping a row opens ReportDetailActivity in a mode
 * chosen by the current tab.
 */
package com.dallevo.wiiwork.activity.report;

import com.dallevo.wiiwork.Constants;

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
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.report.adapter.ReportAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Report;
import com.dallevo.wiiwork.widget.RefreshListView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.report.CreatReportActivity;

public class ReportListActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;

    /**
     * Passed straight to RefreshListView.setTransitionEffect.
     */
    private int mCurrentTransitionEffect = 300;

    /**
     * Broadcast action sent by ReportDetailActivity after a successful delete; ReceiveBroadCast
     * listens for it to reload the list.
     */
    public static String action="ReportListActivity";

    private ReportAdapter myAdapter;

    private TabLayout tabLayout;

    private RelativeLayout tishi_layout;

    private List<Report> lists = new ArrayList<>();

    private RefreshListView mlistview;

    private Context context;

    /**
     * Starts at 1 and is reset to 1 on every tab change, refresh and broadcast; only load-more
     * raises it.
     */
    private int page = 1;//当前页码

    private int pageNum = 1;//一共有多少页

    /**
     * Total row count from the last successful response, compared with lists.size() in setAdapter
     * to decide whether more pages remain.
     */
    private String total = "0";//一共有多少条数据

    private String pageSize = "";//每页多少条数据

    private TextView TEXT_TISHI;

    private TextView image_tishi;

    /**
     * 1, 2 or 3 set both the title and the "type" request parameter; any other value (0 when the
     * extra is absent) sends no type and leaves the title unchanged.
     */
    private int planType;

    /**
     * Index of the selected tab as a string, "0" to "2"; the default "0" matches the first tab,
     * which is selected when added.
     */
    private String mParam1="0";//标签的标示

    private Employee employee;

    private ReceiveBroadCast receiveBroadCast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportlist);
        // Defaults to 0 when the extra is absent.
        planType=getIntent().getIntExtra("type",0);
        initview();
    }

    private void initview() {
        context=this;
        employee = myApp.getAccount();
        top_title=(TopBarView)findViewById(R.id.title);
        if (planType==1)
        {
            top_title.mTvTitle.setText("工作日报");
        }
        else if (planType==2)
        {
            top_title.mTvTitle.setText("工作周报");
        }
        else if (planType==3)
        {
            top_title.mTvTitle.setText("工作月报");
        }
        top_title.mTvRight.setText("创建");
        top_title.setActivity(this);
        tishi_layout=(RelativeLayout)findViewById(R.id.tishi_layout);
        TEXT_TISHI=(TextView)findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi=(TextView)findViewById(R.id.image_tishi);
        image_tishi.setTypeface(iconfont);
        image_tishi.setText(R.string.customer_coin);
        image_tishi.setTextSize(30);

        receiveBroadCast=new ReceiveBroadCast();
        IntentFilter filter=new IntentFilter();
        filter.addAction(action);
        // Registered for the whole life of the screen and unregistered in onDestroy.
        registerReceiver(receiveBroadCast,filter);

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(context, CreatReportActivity.class);
                // Forwards the same report type so the creation screen makes a report of the kind
                // being listed.
                intent.putExtra("type",planType);
                startActivity( intent);
            }

        });
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("我的汇报"));
        tabLayout.addTab(tabLayout.newTab().setText("向我汇报"));
        tabLayout.addTab(tabLayout.newTab().setText("可查看的"));
        // Set after the tabs are added, so the automatic selection of the first tab fires no
        // callback; the first load comes from the GetData call at the end of initview.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "Position" + tab.getPosition());
                // Clearing before the request makes old rows disappear at once instead of mixing
                // with the new tab's results.
                lists.clear();
                if (myAdapter != null) myAdapter.notifyDataSetChanged();
                page  = 1;
                mParam1=String.valueOf(tab.getPosition());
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
        // Stays off until setAdapter sees that total exceeds the number of loaded rows.
        mlistview.setPullLoadEnable(false);
        mlistview.setTransitionEffect(mCurrentTransitionEffect);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ReportDetailActivity.class);
                // Only the first tab opens detail in mode "1", which offers deletion; the other
                // tabs open in read-only mode "2".
                if(mParam1.equals("0"))
                {
                    intent.putExtra("myReport", "1");
                }else
                {
                    intent.putExtra("myReport", "2");
                }
                // The row position is shifted down by one, so row 1 maps to lists index 0.
                intent.putExtra("Report", (Serializable) lists.get(position-1));
                startActivity(intent);
            }
        });
        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "刷新");
                lists.clear();
                if (myAdapter != null) myAdapter.notifyDataSetChanged();
                page = 1;
                GetData();
            }
            @Override
            public void onLoadMore() {
                Log.e(TAG, "加载更多");
                // Appends the next page; whether this can fire is governed by setAdapter enabling
                // pull-load only while rows remain.
                page++;
                GetData();
            }
        });
        // Initial load for the default tab "0".
        GetData();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    /**
    获取汇报列表
     */
    private void GetData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Report/reportApi");
        params.addBodyParameter("operate", "getReportList");
        params.addBodyParameter("cid",employee.getCid());
        if (planType==1)
        {
            params.addBodyParameter("type","1");
        }
        else if (planType==2)
        {
            params.addBodyParameter("type","2");
        }
        else if (planType==3)
        {
            params.addBodyParameter("type","3");
        }
        params.addBodyParameter("page",page+"");
        // Filters by tab: tab "0" sends uid = own id, isopen 0, reportto 0; tab "1" sends uid 0,
        // isopen 0, reportto = own id; tab "2" sends uid 0, reportto 0, isopen 1 and fuid = own
        // id.
        if (mParam1.equals("2"))
        {
            params.addBodyParameter("isopen","1");
            params.addBodyParameter("fuid",employee.getUid());
        }
        else {
            params.addBodyParameter("isopen","0");
        }
        if (mParam1.equals("0"))
        {
            params.addBodyParameter("uid",employee.getUid());
        }
        else
        {
            params.addBodyParameter("uid","0");
        }
        if (mParam1.equals("1") )
        {
            params.addBodyParameter("reportto",employee.getUid());
        }
        else {
            params.addBodyParameter("reportto","0");
        }

        // Remembers which tab issued this request so a late reply can be matched against the tab
        // selected when it arrives.
        final String reqTab = mParam1;
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                // Drops replies that arrive after the user switched tabs, so another tab's rows
                // are never appended to the current list.
                if (!reqTab.equals(mParam1)) return;
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state=obj.getString("state");
                    switch(state){
                        case "101":
                            JSONObject data=obj.getJSONObject("data");
                            JSONArray list=data.getJSONArray("list");
                            pageNum=data.getInt("pageNum");
                            total=data.getString("total");
                            pageSize=data.getString("pageSize");
                            // Each entry is parsed on its own, so one malformed entry is skipped
                            // while the rest are still added.
                            for(int i=0;i<list.length();i++){
                                try {
                                    Gson gson=new Gson();
                                    Report cus=gson.fromJson(list.getString(i),Report.class);
                                        lists.add(cus);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case "102":

                            break;
                        case "103":
                            Toast.makeText(context, "参数不是合法的！", Toast.LENGTH_LONG).show();
                            break;
                        case "104":
                            Toast.makeText(context, "未查询到数据！", Toast.LENGTH_LONG).show();
                            break;
                    }
                    // Runs for every state, so "102" and "104" replies still refresh load-more and
                    // the empty-state view.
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
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Ends both the refresh and the load-more indicators whichever one started the
                // request, on success, error or cancel.
                mlistview.stopRefresh();
                mlistview.stopLoadMore();
            }
        });
    }

    /**
     * 设置汇报列表适配器
     */


    private void setAdapter() {
        // Created once with the shared lists; afterwards a notify is enough because appends change
        // that same list.
        if (null == myAdapter) {
            myAdapter = new ReportAdapter(lists, context);
            mlistview.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
        // For example total "25" with 20 rows loaded enables load-more, and once 25 rows are
        // loaded it is disabled again.
        if (Integer.parseInt(total) > lists.size()) {

            mlistview.setPullLoadEnable(true);
        } else {
            mlistview.setPullLoadEnable(false);
        }
        // With no rows the list is hidden and the "no data" placeholder is shown instead.
        if (lists.size() == 0) {
            mlistview.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        } else {
            mlistview.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reloads the current tab from page 1 when ReportDetailActivity reports a deletion, so the
     * deleted report no longer appears.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            lists.clear();
            if (myAdapter != null) myAdapter.notifyDataSetChanged();
            page = 1;
            GetData();
        }
    }
}
