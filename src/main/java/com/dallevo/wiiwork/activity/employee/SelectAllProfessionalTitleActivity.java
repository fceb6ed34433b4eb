/*
 * Lists the professional titles returned for a role id, lets the user check one, and returns it to
 * the caller. onCreate reads the "rid" extra and starts a refresh. The refresh listener clears
 * professionaltitles and posts to Userlevel/PListByRid; the success callback parses the data array
 * into ProfessionalTitle objects and calls setAdapter. The adapter shares the list and myHandler,
 * and a 1000 message makes the handler record the checked title. The right-hand title button
 * returns it as the "ProfessionalTitle" extra with RESULT_OK and finishes.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.employee.adapter.AllProfessionalTitleAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.ProfessionalTitle;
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
 * 选择职称
 */
public class SelectAllProfessionalTitleActivity extends BaseActivity {
    private static final String Tag = "职称";
    private Context context;

    private TopBarView top_title;
    private Employee employee;
    /**
     * Role id taken from the launching intent and sent as the "rid" body parameter; it is null if
     * the caller gave no extra.
     */
    public  String rid;
    private SwipeRecyclerView mRecyclerView;
    private List<ProfessionalTitle> professionaltitles = new ArrayList<>();
    private AllProfessionalTitleAdapter adapter;
    /**
     * Checked title picked by the handler. It is null until a 1000 message finds a checked entry,
     * and it keeps its old value if a later scan finds none.
     */
    private ProfessionalTitle professionaltitle;
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_industry);
        rid = getIntent().getStringExtra("rid");
        initview();
        // Deferred through the view's queue so the refresh starts after onCreate.
        // getProfessionaltitlesDate is reached only through onRefresh, so this is what triggers
        // the first load.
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
        top_title.mTvTitle.setText("选择职称");
        top_title.mTvRight.setText("确定");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("ProfessionalTitle", professionaltitle);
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
                // Emptied before each request so a second refresh does not duplicate titles
                // already in the list.
                professionaltitles.clear();
                getProfessionaltitlesDate();
                mRecyclerView.complete();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Prompt view inflated once without a parent; setAdapter installs it as the empty view
        // whenever a load ends with no titles.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

    }

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:

                    // Walks every entry without stopping early, so with several checked entries
                    // the last one is kept.
                    for (int i = 0; i < professionaltitles.size(); i++) {
                        if (professionaltitles.get(i).getCheckStates()) {
                            professionaltitle = professionaltitles.get(i);
                        }
                    }
                    setAdapter();
                    break;
                default:
                    break;
            }
        }
    };

    public void setAdapter() {
        // First call creates the adapter on the shared list and myHandler; every later call,
        // including those from the handler, only notifies it.
        if (adapter == null) {
            adapter = new AllProfessionalTitleAdapter(professionaltitles, myHandler);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Only sets the empty view; a later non-empty load does not clear it here.
        if (professionaltitles.size() == 0) {
            mRecyclerView.setEmptyView(viewPrompt);
        }
    }
    private void getProfessionaltitlesDate() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Userlevel/PListByRid");
        params.addBodyParameter("rid", rid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    // This endpoint's codes differ from the post screen: "103" carries the data,
                    // "101" and "102" only log, and unknown states fall through. Every path still
                    // calls setAdapter.
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            Log.e(TAG, "职称不存在");
                            break;
                        case "102":
                            Log.e(TAG, "没有数据");
                            break;
                        case "103":
                            // Each array element is read back as a JSON string and mapped by Gson.
                            // For example, three elements append three titles in array order.
                            JSONArray array = new JSONArray(obj.getString("data"));
                            for (int i = 0; i < array.length(); i++) {
                                String ob = array.getString(i);
                                Gson gson = new Gson();
                                ProfessionalTitle contact = gson.fromJson(ob, ProfessionalTitle.class);
                                professionaltitles.add(contact);
                            }
                            break;
                        default:
                            break;
                    }
                    // Reached after every parsed state, so an empty response still shows the
                    // prompt. A JSONException skips it and leaves the list as it was.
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
                // A cancelled request prints the exception to standard output and shows a short
                // "cancelled" toast using the application context from x.app(), not this activity.
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }
        });

    }

}
