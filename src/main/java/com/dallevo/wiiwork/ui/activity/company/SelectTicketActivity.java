/*
 * Lets the user pick one invoice profile for a purchase record and request an invoice for it.
 * initData reads the BuyRecord from the "RECOD" extra, asks the presenter for the invoice list,
 * and binds the invoices list to an InvoiceAdapter. Result 300 refills that list and 301 opens a
 * success screen. After any row tap at most one entry is checked, and submit sends applyInvoice
 * for each checked entry.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.BuyRecord;
import com.dallevo.wiiwork.mvp.modle.entity.Invoice;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.InvoiceAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectTicketActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {


    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.rv_list)
    RecyclerView swipeRecyclerView;

    /**
     * Supplies the amount and order id for applyInvoice, which dereferences it, so the extra must
     * be present before submitting.
     */
    private BuyRecord buyRecord;

    /**
     * The same instance is handed to the adapter and is changed in place, so updates here show
     * after the adapter refreshes.
     */
    private List<Invoice> invoices = new ArrayList<>();
    private InvoiceAdapter adapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_buy_record, null, false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
         buyRecord = (BuyRecord) intent.getSerializableExtra("RECOD");
        top_title.mTvTitle.setText("选择开票信息");
        top_title.mTvRight.setText("提交");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //遍历寻找你选择的id是多少---> 请求开票
                for (int i = 0; i < invoices.size(); i++) {
                    if (invoices.get(i).getCheckStates()) {//如果是选中的
                        applyInvoice(invoices.get(i).getId());
                    }
                }

            }
        });
        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        requestInvoiceList();
        setupAdapter();
    }

    private void requestInvoiceList() {
        //获取数据
        Map<String, String> params = new HashMap<String, String>();
        params.put("operate", "invoiceList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadInvoices(params);
    }

    private void setupAdapter() {
        adapter = new InvoiceAdapter();
        // Passes the field itself, so the click handler's state changes and result 300's refill
        // reach the adapter's data.
        adapter.setNewData(invoices);
        swipeRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // toggle the tapped item, uncheck all others
                for (int i = 0; i < invoices.size(); i++) {
                    if (i == position) {
                        if (invoices.get(i).getCheckStates()) {
                            invoices.get(i).setCheckStates(false);
                        } else {
                            invoices.get(i).setCheckStates(true);
                        }
                    } else {
                        invoices.get(i).setCheckStates(false);
                    }


                }
                // A full refresh is needed because up to every row's check state may have changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void applyInvoice(String invoice_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("operate", "applyInvoice");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("invoice_id", invoice_id);
        // Both the amount and the oid come from the passed purchase record, not from the chosen
        // invoice.
        params.put("invoice_money", buyRecord.getPrice());
        params.put("oid", buyRecord.getId());
        mPresenter.loadOrderData(params);
    }

    @Override
    public void updateItem(Object o, int requestcode) {
        switch (requestcode) {
            case 300:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // A null parse result keeps the previous contents; setNewData with the
                        // same list then redraws it.
                        List<Invoice> list = (List<Invoice>) UserSession.parseResponse(o);
                        if (list != null) {
                            invoices.clear();
                            invoices.addAll(list);
                        }
                        adapter.setNewData(invoices);
                    }
                });
                break;

            case 301:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        // This screen stays in the back stack below the success screen.
                        Intent intent = new Intent(SelectTicketActivity.this, PromptSuccessActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            default:
                break;

        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void showLoading() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Disabling submit while a request runs keeps a second tap from sending a
                        // duplicate request.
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
        // Injects mPresenter, with PageModule receiving this activity as the view that gets
        // results.
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
