/*
 * Shows an about screen whose image, when tapped, places a phone call to a fixed number once the
 * phone permission is granted. The tap goes through PermissionUtil with the RxPermissions instance
 * created in setupActivityComponent. A grant calls dialPhone, and a refusal shows UserSession's
 * permission-denied dialog. Apart from getRxPermissions, the presenter view callbacks are empty.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.PermissionUtil;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

public class ContactUsActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    /**
     * Null until setupActivityComponent runs; onClick relies on that having happened first.
     */
    private RxPermissions lifecycleProvider ;
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.img)
    ImageView img;
    private Context context;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contactus, null, false);
    }

    @Override
    protected void initData() {
        this.context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("关于我们");
        top_title.setActivity(this);
        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
    }

    /**
     * ACTION_CALL starts the call directly instead of opening the dialer, which is why it is only
     * reached from the permission-success callback.
     */
    private void dialPhone(){
        Uri uri = Uri.parse("tel:"+"4001234567");
        startActivity(new Intent(Intent.ACTION_CALL, uri));

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Created here so that getRxPermissions and the permission request in onClick both get
        // this same instance.
        lifecycleProvider = new RxPermissions(this) ;
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void updateItem(Object items, int type) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    /**
     * Returns the same instance that onClick uses for the phone permission request.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return lifecycleProvider;
    }

    @Override
    public void onClick(View v) {
        // Only the img id is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.img:
                // The permission result decides the path: granted runs dialPhone, refused shows a
                // dialog naming the phone-call action.
                PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        dialPhone();
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(ContactUsActivity.this, "拨打电话");

                    }
                }, lifecycleProvider);
                break;
        }
    }
}
