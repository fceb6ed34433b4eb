/*
 * Shows the current employee's own payment records (type 1, find_type "my") as a paged list with
 * time, state and sort dropdowns, swipe-to-refresh, and a reload on payment add, edit or cancel
 * events. Each filter handler stores its choice in a field, resets page to 1 and calls loadData,
 * which turns the current field values into request parameters for the presenter. The custom time
 * range comes back through onActivityResult from SelectTimePeriodActivity. Replies arrive in
 * renderData, which fills paymentList and sets isLastPage; the paginator reads isLastPage and
 * isLoading to decide whether reaching the end of the list requests the next page.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentNew;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentState;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.PaymentNewAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenuUtils;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;
import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @描述： 带筛选条件的列表展示
 */
public class PaymentMineFragment extends WEFragment<PaymentPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PaymentContract.View {

    /*上下文*/
    private Context context;
    private PaymentNewAdapter adapter;
    /**
     * Bounds of the custom range returned by SelectTimePeriodActivity; they are sent as start and
     * end only when timeFilter is 1.
     */
    private String startTime,endTime;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    /*数据列表相关*/
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    /*分页显示*/
    private boolean isLoading;
    private Paginate paginator;
    public List<PaymentNew> paymentList = new ArrayList<>();
    /*分页查询*/
    private int page = 1;
    /*筛选相关*/
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    @BindView(R.id.state_dropdown)
    DropdownMenu state_dropdown;
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;
    /**
     * Year and month chosen in the month picker, formatted yyyy-MM. It stays null until a month is
     * picked, and while it is null no month parameter is sent.
     */
    private String month;
    private TimePickerView timePicker;
    /**
     * The dropdown handlers map positions 0 to 2 of these label arrays to filter values.
     */
    final String[] timeOptions = { "全部时间", "按年月","自定义时间"};
    final String[] sortOptions = { "最新创建", "最近回款", "最高金额"};
    /*当前筛选字段初始化*/
    private String stateFilter = "";
    /**
     * 1000 means no time filter, 0 means a single month and 1 a custom range; any value other than
     * 1000 is sent as is_custom.
     */
    private int timeFilter = 1000;
    /**
     * 1000 means no sort parameter; any other value is sent as max.
     */
    private int sortFilter=1000;
    /**
     * Starts true, so the paginator reports everything loaded and does not ask for page 2 until a
     * reply with a full page sets it to false.
     */
    private boolean isLastPage = true;

    /**
     * Each of these three handlers ignores its payload and reloads from page 1 with the current
     * filters when an event with its tag is delivered.
     */
    @Subscriber(tag = "cancelPayment")
    private void cancel(String data){
        page = 1;
        loadData(true);
    }
    @Subscriber(tag = "addPayment")
    private void add(String data){
        page = 1;
        loadData(true);
    }
    @Subscriber(tag = "editPayment")
    private void edit(String data){
        page = 1;
        loadData(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_payment_my, null, false);
    }

    @Override
    protected void initData() {
        // Set first, because the month picker, the range activity intent and the row click handler
        // all use it.
        context = getContext();
        //时间筛选
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, timeOptions));
        time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Every time choice restarts at page 1, so the reply replaces the list instead of
                // being appended.
                page=1;
                if(position == 0) {
                    timeFilter=1000;
                    loadData(true);
                }else if(position == 1){
                    // timeFilter becomes 0 before a month is picked. If the picker is closed
                    // without a choice nothing loads now, but later loads still send is_custom=0,
                    // without a month until one is set.
                    timeFilter=0;
                    Calendar calendar = Calendar.getInstance();
                    timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // Only year and month are kept; the type array passed to the builder
                            // enables only the year and month wheels.
                            month = DateUtils.format(date,"yyyy-MM");
                            loadData(true);
                        }
                    })
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .setLabel("年", "月", "日", "点", "分", "")
                            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                            .setTitleText("请选择开始日期")//标题文字
                            .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                            .setContentSize(21)//滚轮文字大小
                            .setDate(calendar)//起始日期
                            .setBackgroundId(0xFFFFFF)//设置外部遮罩颜色
                            .setDecorView(null)
                            .build();
                    timePicker.show();
                }else if(position==2){
                    //输入并选择开始、结束时间
                    Intent intent=new Intent(context, SelectTimePeriodActivity.class);
                    // Request code 1000 is matched in onActivityResult, which applies the chosen
                    // range and reloads.
                    startActivityForResult(intent,1000);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                }
            }
        });

        //状态筛选
        state_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        state_dropdown.getListView().setDividerHeight(1);
        List<String> states=new ArrayList<>();
        states.add("全部状态");
        // Position 0 is the all-states entry, so PaymentState value i appears at dropdown position
        // i+1.
        for(int i=0;i<PaymentState.values().length;i++){
            states.add(PaymentState.values()[i].getName());
        }
        state_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, states));
        state_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                page=1;
                if (position == 0) {
                    stateFilter = "";  //全部状态
                } else{
                    // Example: position 2 maps to PaymentState.values()[1], whose getAuth() value
                    // becomes the state parameter.
                    stateFilter = String.valueOf(PaymentState.values()[position-1].getAuth());
                }
                loadData(true);
            }
        });

        //排序筛选
        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                page=1;
                // Position 0 clears the sort, position 1 sends max=2 and position 2 sends max=1.
                if(position == 0) {
                    sortFilter=1000;
                }else if(position == 1){
                    sortFilter=2;
                }else if(position == 2){
                    sortFilter=1;
                }
                loadData(true);
            }
        });
        DropdownMenuUtils.bindMenus(time_dropdown, state_dropdown, sort_dropdown);

        /*配置列表适配器*/
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and paginator must exist before the first request, because renderData calls
        // adapter methods on the reply.
        setupAdapter();
        loadData(true);


        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        // A pull-to-refresh lands in onRefresh, which reloads page 1.
        lay_fresh.setOnRefreshListener(this);

    }


    /*配置列表适配器*/
    public void setupAdapter() {
        // Builds the adapter, click handler and paginator only once; later calls just redraw the
        // rows.
        if (adapter == null) {
            adapter = new PaymentNewAdapter(R.layout.item_my_payment_list);
            adapter.setNewData(paymentList);
            //列表项点击响应
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, PaymentInformationActivity.class);
                    // The tapped row's record is taken from paymentList by position and handed to
                    // PaymentInformationActivity.
                    intent.putExtra("PaymentNew", paymentList.get(position));
                    intent.setAction("PaymentMineFragment");
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            initPaginate();//设置分页加载
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    private void loadData(boolean update) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("operate", "getPaymentList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // type and find_type are fixed: this screen only ever requests type 1 records with
        // find_type "my".
        params.put("type", String.valueOf(1));
        params.put("find_type", "my");
        params.put("page", String.valueOf(page));
        // An empty stateFilter, meaning the all-states choice, sends no state parameter.
        if (!TextUtils.isEmpty(stateFilter)) {
            params.put("state", stateFilter);
        }
        // Example: after a custom range the request carries is_custom=1, start and end; after a
        // month pick it carries is_custom=0 and month in yyyy-MM form.
        if (timeFilter != 1000) {
            params.put("is_custom", String.valueOf(timeFilter));
            if(timeFilter == 0) {
                if(month!=null) {
                    params.put("month", month);
                }
            }else{
                params.put("start", startTime);
                params.put("end", endTime);
            }
        }
        if(sortFilter!=1000){
            params.put("max",String.valueOf(sortFilter));
        }
        mPresenter.fetchPaymentInfo(params, update);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000: //自定义时间段返回
                // Only a RESULT_OK reply changes the filter; otherwise the previous time filter
                // and rows stay as they were.
                if(resultCode==Activity.RESULT_OK){
                    page = 1;
                    timeFilter=1;
                    startTime=data.getStringExtra("starttime");
                    endTime=data.getStringExtra("endtime");
                    loadData(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void renderData(Object data, int index) {
        // Only index 685 is handled; replies with any other index are ignored.
        switch (index) {
            case 685:
                //自定义，分页展示
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                // Runs on the main thread, because subscribeOn moves the
                                // synchronous just() emission there. A null parsed reply leaves
                                // the list untouched.
                                ResponPaymentBean resPaymentBean = (ResponPaymentBean) UserSession.parseResponse(data);
                                if (resPaymentBean == null) {
                                    return;
                                } else {
                                    // Page 1 replaces the rows, so a filter change or refresh
                                    // drops the old ones; later pages append.
                                    if (page == 1) {
                                        paymentList.clear();
                                    }
                                    if (resPaymentBean.getList().size() > 0) {
                                        paymentList.addAll(resPaymentBean.getList());
                                    } else {
                                        adapter.setEmptyView(nullView);
                                    }
                                    // A reply of fewer than 10 rows is taken as the last page.
                                    // Example: 10 rows keep paging open and the next scroll to the
                                    // end requests page 2, while 6 rows set isLastPage and stop
                                    // it.
                                    if (resPaymentBean.getList().size() < 10)
                                        isLastPage = true;
                                    else
                                        isLastPage = false;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefreshComplete() {
        // isLoading is reported to Paginate through the isLoading callback, which keeps onLoadMore
        // from firing while it is true; hideEmptyView clears it.
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
    }


    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
    }

    @Override
    public void showLoading() {
        // observeOn(mainThread) toggles the SwipeRefreshLayout spinner on the main thread,
        // whichever thread calls showLoading or hideLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        lay_fresh.setRefreshing(true);
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        lay_fresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the PaymentComponent from the app-wide component and a PaymentModule that wraps
        // this fragment, then injects this fragment's fields.
        com.dallevo.wiiwork.di.component.PaymentComponent paymentComponent = DaggerPaymentComponent.builder().appComponent(appComponent).paymentModule(new PaymentModule(this)).build();
        paymentComponent.inject(this);
    }

    private void initPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Advances page first, so renderData appends the reply instead of clearing the
                    // list.
                    page++;
                    loadData(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;     //在loadData时不再重复加载
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLastPage;
                }
            };
            // With threshold 0, scrolling calls onLoadMore once the last row shows, and only while
            // isLoading and isLastPage are both false.
            paginator = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paginator reference once the base class teardown has run.
        paginator = null;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts at page 1 with the current filters, so the reply replaces the
        // list.
        page = 1;
        loadData(true);
    }
}
