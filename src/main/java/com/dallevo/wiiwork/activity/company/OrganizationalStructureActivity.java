/*
 * Lists the top-level departments (parent "0") of the signed-in user's company in a
 * SwipeRecyclerView, above labels for the company name, head count and admin. onCreate, returns
 * from department creation (77) or request code 100, and any broadcast with this class's action
 * all call setRefreshing(true) on the list. The list's refresh listener waits one second, clears
 * info and calls requestDepartmentData. That method appends the parsed departments and calls
 * setAdapter. Tapping a row opens its details; long-pressing asks for confirmation, then deleteDep
 * posts the department id and reloads on success.
 */
package com.dallevo.wiiwork.activity.company;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.company.adapter.DepartmentRecyclerViewAdapter;
import com.dallevo.wiiwork.activity.organizationalstructure.CreateDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.company.DepartmentDetailsActivity;
import com.dallevo.wiiwork.bean.Company;
import com.dallevo.wiiwork.bean.Department;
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
 * 组织架构
 */
public class OrganizationalStructureActivity extends BaseActivity {
    private DepartmentRecyclerViewAdapter adapter;
    /**
     * Rows that back the adapter. They are cleared before each reload and appended to by
     * requestDepartmentData, so the adapter and the click handlers must keep using this same
     * instance.
     */
    public List<Department> info = new ArrayList<Department>();
    private TopBarView top_title;
    private Context context;
    private SwipeRecyclerView recyclerView;
    private Company com_2;
    private TextView number, company_name, admin_name;
    /**
     * Any broadcast with this action, received while the receiver is registered, sets the list
     * refreshing.
     */
    public static String action = "OrganizationalStructureActivity";
    private ReceiveBroadCast receiveBroadCast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizationalstructure);
        initView();
        // Posted to the view's message queue instead of being called directly, so it runs after
        // onCreate returns and the list is in place.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void initView() {
        com_2 = myApp.getCompany();
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("组织架构");
        top_title.mTvRight.setText("创建部门");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CreateDepartmentActivity.class);
                // Parent "0" marks a top-level department, matching the parent filter
                // requestDepartmentData sends; onActivityResult handles the result under code 77.
                intent.putExtra("parent", "0");
                startActivityForResult(intent, 77);
            }
        });
        top_title.setActivity(this);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // After one second, info is cleared and the adapter notified before the new
                // request, so old rows never mix with the reply. complete() runs right after the
                // request is posted, not when the reply arrives, because the post is asynchronous.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        info.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        requestDepartmentData();
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
            }

        });
        // Empty-state view, inflated with no parent; setAdapter attaches it to the list when info
        // is empty after a load.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi,null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("还未创建任何部门");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // Registered here and unregistered in onDestroy; initView runs once per onCreate, which
        // keeps the pair balanced.
        this.registerReceiver(receiveBroadCast, intentFilter);
        company_name = (TextView) findViewById(R.id.company_name);
        number = (TextView) findViewById(R.id.number);
        admin_name = (TextView) findViewById(R.id.admin_name);
        company_name.setText(com_2.getCompany());
        number.setText("(总计" + com_2.getUsernumber() + "人)");
        // Shows the admin's account instead of the name when the name is null or empty.
        if (com_2.getAdminInfo().getName() == null || com_2.getAdminInfo().getName().equals("")) {
            admin_name.setText(com_2.getAdminInfo().getAccount());
        } else
            admin_name.setText(com_2.getAdminInfo().getName());

    }

    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;



    @Override
    protected void onDestroy() {
        this.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }
    /**
     * 请求部门列表
     */
    private synchronized void requestDepartmentData() {
        // Sends the company id of the signed-in account with parent "0", so only top-level
        // departments are returned; results are appended to info, not replacing it.
        RequestParams params = new RequestParams(
                Constants.SERV_IP + "Department/DList");
        params.addBodyParameter("cid", myApp.getAccount().getCid());
        params.addBodyParameter("parent", "0");
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // state is read as a string. "101" carries a data array whose cid, name and id
                    // fields become one Department each, in reply order; "102" means no
                    // departments and adds nothing.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            JSONArray data = obj.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                Department department = new Department();
                                JSONObject dataItem = data.getJSONObject(i);
                                department.setCid(dataItem.getString("cid"));
                                department.setName(dataItem.getString("name"));
                                department.setId(dataItem.getString("id"));
                                info.add(department);

                            }
                            break;
                        case "102":
                            Log.e(TAG, "没有数据");
                            break;

                        default:
                            break;
                    }
                    // Runs for every parsed state, so a "102" reply with info empty still reaches
                    // the check that attaches the empty view.
                    setAdapter();

                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            // Network errors and cancellations are ignored, leaving info as the refresh cleared
            // it.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, callback);
    }

    public void setAdapter() {
        // Created on the first reply and reused afterwards; later replies only notify, because the
        // adapter holds the same info list.
        if (adapter == null) {
            adapter = new DepartmentRecyclerViewAdapter(context, R.layout.item_department, info);
            adapter.setOnItemClickLitener(new DepartmentRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, final int position) {
                    Intent intent = new Intent(context, DepartmentDetailsActivity.class);
                    // position indexes info directly, which holds because the adapter was built
                    // over this list.
                    intent.putExtra("DEPARTMENT", info.get(position));
                    startActivity(intent);

                }

                @Override
                public void onItemLongClick(View view, final int position) {

                    new AlertDialog.Builder(OrganizationalStructureActivity.this).setMessage("您确定要删除该部门吗?").setPositiveButton("是", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // position is captured at the long press; deleteDep reads info at that
                            // index when the user confirms.
                            deleteDep(position);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The prompt view is attached only when the list has no rows.
        if (info.size() == 0) {
            recyclerView.setEmptyView(viewPrompt);
        }

    }
    private void deleteDep(int position) {
        RequestParams params = new RequestParams(
                Constants.SERV_IP + "Department/Delete");
        // The department id is read from info when the request is built, before any reload can
        // change the list.
        params.addBodyParameter("did", info.get(position).getId());
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // getString throws when "prompt" is absent, so such a reply falls into the
                    // catch and is dropped even if the delete succeeded.
                    String msg = obj.getString("prompt");
                    switch (state) {
                        // Here "102" means the delete succeeded, unlike in requestDepartmentData,
                        // where it means no data. info is cleared and reloaded directly rather
                        // than through setRefreshing. "104" shows the server's prompt text.
                        case "102":
                            mThis.showPrompt("删除成功!");
                            info.clear();
                            requestDepartmentData();
                            break;
                        case "104":
                            Toast.makeText(x.app(), msg, Toast.LENGTH_LONG).show();
                            break;

                        default:
                            break;
                    }

                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 77 with RESULT_OK both set the list refreshing; any other result leaves
        // the list unchanged.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                recyclerView.setRefreshing(true);
            }

        }
        if (requestCode == 77) {
            if (resultCode == RESULT_OK) {
                recyclerView.setRefreshing(true);
            }


        }
    }
    /**
     * An inner class, so it can reach recyclerView; every matching broadcast only sets the list
     * refreshing and ignores the intent's contents.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            recyclerView.setRefreshing(true);
        }
    }
}
