/*
 * Lets the user enter a service-point code, looks up the matching agent through the presenter, and
 * opens CalibrationServiceTwoActivity with the agent it finds. initData sets up the title bar, the
 * button and a text watcher. A click on the button builds the request map in requestAgent and
 * hands it to OfficePresenter.loadAgent. Results come back through updateItem, which handles only
 * flag 100. showLoading and hideLoading disable and re-enable the top bar's right control while a
 * request is running.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Agent;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CalibrationServiceActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.verification)
    Button verification;
    @BindView(R.id.code)
    EditText code;

    /**
     * Kept so the anonymous Rx callback in updateItem can build an Intent. It is set at the start
     * of initData, so it is null before that.
     */
    private Context context;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_calibration_service, null, false);
    }

    @Override
    protected void initData() {
       context=this;
        top_title= (TopBarView) findViewById(R.id.title);
        // mTvTitle is used directly here, so top_title must already point to a TopBarView when
        // initData runs.
        top_title.mTvTitle.setText("校正服务网点");
        top_title.setActivity(this);

        // The click handler checks for empty text again because the button's enabled state changes
        // only when the text changes. Whitespace-only input passes this check, but requestAgent
        // trims it, so it is sent as an empty invite_code.
        verification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(TextUtils.isEmpty(code.getText().toString())){
                            UiUtils.SnackbarText("请输入服务网点ID");
                        }else{
                            requestAgent();
                        }
                    }
                });

       code.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

           }

           @Override
           public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // This runs on every edit, so clearing the field disables the button and typing any
               // character enables it again.
               if (TextUtils.isEmpty(code.getText().toString())) {
                   verification.setEnabled(false);
               } else {
                   verification.setEnabled(true);
               }


           }

           @Override
           public void afterTextChanged(Editable editable) {

           }
       });
    }

    /**
     * Builds the lookup request from the current employee's cid and uid, the fixed operate value
     * and the trimmed code. The map is passed to the presenter as is.
     */
    private void requestAgent(){
        Map<String,String> map=new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("operate","getAgent");
        map.put("invite_code",code.getText().toString().trim());
        mPresenter.loadAgent(map);
    }
    @Override
    public void updateItem(Object data, int flag) {
        Observable observable;
        switch (flag) {
            case 100: // agent lookup result
                observable = Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread());
                observable.subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object s) {
                      // If parseResponse returns null, this method does nothing: the user stays on
                      // this screen and sees no message.
                      Agent agent= UserSession.parseResponse(s);
                        if(agent!=null){
                            // The id, the name and the trimmed code are stored under CODEID,
                            // AGENTNAME and CODE. CalibrationServiceTwoActivity reads these exact
                            // keys, so renaming a key on one side breaks the other.
                            Intent intent=new Intent(context,CalibrationServiceTwoActivity.class);
                            intent.putExtra("CODEID",agent.getId());
                            intent.putExtra("AGENTNAME",agent.getAgent());
                            // The code is read again when the callback runs, not when the request
                            // was sent.
                            intent.putExtra("CODE",code.getText().toString().trim());
                            startActivity(intent);

                        }

                    }


                });

                break;

        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Posts the change through observeOn(mainThread), so the view is changed on the main thread no
     * matter which thread calls this.
     */
    @Override
    public void showLoading()  {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        setRightEnabled(integer);
                    }

                    private void setRightEnabled(Integer i) {
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    /**
     * Does the same as showLoading, but re-enables the right control once loading ends.
     */
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        setRightEnabled(integer);
                    }

                    private void setRightEnabled(Integer i) {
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
        this.finish();
    }

    /**
     * Builds the Dagger component with a PageModule that holds this view, then injects this
     * activity's dependencies.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }
}
