/*
 * Shows a pull-to-refresh, paged list of PK entries from the server, with a collapsing header
 * image and a PK type filter. onCreate wires the toolbar, the refresh and load-more listeners and
 * an empty-state view, then calls GetData to fetch the PK types. GetList posts one page request,
 * appends the parsed entries to pks, and calls setAdapter to decide whether more pages may load.
 * page, type and pks are shared state. A pull refresh, a type pick or a "refresh_pk_list"
 * broadcast each reset page to 1 and clear pks before calling GetList again. The receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.dallevo.wiiwork.activity.pk;

import com.dallevo.wiiwork.Constants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.pk.adapter.PkAdapter;
import com.dallevo.wiiwork.bean.PKbean;
import com.dallevo.wiiwork.bean.PkType;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.AliTextview;
import com.dallevo.wiiwork.widget.SwipeRecyclerView;
import com.dallevo.wiiwork.widget.bottom_listview.AlertView;
import com.dallevo.wiiwork.widget.bottom_listview.OnConfirmeListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.dallevo.wiiwork.ui.activity.pk.CreatePkActivity;
import com.dallevo.wiiwork.ui.activity.pk.PkManageActivity;

/**
 * pk助手界面
 */
public class PkAssistantActivity extends AppCompatActivity implements View.OnClickListener {

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private SwipeRecyclerView mRecyclerView;
    private Context mContext;
    private String TAG = "pk助手";
    private TextView alltype;
    private TextView aboutme;
    /**
     * Static so that the static setHomeBanner can reach it. It holds the view bound by the most
     * recently created instance.
     */
    static ImageView backdrop;
    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;
    private AliTextview image_tishi;
    private View viewPrompt;
    /**
     * The adapter is built over this same list object, so it is cleared and appended in place and
     * never replaced.
     */
    private ArrayList<PKbean> pks = new ArrayList<>();
    /**
     * Filled by GetData. Its order matches the labels in the type picker, so the picker's selected
     * index maps straight back to a type id.
     */
    private List<PkType> pktypes = new ArrayList<>();
    private PkAdapter mAdapter;
    private int page = 1;//默认页数
    private int pageNum = 0;//最大页数
    private int pageSize = 0;//能显示的行数
    private String total = "0";//总条数
    /**
     * An empty string means no filter. GetList sends the "type" parameter only when this is
     * non-empty.
     */
    private String type = "";
    private TabLayout tabLayout;
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collapsing_toolbar_layout);
        mContext = this;
        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar1.setOnMenuItemClickListener(onMenuItemClick);
        // The receiver's handler checks mAdapter for null, so a broadcast that arrives before the
        // first page loads is still handled.
        registerBoradcastReceiver("refresh_pk_list");

        backdrop = (ImageView) findViewById(R.id.backdrop);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mCollapsingToolbarLayout.setTitle("PK助手");
        mCollapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this,R.color.transparent));
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this,R.color.white));
        alltype= (TextView) findViewById(R.id.alltype);
        alltype.setOnClickListener(this);
        aboutme= (TextView) findViewById(R.id.aboutme);
        aboutme.setOnClickListener(this);
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.swipeRecyclerView);
        //设置刷新控件颜色
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);
        //设置RecyclerView样式
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));//默认是V
        /**
         * 设置刷新和加载监听
         */
        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //下拉刷新监听回调
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新数据
                        page = 1;
                        pks.clear();
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        GetList();
                        //通知控件数据已更新完毕
                        mRecyclerView.complete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                //加载更多监听回调
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //调用请求源
                        page += 1;
                        GetList();
                        //通知控件数据已更新完毕
                        mRecyclerView.stopLoadingMore();
                    }
                }, 1000);
            }
        });
        // Inflated with no parent. setAdapter attaches it through setEmptyView when the server
        // reports pageNum 0.
        viewPrompt = LayoutInflater.from(this).inflate(R.layout.layout_tishi, null);
        tishi_layout = (RelativeLayout) viewPrompt.findViewById(R.id.tishi_layout);
        TEXT_TISHI = (TextView) viewPrompt.findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无数据");
        image_tishi = (AliTextview) viewPrompt.findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.dingdan_coin);
        //设置默认打开自动刷新
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true);
            }
        });
        // Types are fetched once here. The filter picker lists whatever types have arrived by the
        // time it is opened.
        GetData();
    }
    /**
     * 注册一个广播，用来接收通知
     */
    public void registerBoradcastReceiver(final String name) {
        // The receiver is created only on the first call, so its action check uses the name from
        // that call. Every call still registers it with a filter for the name given.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(name)) {
                        // 更新你的信息
                        page = 1;
                        pks.clear();
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        GetList();
                    }
                }
            };
        }
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(name);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * check服务器
     */
    private void GetList() {
        // Posts operate=pkList with the company id, the current page and gethomebanner=y.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
        params.addBodyParameter("operate", "pkList");
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("gethomebanner", "y");
        if (!type.equals("")) {
            params.addBodyParameter("type", type);
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    // Only state "101" is processed. "102", "104" and any other state leave the
                    // list and the paging fields unchanged.
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            // Paging data is read first, then each element of "list" is parsed by
                            // Gson into a PKbean and appended to pks.
                            pageNum = object.getInt("pageNum");//最大页数
                            total = object.getString("total");//总条数
                            pageSize = object.getInt("pageSize");//能显示的行数
                            JSONArray array = object.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                PKbean cus = gson.fromJson(array.getString(i), PKbean.class);
                                pks.add(cus);
                            }
                            // setAdapter runs after the append so its load-more check sees the new
                            // size.
                            setAdapter();
                            // The banner is set only when homebanner is non-empty. Its relative
                            // path is prefixed with IMAGE_SERV_IP.
                            if (object.getString("homebanner") != null && !object.getString("homebanner").equals("")) {
                                setHomeBanner(Constants.IMAGE_SERV_IP+object.getString("homebanner"));
                            }
                            break;
                        case "102":
                            break;
                        case "104":

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecyclerView.onError("服务器返回数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
                // The toast is chosen by type: null, SocketTimeoutException, ConnectException, or
                // another Exception. A Throwable that is not an Exception is only logged.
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

    /**
     * adapter 执行
     */
    private void setAdapter() {
        // The adapter is created once over pks. Later calls only notify it.
        if (mAdapter == null) {
            mAdapter = new PkAdapter(pks, mContext);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // pageNum 1 disables load-more, and pageNum 0 shows the empty view. Otherwise the loaded
        // count is compared with total, which must be numeric for parseInt. For example, if total
        // is "25" with 10 rows a page, pages 1–2 give 20 < 25, so load-more stays on. After page 3
        // the count is 25 >= 25, so it turns off.
        if (pageNum == 1) {//如果最大页数=1
            mRecyclerView.setLoadMoreEnable(false);
        } else if (pageNum == 0) {//如果最大页数=0
            mRecyclerView.setEmptyView(viewPrompt);
        } else if (pks.size() >= Integer.parseInt(total)) {//如果listList的条数大于等于总条数
            mRecyclerView.setLoadMoreEnable(false);
        } else {
            mRecyclerView.setLoadMoreEnable(true);
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wiiwork_pk, menu);
        return true;
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // action_pk opens the creation screen and action_edit opens the management screen.
            // Other ids are consumed with no action.
            switch (menuItem.getItemId()) {
                case R.id.action_pk:
                    Intent intent = new Intent(mContext, CreatePkActivity.class);
                    startActivity(intent);
                    break;
                case R.id.action_edit:
                    Intent intent1 = new Intent(mContext, PkManageActivity.class);
                    startActivity(intent1);

                    break;
            }
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alltype:
                // Labels are built from pktypes in order, so selectedItem indexes pktypes
                // directly. If pktypes is still empty, the picker gets an empty list.
                List<String> lists = new ArrayList<>();
                for (int i = 0; i < pktypes.size(); i++) {
                    lists.add(pktypes.get(i).getType());
                }
                new AlertView("请选择PK类型", mContext, lists, new OnConfirmeListener() {
                    @Override
                    public void result(String s, int selectedItem) {
                        alltype.setText(s);
                        // The chosen type's id becomes the filter, and the list restarts from page
                        // 1 with the old rows cleared.
                        type = pktypes.get(selectedItem).getId();
                        page = 1;
                        pks.clear();
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        GetList();
                    }
                }).show();
                break;
            case R.id.aboutme:
                Intent intent = new Intent(mContext, PkAboutMeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置展开头部图片
     */
    public static void setHomeBanner(String path) {
        // Loads the image into the static backdrop without any instance state, which is why
        // GetList can call it directly.
        CommonUtils.showImage(backdrop,path,false);
    }

    /**
     * check服务器
     */
    private void GetData() {
        // Posts operate=getPkType. On state "101" the data string is parsed as a JSON array, and
        // each element is appended to pktypes without clearing it first.
        RequestParams params = new RequestParams(Constants.SERV_IP + "Pk/entry");
        params.addBodyParameter("operate", "getPkType");
        params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101":
                            String data = obj.getString("data");
                            JSONArray object = new JSONArray(data);
                            for (int i = 0; i < object.length(); i++) {
                                Gson gson = new Gson();
                                PkType cus = gson.fromJson(object.getString(i), PkType.class);
                                pktypes.add(cus);
                            }
                            break;
                        case "102":
                            break;
                        case "104":

                            break;
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed. pktypes keeps any entries added before the
                    // failure.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "ERROR", ex);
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
}
