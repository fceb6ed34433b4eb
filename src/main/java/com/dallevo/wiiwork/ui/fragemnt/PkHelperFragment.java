/*
 * Shows a paged list of PK entries in a swipe-refresh recycler view, with an optional reward-type
 * label that opens RewardList when tapped. Pull-to-refresh resets to page 1 and clears the list,
 * while load-more advances pageIndex, and both then call requestData, which sends the page number
 * with the current employee's cid and uid to PkPresenter.loadPks. Results arrive in renderData,
 * which appends them to pkList and records the total. updateAdapter then either installs a fresh
 * adapter for page 1 or notifies the existing one, and it enables or disables load-more by
 * comparing the list size to the total.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.contract.PkContract;
import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.presenter.PkPresenter;
import com.dallevo.wiiwork.ui.activity.pk.RewardList;
import com.dallevo.wiiwork.ui.activity.pk.adapter.PkListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PkHelperFragment extends Fragment implements View.OnClickListener, PkContract.View {
    private String title = "pk助手";
    private ArrayList<PKbean> pkList = new ArrayList<>();
    /**
     * Pages are numbered from 1, and updateAdapter treats a value of 1 as a fresh list that needs
     * a new adapter.
     */
    private int pageIndex = 1;
    /**
     * renderData only ever sets 0 (empty, show emptyView) or 2 (has items); updateAdapter also
     * handles 1 by turning load-more off.
     */
    private int listStatus = 0;
    private int pageCount=0;
    /**
     * The total is kept as the server's string and parsed in updateAdapter, so a non-numeric value
     * throws NumberFormatException there.
     */
    private String total = "0";
    private SwipeRecyclerView recyclerView;
    private PkListAdapter adapter;
    private View rootView;
    private Context context;
    /**
     * The presenter is created at field initialisation with this fragment as its view, before any
     * lifecycle callback runs.
     */
    private PkPresenter presenter = new PkPresenter(this);

    //tip标签显示
    private View emptyView;
    //tip标签显示在的背景（父）
    private RelativeLayout tipLayout;
    //tip标签文字显示
    private TextView tipText;
    //tip标签图标显示
    private AliTextview tipImage;

    private static final String PARAM1_KEY = "param1";

    private TextView rewardTypeView;
    private String rewardTypeName;

    private String param;
    public PkHelperFragment() {
    }

    public static PkHelperFragment newInstance(String param1) {
        PkHelperFragment fragment = new PkHelperFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or "-1" value for reward_type_name hides the type selector in initViews instead of
     * making the label clickable.
     */
    public static PkHelperFragment newInstance(String param1, String param2) {
        PkHelperFragment fragment = new PkHelperFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString("reward_type_name", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString(PARAM1_KEY);
            // Without arguments both param and rewardTypeName stay null, so initViews hides the
            // reward-type selector.
            rewardTypeName =  getArguments().getString("reward_type_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab2, container, false);
        // Taken from the inflated view; updateAdapter hands it to every new PkListAdapter.
        context = rootView.getContext();
        initViews();
        return rootView;
    }

    private void initViews() {

        rewardTypeView = (TextView) rootView.findViewById(R.id.reward_type);
        // The label is clickable only for a real type name; null or "-1" removes the whole
        // selector row instead.
        if(rewardTypeName != null && !rewardTypeName.equals("-1")){
            rewardTypeView.setOnClickListener(this);
        }else{
            rootView.findViewById(R.id.pk_type_select).setVisibility(View.GONE);
        }
        rewardTypeView.setText(rewardTypeName);

        recyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.swipeRecyclerView);

        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A Handler created here posts to the calling thread's looper, so the reset and
                // request run 50 ms later, outside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageIndex must be back at 1 before updateAdapter runs so that it
                        // installs a new adapter over the emptied list.
                        pageIndex = 1;
                        pkList.clear();
                        updateAdapter();
                        requestData();
                        // Refreshing is marked complete as soon as the request has been issued,
                        // not when renderData receives the result.
                        recyclerView.complete();
                    }
                },50);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after page 1 the next request sends page=2; the new rows
                        // are appended to pkList.
                        pageIndex++;
                        requestData();
                        recyclerView.stopLoadingMore();
                    }
                },50);
            }
        });
        // Inflated with no parent and handed to the recycler view only when updateAdapter sees
        // listStatus 0.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tishi, null);
        tipLayout = (RelativeLayout) emptyView.findViewById(R.id.tishi_layout);
        tipText = (TextView) emptyView.findViewById(R.id.TEXT_TISHI );
        tipText.setText("暂无数据");
        tipImage = (AliTextview) emptyView.findViewById(R.id.image_tishi);
        tipImage.setText(R.string.dingdan_coin);
        // requestData is called only from onRefresh and onLoadMore, so the first load follows this
        // programmatic refresh; posting defers it until the view is attached.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    private void requestData(){
        Map<String, String> params = new HashMap<>();
        params.put("operate", "pkList");
        // Both ids come from the current employee in UserSession, so one must be set before any
        // page is requested.
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("page", String.valueOf(pageIndex));
        presenter.loadPks(params);
    }

    @Override
    public void renderData(Object data, int tag) {
        // The parsed page supplies the list of rows and the total count, which is kept as a
        // string.
        ResponCommonBean<PKbean> page = UserSession.parseResponse(data);
        pkList.addAll(page.getList());
        total = page.getTotal();
        // Checks the whole accumulated list rather than just this page, so an empty later page
        // does not flip the list back to empty.
        listStatus = pkList.isEmpty() ? 0 : 2;
        updateAdapter();
    }

    /**
     * Builds a new adapter for page 1 and reuses it for the pages load-more adds.
     */
    private void updateAdapter() {
        // Page 1 always gets a new adapter over pkList; later pages reuse the adapter that a
        // page-1 call installed.
        if (pageIndex == 1) {
            adapter = new PkListAdapter(pkList, context);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (listStatus == 1) {
            recyclerView.setLoadMoreEnable(false);
        } else if (listStatus == 0) {
            recyclerView.setEmptyView(emptyView);
        } else if (pkList.size() >= Integer.parseInt(total)) {
            recyclerView.setLoadMoreEnable(false);
        } else {
            recyclerView.setLoadMoreEnable(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.reward_type:
                // Only the reward-type label is handled; clicks from any other view id do nothing.
                Intent rintent = new Intent(getContext(), RewardList.class);
                TextView rt = (TextView) view;
                // Passes the label's current text under the same reward_type_name key that
                // newInstance uses.
                rintent.putExtra("reward_type_name",rt.getText());
                startActivity(rintent);
                break;
        }
    }
}
