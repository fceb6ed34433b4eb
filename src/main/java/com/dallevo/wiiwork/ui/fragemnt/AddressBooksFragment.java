/*
 * Shows the company's employee contacts as a list with a header for departments and group chats,
 * plus a letter side bar for jumping, pull-to-refresh, a search filter and an invite button.
 * loadEmployees sends a request through the presenter, and the reply comes back in updateItem with
 * type 101. handleContacts then caches the employees, updates local chat user records and rebuilds
 * two lists: sourceModels, the full set, and displayModels, the sorted rows on screen. Search and
 * clear-search rebuild displayModels from sourceModels in place and then notify the adapter. All
 * setup in initData is skipped when MainActivity reports an account conflict.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.GroupsActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PermissionUtil;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.ui.activity.MainActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.AddressBooks_DepartmentActivity;
import com.dallevo.wiiwork.ui.activity.addressbook.InviteAndShareActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContactAdapter;
import com.dallevo.wiiwork.util.CharacterParser;
import com.dallevo.wiiwork.util.PhoneValidator;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.widget.SideBar;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 通讯录首页
 */
public class AddressBooksFragment extends WEFragment<OfficePresenter> implements SwipeRefreshLayout.OnRefreshListener, OfficeContract.OfficeView {


    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    @BindView(R.id.sortListView)
    RecyclerView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.search_clear)
    ImageButton clearSearch;
    @BindView(R.id.layout_content)
            FrameLayout layout_content;

    private Context context;

    private CharacterParser characterParser;
    private PinyinComparator comparator;
    private ContactAdapter adapter;

    /**
     * Raw employees from the last reply; it is cleared before each refill.
     */
    private List<Employee> employees = new ArrayList<>();
    /**
     * Every contact, unfiltered; search and clear-search read from it, and only handleContacts
     * refills it.
     */
    private List<SortModel<Employee>> sourceModels = new ArrayList<>();
    /**
     * The list given to the adapter in setupHeader; it is only ever cleared and refilled, never
     * replaced.
     */
    private List<SortModel<Employee>> displayModels = new ArrayList<>();

    /**
     * Set in initData; loadEmployees reads its cid, so it must be set before any reload runs.
     */
    private Employee currentEmployee;

    private RxPermissions lifecycleProvider;

    /**
     * 刷新员工列表
     */
    @Subscriber(tag = "RefereshTrialManagement")
    private void RefereshTrialManagement(String msg) {
        // Each of the three tagged events ignores its message and reloads the whole list.
        loadEmployees();
    }

    /**
     * 刷新员工列表
     */
    @Subscriber(tag = "RefereshMineFragment")
    private void RefereshMineFragment(String msg) {
        loadEmployees();
    }

    /**
     * 更新头像后刷新员工列表
     */
    @Subscriber(tag = "Refereshface")
    private void Refereshface(String msg) {
        loadEmployees();
    }


    @Override
    protected View initView() {
        // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
        // container.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_tongxunlu, null, false);
    }

    /**
     * 初始化值
     */
    @Override
    protected void initData() {
        context = getContext();
        timber.log.Timber.tag(TAG).d("isConflict------------>初始化");
        // The cast assumes the host is MainActivity. When conflict is true, nothing below runs,
        // and currentEmployee, adapter, comparator and characterParser all stay null.
        if (!((MainActivity) getActivity()).conflict) {
            currentEmployee = UserSession.getCurrentEmployee();
            top_title.mTvTitle.setText("通讯录");
            top_title.mTvRight.setText(R.string.add_coin);
            // The right-hand title text is drawn at 20sp.
            top_title.mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            top_title.mTvRight.setOnClickListener(this::onInviteClick);
            // INVISIBLE rather than GONE, so the back button keeps its space in the bar.
            top_title.mTvBack.setVisibility(View.INVISIBLE);

            //初始化下拉刷新
            lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
            lay_fresh.setOnRefreshListener(this);

            comparator = new PinyinComparator();
            sideBar.setTextView(dialog);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            sortListView.setLayoutManager(layoutManager);
            //设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(this::scrollToLetter);

            query.setOnClickListener(this::showSearchDialog);
            clearSearch.setOnClickListener(this::onClearSearch);
            //实例化汉字转拼音类
            characterParser = CharacterParser.getInstance();

            // The adapter must exist before loadEmployees, because the reply handler calls
            // adapter.notifyDataSetChanged.
            setupHeader();

            loadEmployees();
        }
    }

    /**
     * 获取员工列表
     */
    private synchronized void loadEmployees() {
        // The request names its operation and scopes it to the current employee's company id.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "user_get_company_all_user");
        params.put("cid", currentEmployee.getCid());

        mPresenter.loadEmployees(params);
    }

    /**
     * 添加头布局
     */
    private void setupHeader() {

        adapter = new ContactAdapter();
        // Both header entries start new screens; the header takes the first row of the list.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_addressbook_head, null, false);
        ((LinearLayout) layout.findViewById(R.id.department_layout)).setOnClickListener(this::openDepartments);//部门
        ((LinearLayout) layout.findViewById(R.id.group_layout)).setOnClickListener(this::openGroups);//群聊
        adapter.setHeaderView(layout);

        sortListView.setAdapter(adapter);
        // displayModels is empty at this point and is filled later by handleContacts.
        adapter.setNewData(displayModels);
        adapter.setOnItemClickListener(this::onContactClick);//点击员工
    }

    /**
     * 侧边栏字母定位
     *
     * @param s 选中的字母
     */
    private void scrollToLetter(String s) {

        try {

            // The adapter returns -1 when no contact falls under this letter, and then nothing
            // scrolls. An empty letter string makes charAt throw, which the catch below swallows.
            int position = adapter.getPositionForSection(s.charAt(0));

            if (position != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) sortListView.getLayoutManager();

                // The +1 skips the header row. For example, if the first "B" contact is data index
                // 3, the list scrolls to row 4 with offset 0, which puts it at the top.
                layoutManager.scrollToPositionWithOffset(position + 1, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***************************************
     * 联系人点击事件
     *****************************************/
    final void onContactClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose SortModel holds no Employee do nothing when tapped. Otherwise the Employee is
        // sent to the details screen under the "Contact" extra.
        if (((SortModel) this.adapter.getItem(position)).getModel() != null) {
            Intent con_intent = new Intent(context, EmployeeDetailsActivity.class);
            con_intent.putExtra("Contact", (Serializable) ((SortModel) this.adapter.getItem(position)).getModel());
            startActivity(con_intent);
        }
    }

    /*************************************
     * 打开部门
     ***************************************/
    private void openDepartments(View view) {
        Intent sendIntent = new Intent(context, AddressBooks_DepartmentActivity.class);
        sendIntent.putExtra("parent", "0");
        startActivity(sendIntent);
    }

    /*************************************
     * 打开群聊
     ***************************************/
    private void openGroups(View view) {
        startActivity(new Intent(context, GroupsActivity.class));
    }

    /**********************************
     * 查找好友
     **********************************/
    final void showSearchDialog(View view) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setTitle("精确查找");//设置标题
        dialog.setHint(getString(R.string.search_hint));
        // Both handlers capture this dialog so they can read its text and dismiss it.
        dialog.setConfirmButton(v -> onSearchConfirm(dialog, v), "搜索");
        dialog.setDeleteButton(v -> onSearchCancel(dialog, v), "取消");
    }


    final void onSearchConfirm(TwoButtonDialog dialog, View view) {
        String query_content = dialog.getContent();
        // Empty input only shows a toast, and the dialog stays open.
        if (TextUtils.isEmpty(query_content)) {
            ToastUtils.showShort(context, "请输入检索内容");
        } else {
            // The filter runs first, then the query is echoed into the search bar and the clear
            // button is shown so the filter can be undone.
            filterContacts(query_content);
            query.setText(query_content);
            clearSearch.setVisibility(View.VISIBLE);
            dialog.dismiss();
            // The keyboard is toggled only while it is showing, because toggling it when hidden
            // would open it.
            if (((MainActivity) getActivity()).isSoftShowing()) {
                DeviceUtils.toogleSoftKeyboard(getContext());
            }
        }
    }

    private void onSearchCancel(TwoButtonDialog dialog, View view) {
        dialog.dismiss();
        if (((MainActivity) getActivity()).isSoftShowing()) {
            DeviceUtils.toogleSoftKeyboard(getContext());
        }
    }

    final void onClearSearch(View view) {
        clearSearch.setVisibility(View.GONE);
        query.setText("");//清除输入的内容

        displayModels.clear();
        // Restores every contact in the order sourceModels holds. handleContacts sorts only
        // displayModels, so that order is whatever buildEmployeeSortModels produced, unless an
        // empty filter has sorted sourceModels since.
        displayModels.addAll(sourceModels);//添加原始数据
        adapter.notifyDataSetChanged();
    }


    /**
     * 邀请或者分享
     */
    final void onInviteClick(View v) {

        // The invite screen opens only after the contacts permission is granted through
        // lifecycleProvider; a denial shows the permission-denied dialog instead.
        PermissionUtil.readContacts(new PermissionUtil.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                Intent i = new Intent(context, InviteAndShareActivity.class);
                startActivity(i);
            }

            @Override
            public void onRequestPermissionFail() {
                UserSession.showPermissionDeniedDialog(getActivity(), "读取手机联系人");
            }
        }, lifecycleProvider);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**********************************
     * 刷新员工
     **********************************/
    @Override
    public void onRefresh() {
        loadEmployees();
    }

    @Override
    public void updateItem(Object result, int requestType) {
        // Only request type 101, the employee list, is handled; any other type is ignored.
        switch (requestType) {
            case 101://获取员工列表
                // subscribeOn the main thread makes just() emit there, so handleContacts runs on
                // the UI thread. The handler uses result directly, which is the same value as
                // data.
                Observable.just(result)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            handleContacts(result);
                        });
                break;
        }

    }

    /**
     * 处理返回的员工列表
     */
    private void handleContacts(Object result) {
        // When parsing yields null, all three lists stay empty and the adapter is still notified,
        // so the list is cleared.
        List<Employee> temp = (List<Employee>) UserSession.parseResponse(result);
        employees.clear();
        displayModels.clear();
        sourceModels.clear();
        if (temp != null) {
            employees.addAll(temp);
            // The full list is cached on the device under the "AddressBooksContacts" key.
            DataHelper.saveDeviceData(context, "AddressBooksContacts", employees);
            for (Employee emp : employees) {
                // Only employees who already have a local chat user record are updated. For each
                // one, the avatar is set to a fixed file-host prefix plus the employee's face
                // value, the nickname to their name, and the record is saved.
                EaseUser easeuser = EaseUserUtils.getUserInfo(UserSession.buildUserKey(emp.getCid(), emp.getUid()));
                if (easeuser != null) {
                    easeuser.setAvatar("http://files.company.example/" + emp.getFace());
                    easeuser.setNickname(emp.getName());
                    DemoHelper.getInstance().saveContact(easeuser);
                }
            }
        }

        // Sort models are built once for each list; only the displayed copy is sorted.
        sourceModels.addAll(UserSession.buildEmployeeSortModels(employees));
        displayModels.addAll(UserSession.buildEmployeeSortModels(employees));

        Collections.sort(displayModels, comparator);
        adapter.notifyDataSetChanged();

    }

    /**********************************
     * 根据输入框中的值来过滤数据并更新列表
     * @param filterStr 检索内容
     **********************************/
    public void filterContacts(String filterStr) {
        // Rebuilds displayModels from sourceModels, keeping the models that match filterStr,
        // sorted by the pinyin comparator.
        List<SortModel<Employee>> filterModels = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // With empty input, filterModels is sourceModels itself, so the sort below reorders
            // sourceModels in place before it is copied into displayModels.
            filterModels = sourceModels;
        } else {

            if (sourceModels == null) {
                return;
            }

            filterModels.clear();
            String account;
            String name;
            for (SortModel<Employee> sortModel : sourceModels) {
                account = sortModel.getModel().getAccount();
                name = sortModel.getName();
                // Numeric input is matched as a substring of the account, so "138" matches account
                // "13812345678". Non-numeric input, or a contact with an empty account, falls
                // through to the name check.
                if (PhoneValidator.isNumber(filterStr) && !TextUtils.isEmpty(account)) {//输入的是数字
                    if (account.indexOf(filterStr) != -1) {
                        filterModels.add(sortModel);
                    }
                } else {//输入的是字母

                    // A name matches if it contains the query as typed, or if its converted form
                    // starts with the lowercased query; for example, "Zh" is tested as "zh".
                    if (name.indexOf(filterStr.toString()) != -1
                            || characterParser.convert(name).startsWith(filterStr.toString().toLowerCase())) {
                        filterModels.add(sortModel);
                    }
                }

            }
        }

        // Results are put in the same order as the unfiltered list before they replace the
        // displayed rows.
        Collections.sort(filterModels, comparator);
        displayModels.clear();
        displayModels.addAll(filterModels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startLoadMore() {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void endLoadMore() {
    }

    @Override
    public RxPermissions getRxPermissions() {
        return lifecycleProvider;
    }

    @Override
    public void showLoading() {
        // The emitted value is ignored. observeOn moves the spinner change onto the main thread,
        // whatever thread the presenter calls from.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRefresh);
    }

    private void showRefresh(Integer integer) {
        lay_fresh.setRefreshing(true);
    }


    @Override
    public void hideLoading() {
        // Same as showLoading: the refresh indicator is switched off on the main thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideRefresh);

    }

    private void hideRefresh(Integer integer) {
        lay_fresh.setRefreshing(false);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Created before injection. getRxPermissions and the contacts permission request both use
        // this instance.
        lifecycleProvider = new RxPermissions(getActivity());

        // Builds the page component with this fragment as the page module's view and fills this
        // fragment's injected fields; lifecycleProvider is assigned before this step.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    // 账号冲突后不恢复状态
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // "isConflict" is written if either this fragment's flag or MainActivity's conflict flag
        // is set; onActivityCreated reads it back.
        if (conflicted) {
            outState.putBoolean("isConflict", true);
        }

        if (((MainActivity) getActivity()).conflict) {
            outState.putBoolean("isConflict", true);
        } else if (((MainActivity) getActivity()).getAccountRemoved()) {
            outState.putBoolean("account_removed", true);
        }

        timber.log.Timber.tag(TAG).d("isConflict------------>" + ((MainActivity) getActivity()).conflict);
    }


    protected boolean conflicted;

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
