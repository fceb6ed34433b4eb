/*
 * Shows the current employee's own payment records as a paged list that can be filtered by time,
 * state and sort. Each dropdown choice, a swipe refresh, or an editRefund/addRefund/cancelRefund
 * event sets the shared filter fields, resets page to 1 and calls loadData. loadData turns those
 * fields into a request map for the presenter. The presenter's result comes back through
 * renderData with flag 685; onPaymentListLoaded then fills paymentList and sets lastPage. The
 * Paginate callbacks read loading and lastPage, and increment page to fetch the next page without
 * clearing the list.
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
import com.dallevo.wiiwork.ui.activity.payment.RefundInformationActivity;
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

public class MyAddRefundFragment extends WEFragment<PaymentPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PaymentContract.View {
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    @BindView(R.id.state_dropdown)
    DropdownMenu state_dropdown;
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;

    private Paginate paginate;
    private boolean loading;
    /**
     * Starts true, so Paginate treats everything as loaded until a response with 10 or more rows
     * clears it.
     */
    private boolean lastPage = true;

    /**
     * The list the adapter displays and the item-click handler indexes into; onPaymentListLoaded
     * clears it on page 1 and appends every later page.
     */
    public List<PaymentNew> paymentList = new ArrayList<>();
    private PaymentNewAdapter listAdapter;

    private int page = 1;//当前页
    /**
     * The "yyyy-MM" month picked in the time picker; it is sent only while timeType is 0.
     */
    private String monthFilter;
    private TimePickerView timePicker;
    /**
     * Set from the period activity's result; they are sent as start/end only while timeType is 1.
     */
    private String startTime, endTime;

    final String[] timeOptions = new String[]{"全部时间", "按年月", "自定义时间"};
    final String[] sortOptions = new String[]{"最新创建", "最近回款", "最高金额"};

    private Context context;

    /**
     * An empty string means no state parameter is sent; otherwise it holds the chosen
     * PaymentState's auth value as text.
     */
    private String stateFilter = "";

    // 1000 means no time filter / no sort order is sent
    private int timeType = 1000;
    /**
     * Sent as "max" when it is not 1000; for example, "最近回款" sets 2 and "最高金额" sets 1.
     */
    private int maxCount = 1000;

    @Override
    protected void initData() {

        // Cached because the listeners and the adapter click handler build Intents and the picker
        // from it.
        context = getContext();
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, timeOptions));
        time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                page = 1;
                // Position 0 clears the time filter, 1 opens a year-month picker, and 2 opens a
                // separate activity whose result arrives in onActivityResult under request code
                // 1000.
                if (position == 0) {
                    timeType = 1000;
                    loadData(true);
                } else if (position == 1) {
                    // timeType becomes 0 before a month is picked, so if the picker is dismissed,
                    // the next load sends is_custom=0 without a month.
                    timeType = 0;
                    Calendar cal = Calendar.getInstance();
                    timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            monthFilter = DateUtils.format(date, "yyyy-MM");
                            loadData(true);
                        }
                    })
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .setLabel("年", "月", "日", "点", "分", "")
                            .isCenterLabel(false)
                            .setTitleText("请选择开始日期")
                            .setDividerColor(Color.DKGRAY)
                            .setContentSize(21)
                            .setDate(cal)
                            .setBackgroundId(0xFFFFFF)
                            .setDecorView(null)
                            .build();
                    timePicker.show();
                } else if (position == 2) {
                    Intent intent = new Intent(context, SelectTimePeriodActivity.class);
                    startActivityForResult(intent, 1000);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);

                }

            }
        });

        state_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        state_dropdown.getListView().setDividerHeight(1);
        List<String> list = new ArrayList<>();
        list.add("全部状态");
        // The dropdown rows are "全部状态" followed by every PaymentState in declaration order, so row
        // n maps to PaymentState.values()[n - 1].
        for (int i = 0; i < PaymentState.values().length; i++) {
            list.add(PaymentState.values()[i].getName());
        }
        state_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, list));
        state_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                page = 1;
                if (position == 0) {
                    stateFilter = "";
                } else {
                    // For example, tapping row 3 sends the auth value of PaymentState.values()[2].
                    stateFilter = String.valueOf(PaymentState.values()[position - 1].getAuth());
                }
                loadData(true);
            }
        });

        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);

        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                page = 1;
                if (position == 0) {
                    maxCount = 1000;
                } else if (position == 1) {
                    maxCount = 2;
                } else if (position == 2) {
                    maxCount = 1;
                }
                //数据重新加载
                loadData(true);

            }
        });
        // Links the three menus so they work as one filter bar.
        DropdownMenuUtils.bindMenus(time_dropdown, state_dropdown, sort_dropdown);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter must exist before the first load, because onPaymentListLoaded calls
        // listAdapter when the response arrives.
        setupAdapter();

        loadData(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * The first call creates the adapter, wires item clicks and attaches pagination; later calls
     * only refresh the display.
     */
    public void setupAdapter() {
        if (listAdapter == null) {
            listAdapter = new PaymentNewAdapter(R.layout.item_my_refund_list);
            listAdapter.setNewData(paymentList);
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, RefundInformationActivity.class);
                    // Passes the clicked record to the detail screen, and the action string tells
                    // that screen which list opened it.
                    intent.putExtra("PaymentNew", paymentList.get(position));
                    intent.setAction("MyAddRefundFragment");
                    startActivity(intent);

                }
            });
            recyclerView.setAdapter(listAdapter);
            setupPaginate();
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fixed keys identify the operation, the employee (cid/uid), type 2 and the "my" scope; the
     * optional filter keys are added only when set. For example, a custom period with sort option
     * 1 adds is_custom=1, start, end and max=2.
     */
    private void loadData(boolean isFresh) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getPaymentList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("type", String.valueOf(2));
        map.put("find_type", "my");

        if (!TextUtils.isEmpty(stateFilter)) {
            map.put("state", stateFilter);
        }
        if (timeType != 1000) {
            map.put("is_custom", String.valueOf(timeType));
            // Any timeType other than 0 reaches this point as 1, the custom period; timeType is
            // then sent as is_custom.
            if (timeType == 0) {
                if (monthFilter != null) {
                    map.put("month", monthFilter);
                }
            } else {
                map.put("start", startTime);
                map.put("end", endTime);
            }
        }
        if (maxCount != 1000) {
            map.put("max", String.valueOf(maxCount));
        }

        map.put("page", String.valueOf(page));

        // isFresh is true for filter changes and refreshes and false only for Paginate's
        // load-more.
        mPresenter.fetchPaymentInfo(map, isFresh);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        switch (req) {
            case 1000:
                // Only a confirmed selection switches to the custom-period filter; a cancelled
                // selection leaves the current filter unchanged.
                if (res == Activity.RESULT_OK) {
                    page = 1;
                    timeType = 1;
                    startTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadData(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void renderData(Object o,int flag) {
        switch (flag){
            // 685 is the only flag this view handles; the default case ignores every other flag.
            case 685:
                // The cast and list updates run in onPaymentListLoaded, with the subscription
                // scheduled on the Android main thread.
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(result -> onPaymentListLoaded(result));
                break;
            default:
                break;
        }
    }

    private void onPaymentListLoaded(Object o) {
        // A null parse result leaves the list and lastPage untouched.
        ResponPaymentBean response = (ResponPaymentBean) UserSession.parseResponse(o);
        if (response != null) {
            // The first page replaces the list, and later pages append to it, so page must already
            // be reset before a reload.
            if (page == 1) {
                paymentList.clear();
            }
            if (response.getList().size() > 0) {
                paymentList.addAll(response.getList());
            } else {
                listAdapter.setEmptyView(nullView);
            }
            // A page of fewer than 10 rows is taken as the last one; for example, 7 rows sets
            // lastPage, while exactly 10 rows allows another load.
            if (response.getList().size() < 10) {
                lastPage = true;
            } else {
                lastPage = false;
            }
            listAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onRefreshComplete() {
        // This flag is returned by the isLoading() callback in setupPaginate.
        loading = true;
    }

    @Override
    public void hideEmptyView() {
        // Clearing this flag lets Paginate ask for more data again.
        loading = false;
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
        // The post goes through the main thread so that the spinner is changed on the UI thread
        // whatever thread the presenter calls from.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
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
    protected View initView() {
        // Inflated without a parent; the views named in the @BindView fields must exist in this
        // layout.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_refund_my, null, false);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);

    }

    private void setupPaginate() {
        if (paginate == null) {
            // Paginate asks isLoading and hasLoadedAllItems before calling onLoadMore, which
            // advances page and appends the next page.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                    loadData(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return lastPage;
                }
            };
            // A threshold of 0 asks for more only when the last item is reached.
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() { //释放资源
        super.onDestroy();
        // Drops the pagination helper along with the fragment.
        this.paginate = null;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }

    /**
     * These three event-bus handlers ignore payId and reload the list from the first page.
     */
    @Subscriber(tag = "editRefund")
    private void editRefund(String payId) {
        page = 1;
        loadData(true);
    }

    @Subscriber(tag = "addRefund")
    private void addRefund(String payId) {
        page = 1;
        loadData(true);
    }

    @Subscriber(tag = "cancelRefund")
    private void cancel(String payId) {
        page = 1;
        loadData(true);
    }
}
