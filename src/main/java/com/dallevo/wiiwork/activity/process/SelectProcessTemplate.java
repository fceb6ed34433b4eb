/*
 * Shows process templates in a three-column pull-to-refresh grid, starting with a fixed
 * custom-template entry with id "0" and appending the server's default templates on each refresh.
 * The grid adapter gets the templates, the ProcessEntity from the "PROCESS" extra and this
 * activity, and process may later be replaced through onActivityResult. The Next button requires
 * some template to be checked. It then forwards process to CreateApprovalStep, unless process is
 * of type "1" and still has no form items.
 */
package com.dallevo.wiiwork.activity.process;

import com.dallevo.wiiwork.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.process.adapter.ProcessGridAdapter;
import com.dallevo.wiiwork.bean.ProcessEntity;
import com.dallevo.wiiwork.bean.ProcessTemplate;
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

public class SelectProcessTemplate extends BaseActivity {


    private Context context;
    private Activity activity;
    private TopBarView top_title;
    private SwipeRecyclerView recyclerView;
    private List<ProcessTemplate> templates = new ArrayList<>();
    private ProcessGridAdapter adapter;
    private ProcessEntity process;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectprocesstemplate);
        process = (ProcessEntity) getIntent().getSerializableExtra("PROCESS");
        initview();
        //在onCreate方法中调用Fresh进行数据绑定
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void initview() {
        context = this;
        activity = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("选择流程模版");
        top_title.mTvRight.setText("下一步");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean result = false;
                // The loop only confirms that at least one template is checked; which one is not
                // read here, and only process is forwarded.
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).getCheckStates()) {
                        result = true;
                    }
                }
                if (result) {
                    // A type "1" process without form items stops here with a toast asking to set
                    // template options first; any other case, including type "1" with form items
                    // set, opens CreateApprovalStep.
                    if (process.getType().equals("1") && process.getFormitems() == null) {
                        Toast.makeText(context, "您选择的是自定义模版，请先设置模版选项", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, CreateApprovalStep.class);
                        intent.putExtra("PROCESS", process);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(context, "请选择一个模版", Toast.LENGTH_SHORT).show();
                }
            }
        });
        top_title.setActivity(this);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        //设置下拉刷新控件的颜色
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the list is cleared and the custom entry re-added first
                // so it always leads the grid, then the request is sent; recyclerView.complete()
                // runs right after sending, not when the response arrives.
                new Handler().postDelayed(new Runnable() {  //thread to delay 1s to start
                    @Override
                    public void run() {
                        //清空redycleview已有的数据
                        templates.clear();
                        templates.add(new ProcessTemplate("0", "自定义模版", "&#xe70b;"));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetProcessTemplate();
                        //告诉控件刷新已经完成
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Seeds the custom entry so the list holds it before any response; the adapter that
        // displays it is created only in setAdapter.
        templates.add(new ProcessTemplate("0", "自定义模版", "&#xe70b;"));
    }


    private synchronized void GetProcessTemplate() {
        // Posts operate=getDefaultTemplate; under state "101" each element of data is parsed on
        // its own, so a malformed entry is skipped without dropping the rest. setAdapter runs
        // after any state once the top-level JSON parses, including "102".
        RequestParams params = new RequestParams(Constants.SERV_IP + "Process/processApi");
        params.addBodyParameter("operate", "getDefaultTemplate");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            if (obj.has("data")) {
                                JSONArray data = obj.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    try {
                                        Gson gson = new Gson();
                                        ProcessTemplate process = gson.fromJson(data.getString(i), ProcessTemplate.class);
                                        templates.add(process);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case "102":
                            mThis.showPrompt("没有数据!");
                            break;
                    }
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void setAdapter() {
        // The first call creates the adapter over the shared templates list; later calls only
        // notify it, which works because refresh clears and refills that same list.
        if (adapter == null) {
            adapter = new ProcessGridAdapter(context, templates, process, activity);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 100 and 101 are handled alike: a non-null "PROCESS" result replaces process, so
        // the Next button forwards the updated entity.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data.getSerializableExtra("PROCESS") != null) {
                process = (ProcessEntity) data.getSerializableExtra("PROCESS");
            }
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data.getSerializableExtra("PROCESS") != null) {
                process = (ProcessEntity) data.getSerializableExtra("PROCESS");
            }
        }
    }
}
