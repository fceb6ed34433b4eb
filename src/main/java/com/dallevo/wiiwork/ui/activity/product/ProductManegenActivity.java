/*
 * Shows the product management menu, where each entry opens another product settings screen.
 * initData titles the bar and registers this activity as the click listener for the entries, and
 * onClick routes each click by view id. The permission entry builds an AccessInfo for product
 * creation and passes it to ManagePermissionActivity through launchActivity. The other entries
 * start their screens directly. Most presenter callbacks are empty here; only showMessage,
 * launchActivity and killMyself act.
 */
package com.dallevo.wiiwork.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProductComponent;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Permission;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.activity.company.ManagePermissionActivity;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

/**
 * Implements the product view contract so the injected ProductDataPresenter can target this
 * screen, although nearly all of its callbacks do nothing.
 */
public class ProductManegenActivity extends WEActivity<ProductDataPresenter> implements View.OnClickListener,ProductContract.ProductView {

    /**
     * Saved in initData so the intents built in onClick have a context.
     */
    private Context context;

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.permit_add_product)
    TextView permit_add_product;
    @BindView(R.id.product_set)
    TextView product_set;
    @BindView(R.id.unit_set)
    TextView unit_set;
    @BindView(R.id.class_set)
    TextView class_set;

    @BindView(R.id.switch_btn)
    EaseSwitchButton switch_btn;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_product_manager, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // The title text is set directly on the bar's inner TextView.
        top_title.mTvTitle.setText("产品管理");
        top_title.setActivity(this);

        permit_add_product.setOnClickListener(this);
        product_set.setOnClickListener(this);
        unit_set.setOnClickListener(this);
        class_set.setOnClickListener(this);
        switch_btn.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.permit_add_product:
                 // Describes the product-creation permission; id and auth both take the same auth
                 // value, and the description takes the permission's name.
                 AccessInfo info = new AccessInfo();
                 info.setId(Permission.ProductCreat.getAuth());
                 info.setAuth(Permission.ProductCreat.getAuth());
                 info.setDesc(Permission.ProductCreat.getName());
                 info.setTitle("CRM产品创建");

                Intent intent = new Intent(context, ManagePermissionActivity.class);
                // Passed under the "select" key and started through UiUtils, not through this
                // activity's own startActivity.
                intent.putExtra("select", info);
                launchActivity(intent);
                break;
            case R.id.product_set:
                // The three settings entries are started directly with no extras and no request
                // code.
                startActivity(new Intent(context, ProductInformationSetActivity.class));
                break;
            case R.id.unit_set:
                startActivity(new Intent(context, UnitSetActivity.class));
                break;
            case R.id.class_set:
                startActivity(new Intent(context, ClassSetActivity.class));
                break;
        }
    }

    @Override
    public void updateItem(Object data, int handlercode) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Messages are shown as a snackbar through UiUtils.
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
        // Builds the product component on the app component, with a ProductModule bound to this
        // view, and injects this activity.
        DaggerProductComponent.builder().appComponent(appComponent)
                .productModule(new ProductModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

        }
    }
}
