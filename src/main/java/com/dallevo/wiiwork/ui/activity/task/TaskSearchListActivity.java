/*
 * Shows a paged, vertically scrolling list of tasks fetched through the presenter. Two dropdowns
 * pick a sort key and a state filter, and a text box holds keywords. Each change to these inputs
 * resets page to 1 and calls loadTasks, which turns sortOption, stateOption, keywords and page
 * into a request map for mPresenter.loadTask. Results come back through updateItem and are merged
 * into the shared tasks list that the adapter displays, while Paginate fetches further pages under
 * the isLoading and isLastPage guards. When launched with action "Search", the activity shows the
 * search bar instead of the title bars and loads nothing until a search is submitted.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.ui.adapter.basequick.TaskListAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TaskSearchListActivity extends WEActivity<TaskPresenter> implements View.OnClickListener,TaskContract.TaskView {

    @BindView(R.id.title)
    TopBarView top_title;

    @Nullable
    @BindView(R.id.search)
    TextView search;

    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;
    @Nullable
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;

    @BindView(R.id.task_lists)
    RecyclerView task_lists;

    @Nullable
    @BindView(R.id.title2)
    LinearLayout title2;

    @Nullable
    @BindView(R.id.back)
    TextView back;

    @Nullable
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @Nullable
    @BindView(R.id.search_content)
    EditText search_content;


    private Context context;
    /**
     * Sent with each request and reset to 1 whenever the query changes; updateItem clears tasks
     * only when this is 1.
     */
    private int page=1;

    /**
     * Passed to the TaskListAdapter constructor when the adapter is first created.
     */
    private int viewType = 1;
    private TaskListAdapter adapter;
    /**
     * The list given to the adapter with setNewData; updateItem clears and appends to this same
     * instance, and item clicks read ids from it by position.
     */
    private List<Task> tasks = new ArrayList<>();
    /**
     * Holds the "select" extra; when it equals "select", tapping an item closes this activity
     * instead of opening the detail screen.
     */
    private String selectMode;
    private String keywords = "";
    /**
     * Must equal one of the sortOptions labels, because loadTasks compares it by string to choose
     * the sort parameter.
     */
    private String sortOption="按到期时间";
    /**
     * Must equal one of the stateOptions labels, for the same string comparison in loadTasks.
     */
    private String stateOption="全部状态";

    /**
     * Labels shown in filter_dropdown; loadTasks maps them, in this order, to the sort values
     * end_time, start_time, schedule and level.
     */
    final String[] sortOptions = new String[] {
            "按到期时间", "按发布时间", "按最新进度", "按紧急程度"
    };

    /**
     * Labels shown in sort_dropdown; loadTasks maps them, in this order, to the state codes 0, 1,
     * 2, -2, -1, 3 and -3.
     */
    final String[] stateOptions = new String[] {
            "全部状态", "待接收", "进行中", "已拒收", "暂停中", "已完成", "已撤销"
    };
    /**
     * Overwritten from the find_type extra only in Search mode; in every other mode loadTasks
     * sends "my" directly.
     */
    private String findType="my";//查找类型
    private String action="";
    @Nullable
    private Paginate paginate;
    /**
     * Starts true, so Paginate reports everything loaded until a response of at least 10 tasks
     * clears it.
     */
    private boolean isLastPage=true;
    /**
     * Reported to Paginate through isLoading(); set by startLoadMore and cleared by endLoadMore.
     */
    private boolean isLoading;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_task_search_list,null,false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("任务列表");
        top_title.setActivity(this);
        context=this;
        task_lists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        task_lists.setItemAnimator(new DefaultItemAnimator());
        //创建适配器
        refreshTaskAdapter();

        // In Search mode the title bars are hidden and no initial load happens, so the list stays
        // empty until a search is submitted; any other action loads page 1 at once.
        action=getIntent().getAction();
        selectMode=getIntent().getStringExtra("select");
        if(action!=null&&action.equals("Search")){
            top_title.setVisibility(View.GONE);
            title2.setVisibility(View.GONE);
            search_layout.setVisibility(View.VISIBLE);
            findType=getIntent().getStringExtra("find_type");
        }else{
            loadTasks(true);
        }
        back.setOnClickListener(this);
        search.setOnClickListener(this);

        // filter_dropdown lists sortOptions, so picking an entry restarts from page 1 with a new
        // sort key.
        filter_dropdown.getListView().setDivider(ContextCompat.getDrawable(context,R.drawable.inset_divider));
        filter_dropdown.getListView().setDividerHeight(1);
        filter_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, sortOptions));
        filter_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page=1;
                sortOption=sortOptions[position];
                loadTasks(true);
            }
        });
        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(context,R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        // sort_dropdown lists stateOptions, so picking an entry sets the state filter.
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, stateOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page=1;
                stateOption=stateOptions[position];
                loadTasks(true);
            }
        });

        //创建搜索监听
        search_content.setHint("任务名称/负责人");
        search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key (IME_NULL) and the search action are both consumed; while the
                // loading dialog is showing, the search is dropped rather than queued.
                if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    if(!loading.isShowing()) {
                        page = 1;
                        loadTasks(true);
                        foldKeybord();
                    }
                    return true;
                }
                return false;
            }
        });
        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // keywords follow every edit but are sent only on the next loadTasks call, so
                // typing alone triggers no request.
                keywords=s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The first call creates the adapter, its click handler and Paginate; later calls only refresh
     * the existing adapter.
     */
    public void refreshTaskAdapter(){
        if (adapter == null) {
            adapter = new TaskListAdapter(viewType);
            adapter.setNewData(tasks);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (selectMode != null && selectMode.equals("select")) {
                        // In select mode no task is passed anywhere; the activity is simply closed
                        // through the app manager.
                        MyApplication.getInstance().getAppManager().killActivity(TaskSearchListActivity.class);
                    } else {
                        Intent intent = new Intent(context,NewTaskDetailActivity.class);
                        // position indexes tasks directly, so tasks must stay in step with the
                        // rows the adapter shows.
                        intent.putExtra("id",tasks.get(position).getId());
                        intent.setAction("Mypublish");
                        startActivity(intent);
                    }
                }
            });
            task_lists.setAdapter(adapter);
            // Reached only in the creation branch, so pagination is set up once per adapter.
            initPaginate();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, with sortOption at its second label, stateOption at its third, empty keywords
     * and page 2, the map gets sort=start_time, state=2, page=2 and no keywords key.
     */
    private void loadTasks(boolean refresh){
        Map<String,String> map=new HashMap<>();
        map.put("operate","task_list");
        map.put("cid",UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        if(action!=null&&action.equals("Search")){
            map.put("type",findType);
        }else{
            map.put("type","my");
        }
        // If sortOption matches no label, sort is left out of the map; the same applies to state
        // below.
        if(sortOption.equals("按到期时间")){
            map.put("sort","end_time");
        }
        else if(sortOption.equals("按发布时间")){
            map.put("sort","start_time");
        }
        else if(sortOption.equals("按最新进度")){
            map.put("sort","schedule");
        }
        else if(sortOption.equals("按紧急程度")){
            map.put("sort","level");
        }

        if(stateOption.equals("全部状态")){//任务状态： 0全部状态，1待接收 2进行中 -2已拒收
            // -1暂停中 3已完成 -3已撤销
            map.put("state","0");
        }else if(stateOption.equals("待接收")){
            map.put("state","1");
        }else if(stateOption.equals("进行中")){
            map.put("state","2");
        }else if(stateOption.equals("已拒收")){
            map.put("state","-2");
        }else if(stateOption.equals("暂停中")){
            map.put("state","-1");
        }else if(stateOption.equals("已完成")){
            map.put("state","3");
        }else if(stateOption.equals("已撤销")){
            map.put("state","-3");
        }

        // Null or empty keywords omit the key instead of sending an empty value.
        if(!TextUtils.isEmpty(keywords)){
            map.put("keywords",keywords);
        }
        map.put("page",String.valueOf(page));
        // refresh is true for fresh queries and false for Paginate's next-page loads from
        // onLoadMore.
        mPresenter.loadTask(map,refresh);
    }


    @Override
    public void onClick(@NonNull View v) {
        int id=v.getId();
        switch (id){
            case R.id.search://高级搜索
                // Opens a new instance of this activity in Search and select mode, so tapping a
                // result there just closes that instance.
                Intent intent=new Intent(context,TaskSearchListActivity.class);
                intent.setAction("Search");
                intent.putExtra("select","select");
                intent.putExtra("find_type","my");
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            case R.id.back://返回
                killMyself();
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
        }
    }


    @Override
    public void updateItem(Object result, int type) {
        switch (type){
            // Only result type 444 is handled; any other type is ignored.
            case 444:
                Observable.just(result).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A null parse result leaves tasks and isLastPage unchanged.
                        ResponCommonBean responCommonBean = (ResponCommonBean) UserSession.parseResponse(o);
                        if(responCommonBean!=null) {
                            // Page 1 replaces the list, and later pages append to it.
                            if(page==1){
                                tasks.clear();
                            }
                            if(responCommonBean.getList().size()>0) {
                                tasks.addAll(responCommonBean.getList());
                            }else{
                                adapter.setEmptyView(nullview);
                            }
                            // A short page marks the end. For example, 7 results set isLastPage so
                            // Paginate stops calling onLoadMore, while exactly 10 keep it open and
                            // the next page may come back empty.
                            if(responCommonBean.getList().size()<10){
                                isLastPage=true;
                            }else{
                                isLastPage=false;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void startLoadMore() {
        // Paginate is blocked from this callback until endLoadMore clears the flag.
        isLoading = true;

    }

    @Override
    public void endLoadMore() {
        isLoading = false;
    }

    @Nullable
    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Showing and dismissing the dialog is routed onto the main thread, so these methods can
        // be called from other threads.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(i -> showLoadingDialog(i));
    }
    final void showLoadingDialog(Integer i){
        loading.show();
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(i -> hideLoadingDialog(i));
    }
    private void hideLoadingDialog(Integer i) {
        loading.dismiss();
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

    private void initPaginate(){
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // page is advanced before loading, so the response appends instead of
                    // replacing because page is no longer 1.
                    page += 1;
                    loadTasks(false);
                }

                @Override
                public boolean isLoading() {
                    return (isLoading);
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isLastPage;
                }
            };
            // A threshold of 0 waits until the end of the list is reached; the loading row starts
            // hidden through setHasMoreDataToLoad(false).
            paginate = Paginate.with(task_lists, callbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerTaskComponent
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the superclass teardown so the field no longer holds the Paginate
        // instance, whose callbacks refer back to this activity.
        paginate = null;
    }
}
