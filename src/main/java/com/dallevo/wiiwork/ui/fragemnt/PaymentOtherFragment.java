/*
 * Shows a paged list of payments that can be filtered by time, state, sort order and member, with
 * pull-to-refresh. Each filter callback and the refresh gesture reset page to 1 and call
 * loadPayments, which turns the current filter fields into a request map for the presenter.
 * Results come back through renderData, which replaces or appends to the shared payments list that
 * the adapter displays. Paginate's load-more callback advances page, and the loading and loadedAll
 * flags tell it whether to ask again. Member and custom-period choices come back from other
 * screens through an event-bus subscriber and onActivityResult.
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
import android.widget.ListView;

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
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentNew;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentState;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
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

public class PaymentOtherFragment extends WEFragment<PaymentPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PaymentContract.View {
    /**
     * Created once in setupAdapter and then reused. renderData calls notifyDataSetChanged on it,
     * so it must exist before the first response arrives.
     */
    private PaymentNewAdapter adapter;
    /**
     * Backing list for the adapter and for item clicks. A page-1 response clears it, and every
     * non-empty response appends to it.
     */
    public List<PaymentNew> payments = new ArrayList<>();
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    @BindView(R.id.state_dropdown)
    DropdownMenu state_dropdown;
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;

    private Paginate paginate;
    /**
     * loading is what Paginate's isLoading reports. loadedAll becomes true once a page shorter
     * than 10 items, or a permission refusal, arrives.
     */
    private boolean loading, loadedAll;
    /**
     * 1-based page number sent as the page parameter. It is reset to 1 whenever a filter changes,
     * so the list restarts from the top.
     */
    private int page = 1;
    /**
     * Menu positions map to timeType: 0 keeps 1000 (no filter), 1 sets 0 (single month), and 2
     * opens a period picker, becoming 1 once a range is returned.
     */
    final String[] timeOptions = {"全部时间", "按年月", "自定义时间",};
    final String[] memberOptions = {"全部成员", "选择成员"};
    final String[] sortOptions = {"最新创建", "最近回款", "最高金额"};
    // 1000 means no time filter / default sort
    private int timeType = 1000;
    /**
     * Sent as max unless it is 1000. Sort menu position 1 gives 2, and position 2 gives 1.
     */
    private int sortType = 1000;
    private TimePickerView timePicker;
    /**
     * month is a yyyy-MM string from the month picker; startTime and endTime are the extras
     * returned by the period picker.
     */
    private String month, startTime, endTime;


    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    private Context context;
    private Employee selectedEmployee;
    /**
     * Receives an Employee posted on the event bus under this tag. A null one is ignored, so the
     * current member filter stays. A non-null one becomes the member filter, restarts from page 1
     * and puts the employee's name in the member menu's title.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee selectedEmployee) {
        if (selectedEmployee != null) {
            this.selectedEmployee = selectedEmployee;
            page = 1;
            loadPayments(true);
            if (dm_dropdown_two.mTextTitle != null)
                dm_dropdown_two.mTextTitle.setText(this.selectedEmployee.getName());
        }
    }
    /**
     * The swipe gesture reloads from the first page and keeps the same filters.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadPayments(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_payment_see, null, false);
    }

    @Override
    protected void initData() {
        // Cached for the listeners below, which build intents and the time picker from it.
        this.context = getContext();
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, timeOptions));
        time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every time choice restarts paging. For position 1 the reload waits until a month
                // is picked, and for position 2 until onActivityResult receives the period.
                page = 1;
                if (position == 0) {//默认选择
                    timeType = 1000;
                    loadPayments(true);
                } else if (position == 1) {//按年月选择
                    // Month mode is set before a month is chosen. Any reload before the pick
                    // therefore sends is_custom=0 with the last picked month, or with no month at
                    // all.
                    timeType = 0;
                    Calendar selectedDate = Calendar.getInstance();
                    timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            month = DateUtils.format(date, "yyyy-MM");
                            loadPayments(true);
                        }
                    })
                            .setType(new boolean[]{true, true, false, false, false, false})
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
                } else if (position == 2) {//自定义
                    Intent intent = new Intent(context, SelectTimePeriodActivity.class);
                    // Request code 1000 is matched in onActivityResult, which reads the chosen
                    // start and end.
                    startActivityForResult(intent, 1000);//打开时间选择器
                    PaymentOtherFragment.this.getActivity().overridePendingTransition(
                            R.anim.push_bottom_in, R.anim.fade_out);
                }
            }
        });
        state_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        state_dropdown.getListView().setDividerHeight(1);
        // Entry 0 means no state filter, and entry i+1 shows the name of the i-th PaymentState.
        // Menu positions are therefore offset by one from the enum order.
        List<String> list = new ArrayList<>();
        list.add("全部状态");
        for (int i = 0; i < PaymentState.values().length; i++) {
            list.add(PaymentState.values()[i].getName());
        }
        state_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, list));
        state_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                // Position p sends the auth value of PaymentState.values()[p - 1]; position 1, for
                // example, uses the first constant. Position 0 empties stateValue, which
                // loadPayments then leaves out of the request.
                if (position == 0) {
                    stateValue = "";
                } else stateValue = String.valueOf(PaymentState.values()[position - 1].getAuth());
                loadPayments(true);
            }
        });

        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                // Position 0 restores the default, which loadPayments omits from the request.
                if (position == 0) sortType = 1000;
                else if (position == 1) sortType = 2;
                else if (position == 2) sortType = 1;
                loadPayments(true);
            }
        });

        dm_dropdown_two.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        dm_dropdown_two.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, memberOptions));
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first entry clears the member filter and reloads at once. The other entry
                // only opens the selector, and the reload happens when SelectEmployeeSingle
                // receives an employee.
                if (position == 0) {
                    selectedEmployee = null;
                    page = 1;
                    loadPayments(true);
                } else {
                    Intent intent = new Intent(context, SelectEmployeeSingleByCrmActivity.class);
                    intent.putExtra("module", "8");
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                }
            }
        });
        DropdownMenuUtils.bindMenus(time_dropdown, state_dropdown, sort_dropdown,dm_dropdown_two);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and pagination are set up before the first load, because renderData uses
        // both adapter and paginate.
        setupAdapter();
        loadPayments(true);
        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    private String stateValue = "";

    /**
     * Only the first call creates the adapter, its click handler and the pagination. Later calls
     * just redraw the existing adapter.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new PaymentNewAdapter(R.layout.item_my_payment_list);
            adapter.setNewData(payments);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, PaymentInformationActivity.class);
                    // Reads payments by adapter position, so the adapter must show payments in the
                    // same order as this list.
                    intent.putExtra("PaymentNew", payments.get(position));
                    intent.setAction("PaymentOtherFragment");
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            setupPagination();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadPayments(boolean show) {
        // Example: with no filters on page 1, the map holds only operate, cid, uid, type=1,
        // find_type=enabled and page=1. Each active filter adds its own keys.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getPaymentList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("type", String.valueOf(1));
        params.put("find_type", "enabled");
        // An empty stateValue means all states, so no state key is sent.
        if (!TextUtils.isEmpty(stateValue)) {
            params.put("state", stateValue);
        }
        if (timeType != 1000) {
            params.put("is_custom", String.valueOf(timeType));
            // 0: by month, otherwise a custom start/end period
            if (timeType == 0) {
                if (month != null)
                    params.put("month", month);
            } else {
                // Period mode (timeType 1) sends the range exactly as the picker returned it.
                params.put("start", startTime);
                params.put("end", endTime);
            }
        }
        if (sortType != 1000) {
            params.put("max", String.valueOf(sortType));
        }
        if (selectedEmployee!=null)
            params.put("member", selectedEmployee.getId());
        params.put("page", String.valueOf(page));
        // show is true for filter changes and refresh and false for load-more, and it is passed to
        // the presenter unchanged.
        mPresenter.fetchPaymentInfo(params, show);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000, the period picker, is handled. A cancelled picker leaves the
        // previous time filter in place.
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    page = 1;
                    // Period mode is switched on here, not on the menu click, so the filter
                    // changes only once a range actually comes back.
                    timeType = 1;
                    startTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadPayments(true);
                }
                break;
        }
    }

    @Override
    public void renderData(Object data, int dataType) {
        // Type 685 carries a page of payments and type 404 a permission message; any other type is
        // ignored.
        switch (dataType) {
            case 685:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        ResponPaymentBean o = (ResponPaymentBean) UserSession.parseResponse(data);
                        if (o != null) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (page == 1) {
                                payments.clear();
                            }
                            // Example: a first page of 10 items leaves loadedAll false. A
                            // following page of 4 items appends them, sets loadedAll true and
                            // switches off Paginate's loading row below.
                            loadedAll = o.getList().size() < 10;
                            if (o.getList().size() > 0) {
                                payments.addAll(o.getList());
                            } else
                                adapter.setEmptyView(nullView);
                            adapter.notifyDataSetChanged();
                            if (o.getList().size() < 10) {
                                paginate.setHasMoreDataToLoad(false);
                            }
                        }
                    }
                });
                break;
            case 404:
                // no permission: show the message and let the user apply for access
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        String msg = (String) UserSession.parseResponse(data);
                        // Hides the normal empty layout and shows the message as tappable text.
                        // Tapping it opens the permission request screen with the current
                        // employee.
                        nullView.mull_layout.setVisibility(View.GONE);
                        nullView.text_permission.setVisibility(View.VISIBLE);
                        nullView.text_permission.setText(msg);
                        nullView.text_permission.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ApplyCrmPermissionActivity.class);
                                intent.putExtra("selectemployee", UserSession.getCurrentEmployee());
                                startActivity(intent);
                            }
                        });
                        // Stops any further page loads after a refusal.
                        loadedAll = true;
                        adapter.setEmptyView(nullView);
                        adapter.notifyDataSetChanged();
                        paginate.setHasMoreDataToLoad(false);
                    }
                });
                break;
        }
    }

    /**
     * These two callbacks drive the loading flag that isLoading hands to Paginate:
     * onRefreshComplete sets it true and hideEmptyView sets it false.
     */
    @Override
    public void onRefreshComplete() {
        loading = true;
    }

    @Override
    public void hideEmptyView() {
        loading = false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Posts to the main thread, so the refresh spinner is changed there whichever thread calls.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                updateRefresh((Integer) o);
            }

            public void updateRefresh(Integer o) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, here to stop the spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                updateRefresh((Integer) o);
            }

            public void updateRefresh(Integer o) {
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

    /**
     * Builds the payment component with this fragment as PaymentModule's view, then injects this
     * fragment's dependencies.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerPaymentComponent.builder().appComponent(appComponent).paymentModule(new PaymentModule(this)).build().inject(this);
    }

    private void setupPagination() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Moves to the next page and loads with show false. renderData then appends
                    // the result, because page is no longer 1.
                    page = page + 1;
                    loadPayments(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // True once a page shorter than 10 items (or a permission refusal) has come.
                    return loadedAll;
                }
            };
            // Threshold 0 asks for more only when the last item is reached. Loading more starts
            // switched off.
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped when the fragment is destroyed. setupPagination would build a new one, because
        // it checks for null.
        paginate = null;

    }
}
