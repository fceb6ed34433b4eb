/*
 * Lets the signed-in user hand clues to one employee, who arrives in the launching Intent, by
 * ticking clues in a paged list and submitting their ids. initData wires a cascade filter menu, a
 * member dropdown and the list, then asks the presenter for the filter categories and the first
 * page. Every request goes through mPresenter, and its results come back into renderData, which
 * refills the shared lists clues, attrTags and leftTitles on the main thread. surplusNum from the
 * server caps how many clues can be ticked, and selectedClues is rebuilt from the check states
 * after each change. Any filter or member change resets page to 1 and reloads, while Paginate
 * raises page for the later pages.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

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
import com.dallevo.wiiwork.ui.adapter.basequick.ClaimClueAdapter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.NumberNameDialog;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownClearListener;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;
import com.dallevo.wiiwork.widget.dropdownmenu.widget.CascadeView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 分配线索
 */
public class DistributionClueActivity extends WEActivity<CluePresenter> implements View.OnClickListener, ClueContract.View {

    /**
     * Set to this activity in initData and used wherever a Context is needed inside the listeners.
     */
    private Context context;
    private ArrayDropdownAdapter dropdownAdapter;
    /**
     * Left column of the cascade filter. It wraps leftTitles, so refilling leftTitles and then
     * calling notifyDataSetChanged updates what it shows.
     */
    private ArrayAdapter<String> leftAdapter;

    /**
     * Right column of the cascade filter, holding the child titles of the category chosen on the
     * left.
     */
    private ArrayDropdownAdapter rightAdapter;
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.filter_dropdown)
    DropdownMenu filter_dropdown;
    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    @Nullable
    @BindView(R.id.mFilterContentView)
    RecyclerView list;
    @Nullable
    @BindView(R.id.next)
    TextView next;
    @Nullable
    @BindView(R.id.select_count)
    TextView select_count;
    @Nullable
    @BindView(R.id.now_select_count)
    TextView now_select_count;//已选多少线索，剩余多少线索


    /**
     * Read from the Intent extra "selectemployee" in initData. Its uid is sent as claim_uid with
     * every list request and with the assignment.
     */
    private Employee claimEmployee;//被分配对象

    /**
     * Member filter for the list, where null means all members. It is set by the event-bus
     * selection and cleared by picking the first dropdown entry.
     */
    private Employee selectedEmployee;//负责人
    private Employee currentEmployee;//当前登陆人

    private ClaimClueAdapter clueAdapter;
    /**
     * Two-column filter view built in initData and shown as the custom view of filter_dropdown.
     */
    private CascadeView cascadeView;

    // list分页默认的当前页数
    private int page = 1;

    //分配多少条线索
    int surplusNum;//剩余可分配线索
    /**
     * Title of the chosen filter option, sent as "where" only when it is not empty. The clear
     * action resets it to empty.
     */
    private String filterTitle = "";

    /**
     * Reported to Paginate through isLoading. onRefreshComplete sets it to true and hideEmptyView
     * sets it to false.
     */
    private boolean loadingMore;
    /**
     * Becomes true once a page comes back with fewer than 10 clues. Paginate reads it through
     * hasLoadedAllItems.
     */
    private boolean loadedAll;

    //维护展示在list中的clue
    @NonNull
    public List<Clue> clues = new ArrayList<>();

    /**
     * Checked clues, rebuilt from clues by updateSelectionCount. submitAssign joins their ids, and
     * the success message counts them.
     */
    public List<Clue> selectedClues = new ArrayList<>();

    /**
     * Reused across submissions and emptied with setLength(0) before each build.
     */
    private StringBuilder clueIdsBuilder = new StringBuilder();
    /**
     * Index 0 means all members and index 1 opens member selection, matching the positions tested
     * in the dropdown listener.
     */
    final List<String> dropdownTitles = new ArrayList<>();
    /**
     * Kept parallel to attrTags: position i in the left column is attrTags.get(i), which the left
     * click handler relies on.
     */
    private List<String> leftTitles = new ArrayList<>();
    /**
     * Scratch list of child titles, copied into rightAdapter on each left-column click.
     */
    private List<String> rightTitles = new ArrayList<>();
    private List<AttrTags> attrTags = new ArrayList<>();

    @NonNull
    private Map<String, String> extraParams = new HashMap<>();


    /**
     * Created once by setupPaginate and dropped in onDestroy. Its load-more requests depend on
     * page, loadingMore and loadedAll.
     */
    @Nullable
    private Paginate paginate;

    /**
     * 选择员工返回的数据
     *
     * @param attachment
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee attachment) {
        // Receives over the event bus the employee chosen in the selection screen. page resets
        // even when the attachment is null, but the reload and the label change happen only for a
        // real employee.
        page = 1;
        if (attachment != null) {
            selectedEmployee = attachment;
            loadClues(true);
            if (dm_dropdown_two.mTextTitle != null) {
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
            }
        }
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the layout's root gets no layout params derived from a
        // parent.
        return LayoutInflater.from(this).inflate(R.layout.activity_distribution_clue_select, null, false);
    }

    /**
     * Order matters here. dropdownTitles must be filled before dropdownAdapter wraps it,
     * claimEmployee must be read before loadClues uses its uid, and the clue adapter must be
     * attached before the first response reaches renderData.
     */
    @Override
    protected void initData() {
        dropdownTitles.add("全部成员");
        dropdownTitles.add("选择成员");
        currentEmployee = UserSession.getCurrentEmployee();
        // No null check follows, so the launching Intent must carry a Serializable Employee under
        // this key.
        claimEmployee = (Employee) getIntent().getSerializableExtra("selectemployee");
        context = this;
        top_title.mTvTitle.setText("分配线索");
        top_title.setActivity(this);

        // Falls back to the account when the assignee has no name, and the success message does
        // the same.
        if (claimEmployee.getName() != null) {
            select_count.setText("分配给：" + claimEmployee.getName());
        } else {

            select_count.setText("分配给：" + claimEmployee.getAccount());
        }
        next.setOnClickListener(this);

        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());
        setupClueAdapter();

        loadFilterOptions();

        // Requests page 1. setupLeftAdapter and setupRightAdapter below must run before the filter
        // response is handled, since that handler calls leftAdapter directly.
        loadClues(true);

        cascadeView = new CascadeView(context);
        setupLeftAdapter();
        setupRightAdapter();
        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(Color.WHITE);
        // Choosing a left category replaces the right column with that category's children. A
        // category with no children leaves the right column empty.
        cascadeView.setLeftOnSelected(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter and the scratch list are both cleared, so titles from the previous
                // category don't stay behind.
                rightAdapter.clear();
                rightTitles.clear();
                if (attrTags.get(position).getChildren() != null) {
                    for (AttrTags title : attrTags.get(position).getChildren()) {
                        rightTitles.add(title.getTitle());
                    }
                }
                // With an empty prefix, addPrefix only copies the titles into the array form that
                // addAll takes.
                rightAdapter.addAll(addPrefix("", rightTitles));
                rightAdapter.notifyDataSetChanged();
            }

        });

        // getFinalListView is the list whose clicks reach this listener. Only clicks from an
        // ArrayDropdownAdapter are acted on, so the cast below always holds.
        filter_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(), new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof ArrayDropdownAdapter) {
                    page = 1;
                    filterTitle = ((ArrayDropdownAdapter) adapter).getTitleString(position);
                    loadClues(true);

                }
            }
        }, new OnDropdownClearListener() {
            // Clearing drops the where condition from the next request and reloads from page 1.
            // The label update is guarded because mTextTitle may be null.
            @Override
            public void onClick(View v) {
                page = 1;
                filterTitle = "";
                loadClues(true);
                if (filter_dropdown.mTextTitle != null) {
                    filter_dropdown.mTextTitle.setText("不限");
                }
            }
        });

        //负责人
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);

        dropdownAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, dropdownTitles);
        dm_dropdown_two.setAdapter(dropdownAdapter);

        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                // Position 0 is 全部成员, which drops the member filter and reloads. Any other
                // position opens the employee picker, whose choice returns through
                // SelectEmployeeSingle, since the picker is started with startActivity.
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
    }

    /**
     * Creates the right adapter on the first call and attaches it to the cascade view; later calls
     * only refresh it.
     */
    private void setupRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(context, R.layout.cascade_right, new ArrayList<String>());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call wraps leftTitles in an ArrayAdapter, so later changes to that list appear
     * after a notify; later calls only refresh it.
     */
    private void setupLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<String>(context, R.layout.cascade_left, leftTitles);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new array with perfix put before each entry. For example, perfix "#" and [a, b]
     * give ["#a", "#b"], and an empty list gives an empty array.
     */
    public String[] addPrefix(String perfix, List<String> stringList) {
        String[] result = new String[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            result[i] = perfix + stringList.get(i);
        }
        return result;
    }

    /**
     * Builds the clue-list request from the current page, filter and member state and hands it to
     * the presenter. isRefresh is true for first-page loads and false when Paginate asks for the
     * next page. The where, member and type keys are added only when a filter or member is set, so
     * filterTitle "A" with no member gives where=A and no member key.
     */
    private synchronized void loadClues(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getClueList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("find_type", "enabled");
        params.put("state", "0");
        if (!TextUtils.isEmpty(filterTitle)) {
            params.put("where", filterTitle);
        }
        if (selectedEmployee != null) {
            params.put("member", selectedEmployee.getUid());
            params.put("type", "1");
        }
        params.put("page", String.valueOf(page));
        params.put("claim_uid", claimEmployee.getUid());
        mPresenter.fetchClueBean(params, isRefresh);
    }

    /**
     * Requests the categories for the cascade menu. The reply lands in renderData's 147 branch,
     * which fills attrTags and leftTitles.
     */
    private void loadFilterOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(5));
        params.put("classid", String.valueOf(11));
        mPresenter.fetchAttrTags(params);
    }

    //分配线索，clue_ids 为逗号分隔的线索id
    private void submitAssign() {
        // Sends every checked clue to claimEmployee, and renderData's 555 branch handles the
        // reply.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "claimOrAssignClue");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        //clue_ids
        clueIdsBuilder.setLength(0);
        // Joins the ids with commas and no trailing separator, so ids 12, 7 and 30 give "12,7,30".
        // With nothing checked, clue_ids is an empty string.
        for (int i = 0; i < selectedClues.size(); i++) {
            if (i == 0) {
                clueIdsBuilder.append(selectedClues.get(i).getId());
            } else {
                clueIdsBuilder.append("," + selectedClues.get(i).getId());
            }
        }
        params.put("clue_ids", clueIdsBuilder.toString());
        params.put("assign_uid", UserSession.getCurrentEmployee().getUid());//分配人
        params.put("claim_uid", claimEmployee.getUid());//被分配人
        mPresenter.fetchSummary(params);
    }

    /**
     * The adapter is given the clues list itself, so renderData only has to change clues and
     * notify. Paginate is attached only after the adapter is set on the RecyclerView.
     */
    public void setupClueAdapter() {
        clueAdapter = new ClaimClueAdapter();
        clueAdapter.setNewData(clues);
        clueAdapter.setOnItemClickListener(this::onClueItemClick);
        list.setAdapter(clueAdapter);
        setupPaginate();
    }

    final void onClueItemClick(BaseQuickAdapter adapter, View view, int position) {
        toggleClueSelection(position);
    }

    /**
     * Counts the checked clues and allows one more only while that count is below surplusNum. For
     * example, surplusNum 3 with 2 checked gives 1 > 0 and allows it, while 3 checked does not; a
     * surplusNum of 0 blocks every selection.
     */
    private boolean canSelectMore() {
        int selectedCount = 0;
        for (int i = 0; i < clues.size(); i++) {
            if (clues.get(i).getCheckStates()) {
                selectedCount += 1;
            }
        }
        return surplusNum - selectedCount > 0;
    }

    /**
     * Unchecking is always allowed, while checking is refused with a snackbar once the cap is
     * reached. After a change, the count text and selectedClues are rebuilt and the whole list is
     * redrawn.
     */
    private void toggleClueSelection(int position) {
        if (clues.get(position).getCheckStates()) {
            clues.get(position).setCheckStates(false);
        } else {
            if (!canSelectMore()) {
                UiUtils.SnackbarText("已达到选择上线");
                return;
            }
            clues.get(position).setCheckStates(true);
        }
        updateSelectionCount();
        clueAdapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds selectedClues from scratch so that it mirrors the check states in clues, then shows
     * the count and the remainder. For example, surplusNum 5 with 2 checked shows
     * 已选择2条线索还可以选择3条线索.
     */
    private void updateSelectionCount() {
        int selectedCount = 0;
        selectedClues.clear();
        for (int i = 0; i < clues.size(); i++) {
            if (clues.get(i).getCheckStates()) {
                selectedClues.add(clues.get(i));
                selectedCount = selectedCount + 1;
            }
        }
        int availableCount = surplusNum - selectedCount;
        now_select_count.setText("已选择" + selectedCount + "条线索" + "还可以选择" + availableCount + "条线索");
    }

    /**
     * A result for request code 1 with RESULT_OK reloads the first page; other codes and results
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    page = 1;
                    loadClues(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Submission is allowed whenever the list has clues, whatever number of them is checked.
     */
    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.next:
                if (clues.size() == 0) {
                    UiUtils.SnackbarText("暂无线索");
                } else {
                    submitAssign();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches presenter results by msgWhat. Each branch wraps the object in Observable.just
     * with subscribeOn(mainThread); since just emits on the subscribing thread, call runs on the
     * main thread, where views and adapters may be touched.
     */
    @Override
    public void renderData(Object object, int msgWhat) {
        switch (msgWhat) {
            case 685:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public void call(Object attachment) {
                                ResponClueBean bean = (ResponClueBean) UserSession.parseResponse(attachment);

                                if (bean != null) {
                                    // surplusNum is refreshed on every response, before
                                    // updateSelectionCount below recomputes the remainder from it.
                                    surplusNum = bean.getSurplus_num();
                                    List<Clue> clue_list = bean.getList();
                                    // A null list leaves clues and the paging state as they were,
                                    // though surplusNum has already been updated.
                                    if (clue_list != null) {
                                        // Page 1 replaces the list and later pages append to it.
                                        // For example, a refresh returning 10 clues shows 10, and
                                        // a page 2 returning 4 more shows 14.
                                        if (page == 1) {
                                            clues.clear();
                                        }
                                        if (clue_list.size() > 0) {
                                            clues.addAll(clue_list);
                                        } else {
                                            // An empty page shows the adapter's empty view; on
                                            // page 1 the list has already been cleared above.
                                            clueAdapter.setEmptyView(nullview);
                                        }
                                        clueAdapter.notifyDataSetChanged();
                                        updateSelectionCount();
                                        // A page shorter than 10 is treated as the last one, so
                                        // loadedAll turns true and Paginate stops asking. For
                                        // example, 4 clues on page 2 end the paging, while exactly
                                        // 10 keep it going.
                                        loadedAll = clue_list.size() < 10;
                                        if (clue_list.size() < 10) {
                                            if (paginate != null) {
                                                paginate.setHasMoreDataToLoad(false);
                                            }
                                        } else if (paginate != null) {
                                            paginate.setHasMoreDataToLoad(true);
                                        }
                                    }
                                }
                            }
                        });
                break;
            case 147:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object attachment) {
                                List<AttrTags> filterEntity = (List<AttrTags>) UserSession.parseResponse(attachment);

                                // A null or empty reply keeps the previous categories. Otherwise
                                // attrTags and leftTitles are replaced together, so their indexes
                                // stay aligned.
                                if (filterEntity != null && filterEntity.size() > 0) {
                                    attrTags.clear();
                                    attrTags.addAll(filterEntity);

                                    leftTitles.clear();
                                    for (AttrTags s : attrTags) {
                                        leftTitles.add(s.getTitle());
                                    }
                                    leftAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case 555:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object attachment) {
                                // selectedClues still holds the clues just sent, because
                                // updateSelectionCount rebuilds it only after the reload below
                                // returns. The reload from page 1 also refreshes surplusNum.
                                NumberNameDialog dialog = new NumberNameDialog(context);
                                dialog.setName("线索分配成功!");
                                if (claimEmployee.getName() != null) {
                                    dialog.setNumber("你已成功将" + selectedClues.size() + "条线索分配给" + claimEmployee.getName());
                                } else {
                                    dialog.setNumber("你已成功将" + selectedClues.size() + "条线索分配给" + claimEmployee.getAccount());
                                }
                                page = 1;
                                loadClues(true);
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshComplete() {
        loadingMore = true;
    }

    @Override
    public void hideEmptyView() {
        loadingMore = false;
    }

    @Nullable
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        Observable.just(1) // 界面上的loading图显示是需要在ui线程中的
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1) // 界面上的loading图显示是需要在ui线程中的
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        loading.dismiss();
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

    /**
     * Builds the Dagger component with ClueModule holding this activity as the contract view, then
     * injects into this activity.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerClueComponent
                .builder()
                .appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build()
                .inject(this);
    }

    /**
     * Creates the Paginate instance only once. A trigger threshold of 0 asks for more only when
     * the last item is reached.
     */
    private void setupPaginate() {
        if (paginate == null) {
            final Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Load next page of data
                    page++;
                    // page is raised before the request, so loadClues sends the next page number;
                    // any later filter change resets it to 1.
                    loadClues(false);
                }

                @Override
                public boolean isLoading() {
                    return loadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginate = Paginate.with(list, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Paging starts off and is switched on by the first response that returns a full page
            // of 10.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        paginate = null;
    }
}
