/*
 * Shows a paged list of PK reward records fetched from the server. The factory methods pack
 * arguments into a Bundle, and onCreate reads them to choose between the current user's own reward
 * records and the records of one side of a given PK. initBase wires the SwipeRecyclerView so that
 * refresh and load-more change page and call GetList. GetList posts the request and appends parsed
 * PkReward items to the shared pks list. setAdapter then binds or refreshes the adapter and
 * decides whether more pages may be loaded.
 */
package com.dallevo.wiiwork.fragment;

import com.dallevo.wiiwork.Constants;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.dallevo.wiiwork.activity.pk.adapter.PkRewardsAdapter;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.PKbean;
import com.dallevo.wiiwork.bean.PkReward;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * pk打赏查询的
 * 页面
 * {@link PkRewardListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PkRewardListFragment extends Fragment {
    /**
     * Used only as the log tag for the raw server response in GetList.
     */
    private String TAG = "pk助手";
    private static final String Param1 = "param1";


    /**
     * Accumulates records across pages: refresh and rewardRefresh clear it, load-more keeps
     * appending to it. The same instance is handed to the adapter on first bind.
     */
    private ArrayList<PkReward> pks = new ArrayList<>();

    private String mParam1;

    private SwipeRecyclerView mRecyclerView;
    private PkRewardsAdapter mAdapter;
    private Context mContext;
    private RelativeLayout tishi_layout;
    private View viewPrompt;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    /**
     * Holds "1" or "2" when built by the two-argument factory. The other factories leave it null,
     * which makes GetList take the PK branch.
     */
    private String mRewardType = "";
    private PKbean mPKbean;
    private Employee mEmployee;
    private boolean mIsLaunch;

    /**
     * Next page to request, starting at 1; refresh resets it and load-more increments it.
     */
    private int page = 1;
    /**
     * Copied from the last "101" response; 0 until one arrives, which setAdapter treats as the
     * empty case.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    /**
     * Kept as text from the response and parsed only in setAdapter, so it must be numeric there.
     */
    private String total = "0";



    public PkRewardListFragment() {
        // Required empty public constructor
    }
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment PkRewardListFragment.
         */
        public static PkRewardListFragment newInstance(String param1) {
                PkRewardListFragment fragment = new PkRewardListFragment();
                Bundle args = new Bundle();
                args.putString(Param1, param1);
                fragment.setArguments(args);
                return fragment;
        }

        /**
         * reward_name must be non-null; only an exact match with "收到的打赏" gives "1", and any other
         * label gives "2".
         */
        public static PkRewardListFragment newInstance(String param1,String reward_name) {
                PkRewardListFragment fragment = new PkRewardListFragment();
                Bundle args = new Bundle();
                args.putString(Param1, param1);
                args.putString("mRewardType", reward_name.equals("收到的打赏") ? "1" : "2");
                fragment.setArguments(args);
                return fragment;
        }

        /**
         * launch must be non-null; only "launch" gives "1". The PKbean goes through
         * putSerializable, so its type must be Serializable.
         */
        public static PkRewardListFragment newInstance(String param1, String launch, PKbean pKbean) {
                PkRewardListFragment fragment = new PkRewardListFragment();
                Bundle args = new Bundle();
                args.putString(Param1, param1);
                args.putString("launch", launch.equals("launch") ? "1" : "2");
                args.putSerializable("pk", pKbean);
                fragment.setArguments(args);
                return fragment;
        }




    @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                if (getArguments() != null) {
                        mParam1 = getArguments().getString(Param1);
                        // A missing key yields null here, which is how the other factories select
                        // the PK query.
                        mRewardType=getArguments().getString("mRewardType");
                        String launch=getArguments().getString("launch");
                        // Without a "launch" argument, mIsLaunch keeps its default of false, so
                        // the receiving side is used.
                        if (launch!=null){
                            mIsLaunch=launch.equals("1");
                        }
                        mPKbean= (PKbean) getArguments().getSerializable("pk");
                }
            // Read once per creation; GetList dereferences mEmployee on every request.
            mEmployee= MyApplication.getInstance().getAccount();
        }

    private View myview;
    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
                // Inflate the layout for this fragment
                myview = inflater.inflate(R.layout.fragment_tab2, container, false);
                // The shared layout has a type selector that this list does not use.
                myview.findViewById(R.id.pk_type_select).setVisibility(View.GONE);
                mContext = myview.getContext();
                initBase();

        return myview;
}

    //初始化界面
    private void initBase() {

        mRecyclerView = (SwipeRecyclerView) myview.findViewById(R.id.swipeRecyclerView);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark
        );
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, page resets and pks is cleared before GetList, so the
                // first page replaces the old rows. complete() runs as soon as the request is
                // queued, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        pks.clear();
                        GetList();
                        mRecyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page after the same delay. New rows are appended to pks, so
                // earlier pages stay visible.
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
        // Inflated without a parent; setAdapter attaches it as the empty view only when pageNum is
        // 0.
        viewPrompt = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        // Posting defers the call until the recycler view is attached and laid out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Setting pageNum to 1 up front matters when the reply carries no data. For example, a "104"
     * reply leaves it at 1, so setAdapter turns load-more off instead of showing the empty prompt.
     */
    public void rewardRefresh(){
        page=1;
        pageNum=1;
        pks.clear();
        GetList();
    }

    //请求打赏记录
    private void GetList() {
        RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
        params.addBodyParameter("operate", "rewardRecord");
        params.addBodyParameter("cid",mEmployee.getCid());
        params.addBodyParameter("page",page+"");
        // Own-records mode: "1" maps to type "i" and anything else to "o", queried for the
        // logged-in uid.
        if (mRewardType!=null){
            String type = mRewardType.equals("1") ? "i" : "o";
            params.addBodyParameter("uid",mEmployee.getUid());
            params.addBodyParameter("type",type);
        }else {
            // PK mode requires mPKbean. It picks the launching or receiving side's uid and always
            // queries type "i" for that pkid.
            if (mIsLaunch){
                params.addBodyParameter("uid",mPKbean.getLaunch_info().getUid());
            }else {
                params.addBodyParameter("uid",mPKbean.getReceive_info().getUid());
            }
            params.addBodyParameter("pkid",mPKbean.getId());
            params.addBodyParameter("type","i");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG,result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only "101" adds rows. "104" and any other state leave pks and the paging
                    // fields as they were, but setAdapter still runs.
                    switch (state) {
                        case "101":  //有数据
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            pageNum = object.getInt("pageNum");
                            total = object.getString("total");
                            pageSize = object.getInt("pageSize");
                            JSONArray array= object.getJSONArray("list");
                            // Each array element is read back as a JSON string and mapped onto
                            // PkReward by field name.
                            for (int i=0;i<array.length();i++){
                                Gson gson=new Gson();
                                PkReward reward= gson.fromJson(array.getString(i), PkReward.class);
                                pks.add(reward);
                            }
                            break;
                        case "104": //没有数据
                            break;
                        default:
                            break;
                    }
                    //修改适配器
                    setAdapter();


                } catch (JSONException e) {
                    // On malformed JSON the stack trace is printed and setAdapter is skipped, so
                    // the list keeps its previous state.
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * Binds the adapter on the first call and only notifies on later calls. It then sets paging:
     * pageNum 1 disables load-more, and pageNum 0 shows the empty prompt. Otherwise, loaded rows
     * are compared with total. For example, with total "25", 20 rows keep load-more enabled and 25
     * rows disable it.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new PkRewardsAdapter(pks,mContext);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (pageNum == 1) {
            mRecyclerView.setLoadMoreEnable(false);
        } else if (pageNum == 0) {
            mRecyclerView.setEmptyView(viewPrompt);
        } else {
            if (pks.size() >= Integer.parseInt(total)) {
                mRecyclerView.setLoadMoreEnable(false);
            } else {
                mRecyclerView.setLoadMoreEnable(true);
            }
        }
    }
}
