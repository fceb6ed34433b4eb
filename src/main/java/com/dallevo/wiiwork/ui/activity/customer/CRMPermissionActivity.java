/*
 * Shows a paged, pull-to-refresh list of CRM view-permission entries and lets the user narrow it
 * to one department or one employee, add a person, or remove one. Every list request goes through
 * loadPermissions, which builds the query from the shared page counter and the two filter fields.
 * Pull-to-refresh, the dropdown, the bus events and the paginator each reset or advance page
 * before calling it. Results return through renderData: page 1 replaces the list, later pages
 * append, and a page under 10 rows ends paging. A confirmed deletion stores the tapped row in
 * clickedPosition so the matching result can drop that row locally.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersion;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectDepartmentSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectFilterEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.CrmPermissionAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyAdapter;
import com.dallevo.wiiwork.widget.SpinnerPopWindow;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dropdownmenu.ArrayDropdownAdapter;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenu;
import com.dallevo.wiiwork.widget.dropdownmenu.DropdownMenuUtils;
import com.dallevo.wiiwork.widget.dropdownmenu.OnDropdownItemClickListener;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Screen listing who may see CRM information. It can be filtered by department or by employee, and
 * has add and remove actions. As the presenter's View it handles both the list load (code 685)
 * and a deletion (code 600).
 */
public class CRMPermissionActivity extends WEActivity<CustomerPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CustomerContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @Nullable
    @BindView(R.id.search)
    TextView search;

    @Nullable
    @BindView(R.id.dm_dropdown_two)
    DropdownMenu dm_dropdown_two;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerview;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout lay_fresh;
    /**
     * Labels for the filter dropdown. Their order must match the position checks in the dropdown
     * click handler: 0 clears the filters, 1 picks a department, 2 picks an employee.
     */
    final List<String> dropdownItems = new ArrayList<>();
    private Context context;
    private ArrayDropdownAdapter dropdownAdapter;
    private CrmPermissionAdapter permissionAdapter;
    /**
     * Backing list shared with permissionAdapter through setNewData, so it is cleared and filled
     * in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<CRMLookPersion.CRMBeen> permissions = new ArrayList<>();

    /**
     * 1-based page sent with each request. It is reset to 1 before every fresh load and
     * incremented only by the paginator's onLoadMore.
     */
    private int page = 1;
    private Paginate paginate;
    /**
     * Reported to Paginate so that it does not start another load while one is pending. It is set
     * in loadPermissions and cleared when a list result arrives.
     */
    private boolean isLoading = true;
    /**
     * Becomes true once a page comes back with fewer than 10 rows, which tells Paginate there is
     * nothing more to fetch.
     */
    private boolean allLoaded;
    /**
     * Row index of the last confirmed deletion; the code-600 branch of renderData removes this
     * index from permissions.
     */
    private int clickedPosition;
    /**
     * Department filter, sent as did. Choosing the employee entry in the dropdown clears it, so
     * the dropdown never leaves both filters set.
     */
    private Department selectedDepartment;
    /**
     * Employee filter, sent as target_uid. Choosing the department entry in the dropdown clears
     * it.
     */
    private Employee selectedEmployee;
    /**
     * Receives events posted with this tag and reloads from page 1 with the current filters.
     */
    @Subscriber(tag = "RefereshCRMSeePermission")
    private void RefereshCRMSeePermission(String str) {
        page = 1;
        loadPermissions(true);
    }

    /**
     * Receives the employee chosen in the picker, stores it as the filter, reloads page 1 and
     * shows the name as the dropdown title. A null employee only resets page.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        page = 1;
        if (employee != null) {
            selectedEmployee = employee;
            loadPermissions(true);
            if (null != dm_dropdown_two.mTextTitle) {
                dm_dropdown_two.mTextTitle.setText(selectedEmployee.getName());
            }
        }

    }

    /**
     * Same flow for a chosen department: it is stored as the filter, page 1 is reloaded, and its
     * name goes into the dropdown title.
     */
    @Subscriber(tag = "GetDepartment")
    public void onEventGetDepartment(Department department) {
        page = 1;
        if (department != null) {
            selectedDepartment = department;
            loadPermissions(true);
            if (null != dm_dropdown_two.mTextTitle) {
                dm_dropdown_two.mTextTitle.setText(selectedDepartment.getName());
            }
        }

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_crm_permission, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Sets up the title bar, filter dropdown, list and adapter, then requests the departments and
     * the first page before hooking up pull-to-refresh and the title-bar menu.
     */
    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("允许谁看CRM信息");
        top_title.mIvRight.setVisibility(View.VISIBLE);
        top_title.mIvRight.setImageResource(R.drawable.icon_more);
        top_title.setActivity(this);

        dropdownItems.add("全部");
        dropdownItems.add("选择部门");
        dropdownItems.add("选择成员");

        search.setOnClickListener(this);
        loadDepartments();
        //dropdown menu
        dm_dropdown_two.getListView().setDivider(ContextCompat.getDrawable(context, R.drawable.inset_divider));
        dm_dropdown_two.getListView().setDividerHeight(1);
        dropdownAdapter = new ArrayDropdownAdapter(context, R.layout.dropdown_light_item_1line, dropdownItems);
        dm_dropdown_two.setAdapter(dropdownAdapter);
        // Every choice resets page to 1. "All" clears both filters and reloads at once, while the
        // other two clear only the opposing filter and open a picker; the picker's choice comes
        // back through the bus subscribers above.
        dm_dropdown_two.setOnItemClickListener(new OnDropdownItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                page = 1;
                if (position == 0) {
                    selectedEmployee = null;
                    selectedDepartment = null;
                    loadPermissions(true);
                } else if (position == 1) {
                    selectedEmployee = null;
                    Intent intent = new Intent(context, SelectDepartmentSingleActivity.class);
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                } else if (position == 2) {
                    selectedDepartment = null;
                    Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                }
            }
        });
        DropdownMenuUtils.bindMenus(dm_dropdown_two);
        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        initAdapter();
        loadPermissions(true);

        lay_fresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        lay_fresh.setOnRefreshListener(this);

        // The right title-bar icon opens a two-entry popup. The first entry starts the employee
        // picker for adding a person with request code 100, and the second turns on the adapter's
        // delete mode.
        top_title.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerPopWindow spinnerPopWindow = new SpinnerPopWindow(context);

                List<String> strings = new ArrayList<>();
                strings.add("添加人员");
                strings.add("移除人员");

                MyAdapter myAdapter = new MyAdapter(context, strings);
                spinnerPopWindow.setAdapter(myAdapter);
                myAdapter.refreshData(strings);
                spinnerPopWindow.setWidth(500);

                spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        if (position == 0) {
                            Intent intent = new Intent(context, SelectFilterEmployeeSingleActivity.class);
                            intent.putExtra("parent", "0");
                            startActivityForResult(intent, 100);
                        } else {
                            // editMode is a static field on the adapter class, so it is shared by
                            // every CrmPermissionAdapter. Redrawing lets the rows pick up the new
                            // mode.
                            CrmPermissionAdapter.editMode = true;
                            permissionAdapter.notifyDataSetChanged();
                        }
                    }
                });
                spinnerPopWindow.showAsDropDown(v);
            }
        });

    }

    /**
     * Asks the presenter's getOrgBean for the company's top-level departments (parent 0), without
     * users or subdepartments.
     */
    private void loadDepartments() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("parent", "0");
        params.put("operate", "department_list");
        params.put("needuser", "0");
        params.put("needsubdepartment", "0");
        mPresenter.getOrgBean(params);
    }

    /**
     * Builds the adapter only on the first call; later calls just redraw it. A row tap opens
     * SetPermissionActivity with the action "edit" and that row's entry. The delete child view
     * asks for confirmation first.
     */
    public void initAdapter() {

        if (permissionAdapter == null) {
            permissionAdapter = new CrmPermissionAdapter();
            permissionAdapter.setNewData(permissions);

            permissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(context, SetPermissionActivity.class);
                    intent.putExtra("CRMBeen", (Serializable) permissions.get(position));
                    intent.setAction("edit");
                    startActivity(intent);
                }
            });

            permissionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

                    switch (view.getId()) {
                        case R.id.delete:
                            new AlertDialog.Builder(context)
                                    .setMessage("是否移除该成员")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On confirm, the delete request is sent with the
                                            // row's id and uid, and the position is kept for the
                                            // result handler. Delete mode is then switched off for
                                            // all rows.
                                            deletePermission(permissions.get(position).getId(), permissions.get(position).getUid());
                                            clickedPosition = position;
                                            CrmPermissionAdapter.editMode = false;
                                            adapter.notifyDataSetChanged();
                                        }
                                    })
                                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                            break;
                    }
                }
            });
            recyclerview.setAdapter(permissionAdapter);
            // Paginate wraps the adapter that is already set on the RecyclerView, so it is built
            // only after setAdapter.
            initPaginate();
        } else {
            permissionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the list query from the current user, the page counter and whichever filter is set,
     * and marks a load as in progress. The flag is handed through to getCustomerLook: fresh loads
     * pass true and paginator loads pass false.
     */
    private void loadPermissions(boolean loadingMore) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getAccessScopeList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("module_group_id", "1");
        params.put("page", String.valueOf(page));
        if (selectedDepartment != null) {
            params.put("did", selectedDepartment.getId());
        }
        if (selectedEmployee != null) {
            params.put("target_uid", selectedEmployee.getUid());
        }
        isLoading = true;
        mPresenter.getCustomerLook(params, loadingMore);
    }

    /**
     * Sends a delAccessScope request through the presenter's getCustomerSummary for one entry,
     * identified by its id and the target user's uid.
     */
    private void deletePermission(String id, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "delAccessScope");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("target_uid", uid);
        params.put("auth_ids", "4");
        params.put("id", id);
        mPresenter.getCustomerSummary(params);

    }

    /**
     * Creates the paginator once. With threshold 0, onLoadMore fires when the last row is reached,
     * and it advances page before requesting the next one.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    page++;
                    loadPermissions(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return allLoaded;
                }
            };
            paginate = Paginate.with(recyclerview, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            // Starts with the paginator's loading row hidden. It is switched off again whenever a
            // short page arrives.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void showLoading() {
        // Hops to the main thread before starting the refresh spinner, so the view is touched on
        // the UI thread whichever thread calls this. The emitted 1 is ignored.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                refresh((Integer) o);
            }

            public void refresh(Integer integer) {
                lay_fresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop, used to stop the spinner.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                refresh((Integer) o);
            }

            public void refresh(Integer integer) {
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
    public void renderData(Object t, int code) {
        switch (code) {
            case 685:
                // Worked case: on page 1 with 7 rows returned, the list is cleared and refilled
                // with those 7, allLoaded becomes true and the loading row is turned off. With 10
                // rows, paging stays open for page 2. An empty result shows the inherited empty
                // view.
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Cleared before parsing, so the paginator can trigger again even when the
                        // response yields nothing.
                        isLoading = false;
                        CRMLookPersion crmBeen = (CRMLookPersion) UserSession.parseResponse(o);
                        if (crmBeen != null) {
                            if (page == 1) {
                                permissions.clear();
                            }
                            if (crmBeen.getList().size() > 0) {
                                permissions.addAll(crmBeen.getList());
                            } else {
                                permissionAdapter.setEmptyView(nullview);
                            }
                            allLoaded = crmBeen.getList().size() < 10;
                            permissionAdapter.notifyDataSetChanged();
                            if (crmBeen.getList().size() < 10) {
                                paginate.setHasMoreDataToLoad(false);
                            }

                        }
                    }
                });
                break;
            case 600:
                Observable.just(t).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "删除成功");
                        // Drops the row recorded at confirmation instead of reloading the page.
                        permissions.remove(clickedPosition);
                        permissionAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }

    }

    /**
     * This method and the three that follow only satisfy the View contract and do nothing on this
     * screen.
     */
    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Injects mPresenter through the Dagger component, with this activity bound as the View.
        DaggerCustomerComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this)).build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paginate = null;
    }

    /**
     * Pull-to-refresh restarts from page 1 and keeps the current filters.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadPermissions(true);
    }

    @Override
    public void onClick(View v) {
        // The search field opens SelectCrmPersionActivity with a slide-up entry animation.
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(context, SelectCrmPersionActivity.class));
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
        }
    }
}
