/*
 * Shows one plan read-only and lets its creator delete it. The plan is named by the "planId" or
 * "Plan" extra. initData checks whether the current employee created the passed Plan, and that
 * decides whether the top-right delete action is shown. A reply of type 888 replaces plan and
 * fills the title, dates, open flag, images, custom fields and decomposition link. A reply of type
 * 951, after deletePlan, announces the change on the event bus and closes the screen. The
 * decomposition row opens PlanDecomposeListActivity in Read mode.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.adapter.CustomItemDetailAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomPlanItemView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlanDetailActivity extends WEActivity<PlanPresenter> implements View.OnClickListener, PlanContract.PlanView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.custom_layout)
    LinearLayout custom_layout;
    @BindView(R.id.plantitle)
    TextView plantitle;
    @BindView(R.id.submitPerson)
    TextView submitPerson;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.isOpen)
    TextView isOpen;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    @BindView(R.id.decompose_layout)
    RelativeLayout decompose_layout;

    private Context context;
    private CustomItemDetailAdapter customAdapter;
    /**
     * Starts as the Plan extra, which may be null, and is replaced by each type 888 reply. Both
     * the delete action and the creator check read it.
     */
    private Plan plan;
    private Employee currentUser;
    /**
     * When set, this id takes precedence over plan's own id in requestPlanInfo.
     */
    private String planId;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_plan_detail, null, false);
    }

    @Override
    protected void initData() {
        context=this;
        currentUser= UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("计划详情");
        plan=(Plan) getIntent().getSerializableExtra("Plan");
        planId=getIntent().getStringExtra("planId");
        // The delete action shows only for a passed Plan whose creator uid equals the current
        // employee's uid. Opening the screen by planId alone keeps it hidden.
        if(plan!=null){
            if(currentUser.getUid().equals(plan.getCreater().getUid())){
                top_title.mTvRight.setText("删除");
                top_title.mTvRight.setVisibility(View.VISIBLE);
                requestPlanInfo();
            }else {
                requestPlanInfo();
                top_title.mTvRight.setVisibility(View.GONE);
            }
        }else {
            requestPlanInfo();
            top_title.mTvRight.setVisibility(View.GONE);
        }
        top_title.setActivity(this);
        // The creator check is made again on each tap against the current plan, which a type 888
        // reply may have replaced or set to null. When plan is null the tap does nothing.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(plan!=null) {

                    if (currentUser.getUid().equals(plan.getCreater().getUid())) {
                        // The plan is deleted only after the user confirms; the negative button
                        // just closes the dialog.
                        new AlertDialog.Builder(PlanDetailActivity.this).setMessage("是否删除该计划").setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deletePlan();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               
                            }
                        }).show();
                    }
                }
            }
        });

    }
    /**
     * Fills the views from plan, so plan must not be null. Images and custom fields are appended
     * to what the views already hold, so running this twice would show every entry twice.
     */
    private void showPlanDetail(){
        plantitle.setText(plan.getTitle());
        // Only the exact string "1" counts as open; any other value shows the closed text.
        if(plan.getIsopen().equals("1")){
            isOpen.setText("开放计划：是");
        }else {
            isOpen.setText("开放计划：否");
        }
        tv_starttime.setText("开始日期:"+plan.getStarttime());
        tv_endtime.setText("截止日期:"+plan.getEndtime());
        decompose_layout.setOnClickListener(this);
        // The decomposition row is shown only when has_decompose is "1"; null or any other value
        // hides it.
        if(plan.getHas_decompose() != null){
            if(plan.getHas_decompose().equals("1")){
                decompose_layout.setVisibility(View.VISIBLE);
            }else {
                decompose_layout.setVisibility(View.GONE);
            }
        }else {
            decompose_layout.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(plan.getImages())){
            images_layout.setVisibility(View.GONE);
        }else {
            images_layout.setVisibility(View.VISIBLE);
            // images is a comma-separated list of file names, and each name is prefixed with the
            // file host to form a URL. For example, "a.jpg,b.jpg" gives two photo entries, and
            // neither is marked as a video.
            String[] images=plan.getImages().split(",");
            for(int i=0;i<images.length;i++){
                PhotoInfo info = new PhotoInfo();
                info.url="http://file.example/"+images[i];
                info.isVideo=false;
                images_layout.photos.add(info);
            }
            images_layout.refresh();
        }
        if(plan.getCustom()!=null){
            for(int i=0;i<plan.getCustom().size();i++){
                // Each custom field becomes one row with its title and content. Disabling the
                // value view keeps the row read-only.
                CustomPlanItemView itemView=new CustomPlanItemView(context);
                itemView.mName.setText(plan.getCustom().get(i).getTitle());
                itemView.mValue.setText(plan.getCustom().get(i).getContent());
                itemView.mValue.setEnabled(false);
                custom_layout.addView(itemView);
            }
        }
    }
    private void requestPlanInfo(){
        Map<String,String> map=new HashMap<>();
        map.put("operate","getPlanInfo");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        // planId is preferred, and plan.getId() is used only when no planId was passed. At least
        // one of the two extras must be present, or this throws.
        if(planId!=null){
            map.put("id",planId);
        }else {
            map.put("id",plan.getId());
        }
    }
    /**
     * Sends the delete request for plan's id with the current employee's cid and uid. plan must
     * not be null; the click handler checks this before the dialog opens.
     */
    private void deletePlan(){
        Map<String,String> map=new HashMap<>();
        map.put("operate","delPlan");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("id",plan.getId());
        mPresenter.loadExtends(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.decompose_layout:
                // Setting the action to Read makes the list screen view-only and has it fetch the
                // decomposition for the passed Plan.
                Intent intent = new Intent(context, PlanDecomposeListActivity.class);
                intent.putExtra("title",plantitle.getText().toString());
                intent.putExtra("Plan",plan);
                intent.setAction("Read");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void updateItem(Object o, int type) {
        switch (type){
            case 888:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A reply that parses to null leaves plan null, which also turns off the
                        // delete tap.
                        plan=(Plan)UserSession.parseResponse(o);
                        if(plan!=null){
                            showPlanDetail();
                        }
                    }
                });
               break;
            case 951:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context,"计划已删除");
                        // Posts an empty payload under the "RefereshPlan" tag, so any subscriber
                        // to that tag can reload its plans, before this screen closes.
                        EventBus.getDefault().post("","RefereshPlan");
                        killMyself();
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
        // Switches to the main thread and blocks the top-right action while the loading dialog is
        // shown.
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
        // Undoes showLoading on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                loading.dismiss();
                top_title.mTvRight.setEnabled(true);
            }
        });
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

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
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter through a plan component bound to this view; deletePlan relies on
        // the mPresenter set here.
        DaggerPlanComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }
}
