/*
 * Shows a filterable, paged list of orders and requests each page from the presenter. Four
 * dropdowns (time range, state, sort order and member) and two event-bus subscriptions change the
 * filter fields, reset page to 1 and call loadOrders, which turns those fields into a request map.
 * Replies come back through renderData: a page-1 reply replaces the shared orders list and later
 * pages append to it. A permission reply swaps the adapter's empty view for a text that opens the
 * permission request screen. Paginate asks for the next page on scroll, using isLastPage and
 * loading as its stop conditions.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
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
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderState;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrders;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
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

public class OrderOtherFragment extends WEFragment<OrderPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OrderContract.View {
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    @BindView(R.id.state_dropdown)
    DropdownMenu state_dropdown;
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;//下拉刷新
    private com.dallevo.wiiwork.ui.adapter.basequick.OrderListAdapter orderAdapter;
    /**
     * Shared with the adapter through setNewData, so changes to this list appear once
     * notifyDataSetChanged runs, and item clicks read from it by position.
     */
    public List<Order> orders = new ArrayList<>();
    private Paginate paginate;
    /**
     * Set by handleOrders from the size of each reply and returned to Paginate as
     * hasLoadedAllItems.
     */
    private boolean isLastPage = true;
    /**
     * Returned to Paginate as isLoading; onRefreshComplete sets it and hideEmptyView clears it.
     */
    private boolean loading;
    /**
     * One-based page number sent with every request; each filter change resets it to 1 and
     * onLoadMore advances it.
     */
    private int page = 1;
    /**
     * A reply with fewer rows than this marks the last page: 7 rows end paging, while 10 rows
     * allow another request.
     */
    private int pageSize = 10;
    private Context context;
    private TimePickerView timePicker;
    private String month;//按月查询
    private String startTime;//按时间段查询开始时间
    private String endTime;//按时间段查询结束时间
    final String[] timeOptions = {"全部时间", "按年月", "自定义时间",};//下拉列表
    final String[] sortOptions = {"最新创建", "最近回款", "最高金额"};//下拉列表
    /**
     * Empty means no state filter; otherwise it holds the auth value of the chosen OrderState.
     */
    private String state = "";
    /**
     * 1000 means no time filter. 0 selects the month query and 1 selects the start/end range, and
     * the value is sent as is_custom.
     */
    private int customType = 1000;
    /**
     * 1000 means the default order and sends no max parameter; the second and third sort options
     * map to 2 and 1.
     */
    private int sortType = 1000;
    private ArrayDropdownAdapter employeeDropdownAdapter;
    final List<String> employeeOptions = new ArrayList<>();
    /**
     * Null means all members; otherwise its uid is sent as member.
     */
    private Employee selectedEmployee;

    @Subscriber(tag = "RefereshOrders")
    private void RefereshOrders(String custom) {
        // The posted string is not used; any post under this tag reloads from the first page.
        page = 1;
        loadOrders(true);
    }

    /**
     * A null employee leaves the filter unchanged; otherwise the member filter and the dropdown
     * title both switch to that employee.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        page = 1;
        if (employee != null) {
            selectedEmployee = employee;
            loadOrders(true);
            if (dm_dropdown_two.mTextTitle!=null)
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
        }
    }

    @Override
    protected View initView() {
        // Inflated with no parent view, so the layout root gets no container-based layout params.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_other, null, false);
    }

    @Override
    protected void initData() {
        // Position 0 of the member dropdown clears the member filter and position 1 opens the
        // member picker, matching this insertion order.
        employeeOptions.add("全部成员");
        employeeOptions.add("选择成员");
        context = getContext();
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, timeOptions));
        time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
                // Reset before any branch so both the immediate reload and the later picker or
                // period results start from page 1.
                page = 1;
                if (pos == 0) {
                    customType = 1000;
                    loadOrders(true);
                } else if (pos == 1) {
                    Calendar selectedDate = Calendar.getInstance();
                    // The picker shows only year and month columns. On selection the month filter
                    // replaces any period filter, because customType becomes 0.
                    timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            customType = 0;
                            month = DateUtils.format(date, "yyyy-MM");
                            loadOrders(true);
                        }
                    }).setType(new boolean[]{true, true, false, false, false, false})
                            .setLabel("年", "月", "日", "点", "分", "")
                            .isCenterLabel(false)
                            .setTitleText("请选择开始日期")
                            .setDividerColor(Color.DKGRAY)
                            .setContentSize(21)
                            .setDate(selectedDate)
                            .setBackgroundId(0xFFFFFF)
                            .setDecorView(null)
                            .build();
                    timePicker.show();
                } else if (pos == 2) {
                    Intent intent = new Intent(context, SelectTimePeriodActivity.class);
                    // Request code 1000 is matched in onActivityResult, which reads the chosen
                    // period and switches customType to 1.
                    startActivityForResult(intent, 1000);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                }
            }
        });
        state_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        state_dropdown.getListView().setDividerHeight(1);
        // Position 0 is an extra all-states entry, so this list is one longer than
        // OrderState.values() and every other position is shifted by one.
        List<String> stateOptions = new ArrayList<>();
        stateOptions.add("全部状态");
        for (int i = 0; i < OrderState.values().length; i++)
            stateOptions.add(OrderState.values()[i].getName());
        state_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, stateOptions));
        state_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
                page = 1;
                if (pos == 0) {
                    state = "";
                } else {
                    // Undoes the shift from the extra first entry: position 1 maps to the first
                    // OrderState constant.
                    state = String.valueOf(OrderState.values()[pos - 1].getAuth());
                }
                loadOrders(true);
            }
        });

        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
                page = 1;
                if (pos == 0) {
                    sortType = 1000;
                } else if (pos == 1) {
                    // Example: choosing the second sort entry stores 2, which loadOrders sends as
                    // max=2.
                    sortType = 2;
                } else if (pos == 2) {
                    sortType = 1;
                }
                loadOrders(true);
            }

        });
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        employeeDropdownAdapter = new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, employeeOptions);
        dm_dropdown_two.setAdapter(employeeDropdownAdapter);
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
                page = 1;
                if (pos == 0) {
                    selectedEmployee = null;
                    loadOrders(true);
                } else {
                    Intent intent = new Intent(context, SelectEmployeeSingleByCrmActivity.class);
                    intent.putExtra("module", "7");
                    intent.putExtra("parent", "0");
                    // Started without a request code; the choice comes back through the
                    // SelectEmployeeSingle subscription instead.
                    startActivity(intent);
                }
            }
        });
        //初始化list
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the first load, because handleOrders calls it when the
        // reply arrives.
        initAdapter();
        loadOrders(true);
        //下拉刷新
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    public void initAdapter() {
        // Only the first call builds the adapter and the paginator; later calls just redraw the
        // existing rows.
        if (orderAdapter == null) {
            orderAdapter = new com.dallevo.wiiwork.ui.adapter.basequick.OrderListAdapter();
            orderAdapter.setNewData(orders);
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, OrderInformationActivity.class);
                    // Reads the shared list by the clicked position, so it relies on the list and
                    // the adapter staying in step.
                    intent.putExtra("Order", orders.get(position));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(orderAdapter);
            initPaginate();
        } else {
            orderAdapter.notifyDataSetChanged();
        }
    }

    private void loadOrders(boolean showdialog) {
        // Example: with state position 1, the second sort entry and no time or member filter, the
        // map holds the five fixed keys plus state set to the first OrderState's auth value and
        // max=2.
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "ordersList");
        map.put("find_type", "enabled");
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(state)) {
            map.put("state", state);
        }
        // customType 0 sends month and any other non-1000 value sends start and end, so the two
        // time filters never go out together.
        if (customType != 1000) {
            map.put("is_custom", String.valueOf(customType));
            if (customType == 0) {
                map.put("month", month);
            } else {
                map.put("start", startTime);
                map.put("end", endTime);
            }
        }
        if (sortType != 1000) {
            map.put("max", String.valueOf(sortType));
        }
        if (selectedEmployee != null) {
            map.put("member", selectedEmployee.getUid());
        }
        // showdialog is true for filter changes and refreshes, and false only for scroll-triggered
        // pages from onLoadMore.
        mPresenter.loadOrders(map, showdialog);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // A cancelled period selection leaves the filters and the list untouched.
                if (resultCode == getActivity().RESULT_OK) {
                    page = 1;
                    customType = 1;
                    startTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadOrders(true);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Posting through the main-thread scheduler lets the presenter call this from any thread,
        // while the refresh spinner is still changed on the UI thread.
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
    protected void injectComponent(AppComponent appComponent) {
        // OrderModule receives this fragment as the OrderContract.View, so the injected presenter
        // can reach it through the view methods.
        DaggerOrderComponent.builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture reloads from page 1, which makes handleOrders replace the list rather
        // than append to it.
        page = 1;
        loadOrders(true);
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    private void handleOrders(Object msg) {
        // A null parse result leaves the list and the paging state as they were.
        ResponOrders responOrders = (ResponOrders) UserSession.parseResponse(msg);
        if (responOrders != null) {
            // Page 1 replaces the list and later pages append to it; both go into the same list
            // the adapter holds.
            if (page == 1) {
                orders.clear();
            }
            if (responOrders.getList().size() > 0) {
                orders.addAll(responOrders.getList());
            } else {
                // nullView becomes the adapter's empty view only when the reply has no rows.
                orderAdapter.setEmptyView(nullView);
            }
            if (responOrders.getList().size() < pageSize) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {//下一页
                    // Advances before requesting so loadOrders sends the next page number; the
                    // filters set earlier still apply.
                    page++;
                    loadOrders(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {//是否是最后一页
                    return isLastPage;
                }
            };
            // A threshold of 0 asks for the next page only when the last row is reached, and
            // setHasMoreDataToLoad(false) starts with the loading row hidden.
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }
    private static void renderData(final OrderOtherFragment instance, Object msg, int cmd) {
        // Command 528 carries an order page and 404 a permission-denied text; other codes are
        // ignored. Both handlers are subscribed on the main thread.
        switch (cmd) {
            case 528:
                Observable.just(msg).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object msg) {
                        instance.handleOrders(msg);
                    }
                });
                break;
            case 404:
                Observable.just(msg).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object msg) {
                        instance.showPermissionDenied(msg);
                    }
                });
                break;
        }
    }
    private void openApplyPermission(View v) {
        Intent intent = new Intent(context, ApplyCrmPermissionActivity.class);
        // Passes the current employee to the permission request screen as selectemployee.
        intent.putExtra("selectemployee", UserSession.getCurrentEmployee());
        startActivity(intent);
    }
    final void showPermissionDenied(Object msg) {
        // The reply parses to the text shown. The blank-list layout is hidden and the permission
        // text is shown in its place, and tapping that text opens the permission request screen.
        String text = (String) UserSession.parseResponse(msg);
        nullView.mull_layout.setVisibility(View.GONE);
        nullView.text_permission.setVisibility(View.VISIBLE);
        nullView.text_permission.setText(text);
        nullView.text_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApplyPermission(v);
            }
        });
        orderAdapter.setEmptyView(nullView);
        orderAdapter.notifyDataSetChanged();
    }
    @Override
    public void renderData(Object msg, int cmd) {
        // The instance override hands off to the static dispatcher, with this fragment as the
        // target.
        renderData(this, msg, cmd);
    }
    @Override
    public void onRefreshComplete() {
        // These two callbacks drive the loading flag that Paginate polls through isLoading.
        loading = true;
    }
    @Override
    public void hideEmptyView() {
        loading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the paginator built in initPaginate, whose callbacks capture this fragment.
        this.paginate = null;
    }
}
