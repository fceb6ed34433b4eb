/*
 * Lists the current user's card reissue records one page at a time. GetData posts operate
 * leaksignMyList with the user's uid and the current page, turns each list entry into a
 * CardReissueRecord with Gson, and appends it to info. setAdapter then creates or refreshes the
 * adapter and decides whether load-more stays enabled. Pull to refresh resets page to 1 and clears
 * info before reloading, while loading more increments page and appends to the list.
 */
package com.dallevo.wiiwork.activity.attendance;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.CardReissueRecordAdapter;
import com.dallevo.wiiwork.bean.CardReissueRecord;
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
 * 补卡记录
 */

public class CardReissueRecordActivity extends BaseActivity {

    private TopBarView top_title;
    private Context context;
    /**
     * Backing list handed to the adapter. Refresh clears it in place, and every successful page
     * appends to it.
     */
    public List<CardReissueRecord> info = new ArrayList<>();
    private SwipeRecyclerView recyclerView;
    private CardReissueRecordAdapter adapter;

    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * pageNum, pageSize and total come from the last "101" reply. setAdapter reads pageNum and
     * total to decide the load-more state.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    private String total = "0";
    /**
     * Empty-state view inflated without a parent and given to the list in setAdapter when pageNum
     * is 0.
     */
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardreissuerecord);
        initview();
    }

    private void initview() {
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.setActivity(this);
        top_title.mTvTitle.setText("补卡记录");

        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait 1000 ms on a new Handler before acting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // The list is cleared before fetching so that page 1 does not append onto
                        // old rows. notifyDataSetChanged empties the screen immediately instead of
                        // waiting for the reply.
                        info.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetData();
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is incremented before GetData, so the request asks for the next
                        // page.
                        page++;
                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
        GetData();
    }

    private void GetData() {
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Sign/signApi");
        params.addBodyParameter("operate", "leaksignMyList");
        params.addBodyParameter("uid", myApp.getAccount().getUid());
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        // A new Gson is built for each entry, and each element is passed to it as
                        // a JSON string.
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            total = object.getString("total");
                            pageNum = object.getInt("pageNum");
                            pageSize = object.getInt("pageSize");
                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                CardReissueRecord leaves = gson.fromJson(array.getString(i), CardReissueRecord.class);
                                info.add(leaves);
                            }
                            break;
                        case "103":
                            mThis.showPrompt("参数错误!");
                            break;
                        case "104":
                            mThis.showPrompt("没有找到相应的数据!");
                            break;
                    }
                // setAdapter runs after every handled state, including "103" and "104", so the
                // load-more state is re-evaluated with whatever pageNum the last "101" reply left.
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }



    /**
     * The adapter is created once and refreshed on later calls. Example: if total is "25", info
     * holds 20 and pageNum is 3, load-more stays on. After the next page brings info to 25,
     * load-more is switched off.
     */
    public void setAdapter() {
        if (adapter == null) {
            adapter = new CardReissueRecordAdapter(context, R.layout.item_cardreissu_record, info);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // The pageNum checks come first. If pageNum is 1, load-more is turned off, and if it is 0,
        // the empty view is shown, without ever comparing against total.
        if (pageNum == 1) {
            recyclerView.setLoadMoreEnable(false);
        } else if (pageNum == 0) {
            recyclerView.setEmptyView(viewPrompt);
        }else if (info.size() >= Integer.parseInt(total)) {
            recyclerView.setLoadMoreEnable(false);
        } else {
            recyclerView.setLoadMoreEnable(true);
        }
    }
}
