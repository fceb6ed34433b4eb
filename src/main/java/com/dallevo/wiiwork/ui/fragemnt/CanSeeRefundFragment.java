/*
 * Shows a paged, filterable list of refund payment records, with four dropdown menus for time,
 * state, sort order and member. Each filter change or pull-to-refresh resets page to 1 and calls
 * loadPayments. loadPayments builds a request map from the shared filter fields and hands it to
 * the presenter. The presenter answers through renderData, which replaces or appends to
 * paymentList and updates pagination. Paginate's onLoadMore increments page and loads the next
 * batch without the spinner, while the chosen member arrives through an event-bus subscriber and
 * custom time ranges through onActivityResult with request code 1000.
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
import com.tbruyelle.rxpermissions.RxPermissions;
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
import com.dallevo.wiiwork.ui.activity.payment.RefundInformationActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.PaymentNewAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenuUtils;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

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

public class CanSeeRefundFragment extends common.WEFragment<PaymentPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PaymentContract.View {
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    @BindView(R.id.time_dropdown)
    DropdownMenu time_dropdown;
    @BindView(R.id.state_dropdown)
    DropdownMenu state_dropdown;
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;

    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;

    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;

    private Context context;
    private PaymentNewAdapter adapter;
    /**
     * Handed to the adapter as its data list, so it is mutated in place by clear and addAll rather
     * than replaced; item clicks index straight into it.
     */
    public List<PaymentNew> paymentList = new ArrayList<>();
    /**
     * Page numbers start at 1. Each filter change, refresh or member event sets it back to 1, so
     * that renderData clears the list instead of appending to it.
     */
    private int page = 1;
    /**
     * The dropdown listeners branch on option positions, so reordering these arrays changes which
     * branch runs.
     */
    final String timeOptions[] = {"全部时间", "按年月", "自定义时间"};
    final String memberOptions[] = {"全部成员", "选择成员"};
    /**
     * Positions map to the "max" request value: 0 sends none, 1 sends 2, 2 sends 1.
     */
    final String sortOptions[] = {"最新创建", "最近回款", "最高金额"};
    /**
     * An empty string means no state filter; otherwise it holds the auth value of the chosen
     * PaymentState as text.
     */
    private String stateFilter = "";
    private String startTime, endTime, month;
    private TimePickerView timePicker;
    private Paginate paginate;
    /**
     * loading is returned by Paginate's isLoading, and loadedAll by hasLoadedAllItems. loadedAll
     * becomes true when a page brings fewer than 10 rows, or on status 404.
     */
    private boolean loading, loadedAll;
    /**
     * 1000 means "not set": loadPayments leaves out is_custom or max while the value is 1000. For
     * timeType, 0 is year-month mode and 1 is a custom start/end range.
     */
    private int timeType = 1000, sortType = 1000;
    /**
     * When null, no "member" key is sent; otherwise the employee's id is sent.
     */
    private Employee selectedEmployee;

    /**
     * Receives an Employee posted with tag "SelectEmployeeSingle", for example after the picker
     * started from dm_dropdown_two; null events change nothing.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        if (employee != null) {
            this.selectedEmployee = employee;
            page = 1;
            loadPayments(true);
            // Guarded because mTextTitle may be null; when set, the dropdown title shows the
            // chosen employee's name.
            if (dm_dropdown_two.mTextTitle != null) {
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
            }
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_refund_see,null,false);
    }

    @Override
    protected void initData() {
        context = getContext();
        time_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        time_dropdown.getListView().setDividerHeight(1);
        time_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, timeOptions));
        time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                // Position 0 clears the time filter and reloads at once. Position 1 sets the mode
                // and waits for the picker before loading. Position 2 opens
                // SelectTimePeriodActivity, and the load happens in onActivityResult.
                if (position == 0) {
                    timeType = 1000;
                    loadPayments(true);
                } else if (position == 1) {
                    // Set before the picker is shown, so later loads send is_custom=0 even if no
                    // month was picked; while month is still null, no "month" key is added.
                    timeType = 0;
                    final Calendar calendar = Calendar.getInstance();
                    timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // Stores a four-digit year and a two-digit month joined by a dash, and
                            // sends it as "month".
                            month = DateUtils.format(date, "yyyy-MM");
                            loadPayments(true);
                        }
                    })
                            .setType(new boolean[]{true, true, false, false, false,false})
                            .setLabel("年", "月", "日", "点", "分", "")
                            .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                            .setTitleText("请选择开始日期")
                            .setDividerColor(Color.DKGRAY)
                            .setContentSize(21)
                            .setDate(calendar)
                            .setBackgroundId(0xFFFFFF)
                            .setDecorView(null)
                            .build();
                    timePicker.show();
                } else if (position == 2) {
                    Intent intent = new Intent(context, SelectTimePeriodActivity.class);
                    startActivityForResult(intent,1000);
                    getActivity().overridePendingTransition(R.anim.push_bottom_in,R.anim.fade_out);
                }
            }
        });

        state_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        state_dropdown.getListView().setDividerHeight(1);
        // Index 0 is the "all" entry, so the menu positions of PaymentState values are shifted by
        // one.
        List<String> stateTitleList = new ArrayList<>();
        stateTitleList.add("全部状态");
        for (int i = 0; i < PaymentState.values().length; i++) {
            stateTitleList.add(PaymentState.values()[i].getName());
        }
        state_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, stateTitleList));
        state_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                if (position == 0) {
                    stateFilter = "";
                } else {
                    // Example: position 3 reads PaymentState.values()[2] and stores its auth value
                    // as a string.
                    stateFilter = String.valueOf(PaymentState.values()[position - 1].getAuth());
                }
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
                if (position == 0) {
                    sortType = 1000;
                } else if (position == 1) {
                    sortType = 2;
                } else if (position == 2) {
                    sortType = 1;
                }
                loadPayments(true);
            }
        });

        // Single-choice mode lets the list hold which of the two member options is checked.
        dm_dropdown_two.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        dm_dropdown_two.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, memberOptions));
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selectedEmployee = null;
                    page = 1;
                    loadPayments(true);
                } else {
                    Intent intent = new Intent(context, SelectEmployeeSingleByCrmActivity.class);
                    intent.putExtra("parent","0");
                    intent.putExtra("module","8");
                    // Started without a request code, so the chosen employee comes back through
                    // the SelectEmployeeSingle subscriber, not through onActivityResult.
                    startActivity(intent);
                }
            }
        });

        DropdownMenuUtils.bindMenus(time_dropdown, state_dropdown, sort_dropdown, dm_dropdown_two);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initAdapter();
        // First load, with the spinner shown; it uses the default filters, which send only the
        // fixed keys and page=1.
        loadPayments(true);


        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    public void initAdapter() {
        // The adapter is built once and later calls only refresh it, so initPaginate, and with it
        // the Paginate attached to recyclerView, also runs only once.
        if (adapter == null) {
            adapter = new PaymentNewAdapter(R.layout.item_my_refund_list);
            adapter.setNewData(paymentList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, RefundInformationActivity.class);
                    // The clicked row is read from paymentList by adapter position and sent as the
                    // "PaymentNew" extra, with the action set to this fragment's class name.
                    intent.putExtra("PaymentNew",paymentList.get(position));
                    intent.setAction("CanSeeRefundFragment");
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
     * These keys are sent on every call: operate, cid, uid, type=2, find_type and page. Filter
     * keys are added only when set. Example: timeType 1, sortType 2, stateFilter empty and no
     * member gives is_custom=1, start, end and max=2, with no state or member. needLoading is
     * passed on to the presenter unchanged.
     */
    private void loadPayments(boolean needLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getPaymentList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("type", String.valueOf(2));
        map.put("find_type", "enabled");
        if (!TextUtils.isEmpty(stateFilter)) {
            map.put("state", stateFilter);
        }

        if (timeType != 1000) {
            // is_custom carries timeType itself: 0 sends month, any other value sends start and
            // end.
            map.put("is_custom", String.valueOf(timeType));
            if (timeType == 0) {
                if (month != null)
                    map.put("month", month);
            } else {
                map.put("start", startTime);
                map.put("end", endTime);
            }
        }
        if (sortType != 1000) {
            map.put("max", String.valueOf(sortType));
        }
        if (selectedEmployee != null)
            map.put("member", selectedEmployee.getId());
        map.put("page", String.valueOf(page));
        mPresenter.fetchPaymentInfo(map, needLoading);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.time_dropdown:

                break;
        }
    }

    /**
     * Request 1000 comes from time option 2. Only RESULT_OK switches to custom-range mode and
     * reads the two extras, so a cancelled pick keeps the earlier time filter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    page = 1;
                    timeType = 1;
                    startTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadPayments(true);
                }
                break;
        }
    }

    @Override
    public void renderData(Object data, int status) {
        switch (status) {
            case 685:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponPaymentBean paymentBean = (ResponPaymentBean) UserSession.parseResponse(o);
                        if(paymentBean!=null){
                            // The first page replaces the list contents; later pages are appended
                            // after them.
                            if (page == 1) {
                                paymentList.clear();
                            }
                            // Fewer than 10 rows marks the last page. Example: 7 rows on page 3
                            // sets loadedAll and turns paging off. Exactly 10 rows on the final
                            // page keeps paging on until a later request returns 0 rows.
                            loadedAll = paymentBean.getList().size() < 10;
                            if (paymentBean.getList().size() > 0) {
                                paymentList.addAll(paymentBean.getList());
                            } else {
                                // The empty view is set only when this batch has no rows; on pages
                                // after the first, earlier rows remain in the list.
                                adapter.setEmptyView(nullView);
                            }
                            adapter.notifyDataSetChanged();
                            if (paymentBean.getList().size() < 10) {
                                paginate.setHasMoreDataToLoad(false);

                            }
                        }

                    }
                });
                break;
            case 404:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The response is parsed as a String and shown in place of the normal
                        // empty layout. Tapping it opens ApplyCrmPermissionActivity with the
                        // current employee as the "selectemployee" extra.
                        String permission = (String) UserSession.parseResponse(o);
                        nullView.mull_layout.setVisibility(View.GONE);
                        nullView.text_permission.setVisibility(View.VISIBLE);
                        nullView.text_permission.setText(permission);
                        nullView.text_permission.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ApplyCrmPermissionActivity.class);
                                intent.putExtra("selectemployee",UserSession.getCurrentEmployee());
                                startActivity(intent);
                            }
                        });
                        // Stops paging, so Paginate makes no further onLoadMore calls for this
                        // result.
                        loadedAll = true;
                        adapter.setEmptyView(nullView);
                        adapter.notifyDataSetChanged();
                        paginate.setHasMoreDataToLoad(false);
                    }
                });

                break;
        }
    }


    @Override
    public void onRefreshComplete() {
        loading = true;
    }

    @Override
    public void hideEmptyView() {
        loading = false;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Switches to the Android main thread with observeOn before changing SwipeRefreshLayout,
        // whatever thread the call came from.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showRefresh((Integer) o);
                    }

                    public void showRefresh(Integer integer) {
                        lay_fresh.setRefreshing(true);
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Like showLoading, this clears the refresh spinner on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        hideRefresh((Integer) o);
                    }

                    public void hideRefresh(Integer integer) {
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
    protected void injectComponent(common.AppComponent appComponent) {
        // Builds the payment component with a PaymentModule holding this view and injects
        // mPresenter; loadPayments dereferences mPresenter, so injection has to happen before the
        // first load.
        DaggerPaymentComponent.builder().appComponent(appComponent).paymentModule(new PaymentModule(this)).build().inject(this);
    }

    /**
     * A trigger threshold of 0 asks for more only at the last item. Paging starts off and is
     * turned off again when a page returns fewer than 10 rows.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page number is advanced before the request, and false keeps the refresh
                    // spinner hidden during paging.
                    page++;
                    loadPayments(false);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginate = Paginate.with(recyclerView, paginateCallbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the Paginate reference; it is rebuilt only if initPaginate runs again.
        paginate = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current filters and shows the spinner.
        page = 1;
        loadPayments(true);
    }
}
