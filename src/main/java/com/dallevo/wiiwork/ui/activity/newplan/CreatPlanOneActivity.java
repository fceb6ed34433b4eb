/*
 * Collects the first page of a work plan (title, dates, one auditor, copy-to employees, photos and
 * an open flag), either empty or prefilled from a PlanDraft passed in the intent. initData builds
 * the form and asks the presenter for the company plan rules. The presenter reports back through
 * updateItem, whose position code picks the handler for rules, draft-save and photo-upload
 * results, and the loaded rules decide which sections show. The next and draft buttons both
 * validate the form, then collectPlanFields copies it into the shared plan object, which goes to
 * CreatPlanTwoActivity or to the presenter as a draft. Any photo still marked local stops both
 * actions.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPlanComponent;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomItem;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanDraft;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPlanRule;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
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

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreatPlanOneActivity extends WEActivity<PlanPresenter> implements View.OnClickListener, PlanContract.PlanView {
    /**
     * Compared in onActivityResult to route photo picker results; request code 100 routes copy-to
     * selection results instead.
     */
    private static final int PHOTO_REQUEST_CODE = 1;
    /**
     * Filled by Dagger in setupActivityComponent and drives the commit grid, whose data list is
     * auditors.
     */
    @Inject
    EmployeeAdapter commitAdapter;
    @BindView(R.id.commit)
    RecyclerView commit;
    /**
     * A second injected adapter for the copy-to grid, so each grid keeps its own footer and data
     * list.
     */
    @Inject
    EmployeeAdapter copyAdapter;
    @BindView(R.id.copy)
    RecyclerView copy;
    @BindView(R.id.copy_layout)
    RelativeLayout copy_layout;
    private EditText titleEdit;
    private RelativeLayout startTimeLayout, endTimeLayout;
    private TextView startTimeText, endTimeText;
    private TextView startTimeIcon, endTimeIcon;
    /**
     * Seconds since the epoch, not milliseconds. Zero means no date was loaded from a draft, and
     * initData then fills in defaults; collectPlanFields writes both to plan as strings.
     */
    private long startTimestamp, endTimestamp;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    private Context context;
    @BindView(R.id.open_layout)
    RelativeLayout open_layout;
    @BindView(R.id.custom_layout)
    LinearLayout custom_layout;
    @BindView(R.id.next_layout)
    LinearLayout next_layout;
    @BindView(R.id.drafts_layout)
    LinearLayout drafts_layout;
    @BindView(R.id.time_layout)
    LinearLayout time_layout;
    @BindView(R.id.title)
    TopBarView top_title;
    private TimePickerView timePicker;
    @BindView(R.id.open_switch_btn)
    EaseSwitchButton open_switch_btn;
    /**
     * Starts as a default instance and is replaced only when a rules response parses; until then
     * applyRuleVisibility has not run.
     */
    ResponPlanRule planRule = new ResponPlanRule();
    /**
     * Null unless a draft was passed in; collectPlanFields creates it on first use, and this same
     * object is later put into the intent or read for the draft request.
     */
    private Plan plan;
    private PlanDraft planDraft;
    /**
     * Read from the intent extra "type" with default 0; values 1 to 4 pick the title and the
     * default end date.
     */
    private int planType;
    private View addFooterView;
    /**
     * Reused across clicks; collectPlanFields clears it with setLength(0) before each join so ids
     * are not appended onto an earlier join.
     */
    private StringBuilder auditorIds = new StringBuilder();
    private StringBuilder copytoIds = new StringBuilder();
    /**
     * Backing list for commitAdapter. The shown code puts a single employee in it, from either the
     * draft or the single-select event, and the add footer is hidden whenever it is non-empty.
     */
    private List<Employee> auditors = new ArrayList<>();
    /**
     * Backing list for copyAdapter; filled from the draft's copy-to info and replaced wholesale by
     * the multi-select result.
     */
    private List<Employee> copytoEmployees = new ArrayList<>();

    /**
     * Receives the employee posted on the EventBus tag "SelectEmployeeSingle", which is how the
     * picker started without a result code hands back its choice. A null post is ignored;
     * otherwise the current auditor is replaced rather than added to, and the add footer is
     * hidden.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        if (employee != null) {
            auditors.clear();
            auditors.add(employee);
            commitAdapter.notifyDataSetChanged();
            addFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this)
                .inflate(R.layout.activity_new_plan_create, null, false);
    }

    @Override
    protected void initData() {
        // Allows adding and removing photos in the image grid of this form.
        images_layout.SetEditable(true);
        context = this;
        // Present only when editing a saved draft; its fields are copied into a new Plan so the
        // rest of the form reads from plan whatever its source.
        planDraft = (PlanDraft) getIntent().getSerializableExtra("PlanDraft");
        if (planDraft != null) {
            plan = new Plan();
            // The draft id becomes both the plan id and draft_id; saveDraft sends draft_id only
            // when it is non-empty, so a new plan saves without one.
            plan.setId(planDraft.getDraft_id());
            plan.setStarttime(planDraft.getStarttime());
            plan.setEndtime(planDraft.getEndtime());
            plan.setCreater_uid(planDraft.getUid());
            plan.setTitle(planDraft.getTitle());
            plan.setIsopen(planDraft.getIsopen());
            plan.setDraft_id(planDraft.getDraft_id());
            plan.setIsopen(planDraft.getIsopen());
            // decJson holds a JSON array of PlanExtend and custom holds a JSON array of
            // CustomItem; the TypeToken keeps the element type of the generic List for Gson.
            List<PlanExtend> extendList = new Gson().fromJson(planDraft.getDecJson(),
                    new TypeToken<List<PlanExtend>>() {
                    }.getType());
            plan.setPlanExtends(extendList);
            // Name and face come from the logged-in employee, not from the draft.
            plan.setName(UserSession.getCurrentEmployee().getName());
            // 获取自定义项目
            List<CustomItem> mCurCustomItems = new Gson().fromJson(planDraft.getCustom(), new TypeToken<List<CustomItem>>() {
            }.getType());
            plan.setCustom(mCurCustomItems);
            plan.setCreater_face(UserSession.getCurrentEmployee().getFace());
            plan.setImages(planDraft.getImages());
            // auditors_uid is a plain id string, while auditors_info is the single auditor object
            // used further down to rebuild the auditors list.
            plan.setAuditors(planDraft.getAuditors_uid());
            plan.setAuditors_info(planDraft.getAuditors_info());
            plan.setType(planDraft.getType());
            plan.setCopyto(planDraft.getCopyto());
            plan.setCopyto_info(planDraft.getCopyto_info());
            // 其它项目扩展
            List<PlanExtend> extendLists = new Gson().fromJson(planDraft.getDecJson(),
                    new TypeToken<List<PlanExtend>>() {
                    }.getType());
            plan.setPlanExtends(extendLists);
        }
        // Asynchronous: the answer arrives through updateItem and onPlanRuleLoaded, so section
        // visibility is applied after initData returns.
        loadPlanRules();
        // Read after the draft block, so the draft's own type is stored on plan, but the title and
        // default dates follow this intent extra.
        planType = getIntent().getIntExtra("type", 0);
        // Draft presence chooses the create or edit titles; a type outside 1 to 4 leaves the title
        // as the layout set it.
        if (planDraft == null) {
            if (planType == 1) {
                top_title.mTvTitle.setText("创建日计划");
            } else if (planType == 2) {
                top_title.mTvTitle.setText("创建周计划");
            } else if (planType == 3) {
                top_title.mTvTitle.setText("创建月计划");
            } else if (planType == 4) {
                top_title.mTvTitle.setText("创建季度计划");
            }
        } else {
            if (planType == 1) {
                top_title.mTvTitle.setText("编辑日计划");
            } else if (planType == 2) {
                top_title.mTvTitle.setText("编辑周计划");
            } else if (planType == 3) {
                top_title.mTvTitle.setText("编辑月计划");
            } else if (planType == 4) {
                top_title.mTvTitle.setText("编辑季度计划");
            }
        }
        top_title.setActivity(this);
        drafts_layout.setOnClickListener(this);
        next_layout.setOnClickListener(this);
        open_switch_btn.setOnClickListener(this);
        startTimeIcon = (TextView) findViewById(R.id.img4);
        endTimeIcon = (TextView) findViewById(R.id.img3);
        titleEdit = (EditText) findViewById(R.id.plantitle);
        // Plan values are pushed into the views only when a draft was loaded; a new plan gets its
        // defaults further down.
        if (plan != null) {
            titleEdit.setText(plan.getTitle());
        }
        startTimeLayout = (RelativeLayout) findViewById(R.id.tv_starttime_layout);
        endTimeLayout = (RelativeLayout) findViewById(R.id.tv_endtime_layout);
        startTimeText = (TextView) findViewById(R.id.tv_starttime);
        if (plan != null) {
            if (!TextUtils.isEmpty(plan.getStarttime())) {
                // Stored times are seconds as decimal strings, so they are multiplied by 1000
                // before formatting; "1700000000" formats the day of 1,700,000,000,000 ms. A
                // non-numeric string makes Long.parseLong throw NumberFormatException.
                startTimeText.setText(DateUtils.format(Long.parseLong(plan.getStarttime()) * 1000, "yyyy年MM月dd日"));
                startTimestamp = Long.parseLong(plan.getStarttime());
            }
        }
        endTimeText = (TextView) findViewById(R.id.tv_endtime);
        if (plan != null) {
            if (!TextUtils.isEmpty(plan.getEndtime())) {
                endTimeText.setText(DateUtils.format(Long.parseLong(plan.getEndtime()) * 1000, "yyyy年MM月dd日"));
                endTimestamp = Long.parseLong(plan.getEndtime());
            }
        }
        if (plan != null) {
            if (plan.getAuditors_info() != null) {
                Employee employee = new Employee();
                // Some auditor records carry uid and others only id, so id is used when uid is
                // null.
                employee.setUid(plan.getAuditors_info().getUid() == null ? plan.getAuditors_info().getId() : plan.getAuditors_info().getUid());
                employee.setName(plan.getAuditors_info().getName());
                employee.setFace(plan.getAuditors_info().getFace());
                auditors.add(employee);
            }
            if (plan.getCopyto_info() != null) {
                if (plan.getCopyto_info().size() > 0) {
                    copytoEmployees.addAll(plan.getCopyto_info());
                }
            }
            List<PhotoInfo> photoInfos = new ArrayList<>();
            if (!TextUtils.isEmpty(plan.getImages())) {
                // Images are a comma-separated list of server URLs; "a.jpg,b.jpg" gives two
                // entries, each non-local, so hasLocalPhotos treats them as already uploaded.
                String[] strTemp = plan.getImages().split(",");
                for (int i = 0; i < strTemp.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = strTemp[i];
                    photoInfo.isVideo = false;
                    photoInfo.isLocal = false;
                    photoInfos.add(photoInfo);
                }
                images_layout.photos.addAll(photoInfos);
                images_layout.refresh();
            }
            // Only the exact string "1" opens the switch; any other value closes it.
            if (plan.getIsopen().equals("1")) {
                open_switch_btn.openSwitch();
            } else {
                open_switch_btn.closeSwitch();
            }
        }
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        startTimeIcon.setOnClickListener(this);
        endTimeIcon.setOnClickListener(this);
        // When no draft times were loaded, default dates are computed from now. Start is today.
        // End depends on planType: 1 gives
        // the same day, 2 gives seven days later, 3 gives thirty-one days later, and any other
        // value, including the default 0, gives ninety-two days later. Timestamps are kept in
        // seconds, so 1,700,000,000,000 ms becomes 1,700,000,000.
        if (startTimestamp == 0 || endTimestamp == 0) {
        Calendar calendar = Calendar.getInstance();
        String str = DateUtils.format(Long.valueOf(calendar.getTimeInMillis()), "yyyy年MM月dd日");
        startTimestamp = calendar.getTimeInMillis() / (1000 + 0L);
        startTimeText.setText(str);
        if (planType == 1) {
            String sEndTime1 = DateUtils.format(Long.valueOf(calendar.getTimeInMillis()), "yyyy年MM月dd日");
            endTimestamp = calendar.getTimeInMillis() / (1000 + 0L);
            endTimeText.setText(sEndTime1);
        } else if (planType == 2) {
            int formatDate = calendar.get(Calendar.DATE);
            // Calendar is lenient by default, so a day past the month's end rolls forward: day 28
            // plus 7 in a 31-day month sets 35, which becomes the 4th of the next month. The +31
            // and +92 branches roll over the same way.
            calendar.set(calendar.DATE, formatDate + 7);
            String sEndTime4 = DateUtils.format(Long.valueOf(calendar.getTimeInMillis()), "yyyy年MM月dd日");
            endTimestamp = calendar.getTimeInMillis() / (1000 + 0L);
            endTimeText.setText(sEndTime4);
        } else if (planType == 3) {
            int formatDate = calendar.get(Calendar.DATE);
            calendar.set(calendar.DATE, formatDate + 31);
            endTimestamp = calendar.getTimeInMillis() / (1000 + 0L);
            String sEndTime2 = DateUtils.format(Long.valueOf(calendar.getTimeInMillis()), "yyyy年MM月dd日");
            endTimeText.setText(sEndTime2);
        } else {
            int formatDate = calendar.get(Calendar.DATE);
            calendar.set(calendar.DATE, formatDate + 92);
            endTimestamp = calendar.getTimeInMillis() / (1000 + 0L);
            String sEndTime3 = DateUtils.format(Long.valueOf(calendar.getTimeInMillis()), "yyyy年MM月dd日");
            endTimeText.setText(sEndTime3);
        }
        }
        commit.setHasFixedSize(true);
        // Six avatars per row, with nested scrolling off so the grid moves with the page instead
        // of scrolling on its own.
        commit.setLayoutManager(new GridLayoutManager(this, 6));
        commit.setNestedScrollingEnabled(false);
        // Must run after the draft block fills auditors, because it hides the add footer when an
        // auditor is already present.
        setupCommitList();
        copy.setHasFixedSize(true);
        copy.setLayoutManager(new GridLayoutManager(this, 6));
        copy.setNestedScrollingEnabled(false);
        setupCopyList();

        //界面控件启用相应设置
        setFormEnabled(true);
    }

    private void loadPlanRules() {
        // Parameters for the rules lookup: company and user ids come from the current session, and
        // operate names the server action.
        Map<String, String> maps = new HashMap<>();
        maps.put("operate", "getPlanRuleList");
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        maps.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadRules(maps);
    }

    /**
     * Each of the three rule flags shows its section only when it equals "1"; null or any other
     * value hides it. Called only from onPlanRuleLoaded.
     */
    private void applyRuleVisibility() {
        if (planRule.getStartstop() != null) {
            if (planRule.getStartstop().equals("1")) {
                time_layout.setVisibility(View.VISIBLE);
            } else {
                time_layout.setVisibility(View.GONE);
            }
        } else {
            time_layout.setVisibility(View.GONE);
        }
        if (planRule.getIsopen() != null) {
            if (planRule.getIsopen().equals("1")) {
                open_layout.setVisibility(View.VISIBLE);
            } else {
                open_layout.setVisibility(View.GONE);
            }
        } else {
            open_layout.setVisibility(View.GONE);
        }
        if (planRule.getCopyto() != null) {
            if (planRule.getCopyto().equals("1")) {
                copy_layout.setVisibility(View.VISIBLE);
            } else {
                copy_layout.setVisibility(View.GONE);
            }
        } else {
            copy_layout.setVisibility(View.GONE);
        }
    }

    private void setupCommitList() {
        // A fresh add cell that opens the single-employee picker; removeAuditor and
        // SelectEmployeeSingle switch its visibility as the auditor is removed or chosen.
        addFooterView = LayoutInflater.from(this)
                .inflate(R.layout.item_grid_add, null, false);
        addFooterView.setOnClickListener(this::openAuditorSelect);
        if (auditors.size() > 0) {
            addFooterView.setVisibility(View.GONE);
        }
        commitAdapter.addFooterView(addFooterView);
        commitAdapter.setFooterViewAsFlow(true);
        commitAdapter.setOnItemChildClickListener(this::removeAuditor);
        commit.setAdapter(commitAdapter);
        // Later handlers change auditors in place and then only call notifyDataSetChanged, so the
        // grid stays in step only while the adapter works on this same list.
        commitAdapter.setNewData(auditors);
    }

    private void openAuditorSelect(View view) {
        // Started without a result code; the choice comes back through the SelectEmployeeSingle
        // subscriber, not onActivityResult.
        Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
        intent.putExtra("parent", "0");
        startActivity(intent);
    }

    /**
     * A tap on the avatar, its button or the icon of row i removes that auditor; since only one
     * auditor is kept, the add cell is shown again at once.
     */
    final void removeAuditor(BaseQuickAdapter adapter, View view, int i) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.button_avatar:
            case R.id.icon:
                auditors.remove(i);
                addFooterView.setVisibility(View.VISIBLE);
                commitAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the form as a draft. Fields are first copied into plan, and if a photo is still local
     * the save stops here after collectPlanFields has shown its notice. Only non-empty fields are
     * sent, except isopen, which always goes as "1" or "0" from the switch. The lists are
     * serialized back to the JSON shapes read in initData, and the reply returns as position 777
     * in updateItem.
     */
    private void saveDraft() {
        Map<String, String> maps = new HashMap<>();
        maps.put("operate", "planAddDraft");
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        maps.put("uid", UserSession.getCurrentEmployee().getUid());
        collectPlanFields();
        if (hasLocalPhotos()) {
            return;
        }
        maps.put("title", plan.getTitle());
        if (!TextUtils.isEmpty(plan.getDraft_id())) {
            maps.put("draft_id", plan.getDraft_id());
        }
        if (!TextUtils.isEmpty(plan.getAuditors())) {
            maps.put("auditors_uid", plan.getAuditors());
        }
        if (!TextUtils.isEmpty(plan.getCopyto())) {
            maps.put("copyto", plan.getCopyto());
        }
        if (!TextUtils.isEmpty(plan.getImages())) {
            maps.put("images", plan.getImages());
        }
        if (!TextUtils.isEmpty(plan.getStarttime())) {
            maps.put("starttime", plan.getStarttime());
        }
        if (!TextUtils.isEmpty(plan.getEndtime())) {
            maps.put("endtime", plan.getEndtime());
        }
        if (!TextUtils.isEmpty(plan.getType())) {
            maps.put("type", plan.getType());
        }
        if (open_switch_btn.isSwitchOpen()) {
            maps.put("isopen", "1");
        } else {
            maps.put("isopen", "0");
        }
        if (plan.getCustom() != null) {
            Gson ess = new Gson();
            maps.put("custom", ess.toJson(plan.getCustom()));
        }
        if (plan.getPlanExtends() != null) {
            Gson ess = new Gson();
            maps.put("decJson", ess.toJson(plan.getPlanExtends()));
        }
        mPresenter.loadPlanList(maps);
    }

    /**
     * Copies the form into plan, creating it if needed, for both the next and draft paths. Ids are
     * joined with commas, so uids "12" and "34" become "12,34". With no auditors, plan.auditors
     * keeps what the draft loaded. Copy-to is written only when the rule enables it, and an empty
     * selection then sets it to "". If any photo is still local it shows a notice and returns
     * before dates, type and check state are written, so both callers test hasLocalPhotos
     * afterwards.
     */
    private void collectPlanFields() {
        if (plan == null) {
            plan = new Plan();
        }
        plan.setTitle(titleEdit.getText().toString());
        if (auditors.size() > 0) {
            auditorIds.setLength(0);
            for (int i = 0; i < auditors.size(); i++) {
                if (i == 0) {
                    auditorIds.append(auditors.get(i).getUid());
                } else {
                    auditorIds.append("," + auditors.get(i).getUid());
                }
            }
            plan.setAuditors(auditorIds.toString());
            plan.setCommits(auditors);
        }
        if (planRule.getCopyto() != null) {
            if (planRule.getCopyto().equals("1")) {
                if (copytoEmployees.size() > 0) {
                    copytoIds.setLength(0);
                    for (int i = 0; i < copytoEmployees.size(); i++) {
                        if (i == 0) {
                            copytoIds.append(copytoEmployees.get(i).getUid());
                        } else {
                            copytoIds.append("," + copytoEmployees.get(i).getUid());
                        }
                    }
                    plan.setCopyto(copytoIds.toString());
                    plan.setCopytos(copytoEmployees);
                } else {
                    plan.setCopyto("");
                    plan.setCopytos(copytoEmployees);
                }
            }
        }
        if (images_layout.photos.size() > 0) {
            StringBuilder urls = new StringBuilder();
            boolean isHaveLoading = false;
            for (int i = 0; i < images_layout.photos.size(); i++) {
                if (i == 0) {
                    urls.append(images_layout.photos.get(i).url);
                } else {
                    urls.append("," + images_layout.photos.get(i).url);
                }
                if (images_layout.photos.get(i).isLocal) {
                    isHaveLoading = true;
                }
            }
            if (isHaveLoading) {
                UiUtils.SnackbarText("图片正在上传中，请稍后再试！");
                return;
            } else {
                plan.setImages(urls.toString());
            }
        }
        // Written as decimal strings of seconds, the same form initData parses back from a draft.
        plan.setStarttime(String.valueOf(startTimestamp));
        plan.setEndtime(String.valueOf(endTimestamp));
        plan.setType(String.valueOf(planType));
        if (open_switch_btn.isSwitchOpen()) {
            plan.setCheckStates(true);
        } else {
            plan.setCheckStates(false);
        }
    }

    /**
     * True when any grid photo is still marked local, meaning not yet replaced by an uploaded URL;
     * an empty grid gives false.
     */
    private boolean hasLocalPhotos() {
        for (PhotoInfo photoInfo : images_layout.photos) {
            if (photoInfo.isLocal) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the auditor grid, this add cell is never hidden, so any number of copy-to employees
     * can be chosen.
     */
    private void setupCopyList() {
        View footerView = LayoutInflater.from(this)
                .inflate(R.layout.item_grid_add, null, false);
        footerView.setOnClickListener(this::openCopytoSelect);
        copyAdapter.addFooterView(footerView);
        copyAdapter.setFooterViewAsFlow(true);
        copyAdapter.setOnItemChildClickListener(this::removeCopyto);
        copy.setAdapter(copyAdapter);
        copyAdapter.setNewData(copytoEmployees);
    }

    /**
     * Passes the current selection under "SelectEmployee" and uses request code 100 so
     * onActivityResult picks up the returned list.
     */
    private void openCopytoSelect(View view) {
        Intent intent = new Intent(context, MultiselectEmployeeActivity.class);
        intent.putExtra("SelectEmployee", (Serializable) copytoEmployees);
        intent.putExtra("parent", "0");
        startActivityForResult(intent, 100);
    }

    /**
     * Same child ids as removeAuditor; removes the copy-to employee at position i and refreshes
     * the grid.
     */
    final void removeCopyto(BaseQuickAdapter adapter, View view, int i) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.button_avatar:
            case R.id.icon:
                copytoEmployees.remove(i);
                copyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    /**
     * One handler serves the switch, both date rows and the two bottom buttons; each date row
     * registers its text, icon and layout, so a tap on any of them opens the same picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The switch is toggled by hand here; saveDraft and collectPlanFields read its state
            // later.
            case R.id.open_switch_btn:
                if (open_switch_btn.isSwitchOpen()) {
                    open_switch_btn.closeSwitch();
                } else {
                    open_switch_btn.openSwitch();
                }
                break;
            case R.id.img3:
            case R.id.tv_endtime_layout:
            case R.id.tv_endtime:
                Calendar calendar = Calendar.getInstance();
                // The boolean array enables only the year, month and day columns, and the picker
                // always opens at today rather than the current end date; the chosen date goes to
                // onEndTimePicked.
                timePicker = new TimePickerView.Builder(context, this::onEndTimePicked)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false).setTitleText("请选择截止日期")
                        .setDividerColor(0xFF444444)
                        .setContentSize(21)
                        .setDate(calendar)
                        .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                        .setDecorView(null)
                        .build();
                timePicker.show(view);
                break;
            case R.id.img4:
            case R.id.tv_starttime_layout:
            case R.id.tv_starttime:
                Calendar calendar2 = Calendar.getInstance();
                // Same picker for the start date, feeding onStartTimePicked.
                timePicker = new TimePickerView.Builder(context, this::onStartTimePicked)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false).setTitleText("请选择开始日期")
                        .setDividerColor(0xFF444444)
                        .setContentSize(21)
                        .setDate(calendar2)
                        .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                        .setDecorView(null)
                        .build();
                timePicker.show(view);
                break;
            case R.id.next_layout:
                // Checks a title, an auditor and that start is not after end; equal times pass,
                // which the day-plan default of identical start and end needs. The draft button
                // repeats these checks.
                if (titleEdit.getText().toString().length() == 0) {
                    Toast.makeText(context, "请先设置计划标题！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (auditors.size() == 0) {
                    Toast.makeText(context, "请先设置提交人！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (startTimestamp > endTimestamp) {
                    Toast.makeText(context, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent it = new Intent(context, CreatPlanTwoActivity.class);
                it.putExtra("iscustom", planRule.getCustom());
                it.putExtra("isdecompose", planRule.getDecompose());
                // Comes before the local-photo check because collectPlanFields is what notices
                // pending uploads and shows the message.
                collectPlanFields();
                if (hasLocalPhotos()) {
                    return;
                }
                // On this path the open flag comes from the rule, not the switch, while saveDraft
                // sends the switch state; the switch still reaches plan through setCheckStates.
                if (planRule.getIsopen() != null) {
                    if (planRule.getIsopen().equals("1")) {
                        plan.setIsopen("1");
                    } else {
                        plan.setIsopen("0");
                    }
                } else {
                    plan.setIsopen("0");
                }
                if (planRule.getCopyto() != null) {
                    if (planRule.getCopyto().equals("1")) {
                        plan.setCopyStates(true);
                    } else {
                        plan.setCopyStates(false);
                    }
                } else {
                    plan.setCopyStates(false);
                }
                if (planRule.getStartstop() != null) {
                    if (planRule.getStartstop().equals("1")) {
                        plan.setTimeStates(true);
                    } else {
                        plan.setTimeStates(false);
                    }
                } else {
                    plan.setTimeStates(false);
                }
                // The whole plan goes to the second step under "Plan", along with the custom and
                // decompose rule values.
                it.putExtra("Plan", plan);
                startActivity(it);
                break;
            case R.id.drafts_layout:
                if (titleEdit.getText().toString().length() == 0) {
                    Toast.makeText(context, "请先设置计划标题！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (auditors.size() == 0) {
                    Toast.makeText(context, "请先设置提交人！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (startTimestamp > endTimestamp) {
                    Toast.makeText(context, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // saveDraft runs collectPlanFields itself, so nothing needs copying here first.
                saveDraft();
                break;
        }
    }

    /**
     * Stores the picked date in seconds, dropping milliseconds by integer division:
     * 1,700,000,000,999 ms becomes 1,700,000,000.
     */
    final void onStartTimePicked(Date date, View v) {
        startTimestamp = date.getTime() / (1000 + 0L);
        startTimeText.setText(DateUtils.format(date, "yyyy年MM月dd日"));
    }

    /**
     * Mirror of onStartTimePicked for the end date.
     */
    private void onEndTimePicked(Date date, View v) {
        endTimestamp = date.getTime() / (1000 + 0L);
        endTimeText.setText(DateUtils.format(date, "yyyy年MM月dd日"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo result that is not RESULT_OK skips the break inside the first case and falls
        // through to case 100, whose own RESULT_OK check then does nothing.
        switch (requestCode) {
            case PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    //上传文件
                    ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    // Picked files are shown at once under their local paths;
                    // compressAndUploadPhotos later leads to onVideoImagesLoaded swapping local
                    // entries for uploaded URLs.
                    List<PhotoInfo> urls = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = photos.get(i);
                        photoInfo.isVideo = false;
                        urls.add(photoInfo);
                    }
                    images_layout.photos.addAll(urls);
                    images_layout.refresh();
                    compressAndUploadPhotos(urls);
                    break;
                }
            case 100:
                if (resultCode == RESULT_OK) {
                    // The returned list replaces the previous selection rather than adding to it.
                    List<Employee> employees = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (employees != null) {
                        copytoEmployees.clear();
                        copytoEmployees.addAll(employees);
                        // 按uid去重
                        Map<String, Employee> filterEmployees = new HashMap<>();
                        // Keyed by uid, so a later duplicate overwrites an earlier one: A(u1),
                        // B(u2), A'(u1) leaves A' and B. The rebuilt list follows HashMap order,
                        // not selection order.
                        for (int i = 0; i < copytoEmployees.size(); i++) {
                            filterEmployees.put(copytoEmployees.get(i).getUid(), copytoEmployees.get(i));
                        }
                        copytoEmployees.clear();
                        for (Map.Entry<String, Employee> entry : filterEmployees.entrySet()) {
                            copytoEmployees.add(entry.getValue());
                        }
                        copyAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    // 逐张压缩，全部压缩完成后统一上传
    private void compressAndUploadPhotos(List<PhotoInfo> photoInfoList) {
        // Builds one queued task per photo. Each task compresses its file and, when done, posts
        // the next, so only one compression runs at a time; when the queue is empty the last
        // callback uploads all collected paths in one presenter call. The list needs at least one
        // entry, since pop on an empty LinkedList throws NoSuchElementException.
        LinkedList<Runnable> tasks = new LinkedList<>();
        // Gathers compressed paths in finishing order, which matches photoInfoList because tasks
        // run one after another.
        final List<String> paths = new ArrayList<>();
        // Created on the calling thread, the main thread when called from onActivityResult, so
        // every task is posted to that looper.
        Handler mHandler = new Handler();
        for (PhotoInfo photoInfo : photoInfoList) {
            class CompressUploadTask implements Runnable {
                String imagePath;

                CompressUploadTask(String path) {
                    imagePath = path;
                }

                @Override
                public void run() {
                    // Compresses the file at imagePath and reports through the listener below.
                    Luban.get(context)
                            .load(new File(imagePath))
                            .putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                // Runs for every photo, while only the final success calls
                                // hideLoading.
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，启动 loading UI
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    paths.add(file.getPath());
                                    // All tasks were queued before the first ran, so an empty
                                    // queue here means this was the last photo.
                                    if (!tasks.isEmpty()) {
                                        Runnable r = tasks.pop();
                                        mHandler.post(r);
                                    } else {
                                        hideLoading();
                                        Map<String, String> maps = new HashMap<>();
                                        maps.put("uid", UserSession.getCurrentEmployee().getUid());
                                        maps.put("cid", UserSession.getCurrentEmployee().getCid());
                                        maps.put("operate", "upload_img_legwork");
                                        // The upload reply returns as position 999 in updateItem
                                        // and is handled by onVideoImagesLoaded.
                                        mPresenter.uploadImages(maps, paths, context);
                                    }
                                }

                                // A failed compression falls back to the original file, so the
                                // remaining photos and the upload still go on.
                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    showMessage("图片压缩失败，将上传原图");
                                    onSuccess(new File(imagePath));
                                }
                            }).launch();
                }
            }
            // photoInfo.url is the local file path here, as set from the picker result.
            tasks.add(new CompressUploadTask(photoInfo.url));
        }
        // Starts the chain with the first task; the rest are posted from inside onSuccess.
        mHandler.post(tasks.pop());
    }

    /**
     * Enables or disables the title, open switch and date controls together; initData calls it
     * with true.
     */
    private void setFormEnabled(boolean enabled) {
        titleEdit.setEnabled(enabled);
        open_layout.setEnabled(enabled);
        open_switch_btn.setEnabled(enabled);
        startTimeIcon.setEnabled(enabled);
        endTimeIcon.setEnabled(enabled);
        startTimeText.setEnabled(enabled);
        endTimeText.setEnabled(enabled);
    }

    /**
     * Routes presenter results by position code: 478 to onPlanRuleLoaded, 777 to onDraftSaved, 999
     * to onVideoImagesLoaded, and other codes are ignored. subscribeOn the main thread makes
     * Observable.just emit there, so each handler runs on the UI thread.
     */
    @Override
    public void updateItem(Object object, int position) {

        switch (position) {
            case 478:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPlanRuleLoaded);
                break;
            case 777:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDraftSaved);
                break;
            case 999:
                Observable.just(object)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onVideoImagesLoaded);
                break;
        }
    }

    /**
     * A null parse result keeps the previous rules and leaves section visibility unchanged.
     */
    final void onPlanRuleLoaded(Object object) {
        ResponPlanRule responPlanRule = (ResponPlanRule) UserSession.parseResponse(object);
        if (responPlanRule != null) {
            planRule = responPlanRule;
            applyRuleVisibility();
        }
    }

    /**
     * The response object is not inspected; this posts an event on tag "RefereshPlanDrafts" and
     * then closes the screen.
     */
    private void onDraftSaved(Object object) {
        ToastUtils.showShort(context, "保存草稿成功");
        EventBus.getDefault().post("", "RefereshPlanDrafts");
        killMyself();
    }

    /**
     * Removes every local preview first, even when the response fails to parse, then appends each
     * returned URL as a non-local photo; right after this no photo is marked local.
     */
    private void onVideoImagesLoaded(Object object) {
        ResponVideoImage responVideoImage = (ResponVideoImage) UserSession.parseResponse(object);
        // 清除之前未上传的本地项
        Iterator<PhotoInfo> iterator = images_layout.photos.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isLocal) {
                iterator.remove();
            }
        }
        if (responVideoImage != null) {
            if (responVideoImage.getImages() != null) {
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
    }

    /**
     * Nothing here pages, so both load-more callbacks do nothing.
     */
    @Override
    public void startLoadMore() {
    }

    @Override
    public void endLoadMore() {
    }

    /**
     * Returns null, so nothing on this view supplies a permissions helper.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * The grids get their adapters in setupCommitList and setupCopyList, so this does nothing.
     */
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * observeOn the main thread lets compression callbacks call this from any thread; the top
     * bar's right button stays disabled while loading shows.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoadingState);
    }

    private void showLoadingState(Integer count) {
        top_title.mTvRight.setEnabled(false);
        loading.show();
    }


    /**
     * Reverse of showLoading, also moved to the main thread; the right button is enabled again
     * once the dialog closes.
     */
    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideLoadingState);
    }

    private void hideLoadingState(Integer count) {
        loading.dismiss();
        top_title.mTvRight.setEnabled(true);
    }

    /**
     * Shows the text in a snackbar through UiUtils; the compression-failure notice goes through
     * here.
     */
    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    /**
     * Closes the screen; onDraftSaved calls it after a save.
     */
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPlanComponent
                .builder()
                .appComponent(appComponent)
                .planModule(new PlanModule(this))
                .build()
                .inject(this);
    }
}
