/*
 * Shows a paged, pull-to-refresh list of clue log entries that the user can narrow with a
 * two-level tag filter, a three-option sort menu and a member picker. Filter changes, swipe
 * refreshes and the DelClue, RefereshCustoms and SelectEmployeeSingle bus messages set page to 1
 * before calling loadClues. loadClues packs the current filter fields into a request map for the
 * presenter. Reaching the list end instead increments page and loads with fresh set to false. The
 * presenter answers through renderData, which routes to showClues to fill the clues list behind
 * the adapter, or to showPermissionDenied to turn the empty view into a permission prompt.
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

import com.tbruyelle.rxpermissions.RxPermissions;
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
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationActivity;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ClueLogAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;
import com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import common.AppComponent;
import common.WEFragment;

public class ClueLogFragment extends WEFragment<CluePresenter> implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener, ClueContract.View {


    @BindView(R.id.customs_lists)
    RecyclerView customs_lists;

    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;

    @Nullable
    @BindView(R.id.sort_dropdown)
    DropdownMenu sort_dropdown;

    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;

    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    private Context context;
    /**
     * Backing list handed to the adapter in setupList; showClues mutates it in place and then
     * notifies the adapter, so it must not be replaced by a new list.
     */
    public List<Clue> clues = new ArrayList<>();
    private ClueLogAdapter adapter;
    /**
     * One-based page number sent with each request; showClues clears the list only when it is 1,
     * so callers must set it before loadClues.
     */
    private int page = 1;
    private int pageSize = 10;
    private String findType = "";
    /**
     * Tag title chosen in the cascade filter; an empty value means the "where" key is left out of
     * the request.
     */
    private String filterWhere = "";
    private String searchKey = "";
    private String searchValue = "";
    private String ownerFilter = "";
    private String memberFilter = "";
    private ArrayDropdownAdapter employeeAdapter;
    /**
     * Two entries: position 0 clears the member filter and position 1 opens the employee picker,
     * as the dm_dropdown_two listener expects.
     */
    final  List<String> employeeOptions = new ArrayList<>();
    /**
     * When non-null, its uid is sent as "member"; set by the SelectEmployeeSingle event and
     * cleared by choosing the first employee option.
     */
    private Employee selectedEmployee;
    private ArrayAdapter<String> leftAdapter;
    private ArrayDropdownAdapter rightAdapter;
    private CascadeView cascadeView;
    /**
     * tagTitles is the live list behind leftAdapter, and tags holds the matching AttrTags at the
     * same positions, so a left-list position indexes both.
     */
    private List<String> tagTitles = new ArrayList<>();
    private List<String> childTitles = new ArrayList<>();
    private List<AttrTags> tags = new ArrayList<>();
    /**
     * Sent as "type"; "4", "5" and "6" correspond to sortOptions positions 0, 1 and 2, and "4" is
     * the default.
     */
    private String sortType = "4";
    /**
     * Read by Paginate's isLoading callback; while true no further page is requested.
     */
    private boolean isLoading;
    final String[] sortOptions = {"\u5168\u90e8\u65e5\u5fd7", "\u8ba4\u9886\u65e5\u5fd7","\u5206\u914d\u65e5\u5fd7"};
    /**
     * Starts true so Paginate asks for no second page until a response of 10 or more items
     * arrives.
     */
    private boolean lastPage = true;


    /**
     * Any deletion notice reloads from the first page so the removed clue disappears.
     */
    @Subscriber(tag = "DelClue")
    private void DelClue(String message) {
        page = 1;
        loadClues(true);

    }
    /**
     * Rebuilds the left cascade list from the tags sent on the bus; a null payload leaves the
     * current tags untouched. leftAdapter must already exist, which initData ensures.
     */
    @Subscriber(tag = "SendClueTags")
    private void SendClueTags(List<AttrTags> result) {
        if (result != null) {
            tags.clear();
            tags.addAll(result);
            tagTitles.clear();
            for (AttrTags s : tags) {
                tagTitles.add(s.getTitle());
            }
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Result of the picker opened from dm_dropdown_two. A non-null employee becomes the member
     * filter, the sort resets to "4", and the list reloads. A null payload only resets page.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        page = 1;
        if (employee != null) {
            selectedEmployee = employee;
            sortType = "4";
            loadClues(true);
            if (dm_dropdown_two.mTextTitle != null) {
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
            }
        }
    }


    /**
     * Reloads from the first page whenever another screen posts this tag.
     */
    @Subscriber(tag = "RefereshCustoms")
    private void RefereshCustoms(String message) {
        page = 1;
        loadClues(true);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_clue_log, null, false);
    }


    /**
     * setupList runs before the first loadClues because showClues writes into the adapter it
     * creates. cascadeView is created before setupLeftAdapter and setupRightAdapter because both
     * attach their adapters to it.
     */
    @Override
    protected void initData() {
        employeeOptions.add("\u5168\u90e8\u6210\u5458");
        employeeOptions.add("\u9009\u62e9\u6210\u5458");
        context = getContext();
        customs_lists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        customs_lists.setItemAnimator(new DefaultItemAnimator());
        customs_lists.setNestedScrollingEnabled(false);
        setupList();
        loadClues(true);
        cascadeView = new CascadeView(getContext());
        setupLeftAdapter();
        setupRightAdapter();
        cascadeView.setScale(1, 1);
        cascadeView.close.setText("\u4e0d\u9650");
        cascadeView.setBackgroundColor(Color.WHITE);
        // Tapping a left-hand tag replaces the right-hand list with that tag's children; a tag
        // without children leaves the right list empty.
        cascadeView.setLeftOnSelected(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.clear();
                childTitles.clear();
                if (tags.get(position).getChildren() != null) {
                    for (AttrTags s : tags.get(position).getChildren()) {
                        childTitles.add(s.getTitle());
                    }
                }
                // An empty prefix makes prefixTitles a plain copy into the array form the
                // adapter's addAll takes.
                rightAdapter.addAll(prefixTitles("", childTitles));
                rightAdapter.notifyDataSetChanged();
            }
        });
        filter_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(), new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap in the right-hand list, whose adapter is an ArrayDropdownAdapter,
                // sets the filter; the title at that position becomes filterWhere.
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof ArrayDropdownAdapter) {
                    page = 1;
                    filterWhere = ((ArrayDropdownAdapter) adapter).getTitleString(position);
                    loadClues(true);
                }
            }
        }, new OnDropdownClearListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops the where filter, reloads from page 1 and resets the dropdown
                // caption.
                page = 1;
                filterWhere = "";
                loadClues(true);

                if (filter_dropdown.mTextTitle != null) {
                    filter_dropdown.mTextTitle.setText("\u4e0d\u9650");
                }
            }
        });
        sort_dropdown.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        sort_dropdown.getListView().setDividerHeight(1);
        sort_dropdown.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, sortOptions));
        sort_dropdown.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside 0 to 2 keeps the previous sortType but still reloads.
                page = 1;
                if (position == 0) {
                    sortType = "4";
                } else if (position == 1) {
                    sortType = "5";
                } else if (position == 2) {
                    sortType = "6";
                }
                loadClues(true);
            }
        });
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        employeeAdapter = new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, employeeOptions);
        dm_dropdown_two.setAdapter(employeeAdapter);
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the member filter and reloads at once. Any other position only
                // opens the picker; the reload happens later in SelectEmployeeSingle.
                page = 1;
                if (position == 0) {
                    selectedEmployee = null;
                    loadClues(true);
                } else {
                    Intent intent = new Intent(context, SelectEmployeeSingleByCrmActivity.class);
                    intent.putExtra("module", "5");
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                }
            }
        });

        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);


    }



    /**
     * Creates and attaches the right adapter on the first call; later calls only refresh it.
     */
    private void setupRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(getContext(), R.layout.cascade_right, new ArrayList());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is built over tagTitles itself, so SendClueTags can refill that list and just
     * notify.
     */
    private void setupLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<>(getContext(), R.layout.cascade_left, tagTitles);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Joins prefix to each title, for example "x" with ["a","b"] gives ["xa","xb"]; an empty list
     * gives an empty array.
     */
    public String[] prefixTitles(String prefix, List<String> titles) {
        String[] result = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            result[i] = prefix + titles.get(i);
        }
        return result;
    }
    public void setupList() {
        adapter = new ClueLogAdapter();
        // Sharing the clues list means later additions show up after notifyDataSetChanged without
        // another setNewData call.
        adapter.setNewData(clues);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(context, ClueInformationActivity.class);
                // The clicked row's Clue is passed to the detail screen, with action "LOG" set on
                // the intent.
                intent.putExtra("CLUE", clues.get(i));
                intent.setAction("LOG");
                startActivity(intent);
            }
        });

        customs_lists.setAdapter(adapter);

        setupPagination();
    }

    /**
     * fresh is passed through to fetchClueBean unchanged; it is true for resets and false only for
     * the Paginate load-more path.
     */
    private void loadClues(boolean fresh) {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getClueList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("find_type", "enabled");
        map.put("page", String.valueOf(page));

        // Optional keys are added only when set, so an unfiltered request carries no "where" or
        // "member" entry.
        if (!TextUtils.isEmpty(filterWhere)) {
            map.put("where", filterWhere);
        }
        if (selectedEmployee != null) {
            map.put("member", selectedEmployee.getUid());
        }
        map.put("type", sortType);
        mPresenter.fetchClueBean(map, fresh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }

    }

    @Override
    public void renderData(Object data, int load) {
        // 404 carries a permission message, 685 carries the clue list
        switch (load) {
            case 404:
                ause(data);
                break;
            case 685:
                update(data);
                break;
            default:

                break;
        }
    }

    /**
     * subscribeOn with the Android main-thread scheduler makes showClues run on the UI thread even
     * if renderData is called elsewhere.
     */
    private void update(Object data) {
        Observable.just(data)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        showClues(o);

                    }
                });
    }

    /**
     * Same main-thread hop as update, but for the permission response.
     */
    private void ause(Object data) {
        Observable.just(data)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        showPermissionDenied(o);

                    }
                });
    }

    /**
     * The parsed response is treated as the message text. The blank layout is hidden and the
     * permission text is shown, which opens ApplyCrmPermissionActivity for the current employee
     * when tapped.
     */
    final void showPermissionDenied(Object data) {
        String info = (String) UserSession.parseResponse(data);
        nullView.mull_layout.setVisibility(View.GONE);
        nullView.text_permission.setVisibility(View.VISIBLE);
        nullView.text_permission.setText(info);
        nullView.text_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPermission(v);
            }
        });
        adapter.setEmptyView(nullView);
        adapter.notifyDataSetChanged();
    }

    private void applyPermission(View v) {
        Intent intent = new Intent(context, ApplyCrmPermissionActivity.class);
        intent.putExtra("selectemployee", UserSession.getCurrentEmployee());
        startActivity(intent);
    }

    /**
     * A null bean or null list returns without touching the list. Page 1 replaces the contents,
     * and later pages append.
     */
    private void showClues(Object result) {
        ResponClueBean clueBean = (ResponClueBean) UserSession.parseResponse(result);
        if (clueBean == null) {
            return;
        }
        List<Clue> cls = clueBean.getList();
        if (cls == null) {
            return;
        }
        if(page==1){
            clues.clear();
        }

        if (cls.size() > 0) {
            clues.addAll(cls);
        } else {
            // An empty page installs nullView as the adapter's empty view; already loaded rows
            // stay.
            adapter.setEmptyView(nullView);
        }
        // Fewer than 10 items marks the end: 7 items sets lastPage to true, while exactly 10
        // leaves it false so Paginate may call onLoadMore again.
        if (cls.size() < 10) {
            lastPage = true;
        } else {
            lastPage = false;
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * The presenter's refresh-complete signal sets isLoading, which blocks further page requests.
     */
    @Override
    public void onRefreshComplete() {
        isLoading = true;
    }

    /**
     * Clears isLoading so Paginate may request the next page again.
     */
    @Override
    public void hideEmptyView() {
        isLoading = false;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * observeOn moves setRefreshing onto the UI thread whatever thread the presenter calls from.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        lay_fresh.setRefreshing(true);
                    }
                });

    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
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

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    private Paginate paginate;

    /**
     * Built only once; onDestroy nulls it so a later setupList creates a new one.
     */
    private void setupPagination() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                    loadClues(false);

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
            // A trigger threshold of 0 requests more only when the last row becomes visible.
            paginate = Paginate.with(customs_lists, callbacks).setLoadingTriggerThreshold(0).build();
            // Hides Paginate's loading row from the start.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate=null;
    }


    /**
     * Swipe-to-refresh reloads from page 1, keeping the current filter, sort and member.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadClues(true);
    }

    /**
     * Builds the clue component from the app component and a ClueModule wrapping this view, then
     * injects this fragment.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerClueComponent.builder().appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build().inject(this);
    }
}
