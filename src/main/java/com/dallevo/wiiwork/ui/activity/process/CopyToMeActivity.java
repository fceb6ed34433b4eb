/*
 * Shows a paged list of applies fetched with the condition3=1 query, filtered by three dropdowns
 * for time, process type and applicant. Each filter handler sets shared fields (timeMode, month,
 * startTime/endTime, processType, employee), resets page to 1 and calls loadApplies, which builds
 * the request map from those fields and hands it to the presenter. Results come back through
 * updateItem: flag 666 fills the type dropdown, and flag 200 replaces or appends the list
 * depending on page. Paginate's onLoadMore increments page and loads again. It stops once a
 * response holds fewer than 10 items.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessType;
import com.dallevo.wiiwork.mvp.modle.entity.ResponApplyBean;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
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

/**
 * The view contract is implemented here, so the presenter drives the list, the spinner and the
 * loading flags through the overridden callbacks below.
 */
public class CopyToMeActivity extends WEActivity<ProcessPresenter> implements SwipeRefreshLayout.OnRefreshListener, ProcessContract.ProcessView {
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
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;

    /**
     * Applicant filter; null means no apply_uid key is sent.
     */
    private Employee employee;
    /**
     * month holds the text built from the "yyyy-MM" pattern, and startTime/endTime come from the
     * period picker; each is read only in the matching timeMode branch of loadApplies.
     */
    private String processType, startTime, endTime, month;
    /**
     * Any value other than 0 or 1, such as the initial 1000, makes loadApplies send no time keys.
     */
    private int page = 1, timeMode = 1000; //0->month, 1->period
    private ArrayDropdownAdapter typeDropdownAdapter;
    private ArrayDropdownAdapter employeeDropdownAdapter;
    /**
     * Kept index-aligned with processTypeNames, so a dropdown position can be looked up directly
     * in this list.
     */
    private List<ProcessType> processTypes = new ArrayList<>();
    private List<String> processTypeNames = new ArrayList<>();
    /**
     * Passed to the adapter with setNewData, so clearing or adding here changes what the list
     * shows once the adapter is notified.
     */
    public List<Apply> applies = new ArrayList<>();
    private ApplyProcessAdapter adapter;
    private TimePickerView timePicker;
    /**
     * Positions 0, 1 and 2 match the branches of the time dropdown's click handler.
     */
    final String[] timeOptions = new String[]{"全部时间", "按年月", "自定义时间"};
    final List<String> employeeOptions = new ArrayList<>();
    private Context context;
    private Paginate paginate;
    /**
     * isLoading is set by the presenter through startLoadMore/endLoadMore; loadedAll is set by
     * updateItem from the size of the last page.
     */
    private boolean isLoading, loadedAll;

    /**
     * Receives the employee posted on the event bus under this tag after
     * SelectEmployeeSingleActivity is used; page is reset even when the employee is null, but only
     * a non-null one triggers a reload.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        page = 1;
        if (employee != null) {
            this.employee = employee;
            loadApplies(true);
            if (dm_dropdown_two.mTextTitle != null)
                dm_dropdown_two.mTextTitle.setText(this.employee.getName());
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_copy_to, null, false);
    }

    @Override
    protected void initData() {
        // These two entries feed employeeDropdownAdapter; position 0 clears the filter and
        // position 1 opens the picker.
        employeeOptions.add("全部成员");
        employeeOptions.add("选择成员");
        context = this;
        top_title.mTvTitle.setText("抄送给我的申请");
        top_title.setActivity(this);
        //时间选择
        all_time_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        all_time_dropdown.getListView().setDividerHeight(1);
        all_time_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, timeOptions));
        all_time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting to page 1 makes the next response replace the list instead of
                // appending to it.
                page = 1;
                if (position == 0) {
                    // Position 0 drops every time filter, because loadApplies adds no time keys
                    // unless timeMode is 0 or 1.
                    timeMode = 1000;
                    loadApplies(true);
                } else if (position == 1) {
                    // timeMode switches at once, but the reload happens only when a month is
                    // picked; until then month keeps its earlier value, or stays unsent if it is
                    // null.
                    timeMode = 0;//按月
                    Calendar calendar = Calendar.getInstance();
                    timePicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            month = DateUtils.format(date, "yyyy-MM");
                            loadApplies(true);
                        }
                    }).setType(new boolean[]{true, true, false, false, false, false})
                            .setLabel("年", "月", "日", "点", "分", "")
                            .isCenterLabel(false)
                            .setTitleText("请选择开始日期")
                            .setDividerColor(0xFF444444)
                            .setContentSize(21)
                            .setDate(calendar)
                            .setBackgroundId(0xFFFFFF)
                            .setDecorView(null)
                            .build();
                    timePicker.show();
                } else if (position == 2) {
                    Intent intent = new Intent(context, SelectTimePeriodActivity.class);
                    // Request code 1000 is the only case onActivityResult handles; timeMode
                    // changes there only on RESULT_OK.
                    startActivityForResult(intent, 1000);
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                }
            }
        });
        //类型选择
        all_type_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        all_type_dropdown.getListView().setDividerHeight(1);
        // The adapter wraps processTypeNames itself, so updateItem can refill that list in place
        // and call notifyDataSetChanged.
        typeDropdownAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, processTypeNames);
        all_type_dropdown.setAdapter(typeDropdownAdapter);
        all_type_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes processTypes, which works because processTypeNames is
                // rebuilt from processTypes in the same order.
                processType = processTypes.get(position).getType();
                page = 1;
                loadApplies(true);
            }
        });
        //成员选择
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        employeeDropdownAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, employeeOptions);
        dm_dropdown_two.setAdapter(employeeDropdownAdapter);
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                if (position == 0) {
                    // A null employee removes the apply_uid key on reload.
                    employee = null;
                    loadApplies(true);
                } else {
                    Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                    intent.putExtra("parent", "0");
                    // The picked employee is not returned as an activity result; it arrives
                    // through the SelectEmployeeSingle subscriber.
                    startActivity(intent);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter and paginate must exist before the first response reaches updateItem.
        initAdapter();
        loadApplies(true);
        requestProcessTypes();
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * The response is delivered to updateItem with flag 666.
     */
    private void requestProcessTypes() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "processRuleType");
        map.put("find_type", "2");
        mPresenter.loadProcessTypes(map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000, started by the time dropdown's third option, is handled.
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    page = 1;
                    timeMode = 1;//按时间段
                    // The picker returns its period in the "starttime" and "endtime" extras, which
                    // loadApplies sends as begin_time and end_time.
                    startTime = data.getStringExtra("starttime");
                    endTime = data.getStringExtra("endtime");
                    loadApplies(true);
                }
                break;
            default:
                break;
        }
    }


    private void initAdapter() {
        adapter = new ApplyProcessAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ProcessApplyDetails.class);
                intent.setAction(CopyToMeActivity.class.getSimpleName());
                // The position indexes applies, the same list the adapter displays.
                intent.putExtra("Apply", applies.get(position));
                startActivity(intent);
            }
        });
        adapter.setNewData(applies);
        recyclerView.setAdapter(adapter);

        initPaginate();
    }

    /**
     * Builds the query from the current page and filter fields. showLoading is passed to the
     * presenter: true for filter changes and refresh, false for load-more. The response reaches
     * updateItem with flag 200.
     */
    private synchronized void loadApplies(boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("condition3", "1");//copy to me
        map.put("page", String.valueOf(page));
        map.put("operate", "query_process");
        // timeMode 0 sends month only once one has been picked; timeMode 1 sends the period; any
        // other value sends neither.
        if (timeMode == 0) {
            if (month != null) map.put("month", month);
        } else if (timeMode == 1) {
            map.put("begin_time", startTime);
            map.put("end_time", endTime);
        }
        if (employee != null) map.put("apply_uid", employee.getUid());
        // "0" is the type of the synthetic all-types entry, so choosing it sends no type filter.
        if (processType != null && !processType.equals("0"))
            map.put("type", processType);
        mPresenter.loadApplyInfo(map, showLoading);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerProcessComponent.builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Builds paginate only while it is null. A threshold of 0 asks for more only at the very end
     * of the list. Paginate consults isLoading and loadedAll before calling onLoadMore.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is raised before loading, so updateItem appends the next page instead
                    // of clearing the list.
                    page++;
                    loadApplies(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginate = Paginate.with(recyclerView, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void startLoadMore() {
        isLoading = true;
    }

    @Override
    public void endLoadMore() {
        isLoading = false;
    }

    /**
     * Dispatches presenter results by flag: 666 carries process types and 200 carries a page of
     * applies; other flags are ignored.
     */
    @Override
    public void updateItem(Object data, int flag) {
        switch (flag) {
            case 666:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                // The synthetic entry with type "0" goes first, so dropdown
                                // position 0 always means no type filter.
                                processTypes.clear();
                                ProcessType processTypeAll = new ProcessType();
                                processTypeAll.setType("0");
                                processTypeAll.setRule_name("全部申请");
                                processTypes.add(processTypeAll);
                                List<ProcessType> t = (List<ProcessType>) UserSession.parseResponse(data);
                                // If parsing yields null, processTypes keeps only the synthetic
                                // entry while processTypeNames and the dropdown keep their old
                                // contents.
                                if (t != null) {
                                    processTypes.addAll(t);
                                    processTypeNames.clear();
                                    for (ProcessType type : processTypes) {
                                        processTypeNames.add(type.getRule_name());
                                    }
                                    typeDropdownAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case 200:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                ResponApplyBean bean = (ResponApplyBean) UserSession.parseResponse(data);
                                if (bean != null && bean.getList() != null) {
                                    // On page 1 the list is replaced; on later pages the results
                                    // are appended.
                                    if (page == 1)
                                        applies.clear();
                                    if (bean.getList().size() > 0) {
                                        applies.addAll(bean.getList());
                                    } else adapter.setEmptyView(nullview);
                                    // Page size is 10. A page of 10 leaves loadedAll false, so
                                    // scrolling to the end loads page+1; a page of 7 sets it true
                                    // and paginate stops.
                                    loadedAll = bean.getList().size() < 10;
                                    adapter.notifyDataSetChanged();
                                    if (bean.getList().size() < 10) {
                                        paginate.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // The refresh indicator is a view, so it is updated on the Android main thread.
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
    protected void onDestroy() {
        super.onDestroy();
        // Clearing paginate means initPaginate would build a new one if called again.
        paginate = null;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads from page 1 with every current filter kept.
        page = 1;
        loadApplies(true);
    }
}
