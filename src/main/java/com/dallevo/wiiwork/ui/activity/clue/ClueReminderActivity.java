/*
 * Edits the expiry reminder day count for clues. It is started by ClueManegenActivity, which
 * passes the current reminder (EXPIRE) and the action due days (OVERDUE). Save checks the input
 * and sends it to the presenter. While the request is pending, showLoading and hideLoading disable
 * and re-enable the save button. When renderData gets type 654, the screen returns the saved value
 * with RESULT_OK and closes.
 */
package com.dallevo.wiiwork.ui.activity.clue;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClueReminderActivity extends WEActivity<CluePresenter> implements ClueContract.View {

    @BindView(R.id.title) TopBarView top_title;
    @BindView(R.id.strip) EditText strip;

    private Context context;
    /**
     * Values from the calling screen. overdueDays is the upper bound for the reminder when saving.
     */
    private String expireDays, overdueDays;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_reminder, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        expireDays = getIntent().getStringExtra("EXPIRE");
        overdueDays = getIntent().getStringExtra("OVERDUE");
        // Starts the field with the current reminder number. It is null if the caller passed none.
        strip.setText(expireDays);
        strip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips a leading zero whenever the text is longer than one character. The
                // replace fires this watcher again, so "007" becomes "07" and then "7". A lone "0"
                // is kept and rejected on save.
                String start = s.toString();
                if (s.toString().length() > 1) {
                    if (start.startsWith("0")) {
                        s.replace(0, 1, "");
                    }
                }
            }
        });

        top_title.mTvTitle.setText("设置到期提醒");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(view -> onSaveClicked(view));
    }

    /**
     * Checks run in this order: empty input, a decimal point, exactly "0", and then a reminder
     * larger than the due days. For example, "10" against OVERDUE "7" compares greater than zero
     * and shows the toast. BigInteger compares digit strings of any length without int overflow.
     */
    void onSaveClicked(View view) {
        if (strip.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请输入提醒期限", Toast.LENGTH_SHORT).show();
        } else if (strip.getText().toString().trim().indexOf(".") != -1) {
            Toast.makeText(context, "只能输入整数", Toast.LENGTH_SHORT).show();
        } else if (strip.getText().toString().trim().equals("0")) {
            Toast.makeText(context, "提醒期限必须大于零", Toast.LENGTH_SHORT).show();
        } else if (new BigInteger(strip.getText().toString().trim()).compareTo(new BigInteger(overdueDays)) > 0) {
            Toast.makeText(context, "提醒时间必须小于等于动作时间" + overdueDays, Toast.LENGTH_SHORT).show();
        } else {
            //提交设置信息
            submitClueRule();
        }
    }

    /**
     * Sends only the reminder value along with the company and user ids. The presenter's answer
     * comes back through renderData.
     */
    private void submitClueRule() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("operate", "createClueRule");
        data.put("cid", UserSession.getCurrentEmployee().getCid());
        data.put("uid", UserSession.getCurrentEmployee().getUid());
        data.put("clue_exp_reminder", strip.getText().toString().trim());
        mPresenter.fetchSettings(data);
    }

    @Override
    public void renderData(final Object response, int requestType) {
        switch (requestType) {
            case 654:
                Observable.just(response).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "设置到期提醒成功");
                        Intent intent = new Intent();
                        intent.putExtra("clue_exp_reminder", strip.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        killMyself();
                    }
                });

                break;
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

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
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        disableSaveButton((Integer) o);
                    }

                    public void disableSaveButton(Integer integer) {
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        enableSaveButton((Integer) o);
                    }

                    public void enableSaveButton(Integer integer) {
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
        // Injects the presenter through the same component and module as the other clue screens.
        DaggerClueComponent.builder().appComponent(appComponent).clueModule(new ClueModule(this)).build().inject(this);
    }

}
