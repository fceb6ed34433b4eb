/*
 * First step in creating a process: the user types a name and taps the top-bar 下一步. If the box is
 * empty, an alert dialog appears and nothing else happens. Otherwise a fresh ProcessEntity with
 * that name is saved under the device-data key "processEntityTemp", and SelectProcessTemplate is
 * started, so later screens can read the draft from that key. This activity does not finish, so it
 * stays on the back stack.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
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

public class FillProcessName extends WEActivity<ProcessPresenter> implements
        ProcessContract.ProcessView{
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.edit)
    EditText edit;
    private Context context;
    /**
     * A new entity is built on each successful tap, so coming back and tapping again overwrites
     * the whole saved draft with one that holds only the new name.
     */
    private ProcessEntity entity;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_fillname, null, false);
    }

    @Override
    protected void initData() {
        context = FillProcessName.this;
        top_title.mTvTitle.setText("填写流程名称");
        top_title.mTvRight.setText("下一步");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String process_name = edit.getText().toString();
                // Only a length of 0 is rejected; a name of spaces passes.
                if (process_name.length()==0){
                    // The positive button has no listener, so it only closes the dialog.
                    android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("请输入流程名称")
                            .setPositiveButton("确定", null)
                            .show();
                }else {
                    entity = new ProcessEntity();
                    entity.setName(process_name);
                    Intent intent = new Intent(context,SelectProcessTemplate.class);
                    // The draft is saved before the next screen starts, so it is already stored
                    // under "processEntityTemp" when that screen reads it.
                    DataHelper.saveDeviceData(context,"processEntityTemp",entity);
                    startActivity(intent);
                }
            }
        });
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
