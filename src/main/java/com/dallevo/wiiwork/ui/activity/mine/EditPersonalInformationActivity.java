/*
 * Lets the user edit one personal-information field, chosen by the action of the launching Intent,
 * and hands the edited value back to the caller. initData reads the action and all seven field
 * extras, shows the matching title and pre-fills the single edit box. The right top-bar button
 * then checks the box is not empty and returns the trimmed text with RESULT_OK under the same
 * extra key that was read, then finishes. The caller should start this screen for a result and
 * read back only the key it asked for. The presenter-view callbacks do nothing here, except
 * showMessage and launchActivity, which forward to UiUtils.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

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

/**
 * 个人信息上的修改
 */
public class EditPersonalInformationActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    /**
     * Filled in by EditPersonalInformationActivity_ViewBinding; only its title text and right
     * button are used.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.editText)
    ClearEditText editText;

    /**
     * Initial values copied from the Intent extras; only the one that matches action is ever shown
     * or returned.
     */
    private String name;
    private String jobNumber;
    private String origin;
    private String address;
    private String major;
    private String mail;
    private String card;

    /**
     * Both initData and the click handler test this in the same order with the same literals, so a
     * new field needs a branch in both chains, and the two chains must stay in step.
     */
    private String action;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_persion, null, false);
    }

    @Override
    protected void initData() {
        // The caller must set an action: with none, action is null and the first equals call below
        // throws NullPointerException.
        action = getIntent().getAction();
        name = getIntent().getStringExtra("name");
        // The extra keys read here are the same keys written into the result Intent, for example
        // "jobnumber", so both sides must be changed together.
        jobNumber = getIntent().getStringExtra("jobnumber");
        origin = getIntent().getStringExtra("origin");
        address = getIntent().getStringExtra("address");
        major = getIntent().getStringExtra("major");
        mail = getIntent().getStringExtra("mail");
        card = getIntent().getStringExtra("card");

        // The action string doubles as the title; for example, an action of 邮箱 sets that title and
        // pre-fills the box with the mail extra.
        if (action.equals("姓名")) {
            top_title.mTvTitle.setText("姓名");
            editText.setText(name);
        } else if (action.equals("工号")) {
            top_title.mTvTitle.setText("工号");
            editText.setText(jobNumber);
        } else if (action.equals("籍贯")) {
            top_title.mTvTitle.setText("籍贯");
            editText.setText(origin);
        } else if (action.equals("家庭地址")) {
            top_title.mTvTitle.setText("家庭地址");
            editText.setText(address);
        } else if (action.equals("专业")) {
            top_title.mTvTitle.setText("专业");
            editText.setText(major);
        } else if (action.equals("邮箱")) {
            top_title.mTvTitle.setText("邮箱");
            editText.setText(mail);
        } else {
            top_title.mTvTitle.setText("身份证号");
            editText.setText(card);
        }
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action.equals("姓名")) {
                    // Emptiness is checked before trimming, so input of two spaces has length 2,
                    // passes, and returns an empty string.
                    if (editText.getText().toString().length() == 0) {
                        Toast.makeText(EditPersonalInformationActivity.this, "请输入您的姓名！", Toast.LENGTH_SHORT).show();
                    } else {
                        // The result Intent carries just one extra, keyed like the input extra for
                        // this action.
                        Intent intent = new Intent();
                        intent.putExtra("name", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (action.equals("工号")) {
                    if (editText.getText().toString().length() == 0) {
                        Toast.makeText(EditPersonalInformationActivity.this, "请输入您的工号！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("jobnumber", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else if (action.equals("籍贯")) {
                    if (editText.getText().toString().length() == 0) {
                        Toast.makeText(EditPersonalInformationActivity.this, "请输入您的籍贯！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("origin", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else if (action.equals("家庭地址")) {
                    if (editText.getText().toString().length() == 0) {
                        Toast.makeText(EditPersonalInformationActivity.this, "请输入您的家庭地址！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("address", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else if (action.equals("专业")) {
                    if (editText.getText().toString().length() == 0) {
                        Toast.makeText(EditPersonalInformationActivity.this, "请输入您的专业！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("major", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else if (action.equals("邮箱")) {
                    if (editText.getText().toString().length() == 0) {
                        Toast.makeText(EditPersonalInformationActivity.this, "请输入您的邮箱！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("mail", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else {
                    if (editText.getText().toString().length() == 0) {
                        Toast.makeText(EditPersonalInformationActivity.this, "请输入您的身份证号！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("card", editText.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            }
        });
    }

    /**
     * This screen sends no presenter request, so these view callbacks have nothing to react to.
     */
    @Override
    public void updateItem(Object data, int flag) {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    /**
     * Returns null; no permission requests are made from this screen.
     */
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

    /**
     * Messages from the presenter appear as a snackbar through UiUtils.
     */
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

    /**
     * Builds the page component with a PageModule bound to this view and injects the
     * OfficePresenter into mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
