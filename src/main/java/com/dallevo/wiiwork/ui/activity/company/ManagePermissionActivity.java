/*
 * Lets the user assign one access permission, passed in as an AccessInfo extra, to a set of
 * employees shown in a six-column grid. On start it asks the presenter for the employees who
 * already hold the permission, and the reply arrives in updateItem with type 200. That reply is
 * appended to selectedEmployees, the list the adapter displays. Employees are added through a
 * multiselect screen, which replaces and deduplicates the list, and removed by tapping an item's
 * avatar or icon. Saving sends the joined ids; a type 500 reply syncs the locally stored
 * permissions and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 管理权限分配
 */

public class ManagePermissionActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list) RecyclerView swipeRecyclerView;
    private Context context;
    @BindView(R.id.title_Permission)
    TextView title_Permission;
    @BindView(R.id.desc)
    TextView desc;
    @Inject EmployeeAdapter adapter;
    /**
     * Single list shared by the grid, the save request and the picker; the grid only reflects it
     * because every change here is followed by adapter.notifyDataSetChanged().
     */
    private List<Employee> selectedEmployees = new ArrayList<>();
    /**
     * The permission being edited; its id goes into both the load and save requests, and its auth
     * value is matched against the stored permission list.
     */
    private AccessInfo accessInfo;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_manage_permission, null, false);
    }

    @Override
    protected void initData() {

        // Unchecked cast; the starting intent must carry an AccessInfo under "select", otherwise
        // the next line fails on null.
        accessInfo = (AccessInfo) getIntent().getSerializableExtra("select");
        title_Permission.setText(accessInfo.getTitle());
        desc.setText(accessInfo.getDesc());
        context = this;
        top_title.mTvTitle.setText("管理权限分配");
        top_title.mTvRight.setText("保存");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String,String> params=new HashMap<>();
                params.put("cid", UserSession.getCurrentEmployee().getCid());
                params.put("uid",UserSession.getCurrentEmployee().getUid());

                // An empty selection sends "clear"="1" instead of "uids", so saving with nobody
                // selected takes the permission away from everyone rather than sending an empty id
                // list.
                if (  selectedEmployees.size()>0){
                    StringBuilder builder = new StringBuilder();

                    // The first id is appended bare and each later one with a leading comma, e.g.
                    // ids 7, 12 and 30 give "7,12,30" with no trailing separator.
                    for (int i = 0 ; i < selectedEmployees.size(); i++){
                        if (i == 0){
                            builder.append(selectedEmployees.get(i).getId());
                        }else{
                            builder.append(","+selectedEmployees.get(i).getId());
                        }

                    }
                    params.put("uids",builder.toString());
                }else{
                    params.put("clear","1");
                }
                params.put("auth_ids",accessInfo.getId());
                params.put("operate","setAccess");
                params.put("according_to","access");
                mPresenter.submitData(params);
            }
        });

        top_title.setActivity(this);

        swipeRecyclerView.setHasFixedSize(true);
        // Six cells per row; with the footer set to flow below, the add tile takes the next free
        // cell after the last avatar.
        swipeRecyclerView.setLayoutManager(new GridLayoutManager(this,6));

        setupAdapter();

        // Posting runs the load on a later turn of the main loop, after initData has returned and
        // the adapter is already bound to selectedEmployees.
        swipeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadAccessInfo();
            }
        });
    }

    /**
     * Asks for the current holders of this permission by access_id; the presenter delivers them to
     * updateItem with type 200.
     */
    private void loadAccessInfo() {
        Map<String,String> params=new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid",UserSession.getCurrentEmployee().getUid());
        params.put("operate","accessInfoByAccessId");
        params.put("access_id",accessInfo.getId());
        mPresenter.loadStaff(params);

    }

    private void setupAdapter() {

        // Add tile kept as a grid footer; it passes the current selection to the picker and waits
        // for request code 100 in onActivityResult.
        final View addView = LayoutInflater.from(this).inflate(R.layout.item_grid_add,null,false);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ManagePermissionActivity.this, MultiselectEmployeeActivity.class);
                intent.putExtra("SelectEmployee", (Serializable) selectedEmployees);
                intent.putExtra("parent","0");
                startActivityForResult(intent, 100);

            }
        });
        adapter.addFooterView(addView);
        adapter.setFooterViewAsFlow(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_avatar:
                    case R.id.button_avatar:
                    case R.id.icon:
                        // position is used directly as an index into selectedEmployees, which
                        // matches because no header is added and the footer follows all items.
                        selectedEmployees.remove(position);
                        ManagePermissionActivity.this.adapter.notifyDataSetChanged();
                }

            }
        });
        swipeRecyclerView.setAdapter(adapter);
        // Hands the shared list to the adapter; replacing the field with a new list later would
        // stop refreshes from reaching the grid.
        adapter.setNewData(selectedEmployees);



    }


    @Override
    public void updateItem(Object data, int type) {
        // Type 200 is the reply to the load request, type 500 the reply to the save; any other
        // type is ignored.
        switch (type){
            case 200:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The parsed result is appended, not substituted, so anything
                                // already in selectedEmployees stays; a null result leaves the
                                // grid unchanged.
                                List<Employee> employees = (List<Employee>) UserSession.parseResponse(o);
                                if (  employees!= null){
                                    selectedEmployees.addAll(employees);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        });
                break;
            case 500:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                Toast.makeText(ManagePermissionActivity.this,"权限设置成功",Toast.LENGTH_SHORT).show();
                                // The local permission list is updated before the screen is
                                // closed, while selectedEmployees still holds the saved selection.
                                updateStoredPermissions();
                                // Also closes the single-select employee screen through the app
                                // manager, then this one.
                                MyApplication.getInstance().getAppManager().killActivity(SelectEmployeeSingleActivity.class);
                                killMyself();
                            }
                        });
                break;
        }
    }

    /**
     * Keeps the "Permissions" device data in line with the current user's own access: the entry
     * with this auth is added when the user is now selected and was not stored, removed when
     * stored and no longer selected, and nothing is saved otherwise. E.g. stored [A], user not
     * selected, editing A gives [] saved.
     */
    private void updateStoredPermissions(){
        List<AccessInfo> storedACL = (List<AccessInfo>) DataHelper.getDeviceData(context,"Permissions");
        boolean isCurrentContains = false;
        for (AccessInfo info:storedACL ){
            if (accessInfo.getAuth().equals(info.getAuth())){
                isCurrentContains = true;
            }
        }
        boolean selectedSelf = false;
        for (Employee employee:selectedEmployees){
            if (UserSession.getCurrentEmployee().getUid().equals(employee.getUid())){
                selectedSelf = true;
            }
        }
        if (isCurrentContains){
            if (!selectedSelf ){
                for (AccessInfo info:storedACL ) {
                    if (accessInfo.getAuth().equals(info.getAuth())){
                        // Breaking straight after the removal stops the for-each iterator from
                        // advancing over a modified list, which would throw
                        // ConcurrentModificationException.
                        storedACL.remove(info);
                        break;
                    }
                }
                DataHelper.saveDeviceData(context,"Permissions",storedACL);
                return;
            }
        }else{
            if (selectedSelf){
                storedACL.add(accessInfo);
                DataHelper.saveDeviceData(context,"Permissions",storedACL);
                return;
            }
        }
    }
    @Override
    public void startLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * The Save button stays disabled from showLoading until hideLoading, so a second tap cannot
     * submit while a request is running.
     */
    @Override
    public void showLoading() {
        // observeOn moves the dialog and button changes onto the main thread, whatever thread
        // calls showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.dismiss();
                top_title.mTvRight.setEnabled(true);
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
    public void endLoadMore() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component with this activity as the view and injects the @Inject fields,
        // including the adapter used by setupAdapter.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    List<Employee> temp = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (temp != null) {
                        // The picker's result replaces the whole selection rather than merging
                        // into it.
                        selectedEmployees.clear();
                        selectedEmployees.addAll(temp);
                        // 按uid去重
                        Map<String, Employee> employeeMap = new HashMap<>();
                        // Keyed by uid, so the last entry for a uid wins; e.g. [A(u1), B(u2),
                        // A2(u1)] becomes A2 and B, in HashMap iteration order rather than pick
                        // order.
                        for ( int i = 0 ; i < selectedEmployees.size(); i++){
                            employeeMap.put(selectedEmployees.get(i).getUid(),selectedEmployees.get(i));
                        }
                        selectedEmployees.clear();
                        for (Map.Entry<String,Employee> entry:employeeMap.entrySet()){
                            selectedEmployees.add(entry.getValue());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
