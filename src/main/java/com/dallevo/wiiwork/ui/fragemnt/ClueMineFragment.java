/*
 * Shows the current employee's own clues in a paginated, pull-to-refresh RecyclerView, narrowed by
 * three dropdown menus. Each filter handler sets one or more filter strings, resets pageNumber to
 * 1 and calls loadClues. loadClues builds a request map from the session's employee and every
 * non-empty filter, then hands it to the presenter. Results return through renderData, which
 * replaces the list on page 1, appends on later pages, and sets reachedEnd from the page size.
 * Event-bus subscribers either reload the list or refill the category cascade, and Paginate's
 * load-more callback increments pageNumber and reuses the current filters.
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
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueBean;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ClueListAdapter;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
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

public class ClueMineFragment extends WEFragment<CluePresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ClueContract.View {

    @BindView(R.id.customs_lists)
    RecyclerView customs_lists;
    @Nullable
    @BindView(R.id.filter_dropdown1)
    DropdownMenu filter_dropdown1;
    @Nullable
    @BindView(R.id.filter_dropdown2)
    DropdownMenu filter_dropdown2;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    /**
     * Array positions map to the type values chosen in onTypeSelected, so reordering these labels
     * changes which type is sent.
     */
    final String[] ownerFilterItems = {"全部线索", "我创建的", "我认领的", "我分配的"};
    /**
     * Each position maps to one filter combination in onStatusSelected; the two must be kept in
     * the same order.
     */
    final String[] statusFilterItems = {"最新创建", "即将到期", "最近活跃", "最近分配/认领", "未分配/认领", "已成交", "已作废"};
    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;
    private Context context;
    private ArrayAdapter<String> leftAdapter;
    private ArrayDropdownAdapter rightAdapter;
    private CascadeView cascadeView;
    private ClueListAdapter clueAdapter;
    private List<String> leftTitles = new ArrayList<>();
    private List<String> childTitles = new ArrayList<>();
    /**
     * leftTitles is rebuilt from this list index for index, so a position picked in the left
     * cascade list selects the same entry here.
     */
    private List<AttrTags> attrTags = new ArrayList<>();
    /**
     * The adapter is given this same list instance; renderData changes it in place and then
     * notifies the adapter.
     */
    public List<Clue> clues = new ArrayList<>();
    /**
     * 1-based page sent as "page"; every filter change resets it to 1 so the next response
     * replaces the list instead of appending.
     */
    private int pageNumber = 1;
    /**
     * An empty string means the filter is left out of the request, because loadClues skips empty
     * values.
     */
    private String dealFilter = "", dueFilter = "", claimFilter = "", stateFilter = "", activeFilter = "";
    private String typeFilter = "";
    private String whereFilter = "";
    private Paginate paginate;
    private boolean isLoading;
    /**
     * Starts true so Paginate treats everything as loaded until a full page has arrived.
     */
    private boolean reachedEnd = true;

    /**
     * The payload is ignored; the list reloads from page 1 with the current filters.
     */
    @Subscriber(tag = "RefereshClues")
    private void RefereshCustoms(String attrTags) {
        pageNumber = 1;
        loadClues(true);
    }

    @Subscriber(tag = "DelClue")
    private void DelClue(String msg) {
        pageNumber = 1;
        loadClues(true);
    }

    /**
     * A null payload keeps the previous tags. leftAdapter is dereferenced, so this relies on
     * initData having run first.
     */
    @Subscriber(tag = "SendClueTags")
    private void ReceivedCustomerTags(List<AttrTags> attrTags) {
        if (attrTags != null) {
            this.attrTags.clear();
            this.attrTags.addAll(attrTags);
            leftTitles.clear();
            for (AttrTags tag : attrTags) {
                leftTitles.add(tag.getTitle());
            }
            // leftAdapter wraps leftTitles directly, so refilling the list and notifying is
            // enough.
            leftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_clue_mine, null, false);
    }

    @Override
    protected void initData() {
        context = getContext();
        customs_lists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        customs_lists.setItemAnimator(new DefaultItemAnimator());
        setupListAdapter();
        // On the first load every filter is empty, so only the fixed parameters are sent.
        loadClues(true);

        filter_dropdown1.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        filter_dropdown1.getListView().setDividerHeight(1);
        filter_dropdown1.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, ownerFilterItems));
        filter_dropdown1.setOnItemClickListener(this::onTypeSelected);

        filter_dropdown2.getListView().setDivider(ContextCompat.getDrawable(getContext(), R.drawable.inset_divider));
        filter_dropdown2.getListView().setDividerHeight(1);
        filter_dropdown2.setAdapter(new ArrayDropdownAdapter(getContext(), R.layout.dropdown_light_item_1line, statusFilterItems));
        filter_dropdown2.setOnItemClickListener(this::onStatusSelected);

        cascadeView = new CascadeView(getContext());

        // Both adapters are attached to cascadeView, so it has to be created first.
        initLeftAdapter();
        initRightAdapter();
        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(Color.WHITE);

        cascadeView.setLeftOnSelected(this::onCategorySelected);

        // Picking an entry in the cascade's final list calls onWhereFilterSelected, and the reset
        // callback clears that filter.
        filter_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(), this::onWhereFilterSelected, this::resetWhereFilter);

        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);
    }


    /**
     * Position 0 clears the type and positions 1 to 3 send their own number as "type". Any other
     * position keeps the previous typeFilter but still reloads from page 1.
     */
    final void onTypeSelected(AdapterView parent, View view, int position, long id) {
        pageNumber = 1;
        if (position == 0) {
            typeFilter = "";
        } else if (position == 1) {
            typeFilter = "1";
        } else if (position == 2) {
            typeFilter = "2";
        } else if (position == 3) {
            typeFilter = "3";
        }
        loadClues(true);
    }


    /**
     * Every branch sets all five status filters together so nothing carries over from the previous
     * choice. For example, position 1 sends due=1 and state=1, position 6 sends only state=-1, and
     * position 0 sends none of them.
     */
    final void onStatusSelected(AdapterView parent, View view, int position, long id) {
        pageNumber = 1;
        if (position == 0) {
            activeFilter = "";
            dealFilter = "";
            dueFilter = "";
            claimFilter = "";
            stateFilter = "";
        } else if (position == 1) {
            activeFilter = "";
            dealFilter = "";
            dueFilter = "1";
            claimFilter = "";
            stateFilter = "1";
        } else if (position == 2) {
            activeFilter = "1";
            dealFilter = "";
            dueFilter = "";
            claimFilter = "";
            stateFilter = "1";
        } else if (position == 3) {
            activeFilter = "";
            dealFilter = "";
            dueFilter = "";
            claimFilter = "1";
            stateFilter = "1";
        } else if (position == 4) {
            activeFilter = "";
            dealFilter = "";
            dueFilter = "";
            claimFilter = "";
            stateFilter = "0";
        } else if (position == 5) {
            activeFilter = "";
            dealFilter = "";
            dueFilter = "";
            claimFilter = "";
            stateFilter = "2";
        } else if (position == 6) {
            activeFilter = "";
            dealFilter = "";
            dueFilter = "";
            claimFilter = "";
            stateFilter = "-1";
        }
        loadClues(true);
    }

    /**
     * Refills the right list with the children of the chosen category, leaving it empty when that
     * category has no children. position indexes attrTags directly, which depends on leftTitles
     * staying aligned with it.
     */
    final void onCategorySelected(AdapterView parent, View view, int position, long id) {
        rightAdapter.clear();
        childTitles.clear();
        if (attrTags.get(position).getChildren() != null) {
            for (AttrTags tag : attrTags.get(position).getChildren()) {
                childTitles.add(tag.getTitle());
            }
        }
        // With an empty prefix, prefixEach simply copies the titles into an array for addAll.
        rightAdapter.addAll(prefixEach("", childTitles));
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when the list's adapter is an ArrayDropdownAdapter; in that case the selected
     * title itself is sent as the "where" parameter.
     */
    final void onWhereFilterSelected(AdapterView parent, View child, int index, long id) {
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof ArrayDropdownAdapter) {
            pageNumber = 1;
            whereFilter = ((ArrayDropdownAdapter) adapter).getTitleString(index);
            loadClues(true);
        }
    }

    /**
     * Clears the where filter, reloads from page 1, and puts the same label used for the cascade's
     * close button back on the menu title.
     */
    private void resetWhereFilter(View v) {
        pageNumber = 1;
        whereFilter = "";
        loadClues(true);
        if (filter_dropdown.mTextTitle != null)
            filter_dropdown.mTextTitle.setText("不限");
    }

    /**
     * Creates the adapter once with an empty list; later calls only notify it.
     */
    private void initRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(getContext(), R.layout.cascade_right, new ArrayList<String>());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }

    }


    private void initLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<String>(getContext(), R.layout.cascade_left, leftTitles);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new array holding prefix + element for each entry; for example, prefix "x" with
     * ["a", "b"] gives ["xa", "xb"].
     */
    public String[] prefixEach(String prefix, List<String> array) {
        final String[] result = new String[array.size()];
        for (int i = 0; i < array.size(); i++) result[i] = prefix + array.get(i);
        return result;
    }

    /**
     * The adapter is bound to the clues list itself, and pagination is set up only after the
     * adapter is attached to the RecyclerView.
     */
    public void setupListAdapter() {
        clueAdapter = new ClueListAdapter();
        clueAdapter.setNewData(clues);
        clueAdapter.setOnItemClickListener(this::onClueItemClick);
        customs_lists.setAdapter(clueAdapter);
        setupPaginate();
    }

    /**
     * position indexes clues directly, which matches the adapter only while the adapter's data is
     * this same list. The clue goes out under "CLUE" with the action "MY".
     */
    final void onClueItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, ClueInformationActivity.class);
        intent.putExtra("CLUE", clues.get(position));
        intent.setAction("MY");
        startActivity(intent);
    }

    /**
     * cid, uid and member all come from the current employee, and find_type is always "my".
     * showLoding is passed to the presenter unchanged.
     */
    private void loadClues(boolean showLoding) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getClueList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("find_type", "my");
        params.put("page", String.valueOf(pageNumber));
        params.put("member", UserSession.getCurrentEmployee().getUid());
        if (!TextUtils.isEmpty(whereFilter)) {
            params.put("where", whereFilter);
        }
        if (!TextUtils.isEmpty(typeFilter)) {
            params.put("type", typeFilter);
        }
        if (!TextUtils.isEmpty(activeFilter)) {
            params.put("active", activeFilter);
        }
        if (!TextUtils.isEmpty(dealFilter)) {
            params.put("deal", dealFilter);
        }
        if (!TextUtils.isEmpty(dueFilter)) {
            params.put("due", dueFilter);
        }
        if (!TextUtils.isEmpty(claimFilter)) {
            params.put("claim_assign", claimFilter);
        }
        if (!TextUtils.isEmpty(stateFilter)) {
            params.put("state", stateFilter);
        }
        mPresenter.fetchClueBean(params, showLoding);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Only action type 685 is handled. The response goes through UserSession.parseResponse and a
     * cast, and a null result or null list leaves the displayed clues untouched.
     */
    @Override
    public void renderData(Object data, int actionType) {
        switch (actionType) {
            case 685:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ResponClueBean responClueBean = (ResponClueBean) UserSession.parseResponse(o);
                                if (responClueBean != null) {
                                    List<Clue> list = responClueBean.getList();
                                    if (list != null) {
                                        // Page 1 replaces the list and later pages are appended to
                                        // it.
                                        if (pageNumber == 1) {
                                            clues.clear();
                                        }
                                        if (list.size() > 0) {
                                            clues.addAll(list);
                                        } else {
                                            clueAdapter.setEmptyView(nullView);
                                        }

                                        // fewer than a full page means there is nothing more to load
                                        if (list.size() < 10) {
                                            reachedEnd = true;
                                        } else {
                                            // A page of exactly 10 keeps paging open. If the
                                            // following page comes back empty, that response then
                                            // sets reachedEnd.
                                            reachedEnd = false;
                                        }
                                        clueAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Paginate skips load-more requests while this flag is true.
     */
    @Override
    public void onRefreshComplete() {
        // isLoading() in the paginate callbacks returns this flag. It is set here and cleared in
        // hideEmptyView.
        isLoading = true;
    }

    @Override
    public void hideEmptyView() {
        isLoading = false;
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
        // Switches to the main thread before touching the refresh indicator.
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
        DaggerClueComponent.builder()
                .appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build()
                .inject(this);
    }

    /**
     * Paginate is built only once. A threshold of 0 triggers load-more only when the last item is
     * reached, and the callbacks read isLoading and reachedEnd from the fragment each time they
     * are checked.
     */
    private void setupPaginate() {
        if (paginate == null) {
            Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The page number is advanced before the request. Passing false lets the
                    // presenter skip its loading indicator for appended pages.
                    pageNumber++;
                    loadClues(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }


                @Override
                public boolean hasLoadedAllItems() {
                    return reachedEnd;
                }
            };
            paginate = Paginate.with(customs_lists, paginateCallbacks).setLoadingTriggerThreshold(0).build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets setupPaginate build a new instance if it runs again.
        paginate = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 and keeps all current filters.
        pageNumber = 1;
        loadClues(true);
    }

}
