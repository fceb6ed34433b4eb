/*
 * Shows a paged, pull-to-refresh list of PK entries for the current company, filtered by the mode
 * string given to newInstance. Refresh and load-more both wait one second and then change the
 * shared page counter. Refresh sets it to 1 and clears the list, while load-more adds one. Both
 * then call GetList, which posts the request and appends parsed PKbean items to pks. Every parsed
 * response, whatever its state, ends in setAdapter. That method creates the adapter on the first
 * call after a view is built and later only notifies it. It then uses pageNum, total and the list
 * size to keep or turn off load-more, or to show the empty view.
 */
package com.dallevo.wiiwork.fragment;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.ui.activity.pk.RewardList;
import com.dallevo.wiiwork.activity.pk.adapter.PkAdapter;
import com.dallevo.wiiwork.bean.PKbean;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * PK列表页
 */
public class MyPkFragment extends Fragment implements View.OnClickListener {
    private String TAG = "pk助手";
    private PkAdapter mAdapter;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private String mRewardTypeName;
    private Context mContext;
    private TextView title;
    private View myview;
    private SwipeRecyclerView mRecyclerView;

    /**
     * Backing list shared with PkAdapter; GetList only appends, so onRefresh clears it before
     * asking for page 1 again.
     */
    private ArrayList<PKbean> pks = new ArrayList<>();
    /**
     * Page sent with the next request; set to 1 on refresh and increased by one before each
     * load-more.
     */
    private int page = 1;
    private int pageNum = 0, pageSize = 0;//pageNum为1时已加载完毕，为0时无数据
    /**
     * Kept as the server's string and parsed only when setAdapter compares it with the list size.
     */
    private String total = "0";//一共有多少条数据
    private View viewPrompt;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    private RelativeLayout tishi_layout;


    /**
     * Arguments go through setArguments so the mode string survives when the system recreates the
     * fragment with the empty constructor.
     */
    public static MyPkFragment newInstance(String param1) {
        MyPkFragment fragment = new MyPkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as the one-argument factory, plus reward_type_name, which initBase uses for the
     * selector title.
     */
    public static MyPkFragment newInstance(String param1,String reward_type_name) {
        MyPkFragment fragment = new MyPkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString("reward_type_name",reward_type_name);
        fragment.setArguments(args);
        return fragment;
    }

    public MyPkFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both fields stay null; a null mRewardTypeName later hides the type
        // selector.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mRewardTypeName = getArguments().getString("reward_type_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.fragment_tab2, container, false);
        mContext = myview.getContext();
        initBase();
        return myview;
    }

    private void initBase() {
        title = (TextView) myview.findViewById(R.id.reward_type);
        // The selector is hidden when no type name was given or it is "-1"; only otherwise does
        // tapping the title open RewardList.
        if (mRewardTypeName == null || mRewardTypeName.equals("-1")) {
            myview.findViewById(R.id.pk_type_select).setVisibility(View.GONE);
        } else {
            title.setOnClickListener(this);
        }
        title.setText(mRewardTypeName);
        mRecyclerView = (SwipeRecyclerView) myview.findViewById(R.id.swipeRecyclerView);
        // onCreateView can run again for the same instance, so the adapter bound to the old
        // RecyclerView is dropped; the next setAdapter builds one for the new view.
        mAdapter = null;//重建的视图需要新的适配器

        mRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The new Handler uses the calling thread's looper, so the delayed reload runs on
                // that thread one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        pks.clear();
                        GetList();
                        // complete() runs right after the asynchronous post is queued, so the
                        // refresh indicator stops before the response arrives.
                        mRecyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        GetList();
                        mRecyclerView.stopLoadingMore();
                    }
                }, 1000);
            }

        });
        // Inflated with no parent and attached as the list's empty view only when a response
        // reports pageNum 0.
        viewPrompt = LayoutInflater.from(getContext()).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        // Posted so the indicator is set once the view is attached; GetList itself is called only
        // from onRefresh and onLoadMore.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });

    }


    private void GetList() {
        // Every request carries the operate code, the company id and the current page; a filter
        // field is added by mode.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
        params.addBodyParameter("operate", "pkList");
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        params.addBodyParameter("page", String.valueOf(page));
        // "Page1" filters by participant and "Page2" by onlooker, each using the current user's
        // uid.
        if (mParam1.equals("Page1")) {
            //我的参赛
            params.addBodyParameter("participateid", MyApplication.getInstance().getAccount().getUid());
        } else if (mParam1.equals("Page2")) {
            //我的围观
            params.addBodyParameter("onlookersid", MyApplication.getInstance().getAccount().getUid());
        } else if (mParam1.equals("Page3")) {
            // "Page3" sends the uid as "prove"; any other mode string adds no user filter.
            params.addBodyParameter("prove", MyApplication.getInstance().getAccount().getUid());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":         //获取pk列表成功
                            //成功后，处理数据，并加载列表。
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            total = object.getString("total");
                            pageSize = object.getInt("pageSize");

                            JSONArray array = object.getJSONArray("list");
                            // Items are appended to whatever pks already holds, which is what
                            // makes load-more build on earlier pages.
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                PKbean cus = gson.fromJson(array.getString(i), PKbean.class);
                                pks.add(cus);
                            }
                            break;
                        // States 102 and 104, and any other state, leave pks and the paging fields
                        // unchanged, but setAdapter still runs and applies the previous values.
                        case "102"://获取pk列表失败。请刷新重试！
                            break;
                        case "104":             //该权限下 未发布任何PK
                            break;
                    }
                    // A JSONException is raised before this call, so a malformed response only
                    // prints a stack trace and leaves the list untouched.
                    setAdapter();
                } catch (JSONException t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                // Each failure kind gets its own long toast shown through the application context,
                // so no fragment context is needed.
                if (ex == null) {
                    System.out.println("空指针异常");
                    Toast.makeText(x.app(), "连接服务器失败，请稍后再试！", Toast.LENGTH_LONG).show();
                } else if (ex instanceof SocketTimeoutException) {
                    System.out.println("连接超时");
                    Toast.makeText(x.app(), "连接超时！", Toast.LENGTH_LONG).show();
                } else if (ex instanceof ConnectException) {
                    System.out.println("连接失败");
                    Toast.makeText(x.app(), "连接失败！", Toast.LENGTH_LONG).show();
                } else if (ex instanceof Exception) {
                    System.out.println("未知错误");
                    Toast.makeText(x.app(), "连接失败,请稍后再试！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void setAdapter() {
        // The first response after a view is built creates and attaches the adapter over pks;
        // later ones only tell it the shared list changed.
        if (mAdapter == null) {
            mAdapter = new PkAdapter(pks, mContext);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // pageNum 1 turns off load-more and pageNum 0 shows the empty view. Otherwise the list
        // size is compared with total: with total "25", 20 items keep load-more on, and after the
        // next page brings 25 it turns off.
        if (pageNum == 1) {
            mRecyclerView.setLoadMoreEnable(false);
        } else if (pageNum == 0) {
            mRecyclerView.setEmptyView(viewPrompt);
        } else if (pks.size() >= Integer.parseInt(total)) {
            mRecyclerView.setLoadMoreEnable(false);
        } else {
            mRecyclerView.setLoadMoreEnable(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reward_type:
                Intent i = new Intent(getContext(), RewardList.class);
                // The title's current text is passed as a CharSequence extra under the same key
                // newInstance uses.
                i.putExtra("reward_type_name",((TextView)v).getText());
                startActivity(i);
                break;
        }
    }
}
