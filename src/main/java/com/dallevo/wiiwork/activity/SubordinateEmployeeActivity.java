/*
 * Lists the employees that User/GetList returns for the signed-in user and department. A tapped
 * employee goes to the customer or task screen that matches the launching intent's action. info
 * and names are parallel lists: names feeds the ArrayAdapter and info holds the full records, so
 * one position indexes both. onRefresh runs once from onCreate and again on every swipe, and its
 * callback replaces both lists together before notifying the adapter.
 */
package com.dallevo.wiiwork.activity;

import com.dallevo.wiiwork.Constants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.customermanagement.Custom_SubordinateActivity;
import com.dallevo.wiiwork.activity.task.SubordinateTasksActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//选择下属: the employees of one's department; the caller's action says where a tap leads
public class SubordinateEmployeeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout lay_fresh;
    /**
     * Parallel to names: index i in both is the same employee. They must be cleared and filled
     * together, or a tap opens the wrong record.
     */
    private final List<Employee> info = new ArrayList<Employee>();
    private final List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    /**
     * Empty by default so equals in the click handler never meets null. An unrecognized action
     * makes taps do nothing.
     */
    private String action = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departmentorder);
        if (getIntent().getAction() != null) {
            action = getIntent().getAction();
        }
        TopBarView top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("选择下属");
        top_title.setActivity(this);
        lay_fresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        lay_fresh.setOnRefreshListener(this);
        ListView list = (ListView) findViewById(R.id.list_department);
        // Backed directly by names, so the adapter sees in-place changes once notifyDataSetChanged
        // is called.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The two known actions pass the employee under different extra keys, Contact and
                // EMPLOYEE.
                if (action.equals("CustomerManagementActivity")) {
                    Intent intent = new Intent(SubordinateEmployeeActivity.this, Custom_SubordinateActivity.class);
                    intent.putExtra("Contact", info.get(position));
                    startActivity(intent);
                } else if (action.equals("TaskProcessingActivity")) {
                    Intent intent = new Intent(SubordinateEmployeeActivity.this, SubordinateTasksActivity.class);
                    intent.putExtra("EMPLOYEE", info.get(position));
                    startActivity(intent);
                }
            }
        });
        // Loads the list without waiting for a swipe. The refresh spinner is not switched on for
        // this first call.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "User/GetList");
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("did", myApp.getAccount().getDid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only state 1 replaces the list. Any other state leaves the previous rows
                    // shown and only stops the spinner.
                    if (obj.optInt("state") == 1) {
                        // getString accepts either a nested array or a string holding one, since
                        // the text is parsed again here.
                        JSONArray array = new JSONArray(obj.getString("data"));
                        info.clear();
                        names.clear();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element goes through its JSON text into an Employee, and its
                            // name becomes the row label.
                            Employee employee = new Gson().fromJson(array.getString(i), Employee.class);
                            info.add(employee);
                            names.add(employee.getName());
                        }
                        adapter.notifyDataSetChanged();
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
                // onFinished runs after success, error or cancel, so the spinner stops in every
                // case.
                lay_fresh.setRefreshing(false);
            }
        });
    }
}
