/*
 * Shows a paged list of process applications, queried with operate "query_process" and condition2
 * "1", that can be filtered by time, process type and applicant. Each filter dropdown, the two
 * event-bus subscribers, the period-picker result and swipe-to-refresh set page back to 1 and call
 * loadApplies. loadApplies builds a request map from the shared filter fields and passes it to the
 * presenter. The presenter answers through updateItem: code 666 carries the process types for the
 * type dropdown, and code 200 carries one page of applications that replaces or extends applies.
 * Paginate asks for later pages by incrementing page.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectTimePeriodActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ApplyProcessAdapter;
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
 * Acts as the presenter's view: the presenter calls back into updateItem, show/hideLoading and
 * start/endLoadMore.
 */
public class EndShenPiActivity  extends WEActivity<ProcessPresenter> implements SwipeRefreshLayout.OnRefreshListener, ProcessContract.ProcessView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.mFilterContentView)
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
    private Context context;
    private TimePickerView timePicker;

    /**
     * This same instance is given to the adapter through setNewData. updateItem clears and appends
     * it in place before notifyDataSetChanged, and the click handler indexes it by adapter
     * position.
     */
    public List<Apply>applies =new ArrayList<>();
    /**
     * Set by startLoadMore and cleared by endLoadMore, then reported to Paginate through
     * isLoading.
     */
    private boolean loading;
    /**
     * True once a page comes back with fewer than 10 items. Paginate reads it through
     * hasLoadedAllItems.
     */
    private boolean loadedAll;
    private Paginate paginate;
    private ApplyProcessAdapter applyAdapter;
    /**
     * Parallel to typeNames, so a type-dropdown position indexes straight into this list. Entry 0
     * is always the synthetic type "0", which loadApplies treats as no type filter.
     */
    private List<ProcessType> processTypes =new ArrayList<>();
    private List<String> typeNames=new ArrayList<>();
    final String[] timeOptions = new String[]{"全部时间", "按年月", "自定义时间"};
    private int timeMode=1000 ;//1000全部时间，0为年月，1日期段
    /**
     * Pages count from 1. Page 1 also tells updateItem to clear applies before adding the new
     * items.
     */
    private int page=1;
    /**
     * Position 0 clears the applicant filter and position 1 opens the single-employee picker.
     */
    final List<String> employeeOptions =new ArrayList<>();
    private ArrayDropdownAdapter employeeAdapter;
    /**
     * When null, no apply_uid is sent, so all applicants are included.
     */
    private Employee employee;
    /**
     * month holds the yyyy-MM text from the year-month picker, and beginTime and endTime come from
     * the period activity's result extras. Each is kept until replaced, so switching modes back
     * reuses the old value.
     */
    private String month,beginTime,endTime,processType;
    private ArrayDropdownAdapter typeAdapter;

    /**
     * Receives the employee chosen in the picker that the applicant dropdown starts; the reload
     * waits for this event. If a null arrives, page is still reset but no reload happens.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        page =1 ;
        if (employee != null) {
            this.employee=employee;
            loadApplies(true);
            if(dm_dropdown_two.mTextTitle!=null){
                dm_dropdown_two.mTextTitle.setText(this.employee.getName());
            }
        }
    }

    /**
     * Any post under this tag reloads the first page with the current filters; the string payload
     * is ignored.
     */
    @Subscriber(tag = "RefereshProcess")
    private void RefereshProcess(String ok) {
        page =1 ;
        loadApplies(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_endshenpi, null, false);
    }

    /**
     * The first applies load is posted to recyclerView, so it runs after initData has returned.
     * setupAdapter runs before it, so the adapter and Paginate exist when the response arrives.
     */
    @Override
    protected void initData() {
        employeeOptions.add("全部成员");
        employeeOptions.add("选择成员");
        context=this;
        top_title.mTvTitle.setText("已审批的流程");
        top_title.setActivity(this);
        all_time_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        all_time_dropdown.getListView().setDividerHeight(1);
        all_time_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, timeOptions));
        all_time_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                page =1 ;
                // Positions follow the order of timeOptions.
                if (pos == 0) {
                    //全部时间
                    timeMode=1000;
                    loadApplies(true);
                } else if (pos == 1) {
                    //年月
                    timeMode=0;
                    Calendar calendar= Calendar.getInstance();
                    // Only the year and month wheels are enabled (the first two flags). The chosen
                    // date is formatted as yyyy-MM for the month parameter.
                    timePicker= new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            month=DateUtils.format(date,"yyyy-MM");
                            loadApplies(true);
                        }
                    }).setType(new boolean[]{true,true,false,false,false,false})
                            .setLabel("年","月","日","点","分","")
                            .isCenterLabel(false).setTitleText("请选择开始日期").setDividerColor(Color.DKGRAY).setContentSize(21)
                            .setDate(calendar).setBackgroundId(0xFFFFFF).setDecorView(null).build();
                    timePicker.show();
                } else if (pos == 2) {
                    //自定义时间段
                    Intent intent = new Intent(context, SelectTimePeriodActivity.class);
                    // Request code 1000 is matched in onActivityResult. timeMode becomes 1 only on
                    // RESULT_OK, so a cancelled picker keeps the earlier time filter.
                    startActivityForResult(intent,1000);
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                }
            }
        });

        all_type_dropdown.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        all_type_dropdown.getListView().setDividerHeight(1);
        typeAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, typeNames);
        all_type_dropdown.setAdapter(typeAdapter);
        all_type_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // typeNames is built from processTypes in the same order, so pos selects the
                // matching type. Picking entry 0 sets processType to "0", which removes the type
                // filter.
                processType=processTypes.get(pos).getType();
                page=1;
                loadApplies(true);
            }
        });

        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        employeeAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, employeeOptions);
        dm_dropdown_two.setAdapter(employeeAdapter);
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                page =1 ;
                // Position 0 clears the applicant and reloads at once. Any other position opens
                // the picker, and the SelectEmployeeSingle subscriber does the reload.
                if (pos == 0) {
                    employee=null;
                    loadApplies(true);
                } else {
                    Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                    intent.putExtra("parent","0");
                    startActivity(intent);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadApplies(true);
            }
        });
        // Requested alongside the first applies load; the answer arrives as updateItem code 666.
        loadProcessRules();
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }

    /**
     * Builds the adapter over applies and wires item clicks to the detail screen. Paginate is
     * attached only after the adapter is set on recyclerView.
     */
    private void setupAdapter() {
        applyAdapter=new ApplyProcessAdapter();
        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(context,ProcessApplyDetails.class);
                // The detail screen can read this class's simple name through getAction.
                intent.setAction(EndShenPiActivity.class.getSimpleName());
                intent.putExtra("Apply",applies.get(position));
                startActivity(intent);
            }
        });
        applyAdapter.setNewData(applies);
        recyclerView.setAdapter(applyAdapter);
        initPaginate();
    }

    /**
     * Asks the presenter for the current company's process rule types; the result comes back
     * through updateItem code 666.
     */
    private void loadProcessRules() {
        Map<String,String>map=new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("operate","processRuleType");
        map.put("find_type","1");
        mPresenter.loadProcessTypes(map);

    }

    /**
     * Request parameters come entirely from the shared fields (page, timeMode, month,
     * beginTime/endTime, employee, processType). The caller must set page first. show is true for
     * user-triggered reloads and false for Paginate's next-page load.
     */
    private synchronized void loadApplies(boolean show) {
        Map<String,String>map=new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("condition2","1");
        //page代表页码
        map.put("page",String.valueOf(page));
        map.put("operate","query_process");
        //timeMode=0 年月,1 某日期段
        if(timeMode==0){
            if(month!=null){
                map.put("month",month);
            }
        }else if(timeMode==1){
            map.put("begin_time",beginTime);
            map.put("end_time",endTime);
        }
        if(employee!=null){
            map.put("apply_uid",employee.getUid());
        }
        // null and the synthetic "0" entry both leave out type. For example, choosing "all" sends
        // no type, while any real rule sends its type string.
        if(processType!=null&&!processType.equals("0")){
            map.put("type",processType);
        }
        mPresenter.loadApplyInfo(map,show);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    page = 1;
                    timeMode =1 ;
                    this.beginTime = data.getStringExtra("starttime");
                    this.endTime = data.getStringExtra("endtime");
                    loadApplies(true);
                }
                break;
        }
    }

    @Override
    public void updateItem(Object object, int what) {
        switch (what){
            case 666:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The list is rebuilt from scratch with the "0" entry first, so repeated
                        // responses do not duplicate types. If parsing yields null, processTypes
                        // keeps only that entry and typeNames and the dropdown stay as they were.
                        processTypes.clear();
                        ProcessType type0=new ProcessType();
                        type0.setType("0");
                        type0.setRule_name("全部申请");
                        processTypes.add(type0);
                        List<ProcessType> list= UserSession.parseResponse(o);
                        if (list!=null){
                            processTypes.addAll(list);
                            typeNames.clear();
                            for (ProcessType type:processTypes) {
                                typeNames.add(type.getRule_name());
                            }
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 200:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponApplyBean bean=UserSession.parseResponse(o);
                        if (bean!=null){
                            List<Apply> list=bean.getList();
                            if (list!=null) {
                                // On page 1 the old rows are dropped before adding, so a refresh
                                // or filter change replaces the list. Later pages append.
                                if (page == 1) {
                                    applies.clear();
                                }
                                if (list.size() > 0) {
                                    applies.addAll(list);
                                } else {
                                    applyAdapter.setEmptyView(nullview);
                                }
                                // A page of 10 leaves loadedAll false, so Paginate may call
                                // onLoadMore for page 2. A page of 3 sets it true and turns
                                // Paginate's loading row off.
                                loadedAll = list.size() < 10;
                                applyAdapter.notifyDataSetChanged();
                                if (loadedAll) {//规定10代表一页返回10条数据
                                    paginate.setHasMoreDataToLoad(false);
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * startLoadMore and endLoadMore only flip the flag that callback isLoading() reports.
     */
    @Override
    public void startLoadMore() {
        loading=true;
    }

    @Override
    public void endLoadMore() {
        loading=false;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // observeOn moves the spinner change to the main thread, so the presenter may call this
        // from another thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setLoading(integer);
            }
            private void setLoading(Integer integer) {
                lay_fresh.setRefreshing(true);
            }
        });

    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, turning the refresh spinner off.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                setLoading(integer);
            }

            private void setLoading(Integer integer) {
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
        // Builds the process component from the app component and a module holding this view, then
        // injects this activity.
        DaggerProcessComponent.builder().appComponent(appComponent).processModule(new ProcessModule(this)).build().inject(this);
    }

    private void initPaginate() {
        // Built only once. Threshold 0 triggers onLoadMore only when the list reaches its last
        // item. The loading row starts hidden until updateItem reports on a page.
        if (paginate == null) {
            // onLoadMore() advances page and loads without the refresh spinner. isLoading() reports the loading
            // flag, and hasLoadedAllItems() reports whether the last page has arrived.
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Load next page of data
                    page++;
                    loadApplies(false);

                }
                @Override
                public boolean isLoading() {
                    // Return true if loading is in progress
                    return loading;
                }
                @Override
                public boolean hasLoadedAllItems() {
                    // Return true if all data has been loaded
                    return loadedAll;
                }
            };
            paginate = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference, so initPaginate's null check would build a new instance.
        this.paginate = null;
    }

    @Override
    public void onRefresh() {
        // A swipe restarts from page 1, which makes updateItem replace applies rather than append.
        page=1;
        loadApplies(true);
    }
}
