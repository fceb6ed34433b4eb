/*
 * Edits the clue action deadline. The intent supplies EXPIRE, used as the lower bound, and
 * OVERDUE, shown as the starting value, and the save button validates the text before sending it
 * with createClueRule. While the request runs, showLoading and hideLoading disable and re-enable
 * the save button. When renderData gets type 654, the submitted value goes back to the caller with
 * RESULT_OK and the screen closes.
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

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.di.component.DaggerClueComponent;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClueTimeActivity extends WEActivity<CluePresenter> implements ClueContract.View {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.strip)
    EditText strip;
    /**
     * The minimum allowed value, compared numerically as a BigInteger on save and quoted in the
     * rejection toast.
     */
    private String expireTime;
    private String overdueTime;
    private Context context;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_clue_time,null,false);
    }

    @Override
    protected void initData() {
        context = this;
        expireTime = getIntent().getStringExtra("EXPIRE");
        overdueTime = getIntent().getStringExtra("OVERDUE");
        strip.setText(overdueTime);
        strip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Removes one leading zero whenever the text is longer than one character. Replacing
            // text on the Editable runs this watcher again, so "007" becomes "07" and then "7",
            // while a lone "0" stays.
            @Override
            public void afterTextChanged(Editable s) {
                // drop a leading zero
                String content = s.toString();
                if (s.toString().length() > 1) {
                    if (content.startsWith("0")){
                        s.replace(0,1,"");
                    }
                }
            }
        });
        top_title.mTvTitle.setText("线索动作期限");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty after trimming, contains a decimal point, then
                // below expireTime. BigInteger compares without overflow for long inputs. With
                // expireTime "3", input "2" is rejected, and "3" or "30" is accepted, since
                // equality passes.
                if (strip.getText().toString().trim().length() == 0) {
                    Toast.makeText(context,"请填写线索认领上线",Toast.LENGTH_SHORT).show();
                } else if (strip.getText().toString().trim().indexOf(".") != -1) {
                    Toast.makeText(context,"只能输入整数",Toast.LENGTH_SHORT).show();
                } else if (new BigInteger(strip.getText().toString().trim()).compareTo(new BigInteger(expireTime)) < 0) {
                    Toast.makeText(context,"动作时间必须大于等于提醒时间" + expireTime, Toast.LENGTH_SHORT).show();
                } else {
                    submitRule();
                }
            }
        });
    }

    /**
     * Sends the trimmed text as clue_act_due; it runs only after all checks in the save handler
     * pass.
     */
    private void submitRule() {
        Map<String, String> optionMap = new HashMap();
        optionMap.put("operate", "createClueRule");
        optionMap.put("cid", UserSession.getCurrentEmployee().getCid());
        optionMap.put("uid", UserSession.getCurrentEmployee().getUid());
        optionMap.put("clue_act_due",strip.getText().toString().trim());
        mPresenter.fetchSettings(optionMap);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerClueComponent.builder().appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build().inject(this);
    }

    @Override
    public void showLoading() {
        // Switches to the main thread and disables the save button, so it cannot be tapped again
        // until hideLoading re-enables it.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        disableSubmit((Integer) o);
                    }

                    private void disableSubmit(Integer o) {
                        top_title.mTvRight.setEnabled(false);
                    }
                });

    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        enableSubmit((Integer) o);
                    }

                    private void enableSubmit(Integer o) {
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
    public void renderData(Object object, int type) {
        switch (type) {
            // Returns the trimmed field text, the value just submitted, as the clue_act_due result
            // extra.
            case 654:{
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context,"线索动作期限设置成功");
                        Intent intent = new Intent();
                        intent.putExtra("clue_act_due",strip.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        killMyself();
                    }
                });
            }
            break;
            default:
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
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }
}
