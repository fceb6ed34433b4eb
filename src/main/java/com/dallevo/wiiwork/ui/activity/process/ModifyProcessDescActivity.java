/*
 * Edits the description of the draft process stored under "processEntityTemp". initData loads the
 * draft, puts its description in the text box and adds a watcher that copies each change into the
 * same entity. onPause writes the entity back, so the edit is kept whenever the user leaves the
 * screen, with no save button. The draft must already exist under that key, because its
 * description is read at once.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ModifyProcessDescActivity extends WEActivity<ProcessPresenter> implements
        ProcessContract.ProcessView{
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.process_desc)
    EditText process_desc;
    /**
     * The draft is loaded in initData, changed by the watcher and saved in onPause.
     */
    private ProcessEntity entity;
    private Context context;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_modifydesc, null, false);
    }

    @Override
    protected void initData() {
        context = ModifyProcessDescActivity.this;
        entity = (ProcessEntity)DataHelper.getDeviceData(context,"processEntityTemp");
        top_title.mTvTitle.setText("修改流程介绍");
        top_title.setActivity(this);
        // setText runs before the watcher is added, so loading the stored text does not trigger a
        // write back into the entity.
        process_desc.setText(entity.getDesc());
        process_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including empty text, is stored as the description.
                // Deleting "ab" one character at a time leaves an empty description stored.
                if (s!=null){
                    entity.setDesc(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onPause() {
        DataHelper.saveDeviceData(context,"processEntityTemp",entity);
        super.onPause();
    }

    /**
     * No-op: this screen receives no item updates.
     */
    @Override
    public void updateItem(Object Data,int pos) {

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
    public void showLoading() {
        // Moves to the main thread before showing the inherited loading dialog, so the call works
        // from any thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
                    }
                });
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // Returns null; this screen provides no permissions helper.
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity through the process component, passing the activity to
        // ProcessModule.
        DaggerProcessComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }
}
