/*
 * Shows the current employee's own orders as a paged, pull-to-refresh list that can be narrowed by
 * time, state and sort order. Each dropdown, the month picker, the period screen, a pull-down and
 * two event-bus tags reset page to 1, store the chosen filter in fields and call loadOrders.
 * loadOrders turns those fields into request arguments for the presenter. Results come back
 * through renderData, which replaces or extends the shared orders list and sets lastPage. The
 * paginator reads lastPage and isLoading to decide when to request the next page. Filter fields
 * persist across requests, so changing one keeps the others in force.
 */
package com.dallevo.wiiwork.ui.fragemnt;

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
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderState;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrders;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.OrderListAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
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

public class OrderMyFragment extends WEFragment<OrderPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OrderContract.View {

    private OrderListAdapter adapter;
    private TimePickerView timePicker;
    /**
     * Saved in initData and used by the listeners and the picker as their Context.
     */
    private Context context;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    /**
     * Sent as month only while timeFilter is 0. It holds a four-digit year and a two-digit month.
     */
    private String selectedMonth;
    /**
     * startDate and endDate come from the period screen's result and are sent as start and end
     * only while timeFilter is 1.
     */
    private String startDate;
    private String endDate;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;
    @BindView(R.id.state_dropdown)
    DropdownMenu state_dropdown;
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;

    /**
     * Read by the paginator to hold off further pages. Only onRefreshComplete and hideEmptyView
     * set it.
     */
    private boolean isLoading;
    private Paginate paginator;
    public List<Order> orders = new ArrayList<>();
    /**
     * One-based page sent with every request. renderData clears the list when it is 1.
     */
    private int page = 1;


    /**
     * Labels of the time dropdown. Positions 0, 1 and 2 select the three branches of its click
     * listener.
     */
    final String[] timeOptions = {
            "全部时间",
            "按年月",
            "自定义时间",
    };


    /**
     * Labels of the sort dropdown. Position 0 sends no sort, position 1 sends max=2 and position 2
     * sends max=1.
     */
    final String[] sortOptions = {

            "最新创建",
            "最近回款",
            "最高金额",
    };


    /**
     * Empty means no state filter. Otherwise it holds the chosen state's auth value, sent as
     * state.
     */
    private String stateFilter = "";
    /**
     * 1000 means no time filter, 0 means month mode and 1 means a custom period. Any value other
     * than 1000 is sent as is_custom.
     */
    private int timeFilter = 1000;
    /**
     * 1000 means no max argument is sent.
     */
    private int sortFilter = 1000;

    /**
     * Starts true so the paginator waits for the first response, which sets it from that page's
     * size.
     */
    private boolean lastPage = true;

    /**
     * Both tagged subscribers reload the list from page 1 when their event is posted. The string
     * they receive is not used.
     */
    @Subscriber(tag = "RefereshOrders")
    private void RefereshOrders(String noly) {
        page = 1;
        loadOrders(true);
    }

    @Subscriber(tag = "RefereshProcess")
    private void RefereshProcess(String noly) {
        page = 1;
        loadOrders(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_my,null,false);
    }

    @Override
    protected void initData() {
        context = getContext();
        // All three dropdowns get the same divider setup and one-line item layout.
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, timeOptions));
        time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every choice restarts from page 1, including the month branch before its dialog
                // is shown.
                page = 1;
                if (position == 0) {
                    // Setting 1000 is enough to clear the time filter. The stored month and dates
                    // stay in their fields but are no longer sent.
                    timeFilter = 1000;
                    loadOrders(true);
                } else if (position == 1) {
                    // Month mode is set, and a request is sent, only when a month is picked in the
                    // dialog.
                    //时间选择器
                    Calendar calendar = Calendar.getInstance();
                    // The picker shows only year and month columns and opens at the current time.
                    timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            timeFilter = 0;
                            // The picked date becomes its yyyy-MM text, which loadOrders sends as
                            // month together with is_custom=0.
                            selectedMonth = DateUtils.format(date, "yyyy-MM");
                            loadOrders(true);
                        }
                    })
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .setLabel("年", "月", "日", "点", "分", "")
                            .isCenterLabel(false)
                            .setTitleText("请选择开始日期")
                            .setDividerColor(Color.DKGRAY)
                            .setContentSize(21)
                            .setDate(calendar)
                            .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                            .setDecorView(null)
                            .build();
                    timePicker.show();

                } else if (position == 2) {
                    Intent intent = new Intent(context, SelectTimePeriodActivity.class);
                    // Request code 1000 ties this launch to the matching case in onActivityResult,
                    // which reads the starttime and endtime extras.
                    startActivityForResult(intent, 1000);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                }
            }
        });

        state_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        state_dropdown.getListView().setDividerHeight(1);
        // The list is "all states" followed by the OrderState constants in declaration order, so
        // dropdown position n stands for constant n−1.
        List<String> states = new ArrayList<>();
        states.add("全部状态");
        for (int i = 0; i < OrderState.values().length; i++) {
            states.add(OrderState.values()[i].getName());
        }
        state_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, states));
        state_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                if (position == 0) {
                    stateFilter = "";
                } else {
                    // Example: position 1 picks the first OrderState constant and sends its auth
                    // value as state.
                    stateFilter = String.valueOf(OrderState.values()[position - 1].getAuth());
                }
                loadOrders(true);
            }
        });

        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                if (position == 0) {
                    sortFilter = 1000;
                } else if (position == 1) {
                    sortFilter = 2;
                } else if (position == 2) {
                    sortFilter = 1;
                }
                loadOrders(true);
            }
        });


        // The list, adapter and paginator are set up before the first request so page 1 has
        // somewhere to render. The pull-to-refresh listener is attached last.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
        loadOrders(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * The first call creates the adapter, its click handler and the paginator over the shared
     * orders list. Later calls only redraw.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new OrderListAdapter();
            adapter.setNewData(orders);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, OrderInformationActivity.class);
                    // The row's own Order object goes to the detail screen, so position must index
                    // orders, the list the adapter shows.
                    intent.putExtra("Order", orders.get(position));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            initPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the request from the current filter fields, and only active filters add keys. For
     * example, no state or time filter with sort position 1 sends cid, uid, operate, find_type,
     * page and max=2. page1 is handed to the presenter unchanged.
     */
    private void loadOrders(boolean page1) {
        Map<String, String> args = new HashMap<>();
        args.put("cid", UserSession.getCurrentEmployee().getCid());
        args.put("uid", UserSession.getCurrentEmployee().getUid());
        args.put("operate", "ordersList");
        args.put("find_type", "my");

        args.put("page", String.valueOf(page));


        if (!TextUtils.isEmpty(stateFilter)) {
            args.put("state", stateFilter);
        }
        // Month mode sends is_custom=0 with month. A custom period sends is_custom=1 with start
        // and end.
        if (timeFilter != 1000) {
            args.put("is_custom", String.valueOf(timeFilter));
            if (timeFilter == 0) {
                args.put("month", selectedMonth);
            } else {
                args.put("start", startDate);
                args.put("end", endDate);
            }
        }
        if (sortFilter != 1000) {
            args.put("max", String.valueOf(sortFilter));
        }
        mPresenter.loadOrders(args, page1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // Only an OK result switches to custom-period mode. A cancelled period screen
                // leaves the filters and the list as they were.
                if (resultCode == android.app.Activity.RESULT_OK) {
                    page = 1;
                    timeFilter = 1;
                    startDate = data.getStringExtra("starttime");
                    endDate = data.getStringExtra("endtime");
                    loadOrders(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    public void renderData(Object data, int where) {
        switch (where) {

            case 528: {
                // The response is passed as a single item to a subscriber that parses it and
                // merges it into orders.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponOrders responOrders = (ResponOrders) UserSession.parseResponse(o);
                        // A null parse result leaves the list and lastPage untouched.
                        if (responOrders != null) {
                            if (page == 1) {
                                orders.clear();
                            }
                            // An empty page sets the empty view instead of adding rows. On a later
                            // page the rows already loaded stay, because only page 1 clears them.
                            if (responOrders.getList().size() > 0) {
                                orders.addAll(responOrders.getList());
                            } else {
                                adapter.setEmptyView(nullView);
                            }
                            // Example: a page of 10 orders sets lastPage to false, so the
                            // paginator may request the next page. A page of 7 sets it to true and
                            // loading stops.
                            if (responOrders.getList().size()<10){
                                lastPage = true;
                            }else{
                                lastPage = false;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

            }
            break;
            default:
                break;
        }

    }

    @Override
    public void onRefreshComplete() {
        this.isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        this.isLoading = false;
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
        // Hops to the main thread so the refresh spinner changes on the UI thread whichever thread
        // calls this. The emitted 1 is only a carrier.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showRefresh((Integer) o);
            }

            public void showRefresh(Integer uid) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, here stopping the spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideRefresh((Integer) o);
            }

            public void hideRefresh(Integer uid) {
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
        // Builds the component with this fragment passed to OrderModule and injects its objects
        // into this fragment.
        DaggerOrderComponent.builder().appComponent(appComponent).orderModule(new OrderModule(this)).build().inject(this);
    }

    /**
     * Built only once. A threshold of 0 asks for more only at the last row, and the loading row is
     * switched off below.
     */
    private void initPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page is advanced first so loadOrders sends the next number, and page1 is
                    // passed as false.
                    page++;
                    loadOrders(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return lastPage;
                }
            };
            paginator = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();

            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginator = null;
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads from page 1 and keeps the current filters.
        page = 1;
        loadOrders(true);
    }
}
