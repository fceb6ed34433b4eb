/*
 * Shows one approval request, passed in the launching Intent as the "Apply" extra, and lets the
 * current user act on it. initData reads the request first, since every other method here reads
 * the apply field. It then fills the header, the form-item list, the image grid and the approval
 * timeline, which setupCheckList builds into checkRecords. Next it picks which action buttons to
 * show, asks for the make-up clock-in count on type "3" requests and marks the request read.
 * Actions open other screens under request codes 777, 888 and 999, and a RESULT_OK from any of
 * them closes this screen. Presenter results return through updateItem, keyed by a numeric code.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Approval;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFillCard;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoShowAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProcessCheckAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.ProcessTextAdapter;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomFace;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 流程审批
 */

public class ProcessApplyDetails extends WEActivity<ProcessPresenter> implements View.OnClickListener, ProcessContract.ProcessView {
    /**
     * Views injected by ButterKnife's BindView. The header ones (title bar, avatar, applicant
     * name, creation time) are filled from the Apply in initData.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.face)
    CustomFace face;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.apply_list)
    RecyclerView apply_list;
    @BindView(R.id.multiImageView)
    RecyclerView multiImageView;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.check_list)
    MyRecyclerView check_list;
    /**
     * Set to this activity in initData and used for intents, dialogs, toasts and layout managers.
     */
    private Context context;
    /**
     * The request on display, read from the "Apply" extra. Nothing checks it for null, so the
     * launching Intent must carry it.
     */
    private Apply apply;
    private ProcessTextAdapter textAdapter;
    private ProcessCheckAdapter checkAdapter;
    private ImageVideoShowAdapter imageAdapter;
    /**
     * Remote image entries built from the request's comma-separated image paths. The grid adapter
     * and the preview click handler share this list.
     */
    List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Timeline rows for check_list. setupCheckList appends to it and never clears it, so that
     * method must run only once.
     */
    List<Apply.CheckRecord> checkRecords = new ArrayList<>();

    /**
     * The tip row shows the applicant's make-up clock-in count for the month. It becomes visible
     * only when updateItem gets code 667.
     */
    @BindView(R.id.tip_layout)
    LinearLayout tip_layout;
    @BindView(R.id.tip_image)
    ImageView tip_image;
    @BindView(R.id.tip_text)
    TextView tip_text;
    @BindView(R.id.rule_name)
    TextView rule_name;//审批流程名称

    /* 保存图片  */
    private File saveDir = null;
    private boolean saveEnabled = true;
    /**
     * Span count for the image grid, also given to ImageVideoShowAdapter. With 5 per row, 7 images
     * fill two rows (5 + 2).
     */
    private int columns = 5;
    /**
     * Action rows. updateOperationButtons makes them visible (or hides update_layout) and never
     * hides the others, so any row it skips keeps its layout-file visibility.
     */
    @BindView(R.id.operation_layout)
    LinearLayout operation_layout;
    @BindView(R.id.adopt_layout)
    LinearLayout adopt_layout;
    @BindView(R.id.adopt)
    TextView adopt;
    @BindView(R.id.noadopt_layout)
    LinearLayout noadopt_layout;
    @BindView(R.id.noadopt)
    TextView noadopt;
    @BindView(R.id.Transfer_layout)
    LinearLayout Transfer_layout;
    @BindView(R.id.Transfer)
    TextView Transfer;
    @BindView(R.id.cancel_layout)
    LinearLayout cancel_layout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.update_layout)
    LinearLayout update_layout;
    @BindView(R.id.update)
    TextView update;

    /**
     * 转交审批意见
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        // Takes the employee posted under the EventBus tag SelectEmployeeSingle and opens the
        // opinion screen in "Transfer" mode with that uid. It uses request code 999, so a
        // RESULT_OK there finishes this screen through onActivityResult. A null employee does
        // nothing.
        if (employee != null) {
            Intent intent = new Intent(context, ApprovalOpinionsActivity.class);
            intent.setAction("Transfer");
            intent.putExtra("ApplyId", apply.getId());
            intent.putExtra("target_uid", employee.getUid());
            startActivityForResult(intent, 999);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
        }
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the root gets no layout params from a container here.
        return LayoutInflater.from(this).inflate(R.layout.activity_process_approval, null, false);
    }


    @Override
    protected void initData() {
        // Tapping the tip's image hides the whole tip row.
        tip_image.setOnClickListener(this::hideTip); //隐藏提示信息

        context = this;
        apply = (Apply) getIntent().getSerializableExtra("Apply");

        top_title.mTvTitle.setText("流程审批");
        top_title.setActivity(this);
        // With no face path, the avatar is drawn from the applicant's name. Otherwise the path is
        // appended to the CDN base and loaded as an image.
        if (TextUtils.isEmpty(apply.getFace())) {
            face.SetFaceText(apply.getName());
        } else {
            face.SetFace("http://cdn.example/" + apply.getFace());
        }
        name.setText(apply.getName());
        time.setText(apply.getCtime());
        state.setText(apply.getProcess());
        // The state text gets the primary colour whatever the request's state is.
        state.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        rule_name.setText(apply.getRule_name());

        apply_list.setHasFixedSize(true);
        apply_list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with the outer page instead of on its own.
        apply_list.setNestedScrollingEnabled(false);
        // An adapter is attached only when form items exist. Otherwise apply_list stays empty.
        if (apply.getFormitems() != null) {
            textAdapter = new ProcessTextAdapter();
            List<CustomerTable> customerTables = new ArrayList<>();
            for (CustomerTable customerTable : apply.getFormitems()) {
                // Items with state 2 are left out. For item states 0, 2, 1, two rows are shown.
                if (customerTable.getState() != 2) {
                    customerTables.add(customerTable);
                }
            }
            // The CC footer is added only when a copy-to name is present.
            if (!TextUtils.isEmpty(apply.getCopyto_user_name())) {
                View footLayout = LayoutInflater.from(this).inflate(R.layout.item_text_process, null, false);
                TextView text1 = (TextView) footLayout.findViewById(R.id.text1);
                text1.setText("抄送给：" + (TextUtils.isEmpty(apply.getCopyto_user_name()) ? "无" : apply.getCopyto_user_name()));
                textAdapter.setFooterView(footLayout);
            }
            textAdapter.setNewData(customerTables);
            apply_list.setAdapter(textAdapter);
        }

        // The image paths are comma-separated. "a.jpg,b.jpg" gives two remote, non-video entries.
        // "a.jpg," gives one, because String.split drops trailing empty strings.
        if (apply.getImages() != null && !apply.getImages().equals("")) {
            String[] imgs = apply.getImages().split(",");
            for (int i = 0; i < imgs.length; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = "http://cdn.example/" + imgs[i];
                photoInfo.isVideo = false;
                photoInfo.isLocal = false;
                photos.add(photoInfo);
            }
            // The grid is set up and made visible only when the request has images.
            multiImageView.setLayoutManager(new GridLayoutManager(context, columns));
            multiImageView.setItemAnimator(new DefaultItemAnimator());
            multiImageView.setVisibility(View.VISIBLE);
            setupImageList();
        }

        adopt.setOnClickListener(this);
        noadopt.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Transfer.setOnClickListener(this);
        update.setOnClickListener(this);

        check_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        check_list.setItemAnimator(new DefaultItemAnimator());
        check_list.setNestedScrollingEnabled(false);
        // Order matters only in that all three calls read apply. checkClockCard may start a
        // network request through the presenter.
        setupCheckList();
        updateOperationButtons();
        checkClockCard();
        // The request counts as read when the user's uid appears in the comma-separated read_uid
        // list. With "12,34" and uid "34" it is read, so no request is sent. A null list skips the
        // mark-read call entirely.
        boolean read = false;

        if (apply.getRead_uid() != null) {
            for (String id : apply.getRead_uid().split(",")) {
                if (id.equals(UserSession.getCurrentEmployee().getUid())) {
                    //read
                    read = true;
                    break;
                } else {
                    //not read
                    read = false;
                }
            }

            if (!read) {
                markRead();
            }
        }

        saveDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
    }

    /**
     * 隐藏提示信息
     */
    private void hideTip(View v) {
        tip_layout.setVisibility(View.GONE);
    }

    /**
     * 检测打卡记录tip显示
     */
    private void checkClockCard() {
        // Only type "3" requests look up the count. The code finds the form item with the missed
        // clock-in time label and keeps the text before its last '-', so "X-Y" gives "X". A value
        // with no '-' or a '-' only at index 0 leaves time null. If several items match, the last
        // one with a usable dash wins.
        if (apply.getType().equals("3")) {
            String time = null;
            if (apply.getFormitems() != null) {
                for (CustomerTable customerTable : apply.getFormitems()) {
                    if (customerTable != null && customerTable.getName() != null && customerTable.getName().equals("漏打卡时间")) {
                        int line = customerTable.getTextValue().lastIndexOf("-");
                        if (line != -1 && line != 0) {
                            time = customerTable.getTextValue().substring(0, line);
                        }
                    }
                }
            }
            // A null time makes loadClockCardCount fall back to the creation time.
            loadClockCardCount(time);
        }
    }


    /**
     * State "-3" (rejected): only the applicant gets cancel, plus update unless the type is 5, 7
     * or 8. State "0" (in progress): the applicant gets cancel. Approve, transfer and reject
     * appear when the user has a pending step (state 0). Any other pending step earlier in the
     * list must be absent, unless skip is "1". Any other state shows nothing.
     */
    private void updateOperationButtons() {
        if (apply.getState().equals("-3")) {  //审批被驳回
            if (apply.getUser_id().equals(UserSession.getCurrentEmployee().getUid())) {//只有申请人有权限
                operation_layout.setVisibility(View.VISIBLE);
                cancel_layout.setVisibility(View.VISIBLE);
                if (apply.getType().equals("5") || apply.getType().equals("7") || apply.getType().equals("8")) {
                    update_layout.setVisibility(View.GONE);
                } else {
                    update_layout.setVisibility(View.VISIBLE);
                }
            }
        } else if (apply.getState().equals("0")) { //审批中
            if (apply.getUser_id().equals(UserSession.getCurrentEmployee().getUid())) {//可以撤销
                operation_layout.setVisibility(View.VISIBLE);
                cancel_layout.setVisibility(View.VISIBLE);
            }
            boolean isReviewed = false;
            boolean isInviewState = true;
            Approval ap = null;
            if (apply.getSteps() != null) {
                // Steps [A pending, me pending]: A sets isInviewState false, then my step sets
                // isReviewed, so buttons show only if skip is "1". Steps [A done, me pending]:
                // both flags are true and the buttons show.
                for (int i = 0; i < apply.getSteps().size(); i++) {
                    if (apply.getSteps().get(i).getUser_id().equals(UserSession.getCurrentEmployee().getUid()) && apply.getSteps().get(i).getState() == 0) {
                        isReviewed = true;
                        ap = apply.getSteps().get(i);
                        break;
                    } else if (apply.getSteps().get(i).getState() == 0) {
                        isInviewState = false;
                    }
                }
            }
            if (isReviewed && (isInviewState || apply.getSkip().equals("1"))) {
                //adopt or no adopt
                operation_layout.setVisibility(View.VISIBLE);
                adopt_layout.setVisibility(View.VISIBLE);
                Transfer_layout.setVisibility(View.VISIBLE);
                noadopt_layout.setVisibility(View.VISIBLE);
            }
        }
    }


    private void setupImageList() {
        // The adapter gets the column count, and its child clicks go to onImageChildClick.
        imageAdapter = new ImageVideoShowAdapter(columns);
        imageAdapter.setOnItemChildClickListener(this::onImageChildClick);
        imageAdapter.setNewData(photos);
        multiImageView.setAdapter(imageAdapter);
    }

    /**
     * 点击图片打开预览
     */
    private void onImageChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the image child are handled. Every entry built in initData is non-video, so
        // the tapped position indexes the filtered URL list directly.
        switch (view.getId()) {
            case R.id.image:
                // 查看图片
                ArrayList<String> imgs = new ArrayList<>();
                for (PhotoInfo info : photos) {
                    if (!info.isVideo) {
                        imgs.add(info.url);
                    }
                }
                startActivity(BGAPhotoPreviewActivity.newIntent(context,
                        saveEnabled ? saveDir : null,
                        imgs, position));
                break;
        }
    }

    /**
     * Builds the timeline from the records, in the order set by CheckRecord's sort, plus a
     * placeholder with state "-2" for each approver with no record yet. When the request was
     * rejected and is in progress again, the history is split at the last "-3". Records after it
     * form the current round. The older ones, each "-3" followed by a synthetic "-4" marker, go in
     * front.
     */
    private void setupCheckList() {
        checkAdapter = new ProcessCheckAdapter(checkRecords);
        View foot_layout = LayoutInflater.from(this).inflate(R.layout.layout_process_foot, null, false);
        checkAdapter.setFooterView(foot_layout);

        if (apply.getRecord() != null) {
            // Sorts the request's own record list in place.
            Collections.sort(apply.getRecord());
            List<Apply.CheckRecord> beforedismissal = new ArrayList<>();
            List<Apply.CheckRecord> Afterdismissal = new ArrayList<>();
            if (hasDismissal()) { //被驳回过
                LogUtils.debugInfo("Record：" + apply.getRecord());
                boolean d = true;

                // Walks from the end. Records after the last "-3" go to Afterdismissal. That "-3"
                // and everything before it go to beforedismissal, and both lists end up in reverse
                // order.
                for (int i = apply.getRecord().size() - 1; i >= 0; i--) {
                    if (apply.getRecord().get(i).getState().equals("-3")) { //驳回记录
                        d = false;
                    }

                    if (d) {
                        Afterdismissal.add(apply.getRecord().get(i));
                    } else {
                        beforedismissal.add(apply.getRecord().get(i));
                    }

                }

                // Back into sorted order, with a "-4" marker inserted right after each rejection
                // record.
                if (beforedismissal.size() > 0) {
                    Collections.reverse(beforedismissal);

                    List<Apply.CheckRecord> bef = new ArrayList<>();
                    for (int i = 0; i < beforedismissal.size(); i++) {
                        bef.add(beforedismissal.get(i));
                        if (beforedismissal.get(i).getState().equals("-3")) {
                            Apply.CheckRecord checkRecord = new Apply().new CheckRecord();
                            checkRecord.setState("-4");
                            bef.add(checkRecord);
                        }
                    }
                    if (bef.size() > 0) {
                        beforedismissal.clear();
                        beforedismissal.addAll(bef);
                    }

                }

                // Restores sorted order for the current round.
                if (Afterdismissal.size() > 0) {
                    Collections.reverse(Afterdismissal);
                }

                LogUtils.debugInfo("Afterdismissal" + Afterdismissal);
                LogUtils.debugInfo("Beforedismissal" + beforedismissal);

            } else {
                // With no rejection to split on, the whole record list counts as the current
                // round.
                Afterdismissal.addAll(apply.getRecord());
            }

            // Approvers with no record in the current round get a "-2" placeholder after it. A
            // match on any current-round record suppresses the placeholder.
            checkRecords.addAll(Afterdismissal);

            //本次流程中剩余审批人加入列表
            for (Approval approval : apply.getSteps()) {
                boolean b = true;
                for (Apply.CheckRecord record : Afterdismissal) {
                    if (approval.getUser_id().equals(record.getUser_id())) {
                        b = false;
                    }
                }
                if (b) {
                    Apply.CheckRecord checkRecord = new Apply().new CheckRecord();
                    checkRecord.setStep(String.valueOf(approval.getStep()));
                    checkRecord.setUser_face(approval.getUser_face());
                    checkRecord.setUser_id(approval.getUser_id());
                    checkRecord.setUser_name(approval.getUser_name());
                    checkRecord.setState("-2");
                    checkRecords.add(checkRecord);
                }
            }

            // The older rounds go in front, so after the final reverse they appear below the
            // current round.
            if (beforedismissal.size() > 0) {
                checkRecords.addAll(0, beforedismissal);
            }

        } else {
            //start add checkRecords from steps
            for (Approval approval : apply.getSteps()) {
                // With no records at all, each step becomes a "-2" placeholder built from its
                // approver.
                Apply.CheckRecord checkRecord = new Apply().new CheckRecord();
                checkRecord.setStep(String.valueOf(approval.getStep()));
                checkRecord.setUser_face(approval.getUser_face());
                checkRecord.setUser_id(approval.getUser_id());
                checkRecord.setUser_name(approval.getUser_name());
                checkRecord.setState("-2");
                checkRecords.add(checkRecord);
            }
        }
        // Reversed so the newest is on top. For records [r1, r2(-3), r3] and steps for r3's user
        // and u4: before is [r1, r2, -4], and the current round is [r3, u4 placeholder]. Combined,
        // that is [r1, r2, -4, r3, u4], shown as [u4, r3, -4, r2, r1].
        Collections.reverse(checkRecords);
        checkAdapter.setNewData(checkRecords);
        check_list.setAdapter(checkAdapter);
    }

    /**
     * 判断流程是否被驳回过
     * @return true 被驳回
     */
    private boolean hasDismissal() {
        // True only if some record has state "-3" and the request itself is "0". A request still
        // sitting at "-3" returns false, so its timeline is not split.
        boolean b = false;
        for (Apply.CheckRecord record : apply.getRecord()) {
            if (record.getState().equals("-3")) {
                b = true;
            }
        }
        return (apply.getState().equals("0") && b);
    }

    /**
     * Asks for the applicant's make-up clock-in count, for the given time or else the request's
     * creation time.
     */
    private void loadClockCardCount(String time) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("target_uid", apply.getUser_id());
        params.put("operate", "getNumberOfClockCard");
        if (TextUtils.isEmpty(time)) {
            params.put("time", apply.getCtime());
        } else {
            params.put("time", time);
        }
        mPresenter.loadFillCard(params);
    }

    /**
     * 标记已读
     */
    private void markRead() {
        // Sends the read_process operation for this request as the current user.
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "read_process");
        params.put("id", apply.getId());
        mPresenter.loadRecordList(params);
    }

    @Override
    public void onClick(View v) {
        // Approve and reject open the opinion screen under codes 777 and 888. Transfer opens the
        // employee picker without a result; the choice arrives through the SelectEmployeeSingle
        // subscriber. Cancel asks for confirmation first. Update reopens the form template with
        // this request, and the action is set to this class's simple name.
        switch (v.getId()) {
            case R.id.adopt://同意
                Intent adopt = new Intent(this, ApprovalOpinionsActivity.class);
                adopt.setAction("ADOPT");
                adopt.putExtra("ApplyId", apply.getId());
                startActivityForResult(adopt, 777);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            case R.id.noadopt: //驳回
                Intent noadopt = new Intent(this, ApprovalOpinionsActivity.class);
                noadopt.setAction("NOADOPT");
                noadopt.putExtra("ApplyId", apply.getId());
                startActivityForResult(noadopt, 888);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            case R.id.Transfer://转交
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent", "0");
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                break;
            case R.id.cancel:
                TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.setTitle("提示");
                dialog.setTipsContent("确定撤回" + apply.getRule_name() + "申请么？");
                // Confirm sends the cancel request and then closes the dialog; the other button
                // only closes it.
                dialog.setConfirmButton(view -> { cancel(); dialog.dismiss();}, "确定");
                dialog.setDeleteButton(view -> dialog.dismiss(), "取消");
                break;
            case R.id.update:
                Intent update = new Intent(context, ApplyTemplateActivity.class);
                update.setAction(ProcessApplyDetails.class.getSimpleName());
                update.putExtra("Apply", apply);
                startActivity(update);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful approve, reject or transfer finishes this screen. Any other result leaves
        // it open.
        switch (requestCode) {
            case 777://同意
            case 888://不同意
            case 999://转交
                if (resultCode == RESULT_OK) {
                    killMyself();
                }
                break;
        }
    }

    /**
     * Sends the cancel_process operation for this request through the presenter's loadStatistics.
     */
    private void cancel() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "cancel_process");
        map.put("id", apply.getId());
        mPresenter.loadStatistics(map);
    }


    @Override
    public void updateItem(Object data, int what) {
        // 555 and 689 both set RESULT_OK, finish, and post an empty string under the tag
        // RefereshProcess; only 555 also shows the cancelled toast. 667 parses the response into
        // the month and count and shows them in the tip row. 951 does nothing.
        switch (what) {
            case 555:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    ToastUtils.showShort(context, "已取消申请");
                    setResult(RESULT_OK, null);
                    killMyself();
                    EventBus.getDefault().post("", "RefereshProcess");
                });
                break;
            case 667://补卡次数
                // observeOn moves the view updates to the main thread, whatever thread the
                // presenter calls from.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    ResponFillCard card = (ResponFillCard) UserSession.parseResponse(data);
                    tip_text.setText(card.getMonth() + "月已补卡" + card.getNumber() + "次");
                    tip_layout.setVisibility(View.VISIBLE);
                });
                break;
            case 689:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    setResult(RESULT_OK, null);
                    killMyself();
                    EventBus.getDefault().post("", "RefereshProcess");
                });
                break;
            case 951:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                });

                break;
        }
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module bound to this view and injects this activity.
        DaggerProcessComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Shown on the main thread through observeOn, so the presenter may call this from any
        // thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        i -> loading.show()
                );
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public void hideLoading() {
        // Dismissed on the main thread, the same way showLoading is shown.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> loading.dismiss());
    }

    @Override
    public void launchActivity(Intent intent) {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Used to close the screen after a successful action or cancel.
        finish();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

}
