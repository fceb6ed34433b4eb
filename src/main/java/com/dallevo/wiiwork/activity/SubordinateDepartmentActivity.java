/*
 * Shows the departments under the current user's department in a pull-to-refresh list. The list is
 * loaded from Department/DListForCustomerList using the account's cid and did. The intent action
 * chosen by the caller decides what a tap opens: a customer view or a task view for that
 * department. The info list is shared with the adapter, so it is filled, cleared and redrawn in
 * place rather than replaced.
 */
package com.dallevo.wiiwork.activity;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.customermanagement.Custom_DepartmentActivity;
import com.dallevo.wiiwork.activity.order.adapter.OrderByDepartmentAdapter;
import com.dallevo.wiiwork.activity.task.SubordinateDepartMentTasksActivity;
import com.dallevo.wiiwork.bean.Department;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SubordinateDepartmentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private TopBarView top_title;
    private SwipeRefreshLayout lay_fresh;
    private ListView departmentlist;
    private Context context;
    private OrderByDepartmentAdapter adapter;
    public List<Department> info = new ArrayList<Department>();
    /**
     * Defaults to "" so the equality checks below never see null. Any action other than the two
     * names handled below makes row taps do nothing.
     */
    private String action = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departmentorder);
        if(getIntent().getAction()!=null){
            action = getIntent().getAction();
        }
        initView();
    }

    private void initView() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择部门");
        top_title.setActivity(this);

        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        departmentlist = (ListView) findViewById(R.id.list_department);
        departmentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes info directly, because the adapter is built over that
                // same list. The chosen Department is passed to the next screen under the
                // DEPARTMENT key.
                if (action != null && action.equals("CustomerManagementActivity")){
                    Intent intent = new Intent(context, Custom_DepartmentActivity.class);
                    intent.putExtra("DEPARTMENT", info.get(position));
                    startActivity(intent);
                }else if(action != null && action.equals("TaskProcessingActivity")){
                    Intent intent = new Intent(context, SubordinateDepartMentTasksActivity.class);
                    intent.putExtra("DEPARTMENT", info.get(position));
                    startActivity(intent);
                }

            }
        });
        // Posting to the refresh layout delays this until the view is attached. That way the
        // spinner actually shows during the first load.
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                lay_fresh.setRefreshing(true);
                requestDepartmentData();
            }
        });
    }

    /**
     * 获取部门信息数据
     */

    private synchronized void requestDepartmentData() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Department/DListForCustomerList");
        params.addBodyParameter("cid", myApp.getAccount().getCid());
        params.addBodyParameter("did", myApp.getAccount().getDid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":

                            JSONArray data = obj.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                Gson gson = new Gson();
                                Department department = gson.fromJson(data.getString(i), Department.class);
                                info.add(department);
                            }
                            setAdapter();

                            break;
                        case "102":
                          mThis.showPrompt("没有数据!");
                            break;

                    }


                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (lay_fresh.isRefreshing())
                    lay_fresh.setRefreshing(false);

            }
        });

    }


    /**
     * The adapter is created only once, wrapping info. Later loads change info and only call
     * notifyDataSetChanged.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new OrderByDepartmentAdapter(context, R.layout.item_department, info);
            departmentlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared and redrawn before the request. This stops the new results from
        // being appended to the old ones and empties the screen while loading. The swipe gesture
        // has already switched the spinner on.
        info.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestDepartmentData();
    }
}
