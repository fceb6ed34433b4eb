/*
 * Shows one paged attendance ranking for a day, with the kind of ranking chosen by the fragment
 * argument. The day comes through a listener registered with NotifyMessageManager, which stores it
 * in a static field and restarts loading from page 1. Pull-to-refresh and load-more both wait one
 * second, adjust page and the ranks list, and call GetData. GetData posts an asynchronous request
 * and, on a success state, appends the parsed rows and passes them to setAdapter. The adapter is
 * bound to the ranks list itself, so that list is cleared and appended but never replaced.
 */
package com.dallevo.wiiwork.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.attendance.adapter.AttendanceRankAdapter;
import com.dallevo.wiiwork.bean.AttendanceRanking;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.customInterface.ChangeListenerInfo;
import com.dallevo.wiiwork.listener.NotifyMessageManager;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AttendanceRankingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AttendanceRankingFragment extends BaseFragment {

    private View myview;
    /**
     * Ranking kind: GetData maps "Page1", "Page2" and "Page3" to the operate value sent to the
     * server. It stays null if the fragment was created without arguments.
     */
    private String mParam1;
    private Context mContext;
    private Employee employee;
    private static final String ARG_PARAM1 = "param1";
    private SwipeRecyclerView recyclerView;
    private List<AttendanceRanking> ranks = new ArrayList<>();
    private AttendanceRankAdapter adapter;
    /**
     * page is the 1-based page requested next. pageNum, total and pageSize are overwritten by each
     * successful response, and setAdapter reads pageNum and total.
     */
    private int page = 1,pageNum = 1,total,pageSize;
    /**
     * Static, so a day set through any instance's listener is the day sent by every instance's
     * next request.
     */
    public static String day;
    private View viewPrompt;
    private RelativeLayout tishi_layout;
    private AliTextview image_tishi;
    private TextView TEXT_TISHI;
    public AttendanceRankingFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static AttendanceRankingFragment newInstance(String param1) {
        AttendanceRankingFragment fragment = new AttendanceRankingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.fragment_tab1, container, false);
        mContext = myview.getContext();
        initBase();
        // Queued with post so it runs on the UI thread after onCreateView has returned and the
        // view is attached.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
        return myview;
    }

    private void initBase(){
        employee = MyApplication.getInstance().getAccount();

        // Inflated without a parent. setAdapter shows it as the empty view when a response reports
        // pageNum 0.
        viewPrompt = LayoutInflater.from(mContext).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);

        recyclerView = (SwipeRecyclerView) myview.findViewById(R.id.swipeRecyclerView);
        // Reset on each view creation, so setAdapter builds a new adapter for this RecyclerView
        // instead of notifying one bound to an earlier view.
        adapter = null;
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        // A new day restarts from page 1 with an emptied list, so rows of the previous day are not
        // mixed with the new ones.
        NotifyMessageManager.getInstance().setChangeListener(new ChangeListenerInfo() {
            @Override
            public void processData(Bundle b) {
                day = b.getString("day");
                page = 1;
                ranks.clear();
                GetData();
            }
        });
        //刷新加载
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Clearing before the request and notifying an existing adapter removes
                        // the old rows at once. The new page 1 then arrives through onSuccess.
                        page = 1;
                        ranks.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        GetData();
                        // GetData only queues the request, so the refresh indicator ends here,
                        // before the response comes back.
                        recyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances before requesting, so the response is appended after the rows
                        // already in ranks. For example, after pages 1 and 2 have loaded, this
                        // asks for page 3.
                        ++page;
                        GetData();
                        recyclerView.stopLoadingMore();
                    }
                }, 1000);
            }

        });
    }

    //获取网络数据
    private void GetData() {
        RequestParams params = new RequestParams("http://203.0.113.10/app.php/Sign/signApi");
        // If mParam1 matches none of the three values, no operate parameter is sent.
        if (mParam1.equals("Page1")){
            params.addBodyParameter("operate", "signRanking");
        }else if (mParam1.equals("Page2")){
            params.addBodyParameter("operate", "signOutRanking");
        }else if (mParam1.equals("Page3")){
            params.addBodyParameter("operate", "workTimeLengRanking");
        }
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("day", day);
        params.addBodyParameter("page", String.valueOf(page));
        x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG,result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String state = obj.getString("state");
                            // Only state "101" changes the list and the view. Every other state is
                            // ignored.
                            switch (state) {
                                case "101":
                                    String data = obj.getString("data");
                                    JSONObject object = new JSONObject(data);
                                    // The paging values are read before any row is added, so
                                    // setAdapter judges the list against the counts of this
                                    // response.
                                    pageNum = object.getInt("pageNum");
                                    total = object.getInt("total");
                                    pageSize = object.getInt("pageSize");
                                    JSONArray array = object.getJSONArray("list");
                                    // Each element is turned back into a JSON string, mapped by
                                    // Gson onto AttendanceRanking, and appended to the shared
                                    // list.
                                    for (int i = 0; i < array.length(); i++) {
                                        AttendanceRanking cus = new AttendanceRanking();
                                        Gson gson = new Gson();
                                        cus = gson.fromJson(array.getString(i), AttendanceRanking.class);
                                        ranks.add(cus);
                                    }
                                    setAdapter();
                                    break;
                                case "102":
                                    break;
                                case "104":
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
                }
        );
    }

    /**
     * The adapter is built over the ranks list on the first successful response for this view and
     * notified of later changes. Load-more is
     * enabled only while fewer rows than total are loaded and pageNum is neither 0 nor 1. For
     * example, with pageNum 3 and total 25, 20 rows keep it enabled and 25 rows disable it. A
     * pageNum of 0 shows the empty prompt and leaves load-more unchanged.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new AttendanceRankAdapter(mContext,R.layout.item_attendance_ranking,ranks,mParam1);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (pageNum == 1) {
            recyclerView.setLoadMoreEnable(false);
        }else if (pageNum ==0){
            recyclerView.setEmptyView(viewPrompt);
        }else if (ranks.size()>=total){
            recyclerView.setLoadMoreEnable(false);
        }else{
            recyclerView.setLoadMoreEnable(true);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            Log.i("On Pause on %s Invisble",getClass().getSimpleName());
            onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs from setUserVisibleHint, so this check keeps the visible-only branch
        // from running for a hidden page in a pager.
        if (getUserVisibleHint()) {
            Log.d("On Resume on %s Visible",getClass().getSimpleName());

        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
