/*
 * Takes a company invitation code from the user, checks it with the server, and on success opens
 * phone-number entry for that company. The Next button rejects an empty code with a dialog;
 * otherwise it sends the code through the presenter. The presenter answers through updateItem with
 * index 200, and that response is parsed into a Company and passed on. showLoading and hideLoading
 * disable and re-enable the Next button around the request.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//申请加入公司，输入公司邀请码
public class ApplyJoinCompany extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.input_yaoqingma)
    ClearEditText input_yaoqingma;
    @BindView(R.id.next)
    Button next;
    private String logTag="日志";
    /**
     * Stored in initData so the click listener and the Rx callback can build the dialog and the
     * intent.
     */
    private Context context;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_applyjoincompany, null, false);
    }

    @Override
    protected void initData() {
        context=this;

        top_title.mTvTitle.setText("公司邀请码");
        top_title.setActivity(this);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code=input_yaoqingma.getText().toString();
                // Only a zero-length code is stopped here. Any other text, including spaces, is
                // sent to the server check.
                if(code.length()==0){
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("请输入公司邀请码!")
                            .setPositiveButton("确定", null)
                            .show();

                }else {
                    requestCompanyCheck(code);
                }
            }
        });
    }
    /**
     * The request carries just the operate key and the code, and no session ids. The result comes
     * back through updateItem with index 200.
     */
    private void requestCompanyCheck(String code) {
        Map<String,String> map=new HashMap<>();
        map.put("operate","company_code_check");
        map.put("code",code);
        mPresenter.loadCompany(map);
    }

    @Override
    public void updateItem(Object entity, int index) {
        // Only index 200 is handled, and any other index is ignored.
        switch (index){
            case 200:
                Observable.just(entity).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object getValue) {
                                // The parsed Company travels as the "Company" extra. This screen
                                // is not finished, so back returns to the code entry.
                                final Company company=(Company) UserSession.parseResponse(getValue);
                                Intent intent=new Intent(context,InputPhoneActivity.class);
                                intent.putExtra("Company",company);
                                startActivity(intent);
                            }
                        });

                break;

        }
    }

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
        // Disabling Next while loading stops the same code from being submitted twice.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        next.setEnabled(false);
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
                        next.setEnabled(true);
                    }

                });
    }

    @Override
    public void showMessage(String s) {
        UiUtils.SnackbarText(s);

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
        // Builds the page component with this view and injects mPresenter.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }
}
