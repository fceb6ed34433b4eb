/*
 * Shows a contract's custom fields and remark, taken from a ContractDetail that the caller passes
 * in the intent; nothing is fetched here. initData adds one CustomCrmTextView per custom field to
 * custom_view, then fills the remark. The presenter is injected the same way as on the detail
 * screen, but renderData does nothing with any result. The loading methods post their work to the
 * main thread.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.ContractDetail;
import com.dallevo.wiiwork.mvp.modle.entity.CustomBean;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmTextView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 合同更多信息
 */
public class ContractInformationMoreActivity extends WEActivity<ContractPresenter> implements ContractContract.View {

    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.remark)
    TextView remarks;
    /**
     * Must be present under the ContractDetail extra; initData dereferences it without a null
     * check.
     */
    private ContractDetail contractDetail;

    @Override
    protected View initView() {
        // The layout must contain all three ids bound below, because the generated binder looks
        // each one up as required.
        return LayoutInflater.from(this).inflate(R.layout.activity_order_information_more, null, false);
    }

    @Override
    protected void initData() {
        contractDetail = (ContractDetail) getIntent().getSerializableExtra("ContractDetail");
        context = this;
        top_title.mTvTitle.setText("合同信息");
        top_title.setActivity(this);
        // A null custom list skips the loop, and an empty one adds no rows.
        if (contractDetail.getCustom() != null) {
            for (CustomBean customBean : contractDetail.getCustom()) {
                CustomCrmTextView customCrmTextView = new CustomCrmTextView(context);
                customCrmTextView.mName.setText(customBean.getTitle());
                // The custom value is set as the hint, not as the text, so it shows in hint
                // styling.
                customCrmTextView.mValue.setHint(customBean.getValue());
                // Keeps the custom field's id on the row view next to its title and value.
                customCrmTextView.mId = customBean.getId();
                custom_view.addView(customCrmTextView);
            }
        }
        // The remark row is made visible and filled even when the remark is empty.
        remarks.setText(contractDetail.getRemark());
        remarks.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerContractComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // observeOn(mainThread) moves the show call onto the main thread, so a presenter may call
        // this from any thread; the emitted 1 only triggers the action.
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
        // Mirrors showLoading: the dismiss call is posted to the main thread.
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
    public void onRefreshComplete() {
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void renderData(Object data, int requestCode) {
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
