/*
 * Shows a paged list of PKbean items in a swipe-refresh list: requests go through PkPresenter with
 * operate pkList, and results come back in renderData. The param argument picks which list is
 * shown, and its text after the first four characters is sent as type. Swipe refresh resets
 * pageIndex and clears pkList before loadData, load-more increments pageIndex first, and each
 * reply is appended. updateAdapter rebuilds the adapter on page 1 and otherwise notifies it, then
 * uses loadState and totalCount to choose between the empty view and the load-more setting. When a
 * reward type name other than -1 is given, tapping its label opens RewardList.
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
import com.dallevo.wiiwork.ui.activity.pk.adapter.PkToMeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PkToMeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PkToMeFragment extends Fragment implements View.OnClickListener, PkContract.View {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Must be at least four characters long, since loadData sends param.substring(4); it is also
     * handed to every new PkToMeAdapter.
     */
    private String param;
    private String defaultTitle = "向我pk";



    /**
     * Null or "-1" hides the pk_type_select row; any other value becomes the clickable label text.
     */
    private String rewardTypeName;
    private TextView rewardTypeText;
    /**
     * The server total, kept as text and parsed with Integer.parseInt in updateAdapter.
     */
    private String totalCount = "0";


    private SwipeRecyclerView recyclerView;
    private View emptyView;
    private ArrayList<PKbean> pkList = new ArrayList<>();
    private PkToMeAdapter adapter;
    private View rootView;
    private RelativeLayout tishiLayout;
    private TextView tishiText;
    private AliTextview tishiImage;

    private Context context;
    private PkPresenter presenter = new PkPresenter(this);

    private int pageIndex = 1;
    /**
     * 0 shows the empty view, 1 turns load-more off, and 2 compares the list size with totalCount.
     */
    private int loadState = 0;
    private int pendingFlag = 0;


    public PkToMeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment PkToMeFragment.
     */
    public static PkToMeFragment newInstance(String param1) {
        PkToMeFragment fragment = new PkToMeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment PkToMeFragment.
     */
    public static PkToMeFragment newInstanceWithRewardType(String param1, String rewardTypeName) {
        PkToMeFragment fragment = new PkToMeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString("reward_type_name", rewardTypeName);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param and rewardTypeName stay null when no arguments were set.
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
            rewardTypeName = getArguments().getString("reward_type_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tab2, container, false);
        context = rootView.getContext();
        initViews();


        return rootView;


    }


    private void initViews(){

        rewardTypeText = (TextView)rootView.findViewById(R.id.reward_type);
        // The click listener is attached only in the branch where the selector stays visible.
        if (rewardTypeName == null || (rewardTypeName.equals("-1"))) {
            rootView.findViewById(R.id.pk_type_select).setVisibility(View.GONE);
        } else {
            rewardTypeText.setOnClickListener(this);
        }
        // Runs in both branches; a null name leaves the label empty.
        rewardTypeText.setText(rewardTypeName);


        /**
         *  （2）初始化view....
         */
        recyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(
           R.color.colorPrimary, R.color.colorPrimaryDark); //设置主题颜色
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));//线性布局

        /**
         *  4） 设置监听器....
         */
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before loadData so that page 1 lands in an emptied list and
                        // updateAdapter builds a fresh adapter.
                        pageIndex = 1;
                        pkList.clear();
                        loadData();
                        recyclerView.complete();
                    }
                }, 50);
            }

            //上拉加载
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented first, so updateAdapter takes the notify branch for this
                        // reply.
                        pageIndex++;
                        loadData();
                        recyclerView.stopLoadingMore();
                    }
                }, 50);

            }
        });
        /**
         *  5） 空数据提示视图....
         */
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tishi, null);
        tishiLayout = (RelativeLayout) emptyView.findViewById(R.id.tishi_layout);
        tishiText = (TextView) emptyView.findViewById(R.id.TEXT_TISHI);
        tishiText.setText("暂无数据");
        tishiImage = (AliTextview) emptyView.findViewById(R.id.image_tishi);
        tishiImage.setText(R.string.dingdan_coin);
        /**
         *  6） 触发swiperefreshlayout的自动刷新....
         */
        recyclerView.post(new Runnable() {
            @Override public void run() {
                recyclerView.setRefreshing(true);
            }
        });

    }


    private void loadData(){
        Map<String, String> params = new HashMap<>();
        params.put("operate", "pkList");
        // The employee is read from UserSession on every call rather than cached, so each request
        // carries the session's current cid and uid.
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // Page1 我收到的, Page2 我拒绝的, Page3 被拒绝的.
        params.put("type", param.substring(4));
        params.put("page", String.valueOf(pageIndex));
        presenter.loadPks(params);
    }

    @Override
    public void renderData(Object data, int tag) {
        ResponCommonBean<PKbean> page = UserSession.parseResponse(data);
        // Appends to the accumulated list; pageIndex at this point decides whether updateAdapter
        // rebuilds or notifies the adapter.
        pkList.addAll(page.getList());
        totalCount = page.getTotal();
        // The whole list is checked: an empty page 2 after 10 rows keeps loadState at 2.
        loadState = pkList.isEmpty() ? 0 : 2;
        updateAdapter();
    }




    /**
     * Page 1 builds a new PkToMeAdapter with param; the pages load-more adds refresh that adapter.
     */
    private void updateAdapter(){
        // A load-more reply depends on the adapter built by an earlier page-1 reply; if there is
        // none, notifyDataSetChanged throws NullPointerException.
        if (pageIndex == 1) {
            adapter = new PkToMeAdapter(pkList, context,param);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (loadState == 1) {
            recyclerView.setLoadMoreEnable(false);
        }else if(loadState == 0 ){
            recyclerView.setEmptyView(emptyView); //空页面
        } else {
            // Example: totalCount "12" with 10 rows keeps load-more on; at 12 rows it is turned
            // off.
            if(pkList.size() >= Integer.parseInt(totalCount)) {
                recyclerView.setLoadMoreEnable(false);
            }else {
                recyclerView.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the reward_type label is registered with this listener, in initViews.
        switch (v.getId()) {
            case R.id.reward_type:
                Intent rewardListIntent = new Intent(getContext(), RewardList.class);
                // Passes the label's current text as a CharSequence extra.
                rewardListIntent.putExtra("reward_type_name", ((TextView)v).getText());
                startActivity(rewardListIntent);
                break;
       }
    }


}
