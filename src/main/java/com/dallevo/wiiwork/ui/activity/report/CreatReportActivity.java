/*
 * Builds the screen for writing a daily, weekly or monthly report, either new or, when the
 * launching intent carries an action, by editing a Report passed in the intent. initData fills the
 * title, date range, recipient, copy list, images and public switch, then asks the presenter for
 * the company's report rules; the answer comes back later through updateItem and decides which
 * sections show. The recipient and copy lists are the same objects the two grid adapters display,
 * so taps that remove avatars and picker results change exactly what submitReport and saveDraft
 * send. Newly picked images are compressed one at a time and uploaded; both send paths refuse to
 * run while any photo in the grid is still flagged isLocal.
 */
package com.dallevo.wiiwork.ui.activity.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.Report;
import com.dallevo.wiiwork.mvp.modle.entity.ReportRule;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.MyApplication;
import common.WEActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the OfficeView for an injected OfficePresenter: requests leave through mPresenter's
 * load and upload methods, and their results come back into updateItem, where an int type picks
 * the reaction.
 */
public class CreatReportActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.commit_report)
    LinearLayout commit_report;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    @BindView(R.id.save_report)
    LinearLayout save_report;
    @BindView(R.id.submitPerson_layout)
    RelativeLayout submitPerson_layout;
    @BindView(R.id.img4)
    TextView img4;
    @BindView(R.id.img3)
    TextView img3;
    @BindView(R.id.custom_contact)
    EditText custom_contact;
    @BindView(R.id.copy_layout)
    RelativeLayout copy_layout;
    @BindView(R.id.relation_layout)
    RelativeLayout relation_layout;
    @BindView(R.id.copy)
    RecyclerView copy;
    /**
     * Two separately injected adapters: this one backs the single report-to grid and copyAdapter
     * backs the copy grid, each bound to its own list by setNewData.
     */
    @Inject
    EmployeeAdapter submitAdapter;
    @Inject
    EmployeeAdapter copyAdapter;
    @BindView(R.id.time_layout)
    LinearLayout time_layout;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.plantitle)
    EditText plantitle;
    @BindView(R.id.submitPerson)
    RecyclerView submitPerson;
    @BindView(R.id.relation)
    TextView tv_relation;
    @BindView(R.id.open_switch_btn)
    EaseSwitchButton open_switch_btn;
    @BindView(R.id.tv_starttime_layout)
    RelativeLayout tv_starttime_layout;
    @BindView(R.id.tv_endtime_layout)
    RelativeLayout tv_endtime_layout;
    @BindView(R.id.open_layout)
    RelativeLayout open_layout;
    private TimePickerView timePicker;        //时间选择器
    /**
     * Holds at most one entry: the edit-mode load adds one, the single-choice subscriber clears
     * before adding, and the duplicate-type reply clears it. The send code still joins the whole
     * list with commas.
     */
    private List<Employee> toEmployees = new ArrayList<>();    //报告人
    private List<Employee> copyEmployees = new ArrayList<>();//关联人员
    /**
     * Unix seconds, not milliseconds. Display code multiplies by 1000 before formatting, while
     * requests send the raw seconds.
     */
    private long startTime;
    private long endTime;
    private Context context;
    /**
     * 1, 2 and 3 each set their own title and end-date default. Any other value, including the
     * default 0, leaves the title unset and takes the 31-day end default.
     */
    private int reportType;
    private Employee currentEmployee;
    /**
     * Rebuilt from scratch on every send, so between sends these builders only hold the previous
     * request's joined ids.
     */
    private StringBuilder toEmployeeIds = new StringBuilder();                            //报告对象
    private StringBuilder copyEmployeeIds = new StringBuilder();                        //关联人员
    /**
     * Add tile at the end of the report-to grid. It is hidden whenever a recipient is present, so
     * the grid only ever offers one choice.
     */
    private View submitFooter;
    private Plan selectedPlan;
    /**
     * Starts as a fresh default instance, so sends made before the rules reply check copyto on
     * this object. The parsed rule replaces it in updateItem.
     */
    private ReportRule reportRule = new ReportRule();
    /**
     * Request code checked in onActivityResult for the photo picker's result.
     */
    private final static int REQUEST_PICK_IMAGES = 1;
    /**
     * Null means no linked plan, and in that case the planid key is left out of both request maps.
     */
    private String planId;
    private Report report;
    /**
     * Any non-null intent action puts the screen in edit mode, and from then on report must be
     * non-null.
     */
    private String action;

    /**
     * Receives the choice made in the single-choice picker that the submit footer opens, through
     * EventBus under this tag. It replaces rather than appends and then hides the add tile. A null
     * employee changes nothing.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        if (employee != null) {
            toEmployees.clear();
            toEmployees.add(employee);
            submitAdapter.notifyDataSetChanged();
            submitFooter.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_report_create, null, false);
    }

    @Override
    protected void initData() {
        images_layout.SetEditable(true);
        // Null in create mode. Every later access to report is guarded by action != null.
        report = (Report) getIntent().getSerializableExtra("Report");
        this.context = CreatReportActivity.this;
        currentEmployee = UserSession.getCurrentEmployee();
        reportType = getIntent().getIntExtra("type", 0);
        action = getIntent().getAction();
        // The rule request goes out before the layout is filled. Its reply is asynchronous, so
        // applyRuleVisibility may change section visibility at any later point.
        requestReportRules();
        // Despite its name, date holds the user's display name, with the account as the fallback
        // when the name is null. It becomes the prefix of the default title.
        String date = "";
        if (UserSession.getCurrentEmployee().getName() != null) {
            date = UserSession.getCurrentEmployee().getName();
        } else {
            date = UserSession.getCurrentEmployee().getAccount();
        }

        if (reportType == 1) {
            if (action != null) {
                top_title.mTvTitle.setText("编辑日志");
            } else {
                top_title.mTvTitle.setText("创建日志");
            }


            // The default title is name, then today's date in the year-month-day Chinese pattern,
            // then the report label in parentheses. It stays editable because
            // setInputsEnabled(true) runs below.
            plantitle.setText(date + DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月dd日") + "(" + "工作日志" + ")");
        } else if (reportType == 2) {
            if (action != null) {
                top_title.mTvTitle.setText("编辑周报");
            } else {
                top_title.mTvTitle.setText("创建周报");
            }

            plantitle.setText(date + DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月dd日") + "(" + "周汇报" + ")");
        } else if (reportType == 3) {
            if (action != null) {
                top_title.mTvTitle.setText("编辑月报");
            } else {
                top_title.mTvTitle.setText("创建月报");
            }

            plantitle.setText(date + DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy年MM月dd日") + "(" + "月汇报" + ")");
        }
        top_title.setActivity(this);
        open_switch_btn.setOnClickListener(this);
        copy_layout.setOnClickListener(this);
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        // One Calendar supplies both the start default and the rolled-forward end default. date1
        // and the start time are taken before the DAY_OF_MONTH shifts further down, so the start
        // stays on today.
        Calendar calendar = Calendar.getInstance();
        String date1 = DateUtils.format(calendar.getTimeInMillis(), "yyyy年MM月dd日");

        if (action != null) {
            // The server stores times as seconds in strings. Long.parseLong throws
            // NumberFormatException if the string is null or not numeric.
            startTime = Long.parseLong(report.getStarttime());
            String date2 = DateUtils.format(startTime * 1000, "yyyy年MM月dd日");
            tv_starttime.setText(date2);
        } else {
            // Integer division drops the milliseconds. For example, 1234567 ms becomes 1234 s.
            startTime = calendar.getTimeInMillis() / 1000;
            tv_starttime.setText(date1);
        }

        //日志
        if (reportType == 1) {
            // For a daily report the default end is the same day as the start. Edit mode instead
            // restores the stored end seconds.
            if (action != null) {
                endTime = Long.parseLong(this.report.getEndtime());
                tv_endtime.setText(DateUtils.format(this.endTime * 1000, "yyyy年MM月dd日"));
            } else {
                endTime = calendar.getTimeInMillis() / 1000;
                tv_endtime.setText(DateUtils.format(calendar.getTimeInMillis(), "yyyy年MM月dd日"));
            }
        } else if (reportType == 2) {   //周汇报结束时间默认往后7天
            // Lenient Calendar resolves an out-of-range day into the next month. On the 28th, 28
            // + 7 gives day 35, which lands in the following month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
            if (action != null) {
                endTime = Long.parseLong(this.report.getEndtime());
                tv_endtime.setText(DateUtils.format(this.endTime * 1000, "yyyy年MM月dd日"));
            } else {
                endTime = calendar.getTimeInMillis() / 1000;
                tv_endtime.setText(DateUtils.format(calendar.getTimeInMillis(), "yyyy年MM月dd日"));
            }
        } else {    //月汇报结束时间默认往后31天
            // Same roll-forward as the weekly case, but 31 days. Any reportType other than 1 or 2,
            // including the default 0, takes this branch.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 31);
            if (action != null) {
                this.endTime = Long.parseLong(this.report.getEndtime());
                tv_endtime.setText(DateUtils.format(this.endTime * 1000, "yyyy年MM月dd日"));
            } else {
                endTime = calendar.getTimeInMillis() / 1000;
                tv_endtime.setText(DateUtils.format(calendar.getTimeInMillis(), "yyyy年MM月dd日"));
            }
        }
        img4.setOnClickListener(this);
        img3.setOnClickListener(this);
        submitPerson_layout.setOnClickListener(this);
        save_report.setOnClickListener(this);
        commit_report.setOnClickListener(this);
        relation_layout.setOnClickListener(this);
        tv_starttime_layout.setOnClickListener(this);
        tv_endtime_layout.setOnClickListener(this);
        // Stored images arrive as one comma-separated URL string. Each piece becomes a photo with
        // isLocal false, so the send loops treat it as already uploaded. The empty-string check
        // keeps split from producing a single blank URL.
        if (action != null && this.report.getImages()!=null&&!this.report.getImages().equals("")){
            String images[] = this.report.getImages().split(",");
            for (int i = 0; i < images.length; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = images[i];
                photoInfo.isVideo = false;
                photoInfo.isLocal = false;
                images_layout.photos.add(photoInfo);
            }
            images_layout.refresh();
        }

        // Always called with true here, so title, recipient row and both date fields start
        // editable in both modes.
        setInputsEnabled(true);
        if (action != null ){
            // The stored recipient is rebuilt from flat report fields: uid, name and face.
            if (!TextUtils.isEmpty(report.getReportto())){
                Employee employee = new Employee();
                employee.setUid(report.getReportto());
                employee.setName(report.getReportto_name());
                employee.setFace(report.getReportto_face());
                toEmployees.add(employee);
            }

            // These lists are filled before initSubmitList and initCopyList bind them to the
            // adapters, so the restored people appear as soon as the grids load.
            if (report.getCopyto_info()!=null && report.getCopyto_info().size()>0)
                copyEmployees.addAll(report.getCopyto_info());

            // Only the first custom item's content is restored. The send paths also write exactly
            // one item, so an edit and resubmit keeps the same shape.
            if (report.getCustom()!=null && report.getCustom().size()>0 )
                custom_contact.setText(report.getCustom().get(0).getContent());

            // Only the exact string "1" turns the switch on; any other value turns it off.
            if (report.getIsopen().equals("1"))
                open_switch_btn.openSwitch();
            else  open_switch_btn.closeSwitch();

            tv_relation.setText(report.getPlan_title());
            planId = report.getPlanid();
        }
        // Both grids use six columns and have nested scrolling turned off, so they scroll together
        // with the page.
        submitPerson.setHasFixedSize(true);
        submitPerson.setLayoutManager(new GridLayoutManager(this, 6));
        submitPerson.setNestedScrollingEnabled(false);
        // Must run after the edit-mode fill above, because initSubmitList reads toEmployees.size()
        // to decide whether the add tile starts hidden.
        initSubmitList();

        copy.setHasFixedSize(true);
        copy.setLayoutManager(new GridLayoutManager(this, 6));
        copy.setNestedScrollingEnabled(false);
        initCopyList();
    }

    /**
     * Adds a tap-to-add footer that opens the multi-select picker, and removes a person when their
     * icon or avatar is tapped. The picker's answer returns through request code 100 in
     * onActivityResult.
     */
    private void initCopyList() {
        View converView = LayoutInflater.from(this).inflate(R.layout.item_grid_add, null, false);
        converView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MultiselectEmployeeActivity.class);
                // The current copy list goes with the intent. The cast works because the field
                // holds an ArrayList, which is Serializable.
                intent.putExtra("SelectEmployee", (Serializable) copyEmployees);
                intent.putExtra("parent", "0");
                startActivityForResult(intent, 100);
            }
        });
        copyAdapter.addFooterView(converView);
        copyAdapter.setFooterViewAsFlow(true);
        copyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.icon:
                    case R.id.button_avatar:
                    case R.id.iv_avatar:
                        // position indexes the data list because the footer comes after the data.
                        // copyEmployees is the list given to setNewData, so removing from it and
                        // then notifying refreshes the grid.
                        copyEmployees.remove(position);
                        copyAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        copy.setAdapter(copyAdapter);
        copyAdapter.setNewData(copyEmployees);
    }


    /**
     * Like initCopyList, but the picker is started without a result code. Its choice comes back
     * through the SelectEmployeeSingle EventBus subscriber instead of onActivityResult.
     */
    private void initSubmitList() {
        submitFooter = LayoutInflater.from(this).inflate(R.layout.item_grid_add, null, false);
        submitFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent", "0");
                startActivity(intent);
            }
        });
        // In edit mode with a restored recipient, the tile starts hidden so a second recipient
        // cannot be added.
        if (toEmployees.size() > 0) {
            submitFooter.setVisibility(View.GONE);
        }
        submitAdapter.addFooterView(submitFooter);
        submitAdapter.setFooterViewAsFlow(true);
        submitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.icon:
                    case R.id.button_avatar:
                    case R.id.iv_avatar:
                        // Removing the only recipient empties the list, so the add tile is shown
                        // again to allow a new pick.
                        toEmployees.remove(position);
                        submitFooter.setVisibility(View.VISIBLE);
                        submitAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        submitPerson.setAdapter(submitAdapter);
        submitAdapter.setNewData(toEmployees);
    }

    /**
     * 请求报告规则
     */
    private void requestReportRules() {
        // Only the company id and the operation name are sent. The parsed reply is handled in
        // updateItem's ReportRule branch.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("operate", "getReportRuleList");
        mPresenter.loadReportRule(params);
    }

    /**
     * 匹配汇报规则
     */
    private void applyRuleVisibility() {
        // Each of the three sections shows only when its flag is exactly "1"; a null or any other
        // value hides it. Hiding the copy section leaves copyEmployees as it is, but the send
        // paths then also omit copyto.
        if (reportRule != null) {
            if (reportRule.getIsopen() != null && reportRule.getIsopen().equals("1")) {
                open_layout.setVisibility(View.VISIBLE);
            } else {
                open_layout.setVisibility(View.GONE);
            }

            if (reportRule.getRelated() != null && reportRule.getRelated().equals("1")) {
                relation_layout.setVisibility(View.VISIBLE);
            } else {
                relation_layout.setVisibility(View.GONE);
            }


            if (reportRule.getCopyto() != null && reportRule.getCopyto().equals("1")) {
                copy_layout.setVisibility(View.VISIBLE);
            } else {
                copy_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提交报告、日志、周报、月报
     */
    private void submitReport() {
        // Collects every field into one form map and hands it to loadReportConfig with operate
        // addReport. onClick has already required a title, a recipient and content before calling
        // this.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", currentEmployee.getUid());
        params.put("title", plantitle.getText().toString());
        params.put("type", String.valueOf(reportType));
        // Joins uids with commas and no trailing separator: recipients u1 and u2 give "u1,u2", and
        // an empty list gives an empty string.
        toEmployeeIds = new StringBuilder();
        for (int i = 0; i < toEmployees.size(); i++) {
            if (i == 0) {
                toEmployeeIds.append(toEmployees.get(i).getUid());
            } else {
                toEmployeeIds.append("," + toEmployees.get(i).getUid());
            }
        }
        params.put("reportto", toEmployeeIds.toString());
        if (planId != null) {     //关联汇报
            params.put("planid", planId);
        }

        copyEmployeeIds = new StringBuilder();
        // copyto is sent only when the loaded rule allows copies. Otherwise the key is left out
        // even if copyEmployees still holds people from the edit load.
        if (reportRule != null && reportRule.getCopyto() != null && reportRule.getCopyto().equals("1")) {
            for (int i = 0; i < copyEmployees.size(); i++) {
                if (i == 0) {
                    copyEmployeeIds.append(copyEmployees.get(i).getUid());
                } else {
                    copyEmployeeIds.append("," + copyEmployees.get(i).getUid());
                }
            }

            params.put("copyto", copyEmployeeIds.toString());
        }

        //开始时间和结束时间
        params.put("starttime", startTime + "");
        // Sent as decimal strings of the seconds values stored in startTime and endTime.
        params.put("endtime", endTime + "");

        //是否公开
        if (open_switch_btn.isSwitchOpen()) {
            params.put("isopen", "1");
        } else {
            params.put("isopen", "0");
        }

        //汇报内容
        List<CustomItem> customItems = new ArrayList<>();
        // The body text is wrapped as a single titled item, and Gson serialises the one-item list
        // into a JSON array string.
        CustomItem customItem = new CustomItem();
        customItem.setTitle("汇报内容");
        customItem.setContent(custom_contact.getText().toString());
        customItems.add(customItem);
        params.put("custom", new Gson().toJson(customItems));

        //图片
        StringBuilder images = new StringBuilder();
        // The URL string is built for every photo, but a single photo flagged isLocal blocks the
        // whole send and shows the upload-in-progress snackbar instead.
        boolean uploading = false;
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (i == 0) {
                images.append(images_layout.photos.get(i).url);
            } else {
                images.append("," + images_layout.photos.get(i).url);
            }

            if (images_layout.photos.get(i).isLocal) {
                uploading = true;
            }
        }
        if (uploading) {
            UiUtils.SnackbarText("图片正在上传中，请稍后再试！");
        } else {
            params.put("images", images.toString());
            params.put("operate", "addReport");
            // In edit mode the same addReport operation gets an extra parameter=submit.
            if (action != null)
                params.put("parameter", "submit");
            mPresenter.loadReportConfig(params);
        }
    }

    /*保存草稿*/
    private void saveDraft() {
        // Builds the same fields as submitReport but sends operate reportAddDraft through
        // loadReportSettings, and adds draft_id in edit mode. onClick checks only for non-empty
        // content before calling it, so a draft may have no title or recipient, which then sends
        // reportto as an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", currentEmployee.getUid());
        params.put("title", plantitle.getText().toString());
        params.put("type", String.valueOf(reportType));

        if (action != null)
            params.put("draft_id", report.getDraft_id());

        toEmployeeIds = new StringBuilder();
        for (int i = 0; i < toEmployees.size(); i++) {
            if (i == 0) {
                toEmployeeIds.append(toEmployees.get(i).getUid());
            } else {
                toEmployeeIds.append("," + toEmployees.get(i).getUid());
            }
        }
        params.put("reportto", toEmployeeIds.toString());
        if (planId != null) {     //关联汇报
            params.put("planid", planId);
        }

        copyEmployeeIds = new StringBuilder();
        if (reportRule != null && reportRule.getCopyto() != null && reportRule.getCopyto().equals("1")) {
            for (int i = 0; i < copyEmployees.size(); i++) {
                if (i == 0) {
                    copyEmployeeIds.append(copyEmployees.get(i).getUid());
                } else {
                    copyEmployeeIds.append("," + copyEmployees.get(i).getUid());
                }
            }
            params.put("copyto", copyEmployeeIds.toString());
        }

        //开始时间和结束时间
        params.put("starttime", startTime + "");
        params.put("endtime", endTime + "");

        //是否公开
        if (open_switch_btn.isSwitchOpen()) {
            params.put("isopen", "1");
        } else {
            params.put("isopen", "0");
        }

        //汇报内容
        List<CustomItem> customItems = new ArrayList<>();
        CustomItem customItem = new CustomItem();
        customItem.setTitle("汇报内容");
        customItem.setContent(custom_contact.getText().toString());
        customItems.add(customItem);
        params.put("custom", new Gson().toJson(customItems));

        //图片
        StringBuilder images = new StringBuilder();
        boolean uploading = false;
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (i == 0) {
                images.append(images_layout.photos.get(i).url);
            } else {
                images.append("," + images_layout.photos.get(i).url);
            }

            if (images_layout.photos.get(i).isLocal) {
                uploading = true;
            }
        }
        if (uploading) {
            UiUtils.SnackbarText("图片正在上传中，请稍后再试！");
        } else {
            params.put("images", images.toString());
            params.put("operate", "reportAddDraft");
            mPresenter.loadReportSettings(params);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            //开始时间
            case R.id.tv_starttime:
            // Three views open each picker, so tapping the label, its row or its icon behaves the
            // same way.
            case R.id.tv_starttime_layout:
            case R.id.img4:
                Calendar calendar1 = Calendar.getInstance();
                // A new picker is built on every tap, preset to the current moment rather than the
                // stored startTime. Only the year, month and day wheels are enabled, and the
                // chosen Date is passed to setStartTime.
                timePicker = new TimePickerView.Builder(context, (date, v) -> setStartTime(date, v))
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false).setTitleText("请选择开始日期")
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setDate(calendar1)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)
                        .build();
                timePicker.show(view);
                break;

            //结束时间
            case R.id.tv_endtime:
            case R.id.img3:
            case R.id.tv_endtime_layout:
                Calendar calendar2 = Calendar.getInstance();
                timePicker = new TimePickerView.Builder(context, (date, v) -> setEndTime(date, v))
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false).setTitleText("请选择截止日期")
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setDate(calendar2)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)
                        .build();
                timePicker.show(view);
                break;

            //是否公开
            case R.id.open_switch_btn:
                // The switch is flipped by hand on each click, and submit and draft read its state
                // only at send time.
                if (open_switch_btn.isSwitchOpen()) {
                    open_switch_btn.closeSwitch();
                } else {
                    open_switch_btn.openSwitch();
                }
                break;

            //保存报告
            case R.id.save_report:
                // Saving a draft checks only for body text, and reports its absence in a snackbar
                // rather than a toast.
                if (custom_contact.getText().toString().length() == 0) {
                    UiUtils.SnackbarText("没有汇报内容");
                    return;
                }
                saveDraft();
                break;

            //提交报告
            case R.id.commit_report:
                // Checks run in order: title, then recipient, then content. The first one that
                // fails shows a toast and stops the click.
                if (plantitle.getText().toString().length() == 0) {
                    Toast.makeText(context, "请先设置汇报标题！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (toEmployees.size() == 0) {
                    Toast.makeText(context, "请选择向谁汇报！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (custom_contact.getText().toString().length() == 0) {
                    Toast.makeText(context, "请输入汇报内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitReport();
                break;

            //关联汇报
            case R.id.relation_layout:
                // The plan picker's choice returns under request code 105 and sets planId.
                Intent intent1 = new Intent(context, SelectPlanActivity.class);
                startActivityForResult(intent1, 105);
                break;
        }
    }

    /**
     * Converts the picker's Date to seconds by integer division and shows it in the same
     * year-month-day pattern that initData uses. The view argument is not read.
     */
    final void setStartTime(Date date, View view) {

        startTime = date.getTime() / 1000;
        tv_starttime.setText(DateUtils.format(date, "yyyy年MM月dd日"));
    }


    /**
     * Mirrors setStartTime for the end field. Start and end are each set on their own, with no
     * link between them.
     */
    private void setEndTime(Date date, View v) {

        endTime = date.getTime() / 1000;
        tv_endtime.setText(DateUtils.format(date, "yyyy年MM月dd日"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is acted on in each case, so a cancelled picker leaves the
        // screen unchanged.
        switch (requestCode) {
            case REQUEST_PICK_IMAGES:  //选择图片
                if (resultCode == RESULT_OK) {
                    ArrayList<String> list = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> photoInfos = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = list.get(i);
                        photoInfo.isVideo = false;
                        photoInfos.add(photoInfo);
                    }
                    // New photos appear in the grid at once, before compression. Only the newly
                    // picked ones are passed to uploadImages, not the photos already in the grid.
                    images_layout.photos.addAll(photoInfos);
                    images_layout.refresh();
                    uploadImages(photoInfos);
                }
                break;
            case 100: //关联人员
                if (resultCode == RESULT_OK) {
                    // Unchecked cast from the picker's extra. A null list leaves the copy list
                    // untouched.
                    List<Employee> list = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (list != null) {
                        copyEmployees.clear();
                        copyEmployees.addAll(list);
                        // 去重
                        Map<String, Employee> maps = new HashMap<>();
                        // Removes duplicates by keying on uid, so a later entry with the same uid
                        // replaces an earlier one. Example: [A(u1), B(u2), A2(u1)] ends with two
                        // people, A2 and B. The rebuild then follows HashMap iteration order, not
                        // the order the picker returned.
                        for (int i = 0; i < copyEmployees.size(); i++) {
                            maps.put(copyEmployees.get(i).getUid(), copyEmployees.get(i));
                        }
                        copyEmployees.clear();

                        Set<Map.Entry<String, Employee>> set = maps.entrySet();
                        for (Map.Entry<String, Employee> it : set) {
                            copyEmployees.add(it.getValue());
                        }
                        copyAdapter.notifyDataSetChanged();
                    }
                }
                break;

            //关联汇报
            case 105:
                // The plan is applied only when the extra is present. planId takes the plan's id
                // as a string, and that is what both send paths include.
                if (resultCode == RESULT_OK) {
                    if (data.getSerializableExtra("plan") != null) {
                        selectedPlan = (Plan) data.getSerializableExtra("plan");
                        tv_relation.setText(selectedPlan.getTitle());
                        planId = selectedPlan.getId().toString();
                    }
                }
                break;
        }
    }

    /**
     * Compresses the files strictly one after another. Each path gets a queued runnable, only the
     * first is posted, and each success pops and posts the next. The success that finds the queue
     * empty sends all collected paths to the presenter in one upload call.
     */
    private void uploadImages(final List<PhotoInfo> list) {
        final LinkedList<Runnable> pending = new LinkedList<>();  //用于保存耗时线程
        final ArrayList<String> paths = new ArrayList<>();
        // new Handler() binds to the calling thread's Looper, which is the main thread here
        // because onActivityResult calls this method.
        final Handler handler = new Handler();
        for (int i = 0; i < list.size(); i++) {
            // A local class, so each runnable keeps its own path, and onError can fall back to
            // that exact source file.
            class PendingRunnable implements Runnable {
                private String path;

                PendingRunnable(String path) {
                    this.path = path;
                }

                @Override
                public void run() {

                    Luban.get(context)
                            .load(new File(path))
                            .putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // Called at the start of every file's compression, so the
                                    // loading UI is requested once per image. It is cleared only
                                    // once, after the last file.
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    paths.add(file.getPath());

                                    // Successes and the queue drive each other: the next job
                                    // starts only after the current one reports back, so at most
                                    // one compression runs at a time.
                                    if (!pending.isEmpty()) {  //如果当前线程不为空，则继续处理入队的任务
                                        Runnable runnable = pending.pop();  //移除队列首个任务
                                        handler.post(runnable);
                                    } else { //入队的任务都处理完了，既所有的图片都压缩完成

                                        // Loading is hidden before the upload request goes out.
                                        // The upload reply comes back through updateItem's upload
                                        // branch.
                                        hideLoading();
                                        Map<String, String> params = new HashMap<>();
                                        params.put("uid", UserSession.getCurrentEmployee().getUid());
                                        params.put("cid", UserSession.getCurrentEmployee().getCid());
                                        params.put("operate", "upload_img_legwork");
                                        mPresenter.uploadImages(params, paths, context);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression falls back to the uncompressed source
                                    // file. The chain keeps going and that original path is
                                    // uploaded instead.
                                    onSuccess(new File(path));
                                }
                            })
                            .launch();    //启动压缩
                }
            }

            Runnable runnable = new PendingRunnable(list.get(i).url);
            pending.add(runnable);
        }
        // Posting only the head starts the chain; the remaining runnables wait in pending until
        // successes pop them.
        handler.post(pending.pop()); //当队列循环入队完成后，开始执行队列中的任务
    }

    /**
     * 按钮是否可点击
     *
     * @param isEnabled
     */
    private void setInputsEnabled(boolean isEnabled) {
        // Covers only the title, the recipient row and the date views. The content field and the
        // public switch are not affected.
        plantitle.setEnabled(isEnabled);
        submitPerson_layout.setEnabled(isEnabled);
        img4.setEnabled(isEnabled);
        img3.setEnabled(isEnabled);
        tv_starttime.setEnabled(isEnabled);
        tv_endtime.setEnabled(isEnabled);
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void updateItem(Object object, int type) {
        // Reacts to presenter results according to type. Each branch wraps the payload in
        // Observable.just with subscribeOn the main-thread scheduler, so the action runs on the
        // main thread whatever thread the presenter called from.
        switch (type) {
            case 999:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponVideoImage responVideoImage = (ResponVideoImage) UserSession.parseResponse(o);

                        // Upload reply: every photo flagged isLocal is removed, then the server's
                        // URLs are appended as non-local photos. The grid ends up with the earlier
                        // stored images followed by the returned URLs in server order.
                        Iterator<PhotoInfo> iterator1 = images_layout.photos.iterator();
                        while (iterator1.hasNext()) {
                            PhotoInfo photoInfo = iterator1.next();
                            if (photoInfo.isLocal) {
                                iterator1.remove();
                            }
                        }
                        if (responVideoImage != null && responVideoImage.getImages() != null) {
                            for (int i = 0; i < responVideoImage.getImages().size(); i++) {
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.url = responVideoImage.getImages().get(i);
                                photoInfo.isVideo = false;
                                photoInfo.isLocal = false;
                                images_layout.photos.add(photoInfo);
                            }
                            images_layout.refresh();
                        }
                    }
                });
                break;
            case 1125:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Submit success closes any open drafts screen, posts an empty payload
                        // under the RefereshReport tag so listeners reload, and then finishes this
                        // screen.
                        ToastUtils.showShort(context, "提交汇报成功");
                        MyApplication.getInstance().getAppManager().killActivity(ReportDraftsActivity.class);
                        EventBus.getDefault().post("", "RefereshReport");
                        killMyself();
                    }
                });
                break;

            /*保存草稿*/
            case 1126:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Draft saved: the drafts screen is closed the same way, but no refresh
                        // event is posted.
                        ToastUtils.showShort(context, "保存成功");
                        MyApplication.getInstance().getAppManager().killActivity(ReportDraftsActivity.class);
                        killMyself();
                    }
                });
                break;
            case 400:
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        // A same-type conflict clears the chosen recipient and shows the add tile
                        // again so another one can be picked.
                        ToastUtils.showShort(context, "已存在同类型的");

                        toEmployees.clear();
                        submitAdapter.notifyDataSetChanged();
                        submitFooter.setVisibility(View.VISIBLE);
                    }
                });
                break;
            //成功请求工作报告设置
            case 101:
                // The rule reply replaces the default ReportRule only when parsing returns
                // non-null, and visibility is then applied again from the new flags.
                Observable.just(object).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ReportRule responsedae = (ReportRule) UserSession.parseResponse(o);
                        if (responsedae != null) {
                            reportRule = responsedae;
                            applyRuleVisibility();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        // This view supplies no RxPermissions instance to its presenter.
        return null;
    }

    @Override
    public void showLoading() {
        // observeOn moves the work to the main thread, so compression callbacks and the presenter
        // can call this from any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                lockUi((Integer) o);
            }

            public void lockUi(Integer o) {
                // Locks only the title bar's right button and the commit row while loading. The
                // draft button stays enabled.
                top_title.mTvRight.setEnabled(false);
                loading.show();
                commit_report.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading on the main thread, dismissing the dialog and re-enabling the same
        // two controls.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                unlockUi((Integer) o);
            }

            public void unlockUi(Integer o) {
                loading.dismiss();
                top_title.mTvRight.setEnabled(true);
                commit_report.setEnabled(true);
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
        // Both success branches in updateItem end here, closing the screen.
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the page component with this activity given to PageModule and injects the @Inject
        // fields, including the presenter and both EmployeeAdapter instances.
        DaggerPageComponent.builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(CreatReportActivity.this);
    }
}
