/*
 * Shows and edits the list of sub-items that a plan is broken into. The intent action picks the
 * mode. With "Read", the save button and the add footer are hidden, and the list is fetched
 * through the presenter for the Plan extra; the reply is handled in updateItem. With any other
 * action, the list comes from the "lists" extra, grows from PlanDecomposeAddActivity and shrinks
 * through the delete button on a row. Saving hands the whole list back to the caller as the
 * "PlanExtends" extra. All these paths change decomposeList, and each one then tells the adapter
 * to redraw.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.PlanDecomposeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlanDecomposeListActivity extends WEActivity<PlanPresenter> implements PlanContract.PlanView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private PlanDecomposeAdapter adapter;
    /**
     * Holds the sub-items on screen. initData may replace it with the list from the intent; every
     * add, delete and load after that changes it in place.
     */
    public List<PlanExtend> decomposeList=new ArrayList<>();
    /**
     * Intent action. "Read" means view-only; null or any other value means editable.
     */
    private String mode;
    private Context context;
    private Employee currentUser;
    private Plan plan;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_plan_decompose, null, false);
    }

    @Override
    protected void initData() {
        mode=this.getIntent().getAction();
        context=this;
        currentUser= UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("分解计划");
        top_title.mTvRight.setText("保存");
        // Read mode needs the Plan extra, because loadDecomposeList takes its id from it.
        if(mode!=null&&mode.equals("Read")){
            top_title.mTvRight.setVisibility(View.INVISIBLE);
            plan=(Plan)getIntent().getSerializableExtra("Plan");
            loadDecomposeList();
        }else {
            // This has to run before initAdapter, because setNewData is given whatever list
            // decomposeList holds at that moment.
            decomposeList=(List<PlanExtend>) this.getIntent().getSerializableExtra("lists");
        }
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is refused with a snackbar and the screen stays open. Otherwise
                // the list goes back with RESULT_OK and the activity finishes.
                if(decomposeList.size()==0){
                    UiUtils.SnackbarText("请分解计划");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("PlanExtends", (Serializable) decomposeList);
                    setResult(RESULT_OK, intent);
                    killMyself();
                }
            }
        });
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }
    /**
     * Asks the presenter for the saved sub-items of plan, tagged with the current employee's cid
     * and uid. A list reply is appended by the type 999 branch of updateItem.
     */
    private void loadDecomposeList(){
        Map<String,String> map=new HashMap<>();
        map.put("operate","getDecomposeList");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("pid",plan.getId());
        mPresenter.loadExtendList(map);
    }

    /**
     * Builds the adapter for the current mode, attaches the add footer only when the list is
     * editable, and wires the delete button on each row.
     */
    private void initAdapter(){
            adapter=new PlanDecomposeAdapter(mode);
            View footView = LayoutInflater.from(this).inflate(R.layout.layout_custom_add_head,null, false);
            TextView title=(TextView)footView.findViewById(R.id.title);
            title.setText("添加分解");
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddActivity();
                }
            });
            // The footer opens the add screen, so leaving it off in Read mode means a read-only
            // list cannot grow.
            if(mode==null||!mode.equals("Read")) {
                adapter.setFooterView(footView);
            }
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.delete:
                            // Removes the item at the clicked row's position from decomposeList
                            // and redraws. No header is set, so positions count from the first
                            // data row.
                            decomposeList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }

            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            adapter.setNewData(decomposeList);
            recyclerview.setAdapter(adapter);
    }
    /**
     * Request code 101 is the code onActivityResult matches to pick up the new item.
     */
    private void openAddActivity(){
        startActivityForResult(new Intent(context, PlanDecomposeAddActivity.class),101);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 101:
                // A cancelled result, or a reply without a "PlanExtend" extra, leaves the list
                // unchanged. A good item is appended at the end.
                if(resultCode==RESULT_OK){
                   PlanExtend extend=(PlanExtend)data.getSerializableExtra("PlanExtend");
                   if(extend!=null){
                       decomposeList.add(extend);
                       adapter.notifyDataSetChanged();
                   }
                }
                break;
        }
    }

    @Override
    public void updateItem(Object o, int type) {
        // Only type 999 is handled; any other type is ignored. The parsed items are added to what
        // is already there, so loading twice would list them twice.
        switch (type){
            case 999:
                // subscribeOn with the main-thread scheduler runs the callback on the UI thread,
                // where the adapter may be touched.
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                       List<PlanExtend> extends_=(List<PlanExtend>)UserSession.parseResponse(o);
                       if(extends_!=null){
                           decomposeList.addAll(extends_);
                           adapter.notifyDataSetChanged();
                       }
                    }
                });
                break;
        }
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Posting through the main-thread scheduler lets this be called from any thread. Disabling
        // the save button keeps it from being used while the loading dialog is shown.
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
        // Mirrors showLoading on the main thread: the dialog closes and save is enabled again.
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
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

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
    public RxPermissions getRxPermissions() {
        // No permission helper is provided, so callers get null.
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the plan component with a PlanModule bound to this view and injects it. This is
        // what fills the mPresenter that loadDecomposeList uses.
        DaggerPlanComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }
}
