/*
 * Shows a paged list of PK reward records in a swipe-refresh list: requests go out through
 * PkPresenter, and results come back through renderData. The factories store their arguments in a
 * Bundle, and onCreate reads them; whether a PKbean is present decides if a request targets one
 * side of a PK or a reward type. Pull-to-refresh resets pageIndex and clears rewardList before
 * loadNextPage, load-more increments pageIndex first, and each reply is appended to rewardList.
 * loadState and totalCount, set by renderData or refresh, steer updateAdapter between disabling
 * load-more, showing the empty view, and comparing the list size with the server total.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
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
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PKbean;
import com.dallevo.wiiwork.mvp.modle.entity.PkReward;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.presenter.PkPresenter;
import com.dallevo.wiiwork.ui.activity.pk.adapter.PkRewardAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PkAssistantFragment extends Fragment implements PkContract.View {

    private String param;
    private String title = "pk助手";
    private View rootView;

    private Employee employee;

    private SwipeRecyclerView recyclerView;
    private View emptyView;

    private PkRewardAdapter adapter;
    private ArrayList<PkReward> rewardList = new ArrayList<>();

    private RelativeLayout tishiLayout;
    private TextView tishiText;
    private AliTextview tishiImage;

    /**
     * Replaced in onCreate by the Bundle value, which is null when the factory did not store
     * mRewardType.
     */
    private String rewardType = "";
    /**
     * A 1-based page number sent as the page parameter; it is reset to 1 on refresh and
     * incremented before each load-more request.
     */
    private int pageIndex = 1;
    /**
     * 0 means no rows (empty view), 1 is set by refresh() and turns load-more off, and 2 means
     * rows are present, so load-more depends on totalCount.
     */
    private int loadState = 0;
    private int pendingFlag = 0;
    /**
     * The server total, kept as text; updateAdapter parses it with Integer.parseInt, so a
     * non-numeric total throws NumberFormatException.
     */
    private String totalCount = "0";
    private boolean launchedFromPk = false;
    private com.dallevo.wiiwork.mvp.modle.entity.PKbean pkBean;

    private Context context;
    /**
     * Built with this fragment as its PkContract.View, so renderData is this fragment's callback
     * for results.
     */
    private PkPresenter presenter = new PkPresenter(this);

    public PkAssistantFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param Parameter 1.
     * @return A new instance of fragment PkAssistantFragment.
     */
    public static PkAssistantFragment newInstance(String param) {
        PkAssistantFragment fragment = new PkAssistantFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param Parameter 1.
     * @param rewardTypeName 打赏类型
     * @return A new instance of fragment PkAssistantFragment.
     */
    public static PkAssistantFragment newInstanceWithRewardType(String param, String rewardTypeName) {
        PkAssistantFragment fragment = new PkAssistantFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        // Only the exact text 收到的打赏 maps to 1; any other name maps to 2, and a null name throws
        // NullPointerException.
        args.putString("mRewardType", rewardTypeName.equals("收到的打赏") ? "1" : "2");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param Parameter 1.
     * @param launch 为 "launch" 时标记 launchedFromPk
     * @param pk pk数据
     * @return A new instance of fragment PkAssistantFragment.
     */
    public static PkAssistantFragment newInstanceForLaunch(String param, String launch, com.dallevo.wiiwork.mvp.modle.entity.PKbean pk) {
        PkAssistantFragment fragment = new PkAssistantFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        // Flattened to 1 or 2 so that onCreate can test launch.equals("1"); a null launch throws
        // here.
        args.putString("launch", launch.equals("launch") ? "1" : "2");
        // Stored as Serializable and cast back in onCreate; its presence switches loadNextPage to
        // per-PK queries.
        args.putSerializable("pk", pk);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps param null, rewardType empty and
        // launchedFromPk false.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
            rewardType = getArguments().getString("mRewardType");
            String launch = getArguments().getString("launch");
            // Only newInstanceForLaunch stores launch, so the other factories leave launchedFromPk
            // false.
            if (launch != null) {
                this.launchedFromPk = launch.equals("1");
            }
            this.pkBean = (PKbean) getArguments().getSerializable("pk");
        }
        // Cached once here; loadNextPage reads cid and uid from this Employee on every request.
        employee = UserSession.getCurrentEmployee();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tab2, container, false);
        // This fragment always hides the type selector that the shared fragment_tab2 layout
        // contains.
        rootView.findViewById(R.id.pk_type_select).setVisibility(View.GONE);
        // The adapter's context comes from the inflated view, so updateAdapter relies on
        // onCreateView having run first.
        context = rootView.getContext();
        initViews();


        return rootView;


    }


    private void initViews(){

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
                // The 50 ms delay posts the work to this thread's message queue instead of running
                // it inside the listener callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before the request so that the reply appends page 1 to an emptied
                        // list rather than to stale rows.
                        pageIndex = 1;
                        rewardList.clear();
                        updateAdapter();
                        loadNextPage();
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
                        // Incremented before the request: after page 1, the first load-more asks
                        // for page 2.
                        pageIndex++;
                        loadNextPage();
                        recyclerView.stopLoadingMore();
                    }
                }, 50);

            }
        });
        /**
         *  5） 空数据提示视图....
         */
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tishi, null);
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

    /**
     * Unlike the swipe callback, this sets loadState to 1, so updateAdapter turns load-more off
     * until renderData sets 0 or 2.
     */
    public void refresh() {
        pageIndex = 1;
        loadState = 1;
        rewardList.clear();
        updateAdapter();
        loadNextPage();
    }

    private void loadNextPage() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "rewardRecord");
        params.put("cid", employee.getCid());
        params.put("uid", employee.getUid());
        params.put("page", String.valueOf(pageIndex));
        // With a PKbean, the query is scoped to that PK and to the uid of either the launching or
        // the receiving side, chosen by launchedFromPk; without one, it filters by rewardType.
        if (pkBean != null) {
            // The rewards to one side of the PK.
            params.put("pkid", pkBean.getId());
            params.put("rewardid", (launchedFromPk ? pkBean.getLaunch_info() : pkBean.getReceive_info()).getUid());
        } else {
            params.put("type", rewardType);
        }
        presenter.loadRewards(params);
    }

    @Override
    public void renderData(Object data, int tag) {
        ResponCommonBean<PkReward> page = UserSession.parseResponse(data);
        // Appends rather than replaces, so every refresh path clears rewardList first;
        // page.getList() must not be null.
        rewardList.addAll(page.getList());
        totalCount = page.getTotal();
        // Derived from the whole accumulated list, not just this page: an empty page 3 after 20
        // rows still gives 2.
        loadState = rewardList.isEmpty() ? 0 : 2;
        updateAdapter();
        // The adapter holds rewardList itself; complete hides the empty view once it has rows.
        adapter.notifyDataSetChanged();
        recyclerView.complete();
    }

    private void updateAdapter(){
        // Built once and reused for every later page; later calls only adjust the load-more and
        // empty-view state.
        if (adapter == null) {
            adapter = new PkRewardAdapter(rewardList, context);
            recyclerView.setAdapter(adapter);
        }
        if (loadState == 1) {
            recyclerView.setLoadMoreEnable(false);
        }else if(loadState == 0 ){
            recyclerView.setEmptyView(emptyView); //空页面
        } else {
            // Example: totalCount "25" with 20 rows enables load-more; once the next page brings
            // the list to 25 rows, 25 >= 25 disables it.
            if(rewardList.size() >= Integer.parseInt(totalCount)) {
                recyclerView.setLoadMoreEnable(false);
            }else {
                recyclerView.setLoadMoreEnable(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
