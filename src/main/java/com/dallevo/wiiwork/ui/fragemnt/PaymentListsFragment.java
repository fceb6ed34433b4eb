/*
 * Shows a paged list of payment or refund records, optionally narrowed to one customer or order,
 * and opens a detail screen when a row is tapped. newInstance packs mode, relation type, find type
 * and record id into the arguments, and onCreate reads them back. initData sets up the
 * RecyclerView, adapter and paginator before the first request, so each reply finds them in place.
 * loadData builds the request map for the presenter, and renderData puts the replies into
 * paymentList. onRefreshComplete and hideEmptyView flip the isLoading flag that the paginator
 * checks before it asks for the next page.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.paginate.Paginate;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.RefundInformationActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.PaymentNewAdapter;
import com.dallevo.wiiwork.util.UserSession;
import common.AppComponent;
import common.WEFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @描述： 分页加载回款列表（可用于客户、合同详情中查看）
 */
public class PaymentListsFragment extends WEFragment<PaymentPresenter> implements PaymentContract.View {

    /**
     * Bundle key for the mode argument; the other three arguments use the literal keys "dataId",
     * "type" and "find_type".
     */
    private static final String ARG_PARAM1 = "param1";

    /*上下文*/
    private Context context;
    /**
     * mode picks payment or refund: "回款" selects the payment layout, the payment detail screen and
     * request type 1, while any other value selects the refund ones and type 2. relationType and
     * dataId narrow the query to one customer or order.
     */
    private String mode,dataId,relationType;
    private PaymentNewAdapter adapter;
    @BindView(R.id.mFilterContentView)
    RecyclerView recyclerView;
    /*分页显示*/
    private boolean isLoading, loadedAll;
    private Paginate paginator;
    /**
     * Rows shown by the adapter and read by the click handler by position; a page 1 reply replaces
     * them and later pages append in the order received.
     */
    public List<PaymentNew> paymentList = new ArrayList<>();
    /*分页查询*/
    private int page = 1;
    /**
     * Sent as find_type. This default only stands when the fragment has no arguments bundle,
     * because onCreate otherwise overwrites it with the "find_type" argument.
     */
    private String findType="enabled";


    /**
     * Example: newInstance("回款", "Customer", "enabled", "42") yields a fragment whose requests
     * carry type=1, find_type=enabled and cus_id=42.
     */
    public static PaymentListsFragment newInstance(String mode, String relationType,String find_type,String dataId) {
        PaymentListsFragment fragment = new PaymentListsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mode);
        args.putString("dataId", dataId);
        args.putString("type", relationType);
        args.putString("find_type", find_type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle every field keeps its declared value.
        if (getArguments() != null) {
            mode = getArguments().getString(ARG_PARAM1);
            dataId = getArguments().getString("dataId");
            relationType = getArguments().getString("type");
            findType=getArguments().getString("find_type");
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_payment_list, null, false);
    }

    @Override
    protected void initData() {
        // context has to be set before setupAdapter, because the item click handler builds its
        // intents with it.
        context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter and paginator must exist before the first request, since renderData calls
        // adapter.setEmptyView, adapter.notifyDataSetChanged and paginator.setHasMoreDataToLoad on
        // the reply.
        setupAdapter();
        // update=true marks the initial load; load-more requests from the paginator pass false.
        loadData(true);
    }

    /*配置列表适配器*/
    public void setupAdapter(){
        // Builds the adapter, click handler and paginator only once; any later call just redraws
        // the current rows.
        if(adapter==null){
            if(mode.equals("回款")) {
                adapter = new PaymentNewAdapter(R.layout.item_my_payment_list);
            }else{
                adapter = new PaymentNewAdapter(R.layout.item_my_refund_list);
            }
            adapter.setNewData(paymentList);
            //列表项点击响应
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(mode.equals("回款")) {
                        Intent intent = new Intent(context, PaymentInformationActivity.class);
                        // The tapped record is looked up in paymentList by adapter position and
                        // passed under the "PaymentNew" extra, together with a fixed action
                        // string.
                        intent.putExtra("PaymentNew", paymentList.get(position));
                        intent.setAction("PaymentMineFragment");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, RefundInformationActivity.class);
                        intent.putExtra("PaymentNew", paymentList.get(position));
                        intent.setAction("CanSeeRefundFragment");
                        startActivity(intent);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            initPaginate();//设置分页加载
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void loadData(boolean update){
        // Example: mode "回款", relationType "Order", dataId "7" and page 3 give
        // operate=getPaymentList, type=1, page=3 and oid=7, plus the current employee's cid and
        // uid and the find_type.
        Map<String, String> params =new HashMap<String,String>();
        params.put("operate", "getPaymentList");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("find_type",findType);
        if(mode.equals("回款")) {
            params.put("type",String.valueOf(1));            //mode为此页面的类型，分回款、退款
        }else{
            params.put("type",String.valueOf(2));            //mode为此页面的类型，分回款、退款
        }
        // page is whatever the caller left in the field: initData sends the initial 1, and
        // onLoadMore increments it before calling here.
        params.put("page",String.valueOf(page));
        // A null relationType, or any value other than "Customer" or "Order", adds neither cus_id
        // nor oid, so the list is not narrowed to one record.
        if(relationType!=null) {
            if (relationType.equals("Customer")) {
                params.put("cus_id", dataId);    //查看同一客户、合同下回款回款
            } else if (relationType.equals("Order")) {
                params.put("oid", dataId);
            }
        }
        mPresenter.fetchPaymentInfo(params, update);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if(requestCode==-1){
                    page = 1;
                    loadData(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void renderData(Object data, int index) {
        // index tells which reply this is: 685 is parsed as a ResponPaymentBean page and 404 as a
        // message string; any other index is ignored.
        switch (index){
            case 685:
                //自定义，分页展示
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe( new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                ResponPaymentBean resPaymentBean = (ResponPaymentBean) UserSession.parseResponse(data);
                                if (resPaymentBean == null) {
                                    return;
                                } else {
                                    // Page 1 replaces the list, so the first load and any reset to
                                    // page 1 drop the old rows; higher pages append.
                                    if (page == 1) {
                                        paymentList.clear();
                                    }
                                    // A reply of fewer than 10 rows is taken as the last page.
                                    // Example: page 1 returns 10 rows, loadedAll stays false and
                                    // reaching the bottom requests page 2; if page 2 returns 4,
                                    // the list holds 14 and loadedAll becomes true.
                                    loadedAll = resPaymentBean.getList().size() < 10;
                                    if (resPaymentBean.getList().size() > 0) {
                                        paymentList.addAll(resPaymentBean.getList());
                                    } else {
                                        // An empty page adds nothing. On page 1 the list was just
                                        // cleared, so the adapter is left with no rows and this
                                        // empty view.
                                        adapter.setEmptyView(nullView);
                                    }
                                    adapter.notifyDataSetChanged();
                                    if (resPaymentBean.getList().size() < 10) {
                                        paginator.setHasMoreDataToLoad(false);
                                    }
                                }
                            }
                        });
                break;
            case 404:
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe( new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                // For index 404 the parsed reply is cast to a String and shown in
                                // a snackbar.
                                String msg = (String) UserSession.parseResponse(data);
                                UiUtils.SnackbarText(msg);
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefreshComplete() {
        // Sets isLoading, which the paginator's isLoading callback reports, so Paginate holds back
        // onLoadMore while it is true; hideEmptyView clears it again.
        isLoading=true;
    }

    @Override
    public void hideEmptyView() {
        isLoading=false;
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
    }

    @Override
    public void showLoading() {
        // observeOn(mainThread) delivers the value on the main thread, so progressDialog is shown
        // and dismissed there no matter which thread calls showLoading or hideLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe( new Action1() {
                    @Override
                    public void call(Object data) {
                        showProgress((Integer) data);
                    }
                    public void showProgress(Integer data) {
                        progressDialog.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe( new Action1() {
                    @Override
                    public void call(Object data) {
                        hideProgress((Integer) data);
                    }
                    public void hideProgress(Integer data) {
                        progressDialog.dismiss();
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

    }
    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the PaymentComponent from the app-wide component and a PaymentModule that wraps
        // this fragment, then injects this fragment's fields.
        com.dallevo.wiiwork.di.component.PaymentComponent paymentComponent = DaggerPaymentComponent.builder().appComponent(appComponent).paymentModule(new PaymentModule(this)).build();
        paymentComponent.inject(this);
    }


    /**
     * Reached only through setupAdapter's first call. A threshold of 0 fires onLoadMore only when
     * the last item becomes visible. hasLoadedAllItems stops it after a page shorter than 10.
     */
    private void initPaginate() {
        if (paginator == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Advances page before the request, so renderData appends the reply instead of
                    // clearing the list.
                    page++;
                    loadData(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;     //在loadData时不再重复加载
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return loadedAll;
                }
            };
            paginator = Paginate.with(recyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginator.setHasMoreDataToLoad(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paginator reference once the base class teardown has run.
        paginator = null;
    }
}
