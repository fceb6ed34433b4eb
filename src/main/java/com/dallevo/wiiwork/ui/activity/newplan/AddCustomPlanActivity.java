/*
 * Lets the user enter a title and a description for a custom plan item and returns that item to
 * the calling screen as an activity result. initData sets up the top bar and fills both fields
 * when the launching intent carries a CustomItem under "custom". It then makes the right-hand
 * top-bar button validate the fields and call saveCustomItem. saveCustomItem puts a new CustomItem
 * under "CustomItem" with RESULT_OK and finishes through killMyself. The loading callbacks move to
 * the main thread before they touch the views.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddCustomPlanActivity extends WEActivity<PlanPresenter> implements PlanContract.PlanView{
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.custom_title)
    EditText custom_title;
    @BindView(R.id.custom_contact)
    EditText custom_contact;
    /**
     * Holds the item passed in for editing, or null. saveCustomItem replaces it with a new
     * instance, so the result never carries the incoming object itself.
     */
    private CustomItem customItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_add_custom_plan,null,false);
    }

    @Override
    protected void initData() {
        top_title.mTvTitle.setText("添加自定义计划项");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        // Callers pass an item for editing under the key "custom". When the extra is absent this
        // is null and both fields start empty.
        customItem = (CustomItem) getIntent().getSerializableExtra("custom");
        if(customItem != null){
            custom_title.setText(customItem.getTitle());
            custom_contact.setText(customItem.getContent());
        }
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked before the description, so when both are empty only the
                // title prompt shows. Only the length is tested, so text made only of spaces
                // passes.
                if(custom_title.getText().length() == 0){
                    Toast.makeText(AddCustomPlanActivity.this, "请填写计划项标题", Toast.LENGTH_SHORT).show();
                }else if(custom_contact.getText().length() == 0){
                    Toast.makeText(AddCustomPlanActivity.this, "请填写计划项描述", Toast.LENGTH_SHORT).show();
                }else{
                    saveCustomItem();
                }
            }
        });


    }

    private void saveCustomItem(){
        // A new object is built rather than the incoming one being updated. The result holds only
        // title and content, and any other fields of the item passed in are not copied over.
        customItem = new CustomItem();
        customItem.setTitle(custom_title.getText().toString());
        customItem.setContent(custom_contact.getText().toString());
        Intent intent = new Intent();
        // The result key "CustomItem" differs from the input key "custom", and the caller must
        // read it under this name.
        intent.putExtra("CustomItem",customItem);
        setResult(RESULT_OK,intent);
        // setResult is called before finishing so that the result is delivered to the caller.
        killMyself();
    }

    @Override
    public void updateItem(Object item, int position) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPlanComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }




    @Override
    public void showLoading() {
        // Observing on the main-thread scheduler makes the view changes run on the UI thread
        // whatever thread calls showLoading. The emitted 1 is only passed along. Disabling the
        // done button stops a second tap while loading is shown.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o1) {
                showLoadingState((Integer) o1);
            }
            public void showLoadingState(Integer o1){
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // This mirrors showLoading in reverse order: the dialog is dismissed on the main thread
        // and then the done button is enabled again.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o1) {
                hideLoadingState((Integer) o1);
            }
            public void hideLoadingState(Integer o1){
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
}
