/*
 * Lists the purchase records for the logged-in user's company and opens a ticket-selection screen
 * for a tapped record. initData requests the records through the presenter, and updateItem with
 * index 300 replaces the shared records list that the adapter displays. An event-bus message
 * tagged "RefereshBuyRecord" clears the list and requests it again. Index 500 shows a toast, may
 * store the list on the device, and closes this screen and the employee-selection screen.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.BuyRecord;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.BuyRecordAdapter;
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

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BuyRecordActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list)
    RecyclerView swipeRecyclerView;
    private BuyRecordAdapter adapter;
    /**
     * The adapter is handed this same list, so clearing and refilling it keeps the adapter's
     * reference valid.
     */
    private List<BuyRecord> records=new ArrayList<>();
    /**
     * Read from the "selectemployee" extra. It is used only to decide whether saveRecordsToDevice
     * writes anything.
     */
    private Employee employee;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_buy_record, null, false);
    }

    /**
     * Runs when the event bus posts a String with this tag. Clearing first empties the backing
     * list until the new response arrives through index 300.
     */
    @Subscriber(tag = "RefereshBuyRecord")
    private void RefereshBuyRecord(String refresh){
        records.clear();
        loadRecords();
    }
    @Override
    protected void initData() {
        employee= (Employee) getIntent().getSerializableExtra("selectemployee");
        top_title.mTvTitle.setText("购买记录");

        top_title.setActivity(this);

        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        loadRecords();
        setupAdapter();
    }

    private void loadRecords() {
        // The request uses the logged-in user's cid and uid, not the employee from the extra.
        Map<String,String> map=new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("operate","purchaseRecord");
        mPresenter.loadBuyRecords(map);
    }

    private void setupAdapter() {
        adapter=new BuyRecordAdapter();
        // The adapter is attached with the records list before any response, so it starts with the
        // current and possibly empty contents.
        adapter.setNewData(records);
        swipeRecyclerView.setAdapter(adapter);
        // position indexes records directly, and the record is sent as the serializable "RECOD"
        // extra.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(BuyRecordActivity.this,SelectTicketActivity.class);
                intent.putExtra("RECOD",(Serializable)records.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void updateItem(Object enity, int index) {
        switch (index){
            case 300:
                Observable.just(enity).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object getValue) {
                                // A null parsed result keeps the existing records, and setNewData
                                // then redraws with the same list.
                                List<BuyRecord> recordIS= (List<BuyRecord>) UserSession.parseResponse(getValue);
                                if(recordIS!=null){
                                    records.clear();
                                    records.addAll(recordIS);

                                }
                                adapter.setNewData(records);

                            }
                        });
                break;
            case 500:
                Observable.just(enity).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object getValue) {
                                Toast.makeText(BuyRecordActivity.this,"权限设置成功",Toast.LENGTH_SHORT).show();
                                saveRecordsToDevice();
                                MyApplication.getInstance().getAppManager().killActivity(SelectEmployeeSingleActivity.class);
                                killMyself();
                            }
                        });
                break;
        }
    }

    private void saveRecordsToDevice() {
        // Writes to device storage only when the employee extra is the logged-in user, so that
        // extra must be present for this path.
        if(employee.getUid().equals(UserSession.getCurrentEmployee().getUid())){
            DataHelper.saveDeviceData(BuyRecordActivity.this,"Permissions",records);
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
        // Disables the title bar's right view while a request runs, and hideLoading enables it
        // again.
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
        // Builds the page component with this view so mPresenter is injected before initData uses
        // it.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }
}
