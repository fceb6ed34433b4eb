/*
 * Shows the product sales passed in the "Products" intent extra and lets the user edit them in
 * place. The user can delete a row, step its quantity up or down, type a quantity, or type a
 * discount as a percentage. Each edit changes the same list object the adapter was given, then
 * redraws the whole list. The right-hand top-bar button posts that list on the EventBus under the
 * tag "SendProductSales" and closes both this screen and SelectProductActivity.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;
import com.dallevo.wiiwork.ui.adapter.basequick.ProductSetAdapter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择产品
 */
public class ProductSetActivity extends WEActivity<ProductDataPresenter> implements ProductContract.ProductView {
    /**
     * Kept so the dialogs built inside adapter callbacks can be given the activity as their
     * context.
     */
    private Context context;
    @Nullable
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.mFilterContentView)
    @Nullable
    RecyclerView list;
    private ProductSetAdapter productAdapter;
    /**
     * Replaced in initData by the list from the intent, so this starting empty list is discarded;
     * the adapter and the done button both work on the intent list.
     */
    private List<ProductSale> selectedProducts = new ArrayList<>();
    protected InputMethodManager inputMethodManager;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_list_sale, null, false);
    }

    @Override
    protected void initData() {

        context = this;
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unchecked cast: the caller must put a serializable List of ProductSale under "Products"
        // for the later get and remove calls to work.
        selectedProducts = (List<ProductSale>) getIntent().getSerializableExtra("Products");
        top_title.mTvTitle.setText("添加产品");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the edited list object itself, so receivers see the same ProductSale
                // instances this screen changed.
                EventBus.getDefault().post(selectedProducts, "SendProductSales");
                // Both screens are closed through the app's activity manager, so the selection
                // screen that led here leaves the stack along with this one.
                MyApplication.getInstance().getAppManager().killActivity(SelectProductActivity.class);
                MyApplication.getInstance().getAppManager().killActivity(ProductSetActivity.class);
            }
        });
        top_title.setActivity(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setItemAnimator(new DefaultItemAnimator());

        // Runs after the list view is configured; on this first call it creates the adapter and
        // attaches it to the list.
        setupAdapter();
    }

    /**
     * Builds the adapter once and wires its child-click handler; any later call only asks the
     * existing adapter to redraw.
     */
    public void setupAdapter() {
        if (productAdapter == null) {
            productAdapter = new ProductSetAdapter();
            // The adapter holds this same list object, so removing or editing entries in
            // selectedProducts and then calling notifyDataSetChanged is enough to refresh the
            // rows.
            productAdapter.setNewData(selectedProducts);
            productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.delete:
                            // position is the tapped row; removing it shifts every later row up by
                            // one before the full redraw.
                            selectedProducts.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                        case R.id.reduce:
                            // Quantity cannot go below zero through this button: at 1 it drops to
                            // 0, at 0 the tap does nothing and no redraw happens.
                            if (selectedProducts.get(position).getQuantity() > 0) {
                                selectedProducts.get(position).setQuantity(selectedProducts.get(position).getQuantity() - 1);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.add:
                            selectedProducts.get(position).setQuantity(selectedProducts.get(position).getQuantity() + 1);
                            adapter.notifyDataSetChanged();
                            break;
                        case R.id.count:
                            // A number-only input dialog; the listener captures position, so the
                            // confirmed value goes to the row that was tapped when the dialog
                            // opened.
                            final TwoButtonDialog dialog = new TwoButtonDialog(context);
                            dialog.setTitle("填写数量");
                            dialog.setHint("请填写产品数量!");
                            dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                            dialog.setContent("");
                            dialog.setConfirmButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String content = dialog.getContent();
                                    // An empty entry keeps the dialog open and shows a snackbar
                                    // instead.
                                    if (content.length() == 0) {
                                        UiUtils.SnackbarText("请填写数量！");
                                    } else {
                                        // The typed text replaces the quantity outright rather
                                        // than adding to it, e.g. entering "12" sets the quantity
                                        // to 12.
                                        selectedProducts.get(position).setQuantity(Integer.parseInt(content));
                                        adapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                }
                            }, "保存");
                            dialog.setDeleteButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            }, "取消");
                            break;
                        case R.id.discount:
                            final TwoButtonDialog dialog1 = new TwoButtonDialog(context);
                            dialog1.setTitle("填写折扣");
                            dialog1.setHint("请填写产品折扣!");
                            // The decimal flag lets values such as 85.5 be typed.
                            dialog1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            dialog1.setContent("");
                            dialog1.setConfirmButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String content = dialog1.getContent();
                                    if (content.length() == 0) {
                                        UiUtils.SnackbarText("请填写折扣！");
                                    } else {
                                        double discount;
                                        try {
                                            // Text that is not a number, such as a lone ".", gets
                                            // the same prompt as empty input and leaves the dialog
                                            // open.
                                            discount = Double.parseDouble(content);
                                        } catch (NumberFormatException e) {
                                            UiUtils.SnackbarText("请填写折扣！");
                                            return;
                                        }
                                        // The entry is read as a percentage: typing 85 stores
                                        // 0.85, typing 85.5 stores 0.855.
                                        selectedProducts.get(position).setDiscount(discount / 100);
                                        adapter.notifyDataSetChanged();
                                        dialog1.dismiss();
                                    }
                                }
                            }, "保存");
                            dialog1.setDeleteButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                }
                            }, "取消");
                            break;
                    }
                }
            });
            list.setAdapter(productAdapter);
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(Object t, int index) {

    }

    /**
     * Routes the call through an Observable observed on the main thread, so the loading dialog is
     * shown on the UI thread whichever thread the presenter calls from.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        showLoadingIndicator(integer);
                    }

                    private void showLoadingIndicator(Integer integer) {
                        loading.show();
                    }
                });
    }

    /**
     * Same main-thread hop as showLoading, dismissing the dialog instead.
     */
    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        hideLoadingIndicator(integer);
                    }

                    private void hideLoadingIndicator(Integer integer) {
                        loading.dismiss();
                    }
                });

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
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component that injects the presenter. ProductModule is given this activity.
        DaggerProductComponent
                .builder()
                .appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter defaultAdapter) {

    }

}
