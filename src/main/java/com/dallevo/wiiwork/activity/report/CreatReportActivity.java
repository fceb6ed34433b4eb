/*
 * Screen for writing a daily, weekly or monthly report, chosen by the "type" extra, and posting it
 * to the server. onCreate builds the views, then getReportRule fetches the company's report rule;
 * its "1"/other flags, kept in string fields, decide which optional sections updata shows and
 * which fields commitData sends. Pickers for the recipient, the copy-to list, the related plan and
 * photos report back through onActivityResult, which stores ids in fields. Picked photos sit in
 * images and custom sections in info, each shown by an adapter bound to that list. The save button
 * checks the title, recipient and first custom items before commitData uploads everything as one
 * multipart post.
 */
package com.dallevo.wiiwork.activity.report;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.addressbook.administrativerecord.SelectEmployeeActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.company.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.report.adapter.CustomReportItemAdapter;
import com.dallevo.wiiwork.bean.CustomItem;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.bean.Plan;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.CustomDialogStyle;
import com.dallevo.wiiwork.widget.MyListview;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Activity that collects the report's title, period, recipient, copy-to list, related plan, photos
 * and custom text sections, and submits them with the "addReport" operation.
 */
public class CreatReportActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private static final String Tag = CreatReportActivity.class.getSimpleName();
    private EditText plantitle;
    private TextView submitPerson, add_contact, tv_copy, tv_starttime, tv_endtime, img4, img3, tv_relation;
    private RelativeLayout open_layout, tv_starttime_layout, tv_endtime_layout, copy_layout, submitPerson_layout, relation_layout;
    private RecyclerView recyclerView;
    private TopBarView top_title;
    private CheckBox open;
    private LinearLayout addplan_layout, takePhpto, picture_layout, time_layout;
    private String dids = "", uids = "";
    /**
     * Request code for the photo picker; GALLERY is the code for the preview screen, and the other
     * flows use the literals 99, 104 and 105 in onClick and onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int GALLERY = 3;
    private ImageShowAdapter madapter;
    private Handler handler;
    private Employee employee, copyName;
    private Uri mUri;
    private Plan plan;
    /**
     * startstop, imagesString, copy, custom, isopen and isrelated hold rule flags from
     * getReportRule; only "1" enables a section, and the "" defaults leave every optional section
     * hidden until the rule arrives.
     */
    private String id, startstop = "", imagesString = "", copy = "", custom = "", edittitle, editcontact, isopen = "", starttime = "", isrelated = "", planid;
    /**
     * Report period in seconds since the epoch (milliseconds divided by 1000), sent as starttime
     * and endtime when the rule enables the period.
     */
    private long start, end;
    /**
     * noattendances holds the chosen copy-to employees and is handed back to the selector so
     * earlier choices stay selected.
     */
    private List<Employee> noattendances = new ArrayList<>(), contacts = new ArrayList<>();
    /**
     * Comma-joined uids of the copy-to employees, rebuilt on every result from the selector and
     * sent as "copyto".
     */
    private StringBuilder tempid;
    private MyListview sortListView;
    public ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * 1 selects a daily, 2 a weekly and any other value a monthly period; a missing extra gives 0,
     * which leaves the title unset but still uses the monthly range.
     */
    private int type;
    /**
     * Uid of the single employee the report is sent to, posted as "reportto".
     */
    private String explain, mTargets;
    /**
     * Custom sections posted as JSON; it starts with one default entry in initview and grows
     * through the add dialog.
     */
    private List<CustomItem> info = new ArrayList<>();
    private CustomReportItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the first custom item are set up before the rule request, so updata can show
        // or hide layouts as soon as the response arrives.
        super.onCreate(savedInstanceState);
        context = this;
        // Rebuilds the custom item list when a message with what 2 arrives; this handler is the
        // one passed to CustomReportItemAdapter in setAddAdapter.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2: {
                        setAddAdapter();
                    }
                    break;
                }
            }
        };
        tempid = new StringBuilder();
        // The logged-in account, whose uid commitData sends as the author.
        employee = myApp.getAccount();
        setContentView(R.layout.activity_creat_report);
        type = getIntent().getIntExtra("type", 0);
        initview();
        // Runs after initview because the response handler calls updata, which needs the layouts
        // found there.
        getReportRule();
    }

    /**
     * Asks the server for this company's report rule and copies its flags into fields; state "101"
     * means success, "102" and "103" show an error prompt.
     */
    private void getReportRule() {
        ShowProDialog(context, "正在获取汇报规则..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Report/reportApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("operate", "getReportRuleList");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101": {
                            // Any missing key throws JSONException, which is caught below, so
                            // updata is skipped and the sections keep their current visibility.
                            JSONObject data = obj.getJSONObject("data");
                            id = data.getString("id");
                            startstop = data.getString("startstop");
                            imagesString = data.getString("images");
                            copy = data.getString("copyto");
                            custom = data.getString("custom");
                            isopen = data.getString("isopen");
                            isrelated = data.getString("related");
                            // Applies the flags only after all of them are read, so a partial rule
                            // is never shown.
                            updata();
                        }
                        break;
                        case "102": {
                            mThis.showPrompt("操作失败!");
                        }
                        break;
                        case "103": {
                            mThis.showPrompt("参数不是合法的!");
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onRequestErrorOperation(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error and cancel alike, so the progress dialog
                // always closes here.
                proDialog.dismiss();
            }
        });
    }

    /**
     * Shows each optional section only when its flag equals "1"; the same flags later decide in
     * commitData whether copyto and the period are posted. The custom flag toggles only the
     * add-section button, not the existing items.
     */
    private void updata() {
        if (startstop.equals("1")) {
            time_layout.setVisibility(View.VISIBLE);
        } else {
            time_layout.setVisibility(View.GONE);
        }
        if (imagesString.equals("1")) {
            picture_layout.setVisibility(View.VISIBLE);
        } else {
            picture_layout.setVisibility(View.GONE);
        }
        if (copy.equals("1")) {
            copy_layout.setVisibility(View.VISIBLE);
        } else {
            copy_layout.setVisibility(View.GONE);
        }
        if (custom.equals("1")) {
            add_contact.setVisibility(View.VISIBLE);
        } else {
            add_contact.setVisibility(View.GONE);
        }
        if (isopen.equals("1")) {
            open_layout.setVisibility(View.VISIBLE);
        } else {
            open_layout.setVisibility(View.GONE);
        }
        if (isrelated.equals("1")) {
            relation_layout.setVisibility(View.VISIBLE);
        } else {
            relation_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views, wires clicks, sets the title by type, fills in the default period and
     * creates both adapters.
     */
    private void initview() {
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("保存");
        if (type == 1) {
            top_title.mTvTitle.setText("创建日报");
        } else if (type == 2) {
            top_title.mTvTitle.setText("创建周报");
        } else if (type == 3) {
            top_title.mTvTitle.setText("创建月报");
        }
        top_title.setActivity(CreatReportActivity.this);
        open = (CheckBox) findViewById(R.id.open);
        open_layout = (RelativeLayout) findViewById(R.id.open_layout);
        time_layout = (LinearLayout) findViewById(R.id.time_layout);
        addplan_layout = (LinearLayout) findViewById(R.id.addplan_layout);
        tv_copy = (TextView) findViewById(R.id.copy);
        copy_layout = (RelativeLayout) findViewById(R.id.copy_layout);
        copy_layout.setOnClickListener(this);
        picture_layout = (LinearLayout) findViewById(R.id.picture_layout);
        sortListView = (MyListview) findViewById(R.id.sortListView);
        // Touching the custom item list hides the soft keyboard; returning false lets the list
        // still handle the touch normally.
        sortListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CreatReportActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (CreatReportActivity.this.getCurrentFocus() != null)
                        inputMethodManager.hideSoftInputFromWindow(CreatReportActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a title, a chosen recipient and non-empty content in the first two
                // custom items; sections after the second may stay empty.
                if (plantitle.getText().toString().length() == 0) {
                    Toast.makeText(context, "请先设置汇报标题！", Toast.LENGTH_SHORT).show();
                } else if (submitPerson.getText().toString().length() == 0) {
                    Toast.makeText(context, "请选择向谁汇报！", Toast.LENGTH_SHORT).show();
                } else {
                    boolean pass = false;
                    for (int i = 0; i < info.size(); i++) {
                        // Because info starts with the default content item, this checks that item
                        // plus the first section added through the dialog.
                        if (i < 2) {
                            if (info.get(i).getContent() == null || info.get(i).getContent().equals("")) {
                                pass = true;
                            }
                        }
                    }
                    if (pass) {
                        Toast.makeText(context, "请输入完整信息！", Toast.LENGTH_SHORT).show();
                    } else {
                        commitData();
                    }
                }
            }
        });
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_starttime.setOnClickListener(this);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_endtime.setOnClickListener(this);

        // Default period starts now; the end is today for a daily report, today plus 7 days for
        // weekly, and today plus 31 days otherwise.
        Calendar c = Calendar.getInstance();
        String selectdate = CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "yyyy年MM月dd日");
        start = c.getTimeInMillis() / 1000;
        tv_starttime.setText(selectdate);
        if (type == 1) {
            String selectdateDay = CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "yyyy年MM月dd日");
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(selectdateDay);
        } else if (type == 2) {
            // Calendar is lenient by default, so an overflowing day rolls into the next month: on
            // 28 January, 28 + 7 = 35 becomes 4 February.
            int mDay = (c.get(Calendar.DAY_OF_MONTH) + 7);
            c.set(Calendar.DAY_OF_MONTH, mDay);
            String selectdateWeek = CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "yyyy年MM月dd日");
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(selectdateWeek);
        } else {
            // Same rollover for months: on 15 March, 15 + 31 = 46 becomes 15 April, since March
            // has 31 days.
            int mDay = (c.get(Calendar.DAY_OF_MONTH) + 31);
            c.set(Calendar.DAY_OF_MONTH, mDay);
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "yyyy年MM月dd日"));
        }
        img4 = (TextView) findViewById(R.id.img4);
        img4.setOnClickListener(this);
        img3 = (TextView) findViewById(R.id.img3);
        img3.setOnClickListener(this);
        plantitle = (EditText) findViewById(R.id.plantitle);
        submitPerson = (TextView) findViewById(R.id.submitPerson);
        submitPerson_layout = (RelativeLayout) findViewById(R.id.submitPerson_layout);
        submitPerson_layout.setOnClickListener(this);
        takePhpto = (LinearLayout) findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);
        takePhpto.setVisibility(View.VISIBLE);
        //实例化RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        add_contact = (TextView) findViewById(R.id.add_contact);
        add_contact.setOnClickListener(this);
        tv_relation = (TextView) findViewById(R.id.relation);
        relation_layout = (RelativeLayout) findViewById(R.id.relation_layout);
        relation_layout.setOnClickListener(this);
        tv_starttime_layout = (RelativeLayout) findViewById(R.id.tv_starttime_layout);
        tv_endtime_layout = (RelativeLayout) findViewById(R.id.tv_endtime_layout);
        tv_starttime_layout.setOnClickListener(this);
        tv_endtime_layout.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Photos scroll in a single horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        // 设置图片间隔
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The default section every report starts with; its content must be filled before saving.
        info.add(new CustomItem("汇报内容", "", "请输入汇报内容"));
        setAddAdapter();

        // Enables every input; this is the only call, so the form is always editable here.
        setEditState(true);
    }

    /**
     * Posts the report as one multipart request; images are attached as files, custom sections as
     * JSON text.
     */
    private void commitData() {
        ShowProDialog(context, "正在创建汇报..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "Report/reportApi");
        params.addBodyParameter("cid", myApp.getCompany().getId());
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("title", plantitle.getText().toString());
        params.addBodyParameter("type", type + "");
        // mTargets and planid stay null until the recipient and plan pickers return; the click
        // handler checks only that the recipient text is set.
        params.addBodyParameter("reportto", mTargets);
        params.addBodyParameter("planid", planid);
        if (open.isChecked()) {
            params.addBodyParameter("isopen", "1");
        } else {
            params.addBodyParameter("isopen", "0");
        }
        // Copy-to ids and the period are sent only when the rule turned those sections on,
        // matching what updata shows.
        if (copy.equals("1")) {
            params.addBodyParameter("copyto", tempid.toString());
        }
        if (startstop.equals("1")) {
            params.addBodyParameter("starttime", start + "");

            params.addBodyParameter("endtime", end + "");
        }
        // Gson serialises the whole info list, including sections the user added and their titles.
        params.addBodyParameter("custom", new Gson().toJson(info));
        params.addBodyParameter("operate", "addReport");
        // Each path in images, compressed or not, is attached under the same array field name
        // "images[]".
        for (int i = 0; i < images.size(); i++) {
            params.addBodyParameter("images" + "[]", new File(images.get(i).getImagePath()), "image/jpg");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(Tag, result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    switch (state) {
                        case "101": {
                            // On success a broadcast with ReportListActivity.action is sent before
                            // closing, for any receiver registered for that action.
                            Toast.makeText(x.app(), "创建汇报成功!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setAction(ReportListActivity.action);
                            sendBroadcast(intent);
                            finish();
                        }
                        break;
                        case "102": {
                            Toast.makeText(x.app(), "操作失败!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                        case "103": {
                            Toast.makeText(x.app(), "参数不是合法的!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(Tag, "ERROR", ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes clicks for the add-section dialog, both date pickers, the three selector screens
        // and the photo picker; several ids share a case so the icon, row and text all open the
        // same picker.
        switch (v.getId()) {
            case R.id.add_contact: {
                final CustomDialogStyle dialog = new CustomDialogStyle(context);
                dialog.setTitle("标题:");
                dialog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edittitle = dialog.getInputTitle();
                        editcontact = dialog.getContent();
                        // Both the title and the content must be non-empty; otherwise a notice is
                        // shown and the dialog stays open.
                        if (edittitle.length() == 0) {
                            new AlertDialog.Builder(context)
                                    .setTitle("提示")
                                    .setMessage("请输入标题")
                                    .setPositiveButton("确定", null)
                                    .show();
                        } else if (editcontact.length() == 0) {
                            new AlertDialog.Builder(context)
                                    .setTitle("提示")
                                    .setMessage("请输入内容")
                                    .setPositiveButton("确定", null)
                                    .show();
                        } else {
                            dialog.dismiss();
                            // The new section's hint is built from its title, and setAddAdapter
                            // refreshes the list that already holds info.
                            info.add(new CustomItem(edittitle, editcontact, "请输入" + edittitle));
                            setAddAdapter();
                        }
                    }
                });
                dialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            break;
            case R.id.img4:
            case R.id.tv_starttime_layout:
            case R.id.tv_starttime: {
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择开始日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Picking a start date also resets the end date through
                                // CalculationEndDate, so the period keeps its report-type length.
                                String selectdate = CommonUtils.long2date(Long.valueOf(millseconds), "yyyy年MM月dd日");
                                start = millseconds / 1000;
                                tv_starttime.setText(selectdate);
                                // The day of month as a two-digit string, parsed back to a number
                                // in CalculationEndDate.
                                String day = CommonUtils.long2date(Long.valueOf(millseconds), "dd");
                                CalculationEndDate(millseconds, day);
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

            }
            break;
            case R.id.img3:
            case R.id.tv_endtime_layout:
            case R.id.tv_endtime: {
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setTitleStringId("请选择截止日期")
                        .setThemeColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextNormalColor(ContextCompat.getColor(context, R.color.text_zi))
                        .setWheelItemTextSelectorColor(ContextCompat.getColor(context, R.color.green))
                        .setWheelItemTextSize(16)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                String selectdate = CommonUtils.long2date(Long.valueOf(millseconds), "yyyy年MM月dd日");
                                long picked = millseconds / 1000;
                                // An end date before the start is rejected and the old end kept;
                                // an end equal to the start is accepted.
                                if (picked < start) {
                                    Toast.makeText(context, "开始日期不能晚于截止日期", Toast.LENGTH_SHORT).show();
                                } else {
                                    end = picked;
                                    tv_endtime.setText(selectdate);
                                }
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
            }
            break;
            case R.id.submitPerson_layout: {
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                startActivityForResult(intent, 99);
            }
            break;
            case R.id.copy_layout: {
                Intent intent = new Intent(context, SelectEmployeeActivity.class);
                // Current copy-to choices are passed in so the selector can show them as already
                // chosen.
                intent.putExtra("SELECTEMPLOYEES", (Serializable) noattendances);
                startActivityForResult(intent, 104);
            }
            break;
            case R.id.relation_layout: {
                Intent intent = new Intent(context, SelectPlanActivity.class);
                startActivityForResult(intent, 105);
            }
            break;
            case R.id.takePhpto:
                choicePhotoWrapper();
                break;
        }
    }

    /**
     * Recomputes the end date from a chosen start time: same day for daily, plus 7 days for
     * weekly, plus 31 days otherwise, with Calendar's rollover across months (start 28 January
     * weekly gives 4 February).
     */
    private void CalculationEndDate(long time, String day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int mDay = Integer.parseInt(day);
        if (type == 1) {
            String selectdateDay = CommonUtils.long2date(Long.valueOf(time), "yyyy年MM月dd日");
            end = time / 1000;
            tv_endtime.setText(selectdateDay);
        } else if (type == 2) {
            // Setting DAY_OF_MONTH past the month's length moves into the next month rather than
            // failing.
            c.set(Calendar.DAY_OF_MONTH, mDay + 7);
            String selectdateWeek = CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "yyyy年MM月dd日");
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(selectdateWeek);
        } else {
            c.set(Calendar.DAY_OF_MONTH, mDay + 31);
            end = c.getTimeInMillis() / 1000;
            tv_endtime.setText(CommonUtils.long2date(Long.valueOf(c.getTimeInMillis()), "yyyy年MM月dd日"));
        }
    }

    /**
     * Opens the photo picker with a limit of 9 per pick and no preselected images; camera shots go
     * to a "WiiWork" folder on external storage.
     */
    private void choicePhotoWrapper() {
        // 调用相册选择
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * Compresses every image that is not yet compressed and whose size divided by 1024, rounded
     * down, exceeds 100: 103424 bytes gives 101 and is compressed, 102400 bytes gives 100 and is
     * not. Work runs on the io scheduler and results arrive on the main thread, so images can
     * change between the call and the callback.
     */
    private void compressWithRx1() {

        for (int i = 0; i < images.size(); i++) {
            // The loop index is captured so the asynchronous result replaces the same slot it came
            // from.
            final int finalI = i;
            File file = new File(images.get(i).getImagePath());
            Log.e(TAG, "原文件大小：" + file.length() / 1024 + "k");
            if (!images.get(i).isCompressed()) {
                if (file.length() / 1024 > 100) {
                    Luban.get(this)
                            .load(file) //传入要压缩的图片
                            .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                            .asObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    // A failed compression ends quietly with no item, so the
                                    // original, uncompressed image stays in the list.
                                    return Observable.empty();
                                }
                            }).subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            Log.i("path", file.getAbsolutePath());
                            Log.e(TAG, "大小：" + file.length() / 1024 + "k");
                            Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext()).getImageSize(file.getPath())[0] + " * " + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);
                            if (file.isFile()) {
                                mUri = Uri.fromFile(file);
                            }
                            ImageItem takePhoto = new ImageItem();
                            // Marking the item compressed keeps later calls, which happen after
                            // every new pick, from compressing it again.
                            takePhoto.setCompressed(true);
                            takePhoto.setImagePath(mUri.getPath());
                            images.set(finalI, takePhoto);
                            // Refreshes the photo row with the compressed file in place of the
                            // original.
                            setAdapter();
                        }
                    });
                }
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code fills the state that commitData later posts: images, mTargets, tempid
        // or planid.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    // New picks are appended to any images already chosen, then compression runs
                    // over the whole list.
                    for (int i = 0; i < imgs.size(); i++) {

                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }
                    setAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                    compressWithRx1();
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");
                    if (selectimages != null) {
                        // The preview screen's list is taken only when it is no longer than the
                        // current one, so images removed there are removed here while a longer
                        // list is ignored.
                        if (selectimages.size() <= images.size()) {
                            images.clear();
                            images.addAll(selectimages);
                            setAdapter();
                        }
                    }

                }

                break;
            case 99:
                if (resultCode == RESULT_OK) {
                    if (data.getSerializableExtra("selectemployee") != null) {
                        copyName = (Employee) data.getSerializableExtra("selectemployee");
                        submitPerson.setText(copyName.getName());
                        mTargets = copyName.getUid().toString();
                    }
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    List<Employee> select = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (select != null) {
                        noattendances.clear();
                        noattendances.addAll(select);
                        // Duplicates are dropped by uid, with the last entry kept for each uid;
                        // HashMap iteration means the order no longer follows the selection.
                        Map<String, Employee> map = new HashMap<>();
                        for (int i = 0; i < noattendances.size(); i++) {
                            map.put(noattendances.get(i).getUid(), noattendances.get(i));
                        }

                        noattendances.clear();
                        for (Map.Entry<String, Employee> entry : map.entrySet()) {
                            noattendances.add(entry.getValue());
                        }
                    }
                    // If the selector returned no list, the names and ids are still rebuilt from
                    // the existing noattendances.
                    StringBuilder temp = new StringBuilder();
                    tempid.setLength(0);
                    // Names and uids are joined with commas and no trailing separator: uids 12 and
                    // 7 give "12,7".
                    for (int i = 0; i < noattendances.size(); i++) {
                        if (i == 0) {
                            temp.append(noattendances.get(i).getName());
                            tempid.append(noattendances.get(i).getUid());
                        } else {
                            temp.append("," + noattendances.get(i).getName());
                            tempid.append("," + noattendances.get(i).getUid());
                        }
                    }
                    tv_copy.setText(temp.toString());
                }
                break;
            case 105:
                if (resultCode == RESULT_OK) {
                    if (data.getSerializableExtra("plan") != null) {
                        plan = (Plan) data.getSerializableExtra("plan");
                        tv_relation.setText(plan.getTitle());
                        // Plan id sent with the report as "planid"; it stays null if no plan is
                        // chosen.
                        planid = plan.getId().toString();
                    }
                }
                break;
        }

    }

    /**
     * Creates the photo adapter once, bound to the images list itself, so later changes to that
     * list need only a notify.
     */
    public void setAdapter() {
        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, images);
        /*
         * 将在Adapter监听器中处理Item点击事件
         */
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, GalleryActivity.class);
                    // Sends the whole list and tapped position; the GALLERY result may then
                    // replace images with a shorter list.
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, GALLERY);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recyclerView.setAdapter(madapter);
        } else {
            madapter.notifyDataSetChanged();

        }

    }

    /**
     * Same lazy setup for the custom item list, reused both after adding a section and when the
     * handler receives what 2.
     */
    private void setAddAdapter() {
        if (adapter == null) {
            adapter = new CustomReportItemAdapter(context, R.layout.item_custom_items, info, handler);
            sortListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置列表和输入框状态（是否可操作）
     *
     * @param b True为可输入
     */
    private void setEditState(boolean b) {
        plantitle.setEnabled(b);
        submitPerson_layout.setEnabled(b);
        open_layout.setEnabled(b);
        open.setEnabled(b);
        img4.setEnabled(b);
        img3.setEnabled(b);
        tv_starttime.setEnabled(b);
        tv_endtime.setEnabled(b);
        add_contact.setEnabled(b);
        takePhpto.setEnabled(b);
        sortListView.setEnabled(b);
    }

    /**
     * Gives every photo left, top and bottom spacing of the given pixel size; no right spacing is
     * added, so neighbours are separated only by the next item's left offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
