/*
 * Edits a personal signature passed in as the "autograph" extra and returns the edited text to the
 * caller. The right title action checks the field, then sets RESULT_OK with the trimmed text under
 * the same key and finishes. An empty field only shows a toast. The presenter view callbacks are
 * empty or forward to UiUtils.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.widget.ClearEditText;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

public class EditAutographActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.editText)
    ClearEditText editText;
    /**
     * Null when the launching intent carries no "autograph" extra.
     */
    private String autograph ;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_autograph, null, false );
    }

    @Override
    protected void initData() {
        autograph = getIntent().getStringExtra("autograph");
        top_title.mTvTitle.setText("个性签名");
        editText.setText(autograph);
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check runs on the untrimmed text while the result is trimmed. Input
                // of only spaces therefore passes and is returned as an empty string, and "  hi "
                // comes back as "hi".
                if(editText.getText().toString().length() == 0){
                    Toast.makeText(EditAutographActivity.this, "请输入您的个性签名！", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent();
                    // Uses the same "autograph" key as the incoming extra.
                    intent.putExtra("autograph", editText.getText().toString().trim());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    /**
     * Injects mPresenter through the page component, passing this activity to the module as its
     * view.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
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

    @Override
    public RxPermissions getRxPermissions() {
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
}
