/*
 * Screen where the user picks a start date and an end date and gets them back as yyyy-MM-dd
 * strings. Tapping either row builds a new date picker, and its selection is written into the
 * matching TextView. The end picker's lowest selectable date is the start date chosen so far. The
 * top bar's right button checks both texts and returns them with RESULT_OK under the extras
 * starttime and endtime. The list callbacks updateItem, startLoadMore and endLoadMore do nothing.
 */
package com.dallevo.wiiwork.ui.activity.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择开始，结束时间
 */
public class SelectTimePeriodActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.starttime_layout)
    LinearLayout starttime_layout;
    @BindView(R.id.endtime_layout)
    LinearLayout endtime_layout;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.endtime)
    TextView endtime;
    /**
     * Holds whichever picker was built last; each row tap builds a new one and does not reuse the
     * old one.
     */
    private TimePickerView pickerView;
    /**
     * Set to this in initData so the anonymous listeners below can pass the activity to the picker
     * builder.
     */
    private Context context;

    @Override
    protected View initView() {
        return View.inflate(SelectTimePeriodActivity.this, R.layout.activity_select_time_period, null);
    }

    @Override
    protected void initData() {
        context = this;
        // The top bar's right label becomes the confirm button wired just below.
        top_title.mTvBack.setText("取消");
        top_title.mTvTitle.setText("设置时间");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both fields must be filled before a result is sent. If either is empty, a
                // snackbar shows and the screen stays open. A start later than the end is also
                // refused here, since the end picker's lower bound is applied only when it opens.
                if (starttime.getText().toString().length() == 0) {
                    // Each check returns early, so only the first failing message is shown.
                    UiUtils.SnackbarText("请选择开始时间");
                    return;
                }
                if (endtime.getText().toString().length() == 0) {
                    UiUtils.SnackbarText("请选择结束时间");
                    return;
                }
                // Both texts are yyyy-MM-dd, so string order matches date order. For example,
                // yyyy-03-05 against yyyy-02-28 first differs at '3' versus '2', which gives a
                // positive result and a refusal. Equal dates give 0 and pass.
                if (starttime.getText().toString().compareTo(endtime.getText().toString()) > 0) {
                    UiUtils.SnackbarText("开始时间不能晚于结束时间");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("starttime", starttime.getText().toString());
                intent.putExtra("endtime", endtime.getText().toString());
                setResult(RESULT_OK, intent);
                killMyself();
            }
        });

        starttime_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Because a new Calendar is taken on every tap, the picker always opens at today,
                // not at the start date picked earlier. Unlike the end picker, it has no
                // setRangDate call.
                Calendar calendar = Calendar.getInstance();
                // The six type flags line up with the six labels, and only year, month and day are
                // turned on. The chosen Date is stored as text in the same yyyy-MM-dd pattern that
                // the end row parses.
                pickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        starttime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{
                                true, true, true, false, false, false
                        })
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false)
                        .setTitleText("请选择开始日期")
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setDate(calendar)
                        .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                        .setDecorView(null)
                        .build();
                pickerView.show(starttime);
            }
        });
        endtime_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();

                // startDate becomes the lowest selectable end date: the chosen start, or a fixed
                // early date when no start has been picked yet.
                Calendar startDate = Calendar.getInstance();
                if (starttime.getText().toString().equals("")) {
                    // Calendar months are zero-based, so 0 here means January.
                    startDate.set(1917, 0, 23);
                } else {
                    Date date = null;
                    try {
                        // In this class the start text is written only by the start picker, using
                        // this same pattern, so it parses back to the picked day.
                        date = new SimpleDateFormat("yyyy-MM-dd").parse(starttime.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyy");
                    SimpleDateFormat format1 = new SimpleDateFormat("MM");
                    SimpleDateFormat format2 = new SimpleDateFormat("dd");
                    String startyear = format.format(date);
                    String startmonth = format1.format(date);
                    String startday = format2.format(date);
                    // The month is converted back to zero-based form. For example, text yyyy-03-05
                    // gives month 3 − 1 = 2, which is Calendar's March, and day 5. set leaves the
                    // time-of-day fields at the current time.
                    startDate.set(Integer.parseInt(startyear), Integer.parseInt(startmonth) - 1, Integer.parseInt(startday));
                }
                Calendar calendar1 = Calendar.getInstance();
                // The upper bound is December 28 fifty years ahead: month 11 is December in
                // Calendar's zero-based months, so in year Y the latest end date is (Y+50)-12-28.
                calendar1.set(calendar1.get(Calendar.YEAR) + 50, 11, 28);
                pickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endtime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                    }
                })
                        .setType(new boolean[]{
                                true, true, true, false, false, false
                        })
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false)
                        .setTitleText("请选择结束日期")
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setDate(calendar)
                        .setRangDate(startDate, calendar1)
                        .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                        .setDecorView(null)
                        .build();
                pickerView.show(endtime);
            }
        });
        top_title.setActivity(this);
    }

    @Override
    public void updateItem(Object item, int position) {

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

    @Override
    public void showLoading() {
        // Observable.just(1).observeOn(main thread) runs the UI work on the main thread, so this
        // can be called from any thread; the emitted 1 is not used.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {

                    @Override
                    public void call(Integer integer) {
                        showLoadingOnMain(integer);
                    }

                    public void showLoadingOnMain(Integer integer) {
                        // The confirm button stays disabled until hideLoading turns it back on.
                        top_title.mTvRight.setEnabled(false);
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading; it dismisses the dialog and re-enables the confirm
        // button.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {

                    @Override
                    public void call(Integer integer) {
                        hideLoadingOnMain(integer);
                    }

                    public void hideLoadingOnMain(Integer integer) {
                        loading.dismiss();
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

    /**
     * If finish runs without a prior setResult, for example on back or cancel, the caller receives
     * Android's default RESULT_CANCELED.
     */
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component with a PageModule bound to this view and injects this
        // activity's dependencies.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }
}
