/*
 * Lists leave records for one year, grouped by month. The chosen year is stored only as the text
 * of right_tv, in the "yyyy年" form, and starts at the current year. showLoadingIndicator parses
 * that text back to a four-digit year and asks the presenter for "user_quit_list" records of that
 * year. The presenter answers through updateItem with id 358, where each month becomes a header
 * entry followed by one entry per record in a single flat list shown by a sectioned adapter.
 * Tapping the year opens a year-only picker whose choice rewrites right_tv and reloads the list.
 * Tapping a record opens LeaveDetile_twoActivity.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.CommonSection;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LeaveOfficeRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveOfficeRecord;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.LeaveOfficeSectionAdapter;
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

public class LeaveManageActivity extends WEActivity<OfficePresenter> implements OfficeContract.OfficeView {

    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.time_layout)
    LinearLayout time_layout;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.query)
    EditText query;


    private Employee employee;

    private TimePickerView timePicker;
    private String yearText;

    LeaveOfficeSectionAdapter adapter;

    private Context context;
    protected MyApplication application5;


    /**
     * One flat list of headers and records, shared with the adapter; list positions equal adapter
     * positions.
     */
    private List<CommonSection<LeaveOfficeRecord>> sections = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_leavemanage, null, false);
    }

    @Override
    protected void initData() {


        // Uses the same "yyyy年" pattern that showLoadingIndicator parses, so the first load asks
        // for the current year.
        yearText = DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy年");

        application5 = MyApplication.getInstance();

        right_tv.setText(yearText);

        employee = (Employee) getIntent().getSerializableExtra("contact");
        context = this;
        top_title.mTvTitle.setText("离职管理");
        top_title.mTvRight.setText("办理离职");
        top_title.setActivity(this);
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts employee selection with startActivity rather than for a result, so
                // nothing chosen there comes back to this screen.
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent", "0");
                intent.setAction("离职管理");
                startActivity(intent);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built on the same sections list that updateItem later clears and refills
        // in place.
        adapter = new LeaveOfficeSectionAdapter(R.layout.item_leave_content, R.layout.def_leave_head, sections);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes sections directly, which works because headers and records
                // share one list.
                CommonSection cometent = sections.get(position);

                // A header tap only toasts the month text; header entries are never opened as
                // details.
                if (cometent.isHeader)

                    Toast.makeText(context, cometent.header, Toast.LENGTH_SHORT).show();
                else {

                    // Only record entries reach here, so the detail screen always receives a
                    // section whose t came from the server.
                    Intent intent = new Intent(context, LeaveDetile_twoActivity.class);
                    intent.putExtra("LeaveSection", cometent);
                    startActivity(intent);
                }
            }

        });
        adapter.setNewData(sections);
        mRecyclerView.setAdapter(adapter);


        // Posting queues the first request on the main thread, so it is sent after initData has
        // finished instead of during it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                showLoadingIndicator();
            }
        });

        time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new picker is built on every tap with an empty start string, so the range
                // always begins at the fixed lower bound.
                LeaveManageActivity.this.initTimePicker("");
                // right_tv is passed as the anchor view; the picker hands it back as v in
                // onTimeSelect, where setYearText casts it to TextView.
                timePicker.show(right_tv);

            }
        });

    }


    /**
     * Builds a picker that shows only the year column. An empty currentTime gives a fixed lower
     * bound. Otherwise the string must be three dash-separated numbers, year-month-day, with the
     * month counted from 1; for example, month 5 becomes Calendar month 4.
     */
    private void initTimePicker(String currentTime) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();


        if (currentTime.equals("")) {


            startDate.set(1917, 0, 23);

        } else {

            String[] strs = currentTime.split("-");

            startDate.set(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]) - 1, Integer.parseInt(strs[2]));

        }
        Calendar endDate = Calendar.getInstance();
        // The upper bound is December 28 of the year fifty years ahead; month index 11 is
        // December.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 50, 11, 28);


        //时间选择器，只选年份
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setYearText(date, v);
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * v is the anchor passed to show(), so it must be a TextView, and here it is right_tv.
     */
    private void setYearText(Date date, View v) {
        TextView tv = (TextView) v;

        // Writes the same "yyyy年" pattern the loader parses, so the year survives the text round
        // trip.
        tv.setText(DateUtils.format(date, "yyyy年"));

        // Reloads immediately, so each year selection replaces the list with that year's records.
        showLoadingIndicator();
    }

    private void showLoadingIndicator() {

        Map<String, String> param = new HashMap<>();
        // The "operate" value names the server operation; the presenter sends this map as the
        // request.
        param.put("operate", "user_quit_list");

        String time = "";
        Date date = null;
        try {
            // right_tv's text is parsed as "yyyy年" and reformatted as "yyyy", which keeps only the
            // digits; for example, text "N年" becomes "N" for the year parameter.
            date = new SimpleDateFormat("yyyy年").parse(right_tv.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        time = new SimpleDateFormat("yyyy").format(date);


        param.put("year", time);

        // The result returns asynchronously through updateItem with id 358.
        mPresenter.loadLeaveOfficeRecords(param);
    }


    @Override
    public void updateItem(Object datas, int id) {
        switch (id) {
            case 358:

                // The list and adapter are touched only on the UI thread, which
                // subscribeOn(mainThread) ensures for this just().
                Observable.just(datas)
                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {

                        List<ResponLeaveOfficeRecord> resEmployee = UserSession.parseResponse(data);

                        // A null or empty response takes the else branch; otherwise the list is
                        // cleared first, so a reload replaces old entries instead of appending.
                        if (resEmployee != null && resEmployee.size() > 0) {
                            sections.clear();
                            for (int j = 0; j < resEmployee.size(); j++) {

                                // The header gets an empty record so t is never null; for a month
                                // with three records the list grows by four entries, one header
                                // and three items.
                                CommonSection<LeaveOfficeRecord> header = new CommonSection<>(new LeaveOfficeRecord());
                                header.isHeader = true;
                                header.header = resEmployee.get(j).getMonth();
                                sections.add(header);
                                for (int k = 0; k < resEmployee.get(j).getRecords().size(); k++) {
                                    CommonSection<LeaveOfficeRecord> commonSection = new CommonSection<>(new LeaveOfficeRecord());

                                    // The placeholder record is replaced by the server's record
                                    // for this month.
                                    commonSection.t = resEmployee.get(j).getRecords().get(k);

                                    sections.add(commonSection);

                                }
                            }

                            // setNewData receives the same list object, and notifyDataSetChanged
                            // redraws every row.
                            adapter.setNewData(sections);
                            adapter.notifyDataSetChanged();

                        } else {

                            // Clearing before setting the empty view makes a year with no records
                            // show the empty state instead of the previous year's rows.
                            sections.clear();
                            adapter.setEmptyView(nullview);
                            adapter.notifyDataSetChanged();


                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, which showLoadingIndicator needs before the posted first load runs.
        DaggerPageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void startLoadMore() {

    }

    @Override
    public void hideLoading() {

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
