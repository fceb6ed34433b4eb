/*
 * Shows the approval requests waiting for the current user, with filters for time, request type
 * and applicant, pull-to-refresh, and paged loading. Every load goes through loadApplies, which
 * turns the shared filter fields (timeMode, month, beginTime, endTime, type, employee) and the
 * current page into a request map for the presenter. The presenter answers through updateItem:
 * code 200 carries a page of requests and code 666 carries the request types. Each filter change
 * or refresh first sets page back to 1, which makes the next response replace the list instead of
 * appending to it. The paginator is built only after a full page of 10 items arrives; it then
 * raises page and loads more.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessType;
import com.dallevo.wiiwork.mvp.modle.entity.ResponApplyBean;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ApplyProcessAdapter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.WEActivity;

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

public class MyShenPiActivity extends WEActivity<ProcessPresenter> implements SwipeRefreshLayout.OnRefreshListener, ProcessContract.ProcessView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.all_time_dropdown)
    DropdownMenu all_time_dropdown;
    @BindView(R.id.all_type_dropdown)
    DropdownMenu all_type_dropdown;
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    /**
     * updateItem changes this list in place and then only notifies the adapter, and item clicks
     * index into it, so it has to stay the list given to applyAdapter.
     */
    public List<Apply> applies = new ArrayList<>();
    /**
     * The page number starts at 1. Filter changes and refreshes set it back to 1, and only the
     * paginator's onLoadMore raises it.
     */
    private int page = 1;
    /**
     * Kept in the same order as ruleNames, so a dropdown position indexes straight into this list.
     * Index 0 is always the added entry with type "0".
     */
    private List<ProcessType> processTypes = new ArrayList<>();
    private List<String> ruleNames = new ArrayList<>();
    private Context context;
    /**
     * A "yyyy-MM" value from the picker. It is sent only while timeMode is 0.
     */
    private String month;

    /**
     * Event-bus handler for the "RefereshProcess" tag. Starting again from page 1 makes the
     * response replace the whole list.
     */
    @Subscriber(tag = "RefereshProcess")
    private void RefereshProcess(String str) {
        page = 1;
        loadApplies(true);
    }

    /**
     * Each position matches a branch of the time dropdown listener: 0 clears the time filter, 1
     * opens the year-month picker and 2 opens the range screen.
     */
    final String[] timeOptions = {"全部时间", "按年月", "自定义时间"};
    private TimePickerView timePicker;

    /**
     * beginTime and endTime come from the range screen and are sent only in timeMode 1. type is
     * sent unless it is null or "0".
     */
    private String beginTime, endTime, type;
    /**
     * 1000 matches neither branch in loadApplies, so no time key is sent. 0 sends the month and 1
     * sends the custom range.
     */
    private int timeMode = 1000;
    private Paginate paginator;
    /**
     * loading is set through startLoadMore/endLoadMore and read by the paginator's isLoading.
     * loadedAll becomes true when the last page held fewer than 10 items.
     */
    private boolean loading;
    private boolean loadedAll;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private ApplyProcessAdapter applyAdapter;
    /**
     * Position 0 clears the applicant filter. Any other position opens the employee picker.
     */
    final List<String> employeeOptions = new ArrayList<>();
    private ArrayDropdownAdapter employeeDropdownAdapter;
    /**
     * When this is null, no apply_uid is sent.
     */
    private Employee employee;
    private ArrayDropdownAdapter typeDropdownAdapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_myshenpi, null, false);
    }

    @Override
    protected void initData() {
        employeeOptions.add("全部成员");
        employeeOptions.add("选择成员");
        context = this;
        top_title.mTvTitle.setText("需要我审批的");
        top_title.setActivity(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The code-200 path of updateItem uses applyAdapter, so the adapter is created before the
        // first request is made.
        initAdapter();
        loadApplies(true);
        top_title.mTvRight.setText("已审批");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyShenPiActivity.this.context, EndShenPiActivity.class);
                startActivity(intent);
            }
        });

        // 加载全部时间分类下拉菜单
        all_time_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        all_time_dropdown.getListView().setDividerHeight(1);
        all_time_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, timeOptions));
        all_time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // page is reset before the branch. In the month branch the reload comes later from
                // onTimeSelect, so page is still 1 by then.
                page = 1;
                if (position == 0) {// 全部时间
                    timeMode = 1000;
                    loadApplies(true);
                } else if (position == 1) {// 按年月
                    // The mode switches now, but month keeps its earlier value until a date is
                    // picked. While month is null, loadApplies sends no time filter.
                    timeMode = 0;
                    Calendar instance = Calendar.getInstance();
                    timePicker = new TimePickerView.Builder(MyShenPiActivity.this.context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            month = DateUtils.format(date, "yyyy-MM");
                            loadApplies(true);
                        }
                    }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "日", "点", "分", "").isCenterLabel(false).setTitleText("请选择开始日期").setDividerColor(0xff444444).setContentSize(21).setDate
                            (instance).setBackgroundId(0x00ffffff).setDecorView(null).build();
                    timePicker.show();

                } else if (position == 2) {// 自定义时间
                    // The range comes back in onActivityResult under request code 1000, which is
                    // where timeMode becomes 1.
                    Intent intent = new Intent(context, SelectTimePeriodActivity.class);
                    MyShenPiActivity.this.startActivityForResult(intent, 1000);
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);

                }
            }
        });
        // 加载全部类型分类下拉菜单
        all_type_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        all_type_dropdown.getListView().setDividerHeight(1);
        typeDropdownAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, ruleNames);
        all_type_dropdown.setAdapter(typeDropdownAdapter);
        all_type_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes processTypes directly, which depends on ruleNames having
                // been built from it in the same order. Position 0 yields "0", and loadApplies
                // treats that as no type filter.
                type = processTypes.get(position).getType();
                page = 1;
                loadApplies(true);
            }
        });
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        employeeDropdownAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, employeeOptions);
        dm_dropdown_two.setAdapter(employeeDropdownAdapter);
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                if (position == 0) { // 全部成员
                    employee = null;
                    loadApplies(true);
                } else {// 选择成员
                    // The chosen employee arrives through the "SelectEmployeeSingle" event
                    // handler, so a plain startActivity is enough here.
                    Intent intent = new Intent(MyShenPiActivity.this.context, SelectEmployeeSingleActivity.class);
                    intent.putExtra("parent", "0");
                    startActivity(intent);

                }

            }
        });
        // The answer arrives in updateItem with code 666.
        loadProcessTypes();


        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        // A swipe calls onRefresh, which reloads page 1.
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * Asks for the request types of the current company and user. The reply fills the type
     * dropdown.
     */
    private void loadProcessTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "processRuleType");
        params.put("find_type", "3");
        mPresenter.loadProcessTypes(params);
    }

    private void initAdapter() {
        applyAdapter = new ApplyProcessAdapter();
        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 100 makes onActivityResult refresh the list whatever the result
                // code is.
                Intent intent = new Intent(context, ProcessApplyDetails.class);
                // The intent action carries the simple name of this class, which identifies the
                // screen that opened the details.
                intent.setAction(MyShenPiActivity.class.getSimpleName());
                intent.putExtra("Apply", applies.get(position));
                startActivityForResult(intent, 100);
            }
        });
        applyAdapter.setNewData(applies);
        recyclerView.setAdapter(applyAdapter);
    }

    /**
     * 加载申请数据
     */
    private synchronized void loadApplies(boolean bean) {
        // The fixed keys are always sent, and each filter key is added only when it is active. For
        // example, with timeMode 1, a chosen employee and type "2", the map also holds begin_time,
        // end_time, apply_uid and type. The bean flag is passed on unchanged: true for fresh loads
        // and false only from the paginator.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("condition2", "0");
        params.put("operate", "query_process");
        params.put("page", String.valueOf(page));
        if (timeMode == 0) {// 月份
            if (month != null) {
                params.put("month", month);
            }
        } else if (timeMode == 1) {// 自定义时间段
            params.put("begin_time", beginTime);
            params.put("end_time", endTime);
        }
        if (employee != null) {
            params.put("apply_uid", employee.getUid());
        }
        // "0" is the type of the added first entry, so choosing it removes the type filter.
        if (type != null && !type.equals("0")) {
            params.put("type", type);
        }
        mPresenter.loadApplyInfo(params, bean);
    }

    @Override
    public void onRefresh() {
        page = 1;
        this.loadApplies(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000: // 选择时间
                // Cancelling the range screen keeps the previous time mode and the current list.
                if (resultCode == RESULT_OK) {
                    page = 1;
                    timeMode = 1;
                    beginTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadApplies(true);
                }
                break;
            case 100:
                this.onRefresh();
                break;
        }
    }

    @Override
    public void updateItem(final Object data, int msg) {
        switch (msg) {
            case 200:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponApplyBean bean = UserSession.parseResponse(o);
                                if (bean != null) {
                                    List<Apply> list = bean.getList();
                                    if (list != null) {
                                        // Page 1 replaces the list and later pages append to it.
                                        // If the parsed list is null, nothing changes.
                                        if (page == 1)
                                            applies.clear();
                                        if (list.size() > 0) {
                                            applies.addAll(list);
                                        } else {
                                            applyAdapter.setEmptyView(nullview);
                                        }
                                        // The page size is taken to be 10. Ten items leave
                                        // loadedAll false and set up the paginator. Seven items
                                        // set loadedAll to true and tell an existing paginator
                                        // that no more data is coming.
                                        loadedAll = list.size() < 10;
                                        applyAdapter.notifyDataSetChanged();
                                        if (list.size() < 10) {
                                            // 不能分页
                                            if (paginator != null)
                                                paginator.setHasMoreDataToLoad(false);
                                        } else {
                                            // 初始化分页
                                            initPaginator();
                                        }
                                    }
                                }
                            }
                        });
                break;
            case 666:// 加载流程分类
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The list is rebuilt on each response, with the "all requests" entry put
                        // first so that position 0 maps to type "0".
                        processTypes.clear();
                        ProcessType fullType = new ProcessType();
                        fullType.setType("0");
                        fullType.setRule_name("全部申请");
                        processTypes.add(fullType);
                        List<ProcessType> list = UserSession.parseResponse(o);
                        if (list != null) {

                            processTypes.addAll(list);

                            ruleNames.clear();
                            for (ProcessType type : processTypes) {
                                ruleNames.add(type.getRule_name());
                            }

                            // ruleNames is the list the type dropdown adapter was built with, so
                            // notifying it is enough to show the new names.
                            typeDropdownAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void startLoadMore() {
        // Raised while a load-more request is running. The paginator reads it through isLoading so
        // it does not start a second request.
        loading = true;
    }

    @Override
    public void endLoadMore() {
        loading = false;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // The refresh indicator is only changed on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        lay_fresh.setRefreshing(true);
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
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
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerProcessComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }

    /**
     * The paginator is created once, on the first full page. A threshold of 0 asks for more only
     * when the list reaches its last item.
     */
    private void initPaginator() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Raising page before the request makes the response append to the list,
                    // because page is no longer 1.
                    page++;
                    loadApplies(false);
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
            paginator = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginator.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the paginator so that a new one would be built from scratch.
        paginator = null;
    }

    /**
     * Event-bus handler for the employee picker. A null employee is ignored apart from resetting
     * page. Otherwise the applicant filter is set, the list reloads and the dropdown title shows
     * the employee's name.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee emp) {
        page = 1;
        if (emp != null) {
            employee = emp;
            loadApplies(true);
            if (dm_dropdown_two.mTextTitle != null) {
                dm_dropdown_two.mTextTitle.setText(employee.getName());
            }
        }
    }
}
