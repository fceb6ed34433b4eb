/*
 * Shows one department received in the "DEPARTMENT" intent extra, loads its child departments and
 * members through the presenter, and lists them in a swipeable RecyclerView with employees ordered
 * by PinyinComparator. User actions build String parameter maps with an "operate" key and hand
 * them to the presenter: add a child department, rename, delete from the swipe menu, or open
 * posts. Results come back through updateItem as an operator code, which either changes the local
 * lists or starts loadDepartmentList again. The departments and sortedModels lists are shared by
 * reference with the adapter, so they are only cleared and refilled, each change followed by
 * notifyDataSetChanged.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.SortModel;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.EmployeeDetailsActivity;
import com.dallevo.wiiwork.ui.adapter.base.SwipeMenuAdapter;
import com.dallevo.wiiwork.ui.adapter.menu.DepartmentSortAdapter;
import com.dallevo.wiiwork.util.PinyinComparator;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwapRecyclerView;
import com.dallevo.wiiwork.widget.swaprecyclerview.SwipeMenuProvider;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenu;
import com.dallevo.wiiwork.widget.swaprecyclerview.menu.SwipeMenuItem;
import com.dallevo.wiiwork.widget.swaprecyclerview.view.SwipeMenuView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import qiu.niorgai.StatusBarCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 部门详情页面
 */
public class DepartmentDetailsActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView,SwipeMenuProvider {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.department_name)
    TextView department_name;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.admin_name)
        TextView admin_name;
    @BindView(R.id.edit_layout)
    LinearLayout edit_layout;
    @BindView(R.id.add_layout)
    LinearLayout add_layout;
    @BindView(R.id.post_layout)
    LinearLayout post_layout;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    /**
     * Read from the intent in initData and dereferenced by the header, every click handler and
     * every load, so the extra must be present.
     */
    private Department department;
    @BindView(R.id.swipeRecyclerView)
    SwapRecyclerView recyclerView;
    private Context context;
    /**
     * Built once in initData over the departments and sortedModels lists below; replacing those
     * list objects would cut the adapter off from later updates.
     */
    private DepartmentSortAdapter adapter;
    /**
     * Raw members from the last organization load; refreshSortedList turns them into sortedModels.
     */
    private List<Employee> employees=new ArrayList<>();
    private List<Department> departments=new ArrayList<>();
    /**
     * Employee rows wrapped for sorting; the adapter reads this same list, so it is cleared and
     * refilled in place.
     */
    private List<SortModel<Employee>> sortedModels=new ArrayList<>();
    private PinyinComparator comparator=new PinyinComparator();
    /**
     * Holds the last name confirmed in the edit dialog.
     */
    private String newName;
    /**
     * Set when a delete is confirmed and read when a successful delete result arrives, to decide
     * which department row to remove.
     */
    private int selectedIndex;
    /**
     * Null until the first organization load completes, so every reader checks it before use.
     */
    private ResponOrgBean orgBean;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_department_details, null, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a normal back
        // press.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        // A missing extra leaves department null, and the next use of getName fails during setup.
        department=(Department) getIntent().getSerializableExtra("DEPARTMENT");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        edit_layout.setOnClickListener(this);
        add_layout.setOnClickListener(this);
        post_layout.setOnClickListener(this);
        mCollapsingToolbarLayout.setTitle(department.getName());
        department_name.setText(department.getName());
        mCollapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this,R.color.transparent));
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this,R.color.white));
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this,mAppBarLayout,mCollapsingToolbarLayout,toolbar, Color.alpha(R.color.orage_button_min));
        context=this;
        adapter=new DepartmentSortAdapter(departments,sortedModels);
        adapter.setOnItemClickListener(new SwipeMenuAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                // Department section rows open another instance of this activity for that child,
                // so each level down adds to the back stack; any other row opens the member's
                // details with the Employee taken from its SortModel.
                if (holder instanceof DepartmentSortAdapter.SectionDepartmentViewHolder) {
                    Intent intent=new Intent(context, DepartmentDetailsActivity.class);
                    intent.putExtra("DEPARTMENT",departments.get(position));
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(context, EmployeeDetailsActivity.class);
                    intent.putExtra("Contact", (Serializable) sortedModels.get(position).getModel());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Queues the first load on the UI thread behind the current setup work instead of starting
        // it inline.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadDepartmentList();
            }
        });

    }
    @Override
    public SwipeMenuView getSwipeMenuView() {
        // A new one-item menu is built on each call; the single 60dp delete icon is index 0, the
        // case the click listener handles.
        SwipeMenu menu=new SwipeMenu(this);
        SwipeMenuItem item=new SwipeMenuItem(this);
        item.setBackground(new ColorDrawable(ContextCompat.getColor(context,R.color.combg))).setWidth(UserSession.dpToPx(context,60)).setImage(R.drawable.icon_delete);
        menu.addMenuItem(item);
        SwipeMenuView swipeMenuView=new SwipeMenuView(menu);
        swipeMenuView.setOnMenuItemClickListener(menuItemClickListener);
        return swipeMenuView;
    }
    private SwipeMenuView.SwipeMenuItemClickListener menuItemClickListener=new SwipeMenuView.SwipeMenuItemClickListener() {
        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            // Only positions below departments.size() get the delete dialog; swipes on employee
            // rows do nothing.
            if (position<departments.size()) {
                switch (index) {
                    case 0:
                        new AlertDialog.Builder(context).setMessage("您确定要删除 '"+departments.get(position).getName()+"' 吗").
                                setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Stored before the request goes out so that the result
                                        // handler knows which row to drop.
                                        selectedIndex=position;
                                        deleteDepartment(position);
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                        break;
                }
            }
        }
    };
    private void deleteDepartment(int position) {
        Map<String,String> params=new HashMap<>();
        params.put("operate","department_delete");
        // Sends the department's id as "did"; the outcome returns through updateItem.
        params.put("did",departments.get(position).getId());
        mPresenter.processRecord(params);
    }

        /**
         * Clears the list and refreshes the view before reloading, so removed or renamed rows
         * vanish at once instead of staying until the response arrives.
         */
        @Subscriber(tag = "Eeidtdepratment")
        private void Eeidtdepratment(String clean){
        departments.clear();
        adapter.notifyDataSetChanged();
        loadDepartmentList();
    }
    /**
     * When a role list already exists, it is refilled in place, so any holder of that same list
     * sees the new posts. Before orgBean and its detail have loaded, nothing is kept.
     */
    @Subscriber(tag = "RefereshDepartmentDetailsActivityPost")
    protected void updateRoles(List<Post> posts) {
        if (orgBean==null||orgBean.getDetail()==null){
            return;
        }
        if (orgBean.getDetail().getRoles()!=null){
            orgBean.getDetail().getRoles().clear();
            orgBean.getDetail().getRoles().addAll(posts);
        }else {
            orgBean.getDetail().setRoles(posts);
        }
        }

    /**
     * Asks for the children of this department within the current employee's company, with
     * "needuser" set to "1"; the reply is handled as a ResponOrgBean in updateItem case 100.
     */
    private void loadDepartmentList(){
        Map<String,String> params=new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("parent",department.getId());
        params.put("operate","department_list");
        params.put("needuser","1");
        mPresenter.loadOrganization(params);

    }
    /**
     * Rebuilds the employee rows from employees, sorts them with the comparator and refreshes the
     * adapter; it must run after employees is refilled.
     */
    private void refreshSortedList(){
        sortedModels.clear();
        sortedModels.addAll(UserSession.buildEmployeeSortModels(employees));
        Collections.sort(sortedModels,comparator);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // An empty name shows a snackbar and keeps the dialog open; any other name creates a
            // child of this department and closes the dialog.
            case R.id.add_layout://添加部门
                TwoButtonDialog addDialog=new TwoButtonDialog(context);
                addDialog.setTitle("添加子部门");
                addDialog.setHint("请填写部门名称!");
                addDialog.setContent("");
                addDialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String depName=addDialog.getContent();
                        if (depName.length()==0){
                            UiUtils.SnackbarText("请填写部门名称");
                        }else {
                            createDepartment(department.getId(),depName);
                            addDialog.dismiss();
                        }
                    }
                },"保存");
                addDialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addDialog.dismiss();
                    }
                },"取消");
                break;
            case R.id.edit_layout://编辑
                TwoButtonDialog dialog=new TwoButtonDialog(context);
                dialog.setTitle("编辑");
                dialog.setHint("填写部门名称!");
                // The dialog opens filled with the current name.
                dialog.setContent(department.getName());
                dialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newName=dialog.getContent();
                        if (newName.length()==0){
                            UiUtils.SnackbarText("请填写部门名称");
                        }else {
                            // The header shows the new name before the server replies, while the
                            // department object keeps its old name.
                            department_name.setText(newName);
                            // The existing sort value is sent unchanged with the new name.
                            updateDepartment(department.getId(),newName,department.getSort());
                            dialog.dismiss();
                        }
                    }
                },"保存");
                dialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                },"取消");
                break;
            case R.id.post_layout://职位
                Intent intent=new Intent(context,PostActivity.class);
                // Roles are passed only once a load has filled orgBean's detail; before that
                // PostActivity receives only the department.
                if (orgBean!=null&&orgBean.getDetail()!=null){
                    intent.putExtra("Roles", (Serializable) orgBean.getDetail().getRoles());
                }
                intent.putExtra("DEPARTMENT",department);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * 编辑部门
     */
    private void updateDepartment(String id,String newName,String sort) {
        Map<String,String> params=new HashMap<>();
        // Every field in the map is a String, including the sort order.
        params.put("sort",sort);
        params.put("did",id);
        params.put("name",newName);
        params.put("operate","department_update");
        mPresenter.loadMessages(params);
    }

    /**
     * 创建部门
     */
    private void createDepartment(String pid,String depName) {
        Map<String,String> params=new HashMap<>();
        // The new department is scoped to the current employee's company and nested under pid.
        params.put("cid",UserSession.getCurrentEmployee().getCid());
        params.put("parent",pid);
        params.put("name",depName);
        params.put("operate","department_create");
        mPresenter.createDepartment(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 66 with RESULT_OK, the returned "department" extra becomes this
        // department's name before reloading; code 77 with RESULT_OK only reloads.
        if (requestCode==66&&resultCode== Activity.RESULT_OK){
            department.setName(data.getStringExtra("department"));
            reloadDepartments();
        }
        if (requestCode==77&&resultCode==Activity.RESULT_OK){
            reloadDepartments();
        }
    }

    private void reloadDepartments() {
        loadDepartmentList();
    }

    @Override
    public void updateItem(final Object resultBean, int operator) {
        switch (operator){
            case 102:
                // subscribeOn the main thread runs the subscription, and so the callback, on the
                // UI thread.
                Observable.just(resultBean)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                BaseJson json=(BaseJson) UserSession.parseResponse(o);
                                // Only a "200" code removes the row at selectedIndex; any other
                                // code leaves the list unchanged.
                                if (json.getCode().equals("200")){
                                    departments.remove(selectedIndex);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            case 100:
                Observable.just(resultBean).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The new orgBean replaces the old one. updateRoles and the
                                // post_layout click read its detail once this load has finished.
                                orgBean=(ResponOrgBean) UserSession.parseResponse(o);
                                // Both lists are refilled in place because the adapter and
                                // refreshSortedList read these same objects.
                                departments.clear();
                                departments.addAll(orgBean.getDepartments());
                                employees.clear();
                                employees.addAll(orgBean.getUsers());
                                // With no detail or a null user number the header reads a count of
                                // 0; a user number of 12 is shown as 12 in the same text.
                                if (orgBean.getDetail()!=null&&orgBean.getDetail().getUsernumber()!=null){
                                    number.setText("共"+orgBean.getDetail().getUsernumber()+"人");
                                }else {
                                    number.setText("共0人");
                                }
                                // Only the first admin's name is shown; with no detail or an empty
                                // admin list a placeholder text appears.
                                if (orgBean.getDetail()!=null&&orgBean.getDetail().getAdmins().size()>0){
                                    admin_name.setText(orgBean.getDetail().getAdmins().get(0).getName());
                                }else {
                                    admin_name.setText("暂无");
                                }

                                // Runs last so the sorted rows reflect the employees just loaded,
                                // and its adapter refresh also shows the new department rows.
                                refreshSortedList();
                            }
                        });

                break;
            case 201:
                Observable.just(resultBean).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Posts an empty string on the "Eeidtdepratment" tag, whose
                                // subscriber in this class clears the departments and reloads.
                                EventBus.getDefault().post("","Eeidtdepratment");
                            }
                        });
                break;
            case 300:
                Observable.just(resultBean).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The reload is queued on the recycler view instead of called
                                // directly, in the same way as the first load in initData.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDepartmentList();
                                    }
                                });
                            }
                        });
                break;
        }
    }

    /**
     * Paging is not used on this screen, so both load-more hooks are left empty.
     */
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // observeOn moves the call onto the UI thread, so the presenter may call this from any
        // thread before the loading dialog is shown.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onShowLoading((Integer)o);
                    }

                    public void onShowLoading(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Follows the same path as showLoading but dismisses the dialog, so either call is safe
        // from a background thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onHideLoading((Integer) o);
            }

            public void onHideLoading(Integer integer) {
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component from the app component and a PageModule bound to this view,
        // then injects members such as mPresenter.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
