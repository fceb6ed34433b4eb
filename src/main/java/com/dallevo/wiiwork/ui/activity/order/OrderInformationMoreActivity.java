/*
 * Shows a read-only detail screen for one order passed in through the launching Intent.
 * setupActivityComponent injects this activity's dependencies through Dagger, but the screen
 * itself is built entirely in initData. It reads the Order extra once, adds one row per custom
 * field to custom_view, and fills the fixed views for remark, holder, price, time, customer and
 * the joined product names. Loading calls go to the inherited loading dialog, and message calls go
 * to UiUtils.
 */
package com.dallevo.wiiwork.ui.activity.order;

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
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomBean;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmTextView;

import common.AppComponent;
import common.WEActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description: 显示订单信息
 */

public class OrderInformationMoreActivity extends WEActivity<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.remark)
    TextView remarks;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.btime)
    TextView btime;
    @BindView(R.id.hold_name)
    TextView hold_name;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.order_code)
    TextView order_code;
    /**
     * Set once in initData from the Intent and never replaced; every view on the screen is filled
     * from it.
     */
    private Order order;
    private Context context;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_information_more, null, false);
    }

    @Override
    protected void initData() {
        // The extra under key "Order" must hold a serialized Order, because getCustom is called on
        // the result straight away; any launcher has to put it under exactly this key.
        order = (Order) getIntent().getSerializableExtra("Order");
        context = this;
        top_title.mTvTitle.setText("订单详情");
        top_title.setActivity(this);
//        订单信息
        for (CustomBean bean : order.getCustom()) {
            // Each custom field becomes one CustomCrmTextView, appended in list order. The value
            // is put in the hint rather than the text, and the field id is kept on the view in
            // mId.
            CustomCrmTextView view = new CustomCrmTextView(context);
            view.mName.setText(bean.getTitle());
            view.mValue.setHint(bean.getValue());
            view.mId = bean.getId();
            custom_view.addView(view);
        }
        remarks.setText(order.getRemark());
        // Forces the remark view visible, so it shows even when the remark text is empty.
        remarks.setVisibility(View.VISIBLE);
        hold_name.setText(order.getHold_name());
        // Puts a yuan sign before the raw price string, so price "120" shows as "￥120".
        price.setText("￥" + order.getPrice());
        btime.setText(order.getBtime());
        customerName.setText(order.getCustomer());
        // Joins product names with commas and no spaces: for products A, B and C the loop appends
        // A, then ",B", then ",C", giving "A,B,C". An empty product list leaves the view blank.
        StringBuffer buffer=new StringBuffer();
        for(int i=0;i<order.getProduct_sale().size();i++){
            if(i==0){
                buffer.append(order.getProduct_sale().get(i).getProduct());
            }else {
                buffer.append(","+order.getProduct_sale().get(i).getProduct());
            }
        }
        order_code.setText(buffer.toString());
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the order component with this activity as the view for OrderModule, then injects
        // this activity's dependencies.
        DaggerOrderComponent.builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void renderData(Object liveBean, int errno) {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Observes on the main thread, so the inherited loading dialog is shown there even when
        // the caller runs on another thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Uses the same main-thread hop as showLoading, but dismisses the dialog.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        com.jess.arms.utils.UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        com.jess.arms.utils.UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }
}
