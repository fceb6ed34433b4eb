/*
 * Shows a RefreshListView inside a FrameLayout built in code, with a Handler that rebinds the list
 * on demand. The refresh and load-more listeners only reset or advance page and clear orders; they
 * issue no request. A message with what 0 notifies the current adapter and then calls setAdapter.
 * setAdapter appends three fixed Attendance entries and creates a new UserOrderOfAllAdapter that
 * is given the same handler. The position passed to newInstance is read in onCreate and only
 * logged.
 */
package com.dallevo.wiiwork.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.adapter.UserOrderOfAllAdapter;
import com.dallevo.wiiwork.bean.Attendance;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks are routed to onClick, which currently matches no view id.
 */
public class UserOrderOfAllFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_POSITION = "position";
    private String Tag = "日志";
    private Context context;
    private int position;
    private MyApplication myApp;
    private Employee employee;
    private Attendance order;
    private List<Attendance> orders = new ArrayList<>();

    private RefreshListView mlistview;
    private UserOrderOfAllAdapter myAdapter;
    private int mCurrentTransitionEffect = 4; //动画
    private int page = 1;
    private int pageSize = 5;

    /**
     * The only supported way to build this fragment, because onCreate reads the position argument
     * without a null check.
     */
    public static UserOrderOfAllFragment newInstance(int position) {
        UserOrderOfAllFragment f = new UserOrderOfAllFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; a fragment built without newInstance would fail here.
        position = getArguments().getInt(ARG_POSITION);
        Log.d(Tag, "position" + position);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) ;

        FrameLayout fl = new FrameLayout(getActivity());
        fl.setLayoutParams(params);
        fl.removeAllViews();


        // The list view is created in code rather than inflated, so every setting it needs is
        // applied right here.
        mlistview = new RefreshListView(getActivity());
        mlistview.setPullLoadEnable(true);
        mlistview.setTransitionEffect(mCurrentTransitionEffect); //动画设置
        mlistview.setHListViewListener(new RefreshListView.IHListViewListener() {
            @Override
            public void onRefresh() {
                Log.e(Tag,"刷新");
                // Clears before page resets, so the next bind starts from an empty list at page 1.
                orders.clear();
                page = 1;
            }

            @Override
            public void onLoadMore() {
                Log.e(Tag,"加载更多");
                // Only the counter advances; no rows are added until setAdapter runs again.
                page++;
            }
        });

        mlistview.setVisibility(View.VISIBLE);
        fl.addView(mlistview);

        return fl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        myApp = MyApplication.getInstance();
        // Resets state on each view creation, so a recreated view never shows rows left from a
        // previous one.
        orders.clear();
        page = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(Tag, "onResume_position" + position);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there.
     */
    private Handler myhander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //更新fragment
                    Log.d(Tag, "刷新listview");
                    // Requires myAdapter to already exist; the message arrives only after a
                    // previous setAdapter has created it.
                    myAdapter.notifyDataSetChanged();
                    setAdapter();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Never clears orders, so each call adds three more rows: after two calls the list holds six.
     * A fresh adapter replaces the old one each time.
     */
    private void setAdapter() {
        //先添加几条假数据，试生成adapter
        order = new Attendance();
        order.setUsername("小李");
        order.setDname("互联网事业部");
        order.setWtime("时间07:30:00");
        orders.add(order);
        order = new Attendance();
        order.setUsername("小李");
        order.setDname("互联网事业部");
        order.setWtime("时间07:30:00");
        orders.add(order);
        order = new Attendance();
        order.setUsername("小李");
        order.setDname("互联网事业部");
        order.setWtime("时间07:30:00");
        orders.add(order);
        myAdapter = new UserOrderOfAllAdapter(orders, context, myhander);
        mlistview.setAdapter(myAdapter);
    }

    @Override
    public void onClick(View view) {
        // No case handles any id, so every click falls through to default and is ignored.
        switch (view.getId()) {

            default:
                break;
        }
    }
}
