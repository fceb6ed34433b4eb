/*
 * Shows a paged list of clues fetched through CluePresenter, narrowed by a two-level tag cascade
 * and a member dropdown. The filter state lives in the fields page, filterValue and
 * selectedEmployee. Each filter change, refresh or EventBus reload sets page to 1 and calls
 * requestClues, which builds the request map from those fields for the presenter. Results come
 * back through renderData: code 685 goes to handleClueList, which replaces or extends clues and
 * sets reachedEnd, and code 404 shows a permission message. Paginate reads loading and reachedEnd
 * and calls onLoadMore, which advances page.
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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Clue;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueBean;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.OtherClueAdapter;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationActivity;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;
import com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView;

import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClueOtherFragment extends WEFragment<CluePresenter> implements SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener,ClueContract.View {

    @BindView(R.id.customs_lists)
    RecyclerView customs_lists;

    @Nullable @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;//筛选

    @Nullable @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;//成员下拉

    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;

    private OtherClueAdapter clueAdapter;

    private Context context;
    /**
     * Full tag tree from the SendClueTags event, kept in the same order as tagTitles, so a
     * position in the left cascade list indexes straight into this list to find its children.
     */
    private List<AttrTags> tags = new ArrayList<>();
    private Paginate paginator;
    /**
     * Returned unchanged by Paginate's isLoading(); onRefreshComplete sets it true and
     * hideEmptyView sets it false.
     */
    private boolean loading;
    private CascadeView cascadeView;
    private ArrayAdapter<String> leftAdapter;
    private ArrayDropdownAdapter rightAdapter;
    private ArrayDropdownAdapter memberAdapter;

    /**
     * The list given to the adapter with setNewData; handleClueList clears or extends it in place,
     * and the item click reads the clue at the tapped position from it.
     */
    public List<Clue> clues=new ArrayList<>();

    /**
     * Null means no member filter; when set, requestClues adds its uid as "member" with "type"
     * "1".
     */
    private Employee selectedEmployee;
    /**
     * One-based page number sent as "page"; onLoadMore increments it and each reload sets it back
     * to 1.
     */
    private int page=1;
    /**
     * Title of the chosen right-hand cascade item, sent as "where"; empty means the parameter is
     * left out.
     */
    private String filterValue="";
    /**
     * Index 0 clears the member filter and index 1 opens the employee picker; the member
     * dropdown's click handler depends on this order.
     */
    final List<String> memberTitles = new ArrayList<>();
    /**
     * Backing list of leftAdapter, so SendClueTags refreshes the left column by changing this list
     * and notifying the adapter.
     */
    private List<String> tagTitles = new ArrayList<>();
    private List<String> childTitles = new ArrayList<>();
    /**
     * Starts true, so hasLoadedAllItems() reports the end until the first page arrives; handleClueList then sets
     * it from the page size.
     */
    private boolean reachedEnd=true;

    @Subscriber(tag = "DelClue")//线索删除后刷新列表
    private void DelClue(String detail) {
        page=1;
        requestClues(true);
    }

    @Subscriber(tag = "SendClueTags")//更新线索标签
    private void SendClueTags(List<AttrTags> clueTags) {
        // A null event is ignored and the old tags stay; otherwise tags and tagTitles are rebuilt
        // together so their indexes keep matching.
        if(clueTags!=null){
            tags.clear(); tags.addAll(clueTags);
            tagTitles.clear();
            for(AttrTags attrTags:tags){
                tagTitles.add(attrTags.getTitle());
            }
            leftAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag="SelectEmployeeSingle")//被搜索人选择
    private void SelectEmployeeSingle(Employee employee){
        page=1;
        // A null employee keeps the previous selection and requests nothing, although page has
        // already been reset to 1.
        if(employee!=null){
            selectedEmployee = employee;
            requestClues(true);
            // The title view may be absent, so the chosen name is shown only when it exists.
            if(dm_dropdown_two.mTextTitle!=null){
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
            }
        }
    }

    @Subscriber(tag = "RefereshClues")//刷新线索列表
    private void RefereshCustoms(String detail) {
        page=1;
        requestClues(true);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_clue_other, null, false);
    }

    @Override
    protected void initData() {
        // The member titles must be in place before memberAdapter is built from this list further
        // down.
        memberTitles.add("全部成员");memberTitles.add("选择成员");
        context=getContext();
        customs_lists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        customs_lists.setItemAnimator(new DefaultItemAnimator());
        customs_lists.setNestedScrollingEnabled(false);
        // The adapter is set up before the first request so handleClueList has an adapter to
        // notify when results arrive.
        setupClueList();
        requestClues(true);

        // The cascade view must exist before the two setup calls, because they attach their
        // adapters to it.
        cascadeView = new CascadeView(getContext());
        setupLeftAdapter(); setupRightAdapter();
        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(Color.WHITE);
        cascadeView.setLeftOnSelected(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the right column from the children of tags[position]; a tag with null
                // children leaves the right column empty.
                rightAdapter.clear();//清除并更新右侧的数据，实现二级联动
                childTitles.clear();
                if(tags.get(position).getChildren()!=null){
                    for(AttrTags attrTags:tags.get(position).getChildren()){
                        childTitles.add(attrTags.getTitle());
                    }
                }
                // An empty prefix makes prefixTitles only turn the list into an array, e.g.
                // ["A","B"] stays ["A","B"].
                rightAdapter.addAll(prefixTitles("",childTitles));
                rightAdapter.notifyDataSetChanged();
            }
        });
        //设置item点击事件
        filter_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(),  new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only clicks from an ArrayDropdownAdapter, that is the right column, change the
                // filter; the chosen item's title becomes the "where" value.
                Adapter adapter = parent.getAdapter();
                if(adapter instanceof ArrayDropdownAdapter) {
                    page=1;
                    filterValue=((ArrayDropdownAdapter) adapter).getTitleString(position);
                    requestClues(true);
                }
            }
        }, new OnDropdownClearListener() {
            @Override
            public void onClick(View view) {
                // Clearing drops the tag filter, reloads from page 1 and puts the title back to
                // "不限".
                page=1;
                filterValue="";
                requestClues(true);
                if(filter_dropdown.mTextTitle!=null){
                    filter_dropdown.mTextTitle.setText("不限");
                }
            }
        });


        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(),R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        memberAdapter=new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line,memberTitles);
        dm_dropdown_two.setAdapter(memberAdapter);

        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page=1;
                // Position 0 drops the member filter and reloads; any other position opens the
                // picker with module "5" and parent "0" and requests nothing here.
                if(position==0){
                    selectedEmployee = null;
                    requestClues(true);
                }else{
                    Intent intents = new Intent(context, SelectEmployeeSingleByCrmActivity.class);
                    intents.putExtra("module","5");intents.putExtra("parent","0");
                    startActivity(intents);
                }
            }
        });

        //设置刷新的菊花的颜色
        lay_fresh.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }


    /**
     * Creates the right-column adapter once with an empty list; later calls only notify it.
     */
    private void setupRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(getContext(), R.layout.cascade_right,new ArrayList<String>());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the left-column adapter once over tagTitles, so later edits to that list show after
     * a notify.
     */
    private void setupLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<>(getContext(), R.layout.cascade_left, tagTitles);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    //格式化字串
    public String[] prefixTitles(String prefix, List<String> stringList) {
        String[] titles = new String[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            titles[i] = prefix + stringList.get(i);
        }
        return titles;
    }

    /**
     * The first call builds the adapter, its click handler and the paginator; later calls only
     * notify the adapter.
     */
    public void setupClueList(){
        if(clueAdapter==null){
            clueAdapter=new OtherClueAdapter();
            clueAdapter.setNewData(clues);
            clueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the clue's details, passing the clue as "CLUE" and marking the intent
                    // with action "OTHER".
                    Intent intent=new Intent(context, ClueInformationActivity.class);
                    intent.putExtra("CLUE",clues.get(position));
                    intent.setAction("OTHER");
                    startActivity(intent);
                }
            });
            customs_lists.setAdapter(clueAdapter);
            setupPaginate();
        }else{
            clueAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求线索列表
     */
    private void requestClues(boolean pullToRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("operate","getClueList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid",UserSession.getCurrentEmployee().getUid());
        params.put("state", "0");params.put("find_type","enabled");
        params.put("page", String.valueOf(page));
        if(selectedEmployee!=null){
            params.put("member", selectedEmployee.getUid());
            params.put("type", "1");
        }
        if(!TextUtils.isEmpty(filterValue)){
            params.put("where", filterValue);
        }
        mPresenter.fetchClueBean(params,pullToRefresh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void renderData(Object result, int pos) {
        // pos works as a result code: 404 shows a permission message, 685 carries clue data, and
        // other codes are ignored.
        switch (pos){
            case 404:
                // subscribeOn(mainThread) makes the view work below run on the Android main
                // thread.
                Observable.just(result).
                        subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The parsed message replaces the empty layout; tapping it opens
                                // the permission request screen for the current employee, and
                                // nullView becomes the list's empty view.
                                String msg= (String) UserSession.parseResponse(o);
                                nullView.mull_layout.setVisibility(View.GONE);
                                nullView.text_permission.setVisibility(View.VISIBLE);
                                nullView.text_permission.setText(msg);
                                nullView.text_permission.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intents = new Intent(context, ApplyCrmPermissionActivity.class);
                                        intents.putExtra("selectemployee", UserSession.getCurrentEmployee());
                                        startActivity(intents);
                                    }
                                });
                                clueAdapter.setEmptyView(nullView);
                                clueAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            case 685:
                Observable.just(result)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> handleClueList(o));
                break;
        }
    }


    private void handleClueList(Object result) {
        // A null response or a null list leaves clues and reachedEnd as they are.
        ResponClueBean responBody = (ResponClueBean) UserSession.parseResponse(result);
        if (responBody == null) return;
        List<Clue> list = responBody.getList();
        if (list == null)return;

        // Page 1 replaces the old list and later pages append, e.g. page 1 with 10 clues gives 10
        // rows, and page 2 with 4 more gives 14.
        if (page == 1) clues.clear();
        if (list.size() > 0) {
            clues.addAll(list);
        } else {
            clueAdapter.setEmptyView(nullView);
        }
        // A page with fewer than 10 clues marks the end, e.g. 10 rows keep paging open, 4 rows
        // stop it.
        if (list.size() < 10) reachedEnd = true;
        else reachedEnd = false;
        clueAdapter.notifyDataSetChanged();
    }



    @Override
    public void onRefreshComplete() {
        loading=true;
    }

    @Override
    public void hideEmptyView() {
        loading=false;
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
        // observeOn(mainThread) moves the spinner change to the UI thread whatever thread the
        // presenter calls from.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {

            @Override
            public void call(Integer o) {
                lay_fresh.setRefreshing(true);
            }
        });

    }

    @Override
    public void hideLoading() {
        // Also switches to the main thread before stopping the spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {

            @Override
            public void call(Integer o) {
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

    private void setupPaginate() {
        // Built only once while paginator is null; onDestroy clears it.
        if (paginator == null) {
            //分页加载回调
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Advances to the next page and requests it as a load-more, so handleClueList
                    // appends rather than replaces.
                    page++;
                    requestClues(false);
                }
                // isLoading() and hasLoadedAllItems() hand back the loading and reachedEnd flags unchanged.
                @Override
                public boolean isLoading() {
                    return loading;
                }
                @Override
                public boolean hasLoadedAllItems() {
                    return reachedEnd;
                }
            };
            // A threshold of 0 means onLoadMore is asked for only when the last row comes into
            // view.
            paginator = Paginate.with(customs_lists, callbacks).setLoadingTriggerThreshold(0).build();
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
        // A swipe reloads from the first page with the current filters kept.
        page=1;
        requestClues(true);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the Dagger component with a ClueModule that receives this fragment as its view,
        // then injects into this fragment.
        DaggerClueComponent.builder().appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build().inject(this);

    }
}
