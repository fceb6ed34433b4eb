/*
 * Shows a paged list of clues the current employee can claim, lets them tick clues up to a limit
 * sent by the server, and submits the ticked ones in a single claim request. initData binds the
 * views, builds the list and its Paginate load-more, requests the tag tree and the first page, and
 * then wires a two-level cascade filter and a member dropdown. Every filter change resets pageNum
 * to 1 and calls loadClues. Requests go through mPresenter, and renderData routes each reply by
 * render type to showAttrTags, showClueList or showClaimSuccess. The clues list is shared with the
 * adapter, so handlers change it in place and then notify.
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
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleByCrmActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ClaimClueAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.NumberNameDialog;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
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

public class ClaimClueActivity extends WEActivity<CluePresenter> implements View.OnClickListener, ClueContract.View {


    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;

    private Context context;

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
    TextView now_select_count;

    private ClaimClueAdapter clueAdapter;

    private ArrayDropdownAdapter memberDropdownAdapter;

    /**
     * This is the 1-based page sent as the page parameter. Setting it to 1 makes the reply replace
     * the list, and onLoadMore increments it so the reply is appended.
     */
    private int pageNum = 1;

    /**
     * Not sent to the server; a reply with fewer items than this is taken as the last page.
     */
    private int pageSize = 10;

    private CascadeView cascadeView;

    private Employee currentUser;

    /**
     * Set from surplus_num in each list reply, and used as the cap on how many clues may be ticked
     * at once.
     */
    int surplusCount;//当前剩余可选条数

    /**
     * Backs clueAdapter directly through setNewData, so it is cleared or extended in place rather
     * than reassigned.
     */
    public @NonNull
    List<Clue> clues = new ArrayList<>();

    /**
     * Rebuilt from the check states of clues on every toggle and cleared when page 1 arrives.
     * claimClues sends the ids it holds.
     */
    public  List<Clue> checkedClues = new ArrayList<>();

    /**
     * Reused for the comma-joined id list; claimClues empties it before each use.
     */
    private StringBuilder clueIdsBuilder = new StringBuilder();

    /**
     * Set through hideEmptyView and onRefreshComplete. Paginate reads it via isLoading so that it does
     * not request a page while one is in flight.
     */
    private boolean loadingMore;
    /**
     * Set to true once a reply holds fewer than pageSize items; Paginate reads it through
     * hasLoadedAllItems.
     */
    private boolean loadedAll;

    // 分类下拉
    private ArrayAdapter<String> leftAdapter;

    /**
     * The right-hand cascade list, whose entry titles are used verbatim as the where filter.
     */
    private ArrayDropdownAdapter rightAdapter;

    @Nullable
    private Paginate pagination;

    /**
     * Count of ticked clues, recomputed by toggleClueChecked; while it is zero the claim button
     * only prompts.
     */
    private  int selectedCount;

    @NonNull
    private Map<String, String> extraParams = new HashMap<>();

    /**
     * Member filter; when it is null, loadClues sends no member or type parameter.
     */
    private Employee selectedEmployee;

    // 成员 下拉
    final List<String> memberNames = new ArrayList<>();

    /**
     * leftAdapter holds this list, so showAttrTags refills it in place and notifies. Its order
     * matches attrTagList, which onCascadeLeftSelected indexes by position.
     */
    private List<String> leftItems = new ArrayList<>();

    private List<String> rightItems = new ArrayList<>();

    private List<AttrTags> attrTagList = new ArrayList<>();

    /**
     * When empty, no where parameter is sent.
     */
    private String whereFilter = "";

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_claim_clue_select, null, false);
    }

    @Override
    protected void initData() {
        // Position 0 clears the member filter and position 1 opens the employee picker; see
        // onMemberItemSelected.
        memberNames.add("全部成员");
        memberNames.add("选择成员");

        currentUser = UserSession.getCurrentEmployee();
        context = this;
        top_title.mTvTitle.setText("认领线索");
        select_count.setText("已选择0条线索");
        top_title.setActivity(this);
        next.setOnClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());

        // Runs before the first loadClues so that the reply finds an adapter and pagination to
        // update.
        initClueList();

        // Replies to this request and the next come back through renderData.
        loadCustomFields();

        loadClues(true);

        // The cascade view holds leftAdapter and rightAdapter. The left list picks a top-level
        // tag, and the right list, filled by onCascadeLeftSelected, sets the filter.
        cascadeView=new CascadeView(context);
        initLeftAdapter();
        initRightAdapter();
        cascadeView.setScale(1, 1);
        cascadeView.close.setText("不限");
        cascadeView.setBackgroundColor(Color.WHITE);
        cascadeView.setLeftOnSelected(this::onCascadeLeftSelected);
        // Taps in the final list go to onFilterItemSelected, and the reset action goes to
        // resetFilter.
        filter_dropdown.setCustomView(cascadeView, cascadeView.getFinalListView(),this::onFilterItemSelected,this::resetFilter);
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        memberDropdownAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, memberNames);
        dm_dropdown_two.setAdapter(memberDropdownAdapter);
        dm_dropdown_two.setOnItemClickListener(this::onMemberItemSelected);
    }

    /**
     * Refills the right list with the titles of the children of the tapped tag; a tag whose
     * children are null leaves it empty. position can index attrTagList because leftItems was
     * built from it in the same order. With head "", prependToAll only copies the titles into an
     * array for addAll.
     */
    final void onCascadeLeftSelected(AdapterView<?> parent, View view, int position, long id) {
        rightAdapter.clear();
        rightItems.clear();
        if(attrTagList.get(position).getChildren()!=null){
            for(AttrTags c:attrTagList.get(position).getChildren()){
                rightItems.add(c.getTitle());
            }
        }
        rightAdapter.addAll(prependToAll("",rightItems));
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * leftAdapter is a plain ArrayAdapter and fails this check. Only an ArrayDropdownAdapter list,
     * such as the one rightAdapter backs, sets whereFilter from the tapped title and reloads page
     * 1.
     */
    final void onFilterItemSelected(AdapterView<?> parent, View view, int position, long id){
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof ArrayDropdownAdapter) {
            pageNum=1;
            whereFilter =((ArrayDropdownAdapter) adapter).getTitleString(position);
            loadClues(true);
        }
    }
    /**
     * Clears the where filter, reloads page 1 and resets the dropdown title text when that title
     * view exists.
     */
    private void resetFilter(View view){
        pageNum=1;
        whereFilter="";
        loadClues(true);
        if (filter_dropdown.mTextTitle != null) {
            filter_dropdown.mTextTitle.setText("不限");
        }
    }

    /**
     * Position 0 drops the member filter and reloads. Any other position opens the employee picker
     * with startActivity, which asks for no result, so the choice arrives through
     * SelectEmployeeSingle. pageNum is reset in both cases.
     */
    final void onMemberItemSelected(AdapterView<?> parent, View view, int position, long id) {
        pageNum=1;
        if(position==0){
            selectedEmployee=null;
            loadClues(true);
        }else{
            Intent add = new Intent(context, SelectEmployeeSingleByCrmActivity.class);
            add.putExtra("module", "5");
            add.putExtra("parent", "0");
            startActivity(add);
        }

    }


    /**
     * Receives an Employee posted on the event bus under this tag. A null employee leaves the
     * filter and the list unchanged, apart from the reset of pageNum.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        pageNum = 1;
        if (employee != null) {
            selectedEmployee = employee;
            loadClues(true);
            if (dm_dropdown_two.mTextTitle != null) {
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
            }
        }
    }


    /**
     * Builds the query for one page from the current filters. where is sent only when whereFilter
     * is non-empty, member and type only when an employee is chosen, and page comes from pageNum.
     * Callers set pageNum first, and the reply replaces the list when it is 1 and appends
     * otherwise. showLoading is passed through to the presenter; onLoadMore passes false.
     */
    private synchronized void loadClues(boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getClueList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("find_type", "enabled");
        params.put("state",String.valueOf(0));
        if(!TextUtils.isEmpty(whereFilter)){
            params.put("where",whereFilter);
        }
        if (selectedEmployee != null) {
            params.put("member", selectedEmployee.getUid());
            params.put("type", "1");
        }
        params.put("page", String.valueOf(pageNum));
        params.put("claim_uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.fetchClueBean(params,showLoading);
    }

    /**
     * Requests the tag tree for the cascade filter; renderData hands the parsed reply to
     * showAttrTags.
     */
    private void loadCustomFields() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation",String.valueOf(5));
        params.put("classid",String.valueOf(11));
        mPresenter.fetchAttrTags(params);
    }


    /**
     * The first call creates an empty right adapter and gives it to cascadeView; later calls only
     * notify it.
     */
    private void initRightAdapter( ) {
        if (rightAdapter == null) {
            rightAdapter = new ArrayDropdownAdapter(context, R.layout.cascade_right, new ArrayList());
            cascadeView.setRightAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The ArrayAdapter uses leftItems itself as its data, so later changes to that list show after
     * notifyDataSetChanged.
     */
    private void initLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new ArrayAdapter<>(context, R.layout.cascade_left, leftItems);
            cascadeView.setLeftAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new array with head joined to each title. For example, head "x" and [a, b] give
     * [xa, xb], and an empty list gives an empty array.
     */
    public String[] prependToAll(String head, List<String> titleStrings){
        String[] titleArray=new String[titleStrings.size()];
        for(int i=0;i<titleStrings.size();i++){
            titleArray[i] =head+ titleStrings.get(i);
        }
        return titleArray;
    }

    /**
     * clueAdapter is set on the list before initPagination because Paginate wraps the adapter
     * already attached to the RecyclerView.
     */
    public void initClueList() {
        clueAdapter = new ClaimClueAdapter();
        clueAdapter.setNewData(clues);

        clueAdapter.setOnItemClickListener(this::onClueItemClick);
        list.setAdapter(clueAdapter);

        initPagination();
    }

    /**
     * Any tap on a row toggles that clue's check state.
     */
    final void onClueItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter,View view, int position){
        toggleClueChecked(position);
    }

    /**
     * Unticking always succeeds. Ticking needs canSelectMore; otherwise a message shows and
     * nothing changes. Afterwards selectedCount and checkedClues are rebuilt by scanning all of
     * clues, not adjusted by one.
     */
    private void toggleClueChecked(int position) {
        if (clues.get(position).getCheckStates()) {
            clues.get(position).setCheckStates(false);
        } else {
            if(canSelectMore()){
                clues.get(position).setCheckStates(true);
            }else{
                UiUtils.SnackbarText("已达到选择上线");
                return;
            }
        }

        selectedCount=0;
        checkedClues.clear();
        for (int i = 0; i < clues.size(); i++) {
            if (clues.get(i).getCheckStates()) {
                checkedClues.add(clues.get(i));
                selectedCount++;
            }
        }
     // Example: surplusCount 3 with 2 ticked gives remainingCount 1. Ticking a third clue makes it
     // 0, and canSelectMore refuses a fourth.
     int remainingCount=surplusCount-selectedCount;
        select_count.setText("已选择" + selectedCount + "条线索");
        // With a zero limit the message shows and the label shows surplusCount, which is 0.
        if (surplusCount == 0) {
            UiUtils.SnackbarText("已达到选择上线");
            now_select_count.setText("当前还可以选择" + surplusCount + "条线索");
        } else {
            now_select_count.setText("当前还可以选择" + remainingCount + "条线索");
        }


        // Redraws all rows so the check marks match the new states.
        clueAdapter.notifyDataSetChanged();
    }

    /**
     * Counts the ticked clues again and allows one more only while surplusCount exceeds that
     * count. A surplusCount of 0 or less always refuses.
     */
    private boolean canSelectMore() {
        int selectCount = 0;
        for (int i = 0; i < clues.size(); i++) {
            if (clues.get(i).getCheckStates()) {
                selectCount++;
            }
        }
        if(surplusCount-selectCount>0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK reloads the first page; other codes and results are
        // ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    pageNum = 1;
                    loadClues(true);
                }
                break;

        }
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.next:
                // With nothing ticked, a prompt shows and no claim request is built.
                if(selectedCount==0){
                    UiUtils.SnackbarText("请选择您要认领的线索");
                    return;
                }
                claimClues();
                break;
        }
    }

    /**
     * Sends every clue in checkedClues in one request, with ids joined by commas; for example, ids
     * 7 and 9 give "7,9".
     */
    private void claimClues() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "claimOrAssignClue");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // Clears ids left over from a previous claim.
        clueIdsBuilder.setLength(0);
        for (int z = 0; z < checkedClues.size(); z++) {
            if(z==0){
                clueIdsBuilder.append(checkedClues.get(z).getId());
            }else{
                clueIdsBuilder.append( "," + checkedClues.get(z).getId());
            }
        }
        params.put("clue_ids",clueIdsBuilder.toString());
        params.put("claim_uid",UserSession.getCurrentEmployee().getUid());
        mPresenter.fetchSummary(params);
    }



    /**
     * Each branch re-emits the payload with subscribeOn(mainThread), so its handler runs on the
     * main-thread scheduler. Other render types are ignored.
     */
    @Override
    public void renderData(Object t, int renderType) {
        switch (renderType) {
            case 147:
                Observable.just(t)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showAttrTags);
                break;
            case 685:
                Observable.just(t)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showClueList);
                break;
            case 555:
                Observable.just(t)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showClaimSuccess);
                break;
        }
    }

    /**
     * Once the reply parses, surplus_num becomes the new limit, and a null item list changes
     * nothing else. Page 1 clears clues and the selection before adding, while later pages append.
     * Example with pageSize 10: a page of 10 items keeps the loading row and leaves loadedAll
     * false, and a page of 4 sets loadedAll and hides the row.
     */
    final void showClueList(Object t) {
            ResponClueBean clueBean = UserSession.parseResponse(t);
            if (clueBean != null) {
                surplusCount = clueBean.getSurplus_num();
                now_select_count.setText("当前还可以选择" + surplusCount + "条线索");
                List<Clue> newData = clueBean.getList();
                if (newData != null) {
                    loadedAll = newData.size() < pageSize;
                    if (pageNum == 1) {
                        clues.clear();
                        checkedClues.clear();
                        selectedCount = 0;
                        select_count.setText("已选择0条线索");
                    }
                    // An empty page sets the adapter's empty view instead of adding rows.
                    if (newData.size() > 0) {
                        clues.addAll(newData);
                    } else {//没有数据，显示无数据界面
                        clueAdapter.setEmptyView(nullview);
                    }
                    clueAdapter.notifyDataSetChanged();
                    if (newData.size() < pageSize) {// 不足一页,隐藏加载更多
                        if (pagination != null) {
                            pagination.setHasMoreDataToLoad(false);
                        }
                    } else if (pagination != null) {
                        pagination.setHasMoreDataToLoad(true);
                    }
                }
            }
    }

    /**
     * Builds a dialog with the claimed count, read from checkedClues before the reload. It then
     * reloads page 1, whose reply clears the selection.
     */
    private void showClaimSuccess(Object t) {
        NumberNameDialog numberNameDialog = new NumberNameDialog(context);
        numberNameDialog.setName("线索认成功!");
        numberNameDialog.setNumber("你已成功认领" + checkedClues.size() + "条线索!");

        pageNum = 1;
        loadClues(true);
    }

    /**
     * A null or empty reply leaves the tag list as it was. Otherwise attrTagList is replaced and
     * leftItems rebuilt in the same order, so positions line up for onCascadeLeftSelected.
     */
    private void showAttrTags(Object obj) {
        List<AttrTags> attrTagsList = UserSession.parseResponse(obj);
        if(attrTagsList!=null&&attrTagsList.size()>0){
            attrTagList.clear();
            attrTagList.addAll(attrTagsList);
            leftItems.clear();
            for(AttrTags c:attrTagList){
                leftItems.add(c.getTitle());
            }
            leftAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sets loadingMore to false, so isLoading lets Paginate call onLoadMore again.
     */
    @Override
    public void hideEmptyView() {
        loadingMore = false;
    }

    /**
     * Sets loadingMore to true, which holds back onLoadMore until hideEmptyView runs.
     */
    @Override
    public void onRefreshComplete() {
        loadingMore = true;
    }

    @Nullable
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * observeOn moves the show call to the main thread.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoadingDialog);
    }

    private void showLoadingDialog(Integer integer) {
        loading.show();
    }

    /**
     * Uses the same main-thread hop as showLoading, but to dismiss the dialog.
     */
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dismissLoadingDialog);
    }

    private void dismissLoadingDialog(Integer integer) {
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

    /**
     * Injects mPresenter through a ClueModule built on this view; every load method calls that
     * presenter.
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
     * Built only once. isLoading and, after a short page, hasLoadedAllItems hold load-more;
     * setHasMoreDataToLoad shows or hides the loading row, which starts off. Threshold 0
     * fires only at the last item. onLoadMore advances pageNum and loads without the dialog.
     */
    private void initPagination() {

        if (pagination == null) {
            Paginate.Callbacks c = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // pageNum advances before the request, so the reply is appended instead of
                    // replacing the list.
                    pageNum++;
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

            pagination = Paginate.with(list, c).setLoadingTriggerThreshold(0).build();
            pagination.setHasMoreDataToLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the Paginate reference along with the activity.
        pagination = null;
    }

}
