/*
 * Lists the departments returned for the logged-in account and opens OrderListDeaprtmentActivity
 * for the tapped one. initView posts a runnable that turns on the spinner and sends the first
 * request. The xUtils POST callback parses the JSON, appends Gson-built Department objects to info
 * and calls setAdapter, and onFinished stops the spinner. Pull-to-refresh clears info and requests
 * again. info is the single list that the adapter, the parser and the item-click handler all
 * share, so a list position indexes it directly.
 */
package com.dallevo.wiiwork.activity.order;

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
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.order.adapter.OrderByDepartmentAdapter;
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

public class OrderDepartmentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TopBarView top_title;
    private SwipeRefreshLayout lay_fresh;
    private OrderByDepartmentAdapter adapter;

    private ListView departmentlist;

    private Context context;

    /**
     * Passed by reference to the adapter in setAdapter, so changing it and calling
     * notifyDataSetChanged is how the list view updates.
     */
    public List<Department> info = new ArrayList<Department>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departmentorder);
        this.initView();
    }

    private void initView() {

        this.context=this;
        top_title=(TopBarView)findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("部门签单");
        top_title.setActivity(this);


        lay_fresh= (SwipeRefreshLayout)findViewById(R.id.lay_refresh);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        departmentlist=(ListView)findViewById(R.id.list_department);

        departmentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(context, OrderListDeaprtmentActivity.class);
                // The tapped position indexes info directly because the adapter was built on this
                // same list.
                intent.putExtra("DEPARTMENT",info.get(position));
                startActivity(intent);

            }
        });

        // Load the first page once the layout is attached so the spinner shows
        lay_fresh.post(new Runnable() {
            @Override
            public void run() {
                // Setting the spinner from code does not call onRefresh, so the request is started
                // here by hand. info is not cleared first because it is still empty on the first
                // load.
                lay_fresh.setRefreshing(true);
                requestDepartmentData();
            }
        });

    }

    /**
     * The body carries the account's cid and did. Results are appended to info, so callers must
     * clear it first when they need a fresh list.
     */
    private synchronized void requestDepartmentData(){
        String url =Constants.SERV_IP + "Department/DListForCustomerList";

        RequestParams params=new RequestParams(url);
        params.addBodyParameter("cid",myApp.getAccount().getCid());
        params.addBodyParameter("did",myApp.getAccount().getDid());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e(TAG,result);

                try {
                    JSONObject obj=new JSONObject(result);

                    String state=obj.getString("state");
                    // "101" loads data and "102" shows the no-data prompt. Any other state is
                    // ignored, so the list stays as it was.
                    switch (state){
                        case "101":

                            JSONArray data=obj.getJSONArray("data");

                            // Each element is read back as a string and parsed by Gson into a
                            // Department. For example, a three-element array adds three rows after
                            // whatever info already holds.
                            for (int i=0;i<data.length();i++){
                                Gson gson=new Gson();
                                Department department=gson.fromJson(data.getString(i),Department.class);
                                info.add(department);
                            }

                            // The first successful load creates the adapter, and later loads only
                            // notify it.
                            OrderDepartmentActivity.this.setAdapter();

                            break;
                        case "102":
                            OrderDepartmentActivity.this.mThis.showPrompt("暂无签单数据!");
                            break;
                    }

                    } catch(JSONException e){
                    // Malformed JSON is only logged here; the spinner still stops in onFinished.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                OrderDepartmentActivity.this.onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the spinner is
                // stopped on every path.
                if (lay_fresh.isRefreshing()) {
                    lay_fresh.setRefreshing(false);
                }
            }
        });
    }

    public void setAdapter(){
        if (adapter == null) {
            adapter = new OrderByDepartmentAdapter(context, R.layout.item_department, info);
            departmentlist.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing must happen before the request because onSuccess appends. Without it, each pull
        // would duplicate every department row.
        info.clear();
        requestDepartmentData();

    }
}
