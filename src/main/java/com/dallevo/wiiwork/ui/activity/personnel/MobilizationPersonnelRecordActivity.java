/*
 * Shows one year's personnel transfer records, grouped by month, in a sectioned list. initData
 * puts the current year, as "yyyy年", into the right-hand text of the title bar and attaches the
 * adapter to the shared sections list. It then queues loadRecords, which reads the year back from
 * that text and sends it to the presenter under operate user_transfer_record. The presenter
 * answers through updateItem with code 489, which flattens the months into header rows, each
 * followed by its record rows. Tapping the year builds a year-only picker, and choosing a year
 * rewrites the label and reloads, so the label text holds the selected year.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.ResponTransferRecord;
import com.dallevo.wiiwork.mvp.modle.entity.TransferRecord;
import com.dallevo.wiiwork.ui.adapter.TransferRecordAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * # 人员调动记录
 */
public class MobilizationPersonnelRecordActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView                           top_title;
    @BindView(R.id.record_list)
    RecyclerView                         record_list;
    /**
     * Built again by showYearPicker on every tap of the year label, so it stays null until the
     * first tap.
     */
    private   TimePickerView             timePicker;
    TransferRecordAdapter            recordAdapter;
    /**
     * Flat list for the sectioned adapter: one header entry per month followed by one entry per
     * record of that month. The same instance is handed to the adapter, so clearing and refilling
     * it changes what the list shows.
     */
    private   List<CommonSection<TransferRecord>> sections = new ArrayList<>();
    /**
     * Assigned only once, to the current year, in initData; later choices are stored only in the
     * title bar text that loadRecords reads.
     */
    private   String                     yearText;
    /**
     * Same object as this; kept so anonymous listeners can reach the activity as a Context.
     */
    private   Context                    context;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_mobilization_personnel_record, null, false);
    }

    protected MyApplication application;
    @Override
    protected void initData() {
        application = MyApplication.getInstance();
        context = this;
        top_title.mTvTitle.setText("人员调动记录");
        // Formats the current time with the pattern yyyy年, so the label reads the four-digit year
        // followed by 年.
        yearText = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy年");
        top_title.mTvRight.setText(yearText);
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The operation argument is not used by showYearPicker. Because the picker is
                // rebuilt on each tap, it always opens on today's year rather than the year shown.
                showYearPicker("");
                // Passing the label to show makes the picker return that same view in
                // onTimeSelect, which is why onDateSelected can cast it to TextView and write the
                // year into it.
                timePicker.show(top_title.mTvRight);
            }
        });
        //recyclerView
        record_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        record_list.setItemAnimator(new DefaultItemAnimator());
        // Rows use item_transfer_content and month headers use def_leave_head; the adapter chooses
        // between them by each section's isHeader flag.
        recordAdapter = new TransferRecordAdapter(R.layout.item_transfer_content, R.layout.def_leave_head,sections);
        // Row taps are accepted but do nothing.
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recordAdapter.setNewData(sections);
        record_list.setAdapter(recordAdapter);
        // Queued on the list's message queue so the first request goes out after initData has
        // finished wiring the title bar and adapter.
        record_list.post(new Runnable() {
            @Override
            public void run() {
                loadRecords();
            }
        });
    }


    /**
     * Builds the request from the title bar text, so the year sent is always the one currently
     * displayed. The reply comes back through updateItem with code 489.
     */
    private void loadRecords(){
        Map<String,String> params = new HashMap<>();
        params.put("operate","user_transfer_record");
        Date date = null;
        try {
            // Parses text such as four digits followed by 年 back into a Date at the start of that
            // year.
            date = new SimpleDateFormat("yyyy年").parse(top_title.mTvRight.getText().toString());
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        // Reformats that Date as bare yyyy, removing the 年 suffix before it is sent as the year
        // parameter.
        params.put("year",new SimpleDateFormat("yyyy").format(date));
        mPresenter.loadTransferRecords(params);
    }

    @Override
    public void updateItem(Object data, int operation) {
        switch (operation) {
            case 489:
                // Observable.just emits when it is subscribed, and subscribeOn the main thread
                // moves that subscription there. This means the list and adapter are changed on
                // the UI thread even when the presenter calls from another thread.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                List<ResponTransferRecord> tempRecords = (List<ResponTransferRecord>) UserSession.parseResponse(o);
                                // A non-empty reply rebuilds the list. A null or empty reply
                                // clears it and shows the empty view, so an earlier year's rows do
                                // not stay on screen.
                                if(tempRecords != null && tempRecords.size() > 0){
                                    // Cleared first so that reloading, for example after picking
                                    // another year, replaces the rows instead of adding to them.
                                    sections.clear();
                                    for(int i=0; i < tempRecords.size(); i++){
                                        // A header entry carries an empty TransferRecord. Only
                                        // isHeader and the month string in header matter for it.
                                        CommonSection sec = new CommonSection<>(new TransferRecord());
                                        sec.isHeader = true;
                                        sec.header   = tempRecords.get(i).getMonth();
                                        sections.add(sec);
                                        // For example, two months with 3 and 1 records give 6
                                        // entries in this order: header, 3 records, header, 1
                                        // record.
                                        for(int j=0;j<tempRecords.get(i).getRecords().size();j++){
                                            CommonSection sec2 = new CommonSection<>(new TransferRecord());
                                            // Item entries keep the record in t and leave isHeader
                                            // false.
                                            sec2.t = tempRecords.get(i).getRecords().get(j);
                                            sections.add(sec2);
                                        }
                                    }
                                    // The list passed to setNewData is the same instance as
                                    // before; notifyDataSetChanged makes the adapter redraw from
                                    // its new contents.
                                    recordAdapter.setNewData(sections);
                                    recordAdapter.notifyDataSetChanged();
                                }else{
                                    sections.clear();
                                    recordAdapter.setEmptyView(nullview);
                                    recordAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                break;
            default:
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

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showLoadingOnMain((Integer)o);
                    }
                    public void showLoadingOnMain(Integer i) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        hideLoadingOnMain((Integer)o);
                    }
                    public void hideLoadingOnMain(Integer i) {
                        loading.dismiss();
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
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    /**
     * Makes a new year-only picker each time it is called. Its selection is passed to
     * onDateSelected together with the view given to show.
     */
    private void showYearPicker(final String operation) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Fixed earliest year the wheel can reach.
        startDate.set(1917, 0, 23);
        Calendar endDate = Calendar.getInstance();
        // Latest selectable date is December (Calendar months start at 0, so 11 is December) of
        // the year fifty years after the current one.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 50, 11, 28);
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        onDateSelected(date, v);
                    }
                })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * The view here is the title bar label passed to show. Writing the new year into it before
     * calling loadRecords is what makes the request use the chosen year.
     */
    private void onDateSelected(Date date, View v){
        TextView dateTv = (TextView)v;
        dateTv.setText(DateUtils.format(date, "yyyy年"));
        loadRecords();
    }

}
