/*
 * Shows the company's current service plan: the edition and its expiry, storage and seat use as
 * text and as two percentage bars, and links for buying more, invoice settings and purchase
 * records. initData wires the title bar and click listeners, then posts RefreshService to the list
 * view, so the "companyService" request goes out after setup returns. The reply arrives in
 * updateItem under code 201, and HandleServiceData stores it in valueService and fills the views.
 * The title button and the fee text both open valueService's value-added service URL with
 * ACTION_VIEW, so they act only once that reply is in.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ValueService;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ValueServiceAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EnjoyServiceActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.expansion)
    TextView expansion;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.capacity)
    TextView capacity;
    @BindView(R.id.allCapacity)
    TextView allCapacity;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.allPerson)
    TextView allPerson;
    @BindView(R.id.messageSet)
    TextView messageSet;
    @BindView(R.id.buyRecords)
    TextView buyRecords;
    @BindView(R.id.version)
    TextView version;
    private Employee employee;
    @BindView(R.id.ProgressBar_1)
    ProgressBar ProgressBar_1;
    @BindView(R.id.ProgressBar_2)
    ProgressBar ProgressBar_2;
    private ValueService valueService;
    @BindView(R.id.rv_list)
    RecyclerView swipeRecyclerView;
    private ValueServiceAdapter serviceAdapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_enjoy_service, null, false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Uri data = intent.getData(); // 获得传递的数据
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("string : ").append(getIntent().getDataString()).append("\n");
            sb.append("scheme : ").append(data.getScheme()).append("\n");
            sb.append("host : ").append(data.getHost()).append("\n");
            sb.append("port : ").append(data.getPort()).append("\n");
            sb.append("path : ").append(data.getPath()).append("\n");
        }
        // Both bars start empty and stay empty until a reply is handled.
        ProgressBar_1.setProgress(0);
        ProgressBar_2.setProgress(0);
        // The employee passed under "selectemployee". The service request below uses the session's
        // employee instead.
        employee = (Employee) getIntent().getSerializableExtra("selectemployee");
        top_title.mTvTitle.setText("享有的服务");
        top_title.mTvRight.setText("增值服务");
        // Goes through openValueServiceUrl, which first checks for a loaded, non-empty URL.
        top_title.mTvRight.setOnClickListener(view -> openValueServiceUrl(view));
        top_title.setActivity(this);
        fee.setOnClickListener(this);
        expansion.setOnClickListener(this);
        add.setOnClickListener(this);
        messageSet.setOnClickListener(this);
        buyRecords.setOnClickListener(this);
        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Runnable refreshHeaderRunnable = () -> {
            RefreshService();
        };
        // Posting defers the request to a later pass of the main thread's queue, after initData
        // and the rest of setup have finished.
        swipeRecyclerView.post(refreshHeaderRunnable);
    }

    /**
     * Does nothing before the request has completed, or when the URL is empty.
     */
    void openValueServiceUrl(View view) {
        if (valueService != null && !TextUtils.isEmpty(valueService.getValue_added_service())) {
            Uri uri = Uri.parse(valueService.getValue_added_service());
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent1);
        }
    }

    /**
     * The entry point for reloading; it only passes the call on to requestCompanyService.
     */
    final void RefreshService() {
        requestCompanyService();
    }

    /**
     * The request carries the cid and uid of the current session employee, together with the
     * "companyService" operation.
     */
    private void requestCompanyService() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "companyService");
        mPresenter.loadValueService(params);
    }

    @Override
    public void updateItem(Object data, int requestCode) {
        switch (requestCode) {
            case 201:
                // Code 201 is the only reply this screen handles; any other code is ignored.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::HandleServiceData);
                break;
        }
    }

    void HandleServiceData(Object o) {
        // A reply that parses to null leaves valueService null and the views unchanged.
        // getPro_edition is read with no null check, so every parsed reply has to carry it.
        valueService = (ValueService) UserSession.parseResponse(o);
        if (valueService != null) {
            // A non-empty order id on the pro edition picks the paid branch, which shows the
            // expiry and sets the button to renew. Otherwise the basic branch shows no date and
            // the button reads upgrade.
            if (!TextUtils.isEmpty(valueService.getPro_edition().getOid())) {
                version.setText("专业版有效期：");
                fee.setText("续费");
                time.setText(valueService.getPro_edition().getEndtime());
            } else {
                version.setText("基础版");
                fee.setText("升级");
                time.setText("");
            }
            // Labels are the raw strings plus units. For example, 1.5 of 10 gives "1.5G" and
            // "/10G", and 3 of 20 seats gives "3人" and "/20人".
            capacity.setText(valueService.getPro_edition().getUsing_space() + "G");
            allCapacity.setText("/" + valueService.getPro_edition().getBuy_space() + "G");
            person.setText(valueService.getPro_edition().getUsing_num() + "人");
            allPerson.setText("/" + valueService.getPro_edition().getBuy_user_num() + "人");
            // Computed in float before the cut to int, so 1.5 of 10 G gives 15. With no space
            // bought the bar stays empty.
            float buySpace = Float.parseFloat(valueService.getPro_edition().getBuy_space());
            ProgressBar_1.setProgress(buySpace > 0 ? (int) (Float.parseFloat(valueService.getPro_edition().getUsing_space()) * 100 / buySpace) : 0);
            // Seats as a whole percent: 3 of 20 gives 300/20 = 15. Both values must be integer
            // strings. With no seats bought the bar stays empty.
            int buyUserNum = Integer.parseInt(valueService.getPro_edition().getBuy_user_num());
            ProgressBar_2.setProgress(buyUserNum > 0 ? Integer.parseInt(valueService.getPro_edition().getUsing_num()) * 100 / buyUserNum : 0);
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
        // This screen keeps no RxPermissions instance and returns null.
        return null;
    }

    @Override
    public void showLoading() {
        // Disables the title button and shows the inherited loading dialog on the main thread.
        // hideLoading undoes both, dismissing the dialog first.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            top_title.mTvRight.setEnabled(false);
            loading.show();
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            loading.dismiss();
            top_title.mTvRight.setEnabled(true);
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
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fee:
                // Opens the same value-added service URL as the title button, once valueService
                // has loaded.
                if (valueService == null) break;
                Uri uri = Uri.parse(valueService.getValue_added_service());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
                break;
            case R.id.messageSet:
                //服务发票信息设置
                startActivity(new Intent(this, InvoiceMessageSetActivity.class));
                break;
            case R.id.buyRecords:
                //服务购买记录
                startActivity(new Intent(this, BuyRecordActivity.class));
                break;
        }
    }
}
