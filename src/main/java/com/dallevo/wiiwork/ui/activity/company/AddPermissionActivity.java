/*
 * Shows one employee's current permissions and lets the user replace them and save the new set to
 * the server. initData reads the employee from the "selectemployee" extra, fills the header and
 * posts a load request. The presenter answers through updateItem: index 201 carries the current
 * list, and index 500 follows a save. The accessInfos list is the single shared state: the server
 * response fills it, the editor screen's result replaces it, the adapter displays it, and the Save
 * button turns it into a comma-separated id string. After a save, the local copy is stored when
 * the employee is the logged-in user, and both this screen and the employee-selection screen are
 * closed.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAccessListsBean;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.AccessDescAdapter;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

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

public class AddPermissionActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.edit_permission)
    LinearLayout edit_permission;
    @BindView(R.id.img)
    EaseImageView face;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.departmentName)
    TextView departmentName;
    @BindView(R.id.rv_list)
    RecyclerView swipeRecyclerView;
    private AccessDescAdapter adapter;
    /**
     * Always changed in place with clear/addAll, so the list object the adapter holds stays the
     * same one that Save reads.
     */
    private List<AccessInfo> accessInfos=new ArrayList<>();
    private ResponAccessListsBean accessLists;
    /**
     * Dereferenced without null checks in initData, on Save and after a save, so the
     * "selectemployee" extra must be present.
     */
    private Employee employee;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_add_permission, null, false);
    }

    @Override
    protected void initData() {
        employee= (Employee) getIntent().getSerializableExtra("selectemployee");
        top_title.mTvTitle.setText("添加权限");
        top_title.mTvRight.setText("保存");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logged-in user supplies cid and uid, and the employee being edited supplies
                // uids.
                Map<String,String> map=new HashMap<>();
                map.put("cid", UserSession.getCurrentEmployee().getCid());
                map.put("uid",UserSession.getCurrentEmployee().getUid() );
                map.put("uids",employee.getUid());
                // Ids are joined with commas and no trailing separator, so ids 3, 7 and 12 become
                // "3,7,12". An empty list sends clear=1 and no auth_ids key, which asks the server
                // to remove all permissions.
                if(accessInfos.size()>0){
                    StringBuilder stringBuilder=new StringBuilder();
                    for(int i=0;i<accessInfos.size();i++){
                        if(i==0){
                            stringBuilder.append(accessInfos.get(i).getId());
                        }else {
                            stringBuilder.append(","+accessInfos.get(i).getId());
                        }
                    }
                    map.put("auth_ids",stringBuilder.toString());
                }else {
                    map.put("clear","1");
                }
                map.put("operate","setAccess");
                map.put("according_to","user");
                // The presenter reports the outcome through updateItem with index 500, and
                // showLoading disables this Save view while the request is running.
                mPresenter.submitData(map);
            }
        });
       top_title.setActivity(this);

        // A null name falls back to the account, and a null department name falls back to a fixed
        // placeholder text.
        if(employee.getName()!=null){
            name.setText(employee.getName());
        }else {
            name.setText(employee.getAccount());
        }
        if(employee.getDname()!=null){
            departmentName.setText(employee.getDname());
        }else {
            departmentName.setText("暂无部门");
        }
        // The face value is appended to a fixed host path. The image is cached on disk, cropped to
        // a circle, and shows the default photo until it loads.
        Glide.with(this)
                .load("http://file.host.example/"+employee.getFace())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default_photo)
                .transform(new CircleTransform(this))
                .into(face);
        edit_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 is the only code handled in onActivityResult. The editor
                // receives the same employee.
                Intent intent=new Intent(AddPermissionActivity.this,PermissionAssignment2Activity.class);
                intent.putExtra("selectemployee",employee);
                startActivityForResult(intent,100);
            }
        });
        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Posting runs the load after initData returns, so setupAdapter below has already created
        // the adapter by the time a response is applied.
        swipeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadAccessInfo();

            }
        });

        setupAdapter();
    }

    /**
     * Asks for the target employee's access on behalf of the logged-in user. The response returns
     * through updateItem with index 201.
     */
    private void loadAccessInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("target_uid", employee.getUid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "accessInfoByUid");
        mPresenter.loadAccessLists(map);
    }
    private void setupAdapter() {
        adapter=new AccessDescAdapter();
        swipeRecyclerView.setAdapter(adapter);
    }
    @Override
    public void updateItem(Object enity, int index) {
        switch (index){
            case 201:
                // Subscribing on the main thread means the action runs there, so changing the list
                // and the adapter happens on the UI thread.
                Observable.just(enity).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object getValue) {
                                 accessLists=(ResponAccessListsBean)UserSession.parseResponse(getValue);
                                // A null user-auth list keeps the previous entries, but the
                                // adapter is still refreshed with them.
                                if(accessLists.getUserAuth()!=null){
                                    accessInfos.clear();
                                    accessInfos.addAll(accessLists.getUserAuth());

                                }
                                adapter.setNewData(accessInfos);
                            }
                        });
                break;
            case 500:
                Observable.just(enity).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object getValue) {
                                Toast.makeText(AddPermissionActivity.this,"权限设置成功",Toast.LENGTH_SHORT).show();
                                // The local copy is saved before the screens are finished.
                                saveAccessToDevice();
                                // Finishing the selection screen as well means going back does not
                                // return to the employee picker.
                                MyApplication.getInstance().getAppManager().killActivity(SelectEmployeeSingleActivity.class);
                                killMyself();
                            }
                        });
                    break;
        }
    }

    private void saveAccessToDevice() {
        // Only a change to the logged-in user's own permissions is written to device storage under
        // "Permissions", so other employees' edits leave the local copy unchanged.
        if(employee.getUid().equals(UserSession.getCurrentEmployee().getUid())){
            DataHelper.saveDeviceData(AddPermissionActivity.this,"Permissions",accessInfos);
        }

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    /**
     * Any other request code, a cancelled result, or a missing "selects" extra leaves the current
     * list untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    if(data.getSerializableExtra("selects")!=null){
                        accessInfos.clear();
                        // The result replaces the whole list in place, and notifyDataSetChanged
                        // redraws it because the adapter already holds this same list.
                        accessInfos.addAll((List<AccessInfo>)data.getSerializableExtra("selects"));
                        adapter.notifyDataSetChanged();
                    }

                }

                break;

            default:
                break;
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }
    @Override
    public void showLoading() {
        // Switching to the main thread lets the presenter call this from any thread. Disabling
        // Save stops a second submit while a request is running.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }

                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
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
    protected void setupActivityComponent(AppComponent appComponent) {
        // The PageModule receives this view, and injecting it supplies the mPresenter used
        // throughout the screen.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }
}
