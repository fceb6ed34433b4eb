/*
 * Shows a small layout with two text entries, addCommend and addPunish. tip opens the
 * AddAdministrativerrecord screen with a "type" extra chosen by the clicked view, and any touch
 * that reaches the activity closes it. setupActivityComponent builds the Dagger page component and
 * injects the OfficePresenter. Of the other view callbacks, showMessage, launchActivity and
 * killMyself forward to UiUtils or finish, and most of the rest are empty.
 */
package com.dallevo.wiiwork.ui.activity.administrativerecord;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.AddAdministrativerrecord;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import common.AppComponent;
import common.WEActivity;

public class TitleRightActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.addCommend)
    TextView addCommend;
    @BindView(R.id.addPunish)
    TextView addPunish;
    @Override
    protected View initView() {
        // With a null parent and attachToRoot false, the root's layout parameters from top_right
        // are not resolved against any parent.
        return LayoutInflater.from(this).inflate(R.layout.top_right,null,false);
    }

    @Override
    protected void initData() {

    }


    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        // The component receives this activity through PageModule and then injects its fields,
        // including the presenter.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
    // Any touch that reaches the activity itself closes it
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        // Returning true marks the event as consumed.
        return true;
    }

    public void tip(View view){
        // addCommend sends type 1 and addPunish sends type 2; a view with any other id starts no
        // screen.
        switch (view.getId()){
            case R.id.addCommend:
                startActivity(new Intent(TitleRightActivity.this,AddAdministrativerrecord.class).putExtra("type",1));
                break;
            case R.id.addPunish:
                startActivity(new Intent(TitleRightActivity.this,AddAdministrativerrecord.class).putExtra("type",2));
                break;
        }
        // This runs after the switch on every call, including ids that matched no case, and tells
        // the user that tapping outside the popup closes the window.
        Toast.makeText(this, "点击弹出框外部关闭窗口~", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void updateItem(Object data, int position) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }
}
