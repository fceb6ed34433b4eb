/*
 * Shows one leave record that the list screen passes in. initData reads the CommonSection extra
 * "LeaveSection" and copies its record's target name, face, handler name, time, start and end
 * times and reason into the bound views. The face widget loads an image when the record has a face
 * path and falls back to text from the target name when it does not. Presenter wiring and the view
 * contract match the other personnel screens. updateItem accepts id 10000, and showLoading and
 * hideLoading toggle the top bar's right button.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LeaveOfficeRecord;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.widget.MultiImageView;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomFace;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LeaveDetile_twoActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.face)
    CustomFace face;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.administrator)
    TextView administrator;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.stoptime)
    TextView stoptime;
    @BindView(R.id.activation)
    LinearLayout activation;
    @BindView(R.id.multiImagView)
    MultiImageView multiImagView;
    @BindView(R.id.check_list)
    MyListview check_list;


    private Employee employee;
    private long recordId;
    private long timeValue;

    private Context context;
    protected MyApplication application4;


    /**
     * Set once in initData from the intent; every view text on this screen comes from section.t.
     */
    private CommonSection<LeaveOfficeRecord> section;


    List<PhotoInfo> photos = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_leave_detile_two, null, false);
    }

    @Override
    protected void initData() {
        // The cast is unchecked. The list screen puts a CommonSection of LeaveOfficeRecord under
        // this key for record rows only, and each line below reads section.t, so the extra is
        // required.
        section = (CommonSection<LeaveOfficeRecord>) getIntent().getSerializableExtra("LeaveSection");
        context = this;
        top_title.mTvTitle.setText("离职详情");
        top_title.setActivity(this);


        // Null and empty paths both take the text branch; for example, a face of "" calls
        // SetFaceText with the target name.
        if (section.t.getTarget_face() != null && !section.t.getTarget_face().equals("")) {

            // The record stores a relative path, which is prefixed with a fixed base URL before
            // loading.
            face.SetFace("http://files.example/" + section.t.getTarget_face());

        } else {

            face.SetFaceText(section.t.getTarget_name());

        }

        name.setText(section.t.getTarget_name());
        // The state label is a fixed string for every record and is not read from the record.
        state.setText("自动离职");
        administrator.setText(section.t.getUname());
        time.setText(section.t.getTime());
        starttime.setText(section.t.getStarttime_format());
        stoptime.setText(section.t.getEndtime_format());
        reason.setText(section.t.getReason());


        activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoadingIndicator();

            }
        });

    }

    private void showLoadingIndicator() {
    }


    @Override
    public void updateItem(Object datas, int id) {
        switch (id) {
            case 10000:

                // subscribeOn(mainThread) runs this callback on the UI thread; the callback
                // currently takes no action on the data.
                Observable.just(datas)
                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {

                    }
                });
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter with this activity supplied to PageModule as the view.
        DaggerPageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

        // observeOn lets the presenter call this from a background thread while the button change
        // still happens on the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            public void call(Object num) {
                top_title.mTvRight.setEnabled(false);
            }
        });

    }


    @Override
    public void startLoadMore() {

    }

    @Override
    public void hideLoading() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            public void call(Object num) {
                // Re-enables the right button that showLoading disabled.
                top_title.mTvRight.setEnabled(true);
            }
        });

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
    public RxPermissions getRxPermissions() {
        return null;
    }

}
