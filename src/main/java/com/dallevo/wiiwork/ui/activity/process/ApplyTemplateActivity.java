/*
 * Shows one approval-request form, built at runtime from a list of CustomerTable field
 * definitions, along with an editable list of approval steps, a grid of copy-to employees and an
 * image strip, and submits it through ProcessPresenter. initData reads the intent action to choose
 * new, preview or edit mode, fills steps, copy-to users and images, then adds one custom view per
 * visible field to content_View. Picker-backed fields are tied to their CustomerTable by a random
 * tag, so onActivityResult can find both the row view and the field definition when a picker
 * returns. The Done button runs validateForm and then submitProcess, while presenter results come
 * back through updateItem and reach the views on the main thread. Picked images are compressed one
 * at a time and uploaded together after the last one finishes.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.Approval;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.Option;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFillCard;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerActivity;
import com.dallevo.wiiwork.ui.activity.select.GetAnyLocationActivity;
import com.dallevo.wiiwork.ui.activity.select.GetCurrentLocationActivity;
import com.dallevo.wiiwork.ui.activity.select.MultiselectEmployeeActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ApprovalStepAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.util.ChineseNumerals;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomDateView;
import com.dallevo.wiiwork.widget.custom.CustomMultiItem;
import com.dallevo.wiiwork.widget.custom.CustomMultiTextView;
import com.dallevo.wiiwork.widget.custom.CustomProcessView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;
import com.tbruyelle.rxpermissions.RxPermissions;

import common.AppComponent;
import common.WEActivity;
import common.MyApplication;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the ProcessContract view for an injected ProcessPresenter. Every screen launched from
 * here returns either through onActivityResult, using the request codes 100 to 106 and
 * REQUEST_PICK_IMAGE, or through the SelectEmployeeSingle EventBus subscriber.
 */
public class ApplyTemplateActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    /**
     * Request code for the image picker result; onActivityResult reads the chosen paths with
     * BGAPhotoPickerPreviewActivity.getSelectedImages.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    @Inject
    EmployeeAdapter copyToAdapter;
    /**
     * Created in setupActivityComponent before injection; passed to PermissionUtil for the
     * location requests and returned from getRxPermissions.
     */
    private RxPermissions lifecycleProvider;
    private Context context;
    /**
     * Set only when the action is the ProcessApplyDetails one (edit mode); validateForm and
     * submitProcess read it whenever the action is not the new-apply one.
     */
    private Apply apply;
    /**
     * Set only in new mode; supplies the field list, steps and copy-to users, and the template id,
     * name, skip and type sent with apply_process.
     */
    private ProcessEntity processEntity;
    /**
     * Field definitions being rendered; picker results and the field views write into these
     * objects, and submitProcess sends the list as formitems.
     */
    List<CustomerTable> formItems;
    /**
     * Intent action, empty by default so the equals checks below never run on null; it selects the
     * mode in initData and the data source in validateForm and submitProcess.
     */
    private String action = "";
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.copyto_list)
    MyRecyclerView copyto_list;
    @BindView(R.id.content_View)
    LinearLayout content_View;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    @BindView(R.id.tip_layout)
    LinearLayout tip_layout;
    @BindView(R.id.tip_text)
    TextView tip_text;
    @BindView(R.id.tip_image)
    ImageView tip_image;
    /**
     * Shared with stepAdapter through setNewData, so adding, removing or editing entries here
     * followed by notifyDataSetChanged updates the list on screen.
     */
    private ArrayList<Approval> steps = new ArrayList<>();
    private ApprovalStepAdapter stepAdapter;
    /**
     * Current copy-to employees, shown by copyToAdapter and joined into the copyto parameter on
     * submit.
     */
    private List<Employee> copyToUsers = new ArrayList<>();
    /**
     * Step editing mode: 0 leaves steps fixed, 1 (set when any loaded step has an empty user_id)
     * lets the user pick an approver per step, and 2 (set when no steps were loaded) also allows
     * adding and removing steps.
     */
    private int stepMode = 0;
    /**
     * Position of the step whose approver is being picked; it is set before
     * SelectEmployeeSingleActivity starts and read when the EventBus reply arrives, so it must
     * stay unchanged in between.
     */
    private int stepIndex = 0;
    /**
     * EventBus handler for the single-employee picker. It writes the chosen employee into the step
     * at stepIndex, and uses the account as the label when the name is empty so the step row still
     * shows something. A null employee is ignored.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        if (employee != null) {
            if (!TextUtils.isEmpty(employee.getName())) {
                steps.get(stepIndex).setUser_id(employee.getUid());
                steps.get(stepIndex).setUser_name(employee.getName());
                steps.get(stepIndex).setUser_face(employee.getFace());
            } else {
                steps.get(stepIndex).setUser_id(employee.getUid());
                steps.get(stepIndex).setUser_name(employee.getAccount());
                steps.get(stepIndex).setUser_face(employee.getFace());
            }
            stepAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Default field values passed in as the valueDefault extra. The date and multiline views
     * receive this map, loadClockCardCount reads its time entry, and the cancel_time prefill reads
     * its begin_time entry.
     */
    private Map<String, String> formValues = new HashMap<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_apply_template, null, false);
    }

    /**
     * Builds the step adapter for the current stepMode. It must run after initData has filled
     * steps and set stepMode, because the adapter is created with the mode and bound to the list
     * here. Only mode 2 gets the footer that appends a step.
     */
    private void setupStepAdapter() {
        stepAdapter = new ApprovalStepAdapter(stepMode);
        if (stepMode == 2) {
            View foot = LayoutInflater.from(context).inflate(R.layout.layout_foot_add_steps, (ViewGroup) recyclerView.getParent(), false);
            foot.setOnClickListener(v -> addApprovalStep(v));
            stepAdapter.setFooterView(foot);
        }
        stepAdapter.setOnItemChildClickListener((adapter, view, position) -> onStepChildClick(adapter, view, position));
        stepAdapter.setNewData(steps);
        recyclerView.setAdapter(stepAdapter);
    }

    /**
     * Appends an empty step whose label holds the Chinese numeral of its new position; with two
     * steps present, the new one is numbered three. Its approver stays null until picked, so
     * validateForm rejects the form until then.
     */
    final void addApprovalStep(View v) {
        Approval step = new Approval();
        step.setStep_name("第" + ChineseNumerals.toChineseNumeral(steps.size() + 1) + "步审批");
        steps.add(step);
        stepAdapter.notifyDataSetChanged();
    }

    /**
     * Handles child clicks in a step row. In mode 2, a sign or step_name click on a row with no
     * step name appends a new step, and a sign click on a named row removes that row. A name click
     * in modes 1 and 2 records the row in stepIndex and opens the single employee picker.
     */
    final void onStepChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.sign:
                if (stepMode == 2) {
                    if (steps.get(position).getStep_name() == null) {
                        Approval step = new Approval();
                        step.setStep_name("第" + ChineseNumerals.toChineseNumeral(steps.size() + 1) + "步审批");
                        steps.add(step);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Later steps keep their existing numbered labels after a removal; only
                        // the step numbers sent on submit are recomputed, in submitProcess.
                        steps.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.name:
                if (stepMode != 0) {
                    Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                    stepIndex = position;
                    intent.putExtra("parent", "0");
                    startActivity(intent);
                }
                break;
            case R.id.step_name:
                if (stepMode == 2) {
                    if (steps.get(position).getStep_name() == null) {
                        Approval step = new Approval();
                        step.setStep_name("第" + ChineseNumerals.toChineseNumeral(steps.size() + 1) + "步审批");
                        steps.add(step);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

        context = this;
        // The defaults are read before any view is built, because CustomDateView and
        // CustomMultiTextView receive this map when they are constructed.
        if (this.getIntent().getSerializableExtra("valueDefault") != null)
            formValues = (Map<String, String>) this.getIntent().getSerializableExtra("valueDefault");
        // Images can be added and removed in every mode, including preview.
        images_layout.SetEditable(true);
        if (getIntent().getAction() != null)
            action = getIntent().getAction();

        // New mode: the template comes from the PROCESS extra. For type "3" the presenter is also
        // asked for the clock-card count, using the time default read just above.
        if (action.equals(ApplyProcessActivity.class.getSimpleName())) {
            //新建
            processEntity = (ProcessEntity) getIntent().getSerializableExtra("PROCESS");
            top_title.mTvTitle.setText(processEntity.getName());
            if (processEntity.getType().equals("3")) {
                loadClockCardCount();
            }
            formItems = processEntity.getFormitems();
            //新建时审批步骤如果长度为0，就让审批步骤可以新增，手动选择
            if (processEntity.getSteps() == null || processEntity.getSteps().size() <= 0) {
                stepMode = 2;
            } else if (processEntity.getSteps() != null && processEntity.getSteps().size() > 0) {
                steps.addAll(processEntity.getSteps());
                // The loop does not stop at the first match. One step without a user_id is enough
                // to switch to mode 1, and if every step has a user the mode stays 0.
                for (Approval approval : steps) {
                    if (TextUtils.isEmpty(approval.getUser_id())) {
                        stepMode = 1;
                    }
                }
            }
            if (processEntity.getCopyto_users() != null) {
                copyToUsers.addAll(processEntity.getCopyto_users());
            }
        } else if (action.equals(CustomFormActivity.class.getSimpleName())) {
            //预览
            top_title.mTvTitle.setText("预览");
            // Preview mode loads only the field list from the CustomerTable extra. Steps stay
            // empty, the mode stays 0, and no Done button is added further down.
            formItems = (List<CustomerTable>) getIntent().getSerializableExtra("CustomerTable");
        } else if (action.equals(ProcessApplyDetails.class.getSimpleName())) {
            //编辑
            apply = (Apply) getIntent().getSerializableExtra("Apply");
            // Edit mode shows the stored rule name as the title and applies the same type "3" and
            // step rules as new mode, using the Apply extra instead.
            top_title.mTvTitle.setText(apply.getRule_name());
            if (apply.getType().equals("3")) {
                loadClockCardCount();
            }
            formItems = apply.getFormitems();
            //编辑时审批步骤如果长度为0，就让审批步骤可以新增，手动选择
            if (apply.getSteps() == null || apply.getSteps().size() <= 0) {
                stepMode = 2;
            } else if (apply.getSteps() != null && apply.getSteps().size() > 0) {
                steps.addAll(apply.getSteps());
                for (Approval approval : steps) {
                    if (TextUtils.isEmpty(approval.getUser_id())) {
                        stepMode = 1;
                    }
                }
            }
            if (apply.getCopyto_users() != null) {
                copyToUsers.addAll(apply.getCopyto_users());
            }
            // Stored images arrive as one comma-separated string of urls. Each url becomes a
            // non-local, non-video PhotoInfo, so refreshImages keeps it when it drops local
            // entries.
            if (!TextUtils.isEmpty(apply.getImages())) {
                String[] imagePaths = apply.getImages().split(",");
                List<PhotoInfo> photos = new ArrayList<>();
                for (int i = 0; i < imagePaths.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = imagePaths[i];
                    photoInfo.isVideo = false;
                    photoInfo.isLocal = false;
                    photos.add(photoInfo);
                }
                images_layout.photos.addAll(photos);
                images_layout.refresh();

            }
        }
        // setActivity is given this screen before the right-hand button is wired further down.
        top_title.setActivity(this);
        tip_image.setOnClickListener(v -> hideTip(v));

        // Vertical list with nested scrolling turned off, so the step list scrolls with the
        // surrounding layout instead of on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        setupStepAdapter();

        copyto_list.setHasFixedSize(true);
        copyto_list.setNestedScrollingEnabled(false);
        // The copy-to grid has six columns, and the add tile from setupCopyToList takes one cell.
        copyto_list.setLayoutManager(new GridLayoutManager(this, 6));
        setupCopyToList();

        // Only new and edit modes get the Done button, which is what triggers validation and
        // submission.
        if (action.equals(ApplyProcessActivity.class.getSimpleName()) || action.equals(ProcessApplyDetails.class.getSimpleName())) {
            top_title.mTvRight.setText("完成");
            top_title.mTvRight.setOnClickListener(v -> onSubmitClick(v));
        }
        // With no field definitions the screen still shows steps, copy-to users and images, but no
        // field rows.
        if (formItems == null || formItems.size() == 0) return;
        // Rendering loop: an item with a null type or with state 2 gets no view, and types not
        // listed below are skipped as well. Views are added in list order, so the children of
        // content_View follow the order of formItems.
        for (int i = 0; i < formItems.size(); i++) {
            final String state = formItems.get(i).getType();
            if (state == null) continue;
            if (formItems.get(i).getType().equals("Date") && formItems.get(i).getState() != 2) {
                CustomDateView item = new CustomDateView(context, formItems.get(i), formValues, "Date");
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("Time") && formItems.get(i).getState() != 2) {
                // Time fields use the same date view in its Time form and also receive the
                // defaults map.
                CustomDateView item = new CustomDateView(context, formItems.get(i), formValues, "Time");
                // The title is looked up per mode; in preview it stays empty, so the prefill below
                // never runs there.
                String title = "";
                if (action.equals(ApplyProcessActivity.class.getSimpleName()))
                    title = processEntity.getName();
                else if (action.equals(ProcessApplyDetails.class.getSimpleName()))
                    title = apply.getName();
                // For the process whose title equals this literal, the cancel_time field starts
                // with the begin_time default, both on screen and in its text value, so
                // validateForm has a real time to compare.
                if (title != null && title.equals("销假申请") && formItems.get(i).getKey().equals("cancel_time")) {
                    item.date.setText(formValues.get("begin_time"));
                    formItems.get(i).setTextValue(formValues.get("begin_time"));
                }
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("OneLine") && formItems.get(i).getState() != 2) {
                CustomProcessView item = new CustomProcessView(context, formItems.get(i), "OneLine");
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("Multiline") && formItems.get(i).getState() != 2) {
                CustomMultiTextView item = new CustomMultiTextView(context,formItems.get(i), formValues);
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("Number") && formItems.get(i).getState() != 2) {
                CustomProcessView item = new CustomProcessView(context, formItems.get(i), "Number");
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("Radiobutton") && formItems.get(i).getState() != 2) {
                // A random tag links this row view to its field definition. The tag goes to the
                // picker and comes back in the TAG extra, and onActivityResult matches it against
                // both the view and the CustomerTable.
                String tag = UUID.randomUUID().toString();
                CustomMultiItem item = new CustomMultiItem(context);
                item.setTag(tag);
                formItems.get(i).setTag(tag);
                item.mName.setText(formItems.get(i).getName());
                List<Option> selectValues = formItems.get(i).getSelectValue();
                // If several options are checked, the last checked name is the one displayed.
                for (Option option : selectValues) {
                    if (option.getChecked() == 1) {
                        item.mValue.setText(option.getName());
                    }
                }
                item.mValue.setOnClickListener(v -> openSingleSelect(tag, selectValues, v));
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("MultiButton") && formItems.get(i).getState() != 2) {
                String tag = UUID.randomUUID().toString();
                CustomMultiItem item = new CustomMultiItem(context);
                item.setTag(tag);
                formItems.get(i).setTag(tag);
                item.mName.setText(formItems.get(i).getName());
                List<Option> selectValues = formItems.get(i).getSelectValue();
                // Joins the names of checked options with commas; for options A unchecked and B
                // and C checked, the row shows "B,C".
                StringBuffer str = new StringBuffer();
                for (int j = 0; j < selectValues.size(); j++) {
                    if (selectValues.get(j).getChecked() == 1) {
                        if (TextUtils.isEmpty(str.toString())) {
                            str.append(selectValues.get(j).getName());
                        } else {
                            str.append("," + selectValues.get(j).getName());
                        }
                    }
                }
                item.mValue.setText(str.toString());
                item.mValue.setOnClickListener(v -> openMultiSelect(selectValues, tag, v));
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("SelectLocation") && formItems.get(i).getState() != 2) {
                String tag = UUID.randomUUID().toString();
                CustomMultiItem item = new CustomMultiItem(context);
                item.setTag(tag);
                formItems.get(i).setTag(tag);
                item.mName.setText(formItems.get(i).getName());
                // A previously stored address is shown as the starting value.
                if (!TextUtils.isEmpty(formItems.get(i).getTextValue())) {
                    item.mValue.setText(formItems.get(i).getTextValue());
                }
                // The row opens the free map point picker; the Location branch below uses the
                // current-location screen.
                item.mValue.setOnClickListener(v -> locateAnyLocation(tag, v));
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("Location") && formItems.get(i).getState() != 2) {
                String tag = UUID.randomUUID().toString();
                CustomMultiItem item = new CustomMultiItem(context);
                item.setTag(tag);
                formItems.get(i).setTag(tag);
                item.mName.setText(formItems.get(i).getName());
                if (!TextUtils.isEmpty(formItems.get(i).getTextValue())) {
                    item.mValue.setText(formItems.get(i).getTextValue());
                }
                item.mValue.setOnClickListener(v -> locateCurrentLocation(tag, v));
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("RadioCustomer") && formItems.get(i).getState() != 2) {
                String tag = UUID.randomUUID().toString();
                CustomMultiItem item = new CustomMultiItem(context);
                item.setTag(tag);
                formItems.get(i).setTag(tag);
                item.mName.setText(formItems.get(i).getName());
                List<Option> selectValues = formItems.get(i).getSelectValue();
                // Customer fields may arrive without an option list, so null is checked here,
                // while the Radiobutton and MultiButton branches iterate the list directly.
                if (selectValues != null) {
                    for (Option option : selectValues) {
                        if (option.getChecked() == 1) {
                            item.mValue.setText(option.getName());
                        }
                    }
                }
                item.mValue.setOnClickListener(v -> selectSingleCustomer(tag, v));
                content_View.addView(item);
            } else if (formItems.get(i).getType().equals("MultiCustomer") && formItems.get(i).getState() != 2) {
                String tag = UUID.randomUUID().toString();
                CustomMultiItem item = new CustomMultiItem(context);
                item.setTag(tag);
                formItems.get(i).setTag(tag);
                item.mName.setText(formItems.get(i).getName());
                List<Option> selectValues = formItems.get(i).getSelectValue();
                if (selectValues != null) {
                    StringBuffer str = new StringBuffer();
                    for (int j = 0; j < selectValues.size(); j++) {
                        if (selectValues.get(j).getChecked() == 1) {
                            if (TextUtils.isEmpty(str.toString())) {
                                str.append(selectValues.get(j).getName());
                            } else {
                                str.append("," + selectValues.get(j).getName());
                            }
                        }
                    }
                    item.mValue.setText(str.toString());
                }
                item.mValue.setOnClickListener(v -> selectMultiCustomer(tag, v));
                content_View.addView(item);
            }
        }
    }
    private void hideTip(View v) {
        tip_layout.setVisibility(View.GONE);
    }

    /**
     * Submits only when validateForm passes; otherwise validateForm has already shown its message.
     */
    private void onSubmitClick(View v) {
        if (validateForm()) submitProcess();
    }

    /**
     * Opens the option picker in single mode with request 101. The tag goes along and comes back
     * as TAG so the result reaches this row.
     */
    private void openSingleSelect(String tag, List<Option> Options, View v) {
        Intent intent = new Intent(context, SelectItemActivity.class);
        intent.putExtra("TAG", tag);
        intent.putExtra("Options", (Serializable) Options);
        intent.putExtra("isMultiSelect", false);
        startActivityForResult(intent, 101);
    }

    /**
     * Same option picker with multiple selection allowed, using request 102.
     */
    private void openMultiSelect(List<Option> Options, String tag, View v) {
        Intent intent = new Intent(context, SelectItemActivity.class);
        intent.putExtra("Options", (Serializable) Options);
        intent.putExtra("TAG", tag);
        intent.putExtra("isMultiSelect", true);
        startActivityForResult(intent, 102);
    }

    /**
     * Asks for location permission first. Only on success does the map point picker start, with
     * request 104; on denial a dialog explains that location is needed.
     */
    final void locateAnyLocation(String tag, View v) {
                PermissionUtil.location(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(context, GetAnyLocationActivity.class);
                        intent.setAction("选择位置");
                        intent.putExtra("TAG", tag);
                        startActivityForResult(intent, 104);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                                UserSession.showPermissionDeniedDialog(ApplyTemplateActivity.this, "定位");
                    }
                },lifecycleProvider);

    }

    /**
     * Works like locateAnyLocation but starts the current-location screen with request 103.
     */
    final void locateCurrentLocation(String tag, View v) {
                PermissionUtil.location(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(context, GetCurrentLocationActivity.class);
                        intent.setAction("当前位置");
                        intent.putExtra("TAG", tag);
                        startActivityForResult(intent, 103);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(ApplyTemplateActivity.this, "定位");
                    }
                },lifecycleProvider);
    }

    /**
     * Opens the customer list in single-select mode with request 105; the result comes back as one
     * Customer.
     */
    final void selectSingleCustomer(String tag, View v) {
        Intent intent = new Intent(context, SelectCustomerActivity.class);
        intent.setAction("单选客户");
        intent.putExtra("TAG", tag);
        startActivityForResult(intent, 105);
    }

    /**
     * Opens the customer list in multi-select mode with request 106; the result comes back as a
     * list of Customer.
     */
    private void selectMultiCustomer(String tag, View v) {
        Intent intent = new Intent(context, SelectCustomerActivity.class);
        intent.setAction("多选客户");
        intent.putExtra("TAG", tag);
        startActivityForResult(intent, 106);
    }

    /**
     * Builds the getNumberOfClockCard request for the current employee. The month is taken from
     * the time default by cutting it at its last dash, so a value in yyyy-MM-dd form becomes
     * yyyy-MM. With no default, or with no dash or a dash only at position 0, the current month is
     * used.
     */
    private void loadClockCardCount() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("target_uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "getNumberOfClockCard");
        if (formValues != null && formValues.get("time") != null) {
            int index = formValues.get("time").lastIndexOf("-");
            if ((index == -1 || index == 0)) {
                params.put("time", DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM"));
            } else {
                params.put("time", formValues.get("time").substring(0, index));
            }
        } else {
            params.put("time", DateUtils.format(Calendar.getInstance().getTimeInMillis(), "yyyy-MM"));
        }
        mPresenter.loadFillCard(params);
    }

    /**
     * Returns true when the form may be sent. Here isVerify means a required field was found
     * missing, and msg holds that field's name for the message. Fields with state 1 are required:
     * option fields need a checked option, customer fields need a non-empty selection, and all
     * other types need a non-empty text value. The first missing field ends the loop.
     */
    private Boolean validateForm() {
        boolean isVerify = false;
        String msg = "";
        long fromTime = 0;
        long toTime = 0;
        long cancelTime = 0;
        String fromTimeStr = "";
        String toTimeStr = "";
        String cancelTimeStr = "";
        // Reloads the definitions from the entity for the current mode; any action other than the
        // new-apply one reads apply.
        if (action.equals(ApplyProcessActivity.class.getSimpleName()))
            formItems = processEntity.getFormitems();
        else
            formItems = apply.getFormitems();
        for (int i = 0; i < formItems.size(); i++) {
            final String state = formItems.get(i).getType();
            if (state == null) continue;
            if (formItems.get(i).getState() == 1) {
                // For option fields, a missing list or a list with nothing checked counts as
                // missing; finding one checked option clears the flag.
                if (formItems.get(i).getType().equals("Radiobutton")) {
                    msg = formItems.get(i).getName();
                    if (formItems.get(i).getSelectValue() != null) {
                        isVerify = true;
                        for (Option option : formItems.get(i).getSelectValue()) {
                            if (option.getChecked() == 1) {
                                isVerify = false;
                                break;
                            }
                        }
                    } else {
                        isVerify = true;
                    }
                    if (isVerify) break;
                } else if (!formItems.get(i).getType().equals("MultiButton")) {
                    if (formItems.get(i).getType().equals("RadioCustomer")) {
                        if(formItems.get(i).getSelectValue() == null || formItems.get(i).getSelectValue().size() == 0){
                            msg = formItems.get(i).getName();
                            isVerify = true;
                            break;
                        }
                    }else if(formItems.get(i).getType().equals("MultiCustomer")){
                        if(formItems.get(i).getSelectValue() == null || formItems.get(i).getSelectValue().size() == 0){
                            msg = formItems.get(i).getName();
                            isVerify = true;
                            break;
                        }
                    }else if (formItems.get(i).getTextValue().equals("")) {
                        msg = formItems.get(i).getName();
                        isVerify = true;
                        break;
                    }
                } else {
                    msg = formItems.get(i).getName();
                    if (formItems.get(i).getSelectValue() != null) {
                        isVerify = true;
                        for (Option option : formItems.get(i).getSelectValue()) {
                            if (option.getChecked() == 1) {
                                isVerify = false;
                                break;
                            }
                        }
                    } else {
                        isVerify = true;
                    }
                    if (isVerify) break;
                }
            }
            // The begin_time, end_time and cancel_time keys are parsed on every row, required or
            // not. A key that is absent leaves its time at 0, which skips the start and end
            // comparison below.
            if (formItems.get(i).getKey() != null && formItems.get(i).getKey().equals("begin_time")) {
                String time = formItems.get(i).getTextValue();
                fromTimeStr = formItems.get(i).getName();
                fromTime = UserSession.parseDateToMillis(time, "yyyy-MM-dd HH:mm");
            }
            if (formItems.get(i).getKey() != null && formItems.get(i).getKey().equals("end_time")) {
                String time = formItems.get(i).getTextValue();
                toTime = UserSession.parseDateToMillis(time, "yyyy-MM-dd HH:mm");
                toTimeStr = formItems.get(i).getName();
            }
            if (formItems.get(i).getKey() != null && formItems.get(i).getKey().equals("cancel_time")) {
                String time = formItems.get(i).getTextValue();
                cancelTimeStr = formItems.get(i).getName();
                cancelTime = UserSession.parseDateToMillis(time, "yyyy-MM-dd HH:mm");
            }
        }
        if (!isVerify) {
            boolean approvalVerify = false;//审批步骤是否选择完整性判断
            for (int x = 0; x < steps.size(); x++) {
                // Every step needs an approver id before submit, and a single null id blocks the
                // whole form.
                if (steps.get(x).getUser_id() == null) {
                    approvalVerify = true;
                    break;
                }
            }
            if (approvalVerify) {
                UiUtils.SnackbarText("请选择审批人" + msg);
                return false;
            } else {
                // The order check runs only when both times were found. For example, a begin time
                // of 10:00 and an end time of 09:00 on the same day fails here.
                if (fromTime != 0 && toTime != 0) {
                    if (fromTime > toTime) {
                        UiUtils.SnackbarText(fromTimeStr + "不能早于" + toTimeStr);
                        return false;
                    }
                }
                String title = "";
                if (action.equals(ApplyProcessActivity.class.getSimpleName()))
                    title = processEntity.getName();
                else if (action.equals(ProcessApplyDetails.class.getSimpleName()))
                    title = apply.getName();
                // For that specific title, the cancel time must lie between begin and end. Equal
                // times pass both checks, so the bounds are inclusive.
                if (title != null && title.equals("销假申请")) {
                    Log.e(">>>>>>", title);
                    if (fromTime > cancelTime) {
                        UiUtils.SnackbarText(cancelTimeStr + "不能早于" + fromTimeStr);
                        return false;
                    } else if (toTime < cancelTime) {
                        UiUtils.SnackbarText(cancelTimeStr + "不能晚于" + toTimeStr);
                        return false;
                    }
                }
                return true;
            }

        } else {
            UiUtils.SnackbarText("请填写" + msg);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes map to the screens launched above: 100 copy-to picker, 101 single option,
        // 102 multiple options, 103 current location, 104 map point, 105 single customer, 106
        // multiple customers. Each case acts only on RESULT_OK.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    List<PhotoInfo> photos = new ArrayList<>();
                    ArrayList<String> paths = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i = 0; i < paths.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = paths.get(i);
                        photoInfo.isVideo = false;
                        photos.add(photoInfo);
                    }
                    images_layout.photos.addAll(photos);
                    images_layout.refresh();
                    // The picked files are shown at once, then compressed and uploaded.
                    // refreshImages later drops entries flagged isLocal and appends the returned
                    // urls.
                    compressImages(photos);
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    // Replaces the copy-to list with the picker result, then rebuilds it through a
                    // HashMap keyed by uid so each employee appears once. The resulting order
                    // follows HashMap iteration, not the order of the picker.
                    List<Employee> list = (List<Employee>) data.getSerializableExtra("selectemployee");
                    if (list != null) {
                        copyToUsers.clear();
                        copyToUsers.addAll(list);
                        Map<String, Employee> map = new HashMap<>();
                        for (int i = 0; i < copyToUsers.size(); i++) {
                            map.put(copyToUsers.get(i).getUid(), copyToUsers.get(i));
                        }
                        copyToUsers.clear();
                        for (Map.Entry<String, Employee> entry : map.entrySet()) {
                            copyToUsers.add(entry.getValue());
                        }
                        copyToAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 101://单选
                if (resultCode == RESULT_OK) {
                    // The picker returns the whole option list with its checked flags. The last
                    // checked name is shown, and the whole list replaces the field's selectValue.
                    List<Option> list = (List<Option>) data.getSerializableExtra("Options");
                    String tag = data.getStringExtra("TAG");
                    String name = "";
                    if (list != null && tag != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getChecked() == 1) {
                                name = list.get(i).getName();
                            }
                        }
                        for (int j = 0; j < content_View.getChildCount(); j++) {
                            if (content_View.getChildAt(j).getTag() != null) {
                                if (content_View.getChildAt(j).getTag().equals(tag)) {
                                    ((CustomMultiItem) content_View.getChildAt(j)).mValue.setText(name);
                                    for (CustomerTable item : formItems) {
                                        if (item.getTag() != null && item.getTag().equals(tag)) {
                                            item.setSelectValue(list);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 102://多选
                if (resultCode == RESULT_OK) {
                    // Shows only the checked names joined by commas but stores the full list with
                    // its flags, because validation and submit read the checked flag.
                    List<Option> boxlist = (List<Option>) data.getSerializableExtra("Options");
                    List<Option> list = new ArrayList<>();
                    for (int i = 0; i < boxlist.size(); i++) {
                        if (boxlist.get(i).getChecked() == 1) {
                            list.add(boxlist.get(i));
                        }
                    }
                    String tag = data.getStringExtra("TAG");
                    if (tag != null) {
                        StringBuffer name = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                name.append(list.get(i).getName());
                            } else {
                                name.append("," + list.get(i).getName());
                            }
                        }

                        for (int j = 0; j < content_View.getChildCount(); j++) {
                            if (content_View.getChildAt(j).getTag() != null) {
                                if (content_View.getChildAt(j).getTag().equals(tag)) {
                                    ((CustomMultiItem) content_View.getChildAt(j)).mValue.setText(name.toString());
                                    for (CustomerTable item : formItems) {
                                        if (item.getTag() != null && item.getTag().equals(tag)) {
                                            item.setSelectValue(boxlist);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                break;
            case 103://地图位置
                if (resultCode == RESULT_OK) {
                    // The address comes from the BDLocation itself. A longitude,latitude string is
                    // also built, but only the address is written to the row and to the field's
                    // text value.
                    BDLocation locationtemp = data.getParcelableExtra("location");
                    String tag = data.getStringExtra("TAG");
                    if (locationtemp != null) {
                        LocationTemp temp = new LocationTemp();
                        temp.setAddress(locationtemp.getAddress().address);
                        temp.setCoordinate(locationtemp.getLongitude() + "," + locationtemp.getLatitude());
                        for (int i = 0; i < content_View.getChildCount(); i++) {
                            if (content_View.getChildAt(i).getTag() != null && content_View.getChildAt(i).getTag().equals(tag)) {
                                ((CustomMultiItem) content_View.getChildAt(i)).mValue.setText(temp.getAddress());
                                for (CustomerTable item : formItems) {
                                    if (item.getTag() != null && item.getTag().equals(tag)) {
                                        item.setTextValue(temp.getAddress());
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 104://地图选点
                if (resultCode == RESULT_OK) {
                    BDLocation locationtemp = data.getParcelableExtra("location");
                    String tag = data.getStringExtra("TAG");
                    // Unlike case 103, the address is read from its own Address extra; the
                    // location object only has to be non-null for the update to happen.
                    String address = data.getStringExtra("Address");
                    if (locationtemp != null) {
                        LocationTemp temp = new LocationTemp();
                        temp.setAddress(address);
                        temp.setCoordinate(locationtemp.getLongitude() + "," + locationtemp.getLatitude());
                        for (int i = 0; i < content_View.getChildCount(); i++) {
                            if (content_View.getChildAt(i).getTag() != null && content_View.getChildAt(i).getTag().equals(tag)) {
                                ((CustomMultiItem) content_View.getChildAt(i)).mValue.setText(temp.getAddress());
                                for (CustomerTable item : formItems) {
                                    if (item.getTag() != null && item.getTag().equals(tag)) {
                                        item.setTextValue(temp.getAddress());
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 105: {
                if (resultCode == RESULT_OK) {
                    // A single customer becomes a one-item option list marked checked, which
                    // satisfies the non-empty check in validateForm.
                    Customer customer = (Customer) data.getSerializableExtra("selectCustomers");
                    String tag = data.getStringExtra("TAG");
                    if (customer != null) {
                        for (int j = 0; j < content_View.getChildCount(); j++) {
                            if (content_View.getChildAt(j).getTag() != null) {
                                if (content_View.getChildAt(j).getTag().equals(tag)) {
                                    ((CustomMultiItem) content_View.getChildAt(j)).mValue.setText(customer.getCustomer());
                                    List<Option> list = new ArrayList<>();
                                    Option option = new Option();
                                    option.setName(customer.getCustomer());
                                    option.setChecked(1);
                                    list.add(option);
                                    for (CustomerTable item : formItems) {
                                        if (item.getTag() != null && item.getTag().equals(tag)) {
                                            item.setSelectValue(list);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 106: {//多选客户
                if (resultCode == RESULT_OK) {
                    // Each customer becomes a checked option, and the names are joined with commas
                    // for display, so two customers X and Y show as "X,Y". An empty or missing
                    // list leaves the row unchanged.
                    List<Customer> slist = (List<Customer>) data.getSerializableExtra("selectCustomers");
                    String tag = data.getStringExtra("TAG");
                    Log.d("?????????????????????", String.valueOf(slist == null ? 0 : slist.size()));
                    if (slist != null && slist.size() > 0) {
                        for (int j = 0; j < content_View.getChildCount(); j++) {
                            if (content_View.getChildAt(j).getTag() != null) {
                                if (content_View.getChildAt(j).getTag().equals(tag)) {
                                    CustomMultiItem item = ((CustomMultiItem) content_View.getChildAt(j));

                                    StringBuffer names = new StringBuffer();
                                    StringBuffer ids = new StringBuffer();
                                    List<Option> list = new ArrayList<>();
                                    for (int a = 0; a < slist.size(); a++) {
                                        if (a == 0) {
                                            names.append(slist.get(a).getCustomer());
                                            ids.append(slist.get(a).getId());
                                        } else {
                                            names.append("," + slist.get(a).getCustomer());
                                            ids.append(slist.get(a).getId());
                                        }
                                        Option option = new Option();
                                        option.setName(slist.get(a).getCustomer());
                                        option.setChecked(1);
                                        list.add(option);
                                    }
                                    item.mValue.setText(names.toString());

                                    Log.d(">>>>>>>>>>>>>>>>>>>>>>>",names.toString());

                                    Log.d(">>>>>>>>>>>>>>>>>>>>>>>",names.toString());

                                    for (CustomerTable selectItem : formItems) {
                                        if (selectItem.getTag() != null && selectItem.getTag().equals(tag)) {
                                            selectItem.setSelectValue(list);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Adds a footer tile that opens the multi-employee picker and is laid out as a grid cell. A
     * click on a child avatar of a user removes that user.
     */
    private void setupCopyToList() {
        View foot = LayoutInflater.from(this).inflate(R.layout.item_grid_add, null, false);
        foot.setOnClickListener(v -> openCopyToSelect(v));
        copyToAdapter.addFooterView(foot);
        copyToAdapter.setFooterViewAsFlow(true);//设置脚布局为瀑布流
        copyToAdapter.setOnItemChildClickListener((adapter, view, position) -> removeCopyToUser(adapter, view, position));
        copyto_list.setAdapter(copyToAdapter);
        copyToAdapter.setNewData(copyToUsers);
    }

    private void openCopyToSelect(View v) {
        Intent intent = new Intent(context, MultiselectEmployeeActivity.class);
        // The current selection is passed so the picker can start from it; the result replaces the
        // list in case 100.
        intent.putExtra("SelectEmployee", (Serializable) copyToUsers);
        intent.putExtra("parent", "0");
        startActivityForResult(intent, 100);
    }

    /**
     * Any of the three avatar ids removes the user at that position; clicks on other child views
     * are ignored.
     */
    private void removeCopyToUser(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.button_avatar:
            case R.id.icon:
                copyToUsers.remove(position);
                copyToAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the JSON submit request. New mode sends apply_process with the template id; edit mode
     * sends update_process with the apply id and its template id. The type defaults to "0" when it
     * is absent.
     */
    private void submitProcess() {
        Map<String, String> metaData = new HashMap<>();
        metaData.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        // The access token is added only when one is stored; otherwise the parameter is left out
        // entirely.
        String access_token = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(access_token)) {
            params.put("access_token", access_token);
        }
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        params.put("version", String.valueOf("2.1.0"));
        if (action.equals(ApplyProcessActivity.class.getSimpleName())) {
            params.put("operate", "apply_process");
            params.put("prid", processEntity.getId());
            params.put("rule_name", processEntity.getName());
            params.put("skip", processEntity.getSkip());
            if (processEntity.getType() != null)
                params.put("type", processEntity.getType());
            else
                params.put("type", "0");
        } else {
            params.put("operate", "update_process");
            params.put("id", apply.getId());
            params.put("prid", apply.getPrid());
            params.put("rule_name", apply.getRule_name());
            params.put("skip", apply.getSkip());
            if (apply.getType() != null)
                params.put("type", apply.getType());
            else
                params.put("type", "0");
        }
        // Steps are renumbered from 1 in list order just before sending, so removals and additions
        // leave no gaps.
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).setStep(i + 1);
        }
        params.put("steps", steps);
        // Copy-to uids are joined with commas; users u1 and u2 give "u1,u2", and an empty list
        // sends an empty string.
        StringBuilder cc_users = new StringBuilder();
        for (int i = 0; i < copyToUsers.size(); i++) {
            if (i == 0) {
                cc_users.append(copyToUsers.get(i).getUid());
            } else {
                cc_users.append("," + copyToUsers.get(i).getUid());
            }
        }
        params.put("copyto", cc_users.toString());
        params.put("formitems", formItems);
        // Image urls are joined the same way, in their display order.
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (i == 0)
                images.append(images_layout.photos.get(i).url);
            else
                images.append("," + images_layout.photos.get(i).url);
        }
        params.put("images", images.toString());
        mPresenter.submitAudit(metaData, params);
    }

    @Override
    public void updateItem(Object value, int type) {
        switch (type) {
            case 667:
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(f -> showClockCardTip(value, f));
                break;
            case 555:
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(f -> onSubmitSuccess(f));
                break;
            case 999:// upload images
                Observable.just(value)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(f -> refreshImages(f));
                break;
            default:
                break;
        }
    }
    /**
     * After success, posts RefereshProcess on EventBus so listeners can reload, closes the details
     * screen as well in edit mode, and finishes this one.
     */
    private void onSubmitSuccess(Integer input) {
        ToastUtils.showShort(context, "您的申请已成功提交！");
        EventBus.getDefault().post("", "RefereshProcess");
        if (action.equals(ProcessApplyDetails.class.getSimpleName())) {
            ((MyApplication) getApplicationContext()).getAppComponent().getAppManager().killActivity(ProcessApplyDetails.class);
        }
        killMyself();
    }
    /**
     * Parses the response and shows the month and count in the tip bar; the close icon hides the
     * bar again through hideTip.
     */
    private void showClockCardTip(Object value, Integer noPass) {
        ResponFillCard result = (ResponFillCard) UserSession.parseResponse(value);
        tip_text.setText(result.getMonth() + "月已补卡" + result.getNumber() + "次");
        tip_layout.setVisibility(View.VISIBLE);
    }
    /**
     * Removes every entry flagged isLocal, then appends each returned url as a remote image. If
     * parsing yields null or no image list, the removals stand but the strip is not refreshed.
     */
    private void refreshImages(Object value) {
        ResponVideoImage result = (ResponVideoImage) UserSession.parseResponse(value);
        Iterator<PhotoInfo> it1 = images_layout.photos.iterator();//新建迭代器
        while (it1.hasNext()) {
            if (it1.next().isLocal)
                it1.remove();
        }
        if (result != null && result.getImages() != null) {
            for (int i = 0; i < result.getImages().size(); i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = result.getImages().get(i);
                photoInfo.isVideo = false;
                photoInfo.isLocal = false;
                images_layout.photos.add(photoInfo);
            }
            images_layout.refresh();
        }

    }
    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return lifecycleProvider;
    }

    /**
     * Loading also disables the Done button, so a second submit cannot start while a request is in
     * progress; hideLoading turns it back on. Both post to the main thread, because the
     * compression callbacks call them as well.
     */
    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> showSubmitLoading(f));
    }

    private void showSubmitLoading(Integer input) {
        loading.show();
        top_title.mTvRight.setEnabled(false);
    }
    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> hideSubmitLoading(f));
    }
    private void hideSubmitLoading(Integer input) {
        loading.dismiss();
        top_title.mTvRight.setEnabled(true);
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
        // RxPermissions is built before injection because location permission requests and
        // getRxPermissions both use it.
        lifecycleProvider = new RxPermissions(this);
        DaggerProcessComponent.builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }

    /**
     * Compresses the photos strictly one after another. The tasks are queued, the first is posted
     * to a Handler, and each success pops and posts the next. The last success hides loading and
     * uploads every compressed path at once. For photos A, B and C: A runs, then B, then C, then
     * one upload with three paths.
     */
    private void compressImages(final List<PhotoInfo> photos) {
        LinkedList<Runnable> newsTask = new LinkedList<>();
        final List<String> compressedPaths = new ArrayList<>();
        final Handler handler = new Handler();
        for (final PhotoInfo item : photos) {
            // Local class created per photo; each instance keeps its own path, which onError also
            // reuses.
            class ImageCompressTask implements Runnable {
                String path;

                ImageCompressTask(String path) {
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
                                    // showLoading runs at the start of every compression, and only
                                    // the final success calls hideLoading.
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    compressedPaths.add(file.getPath());
                                    if (!newsTask.isEmpty()) {
                                        Runnable task = newsTask.pop();
                                        handler.post(task);
                                    } else {
                                        //压缩完成，发送所有图片
                                        hideLoading();
                                        Map<String, String> paramas = new HashMap<>();
                                        paramas.put("uid", UserSession.getCurrentEmployee().getUid());
                                        paramas.put("cid", UserSession.getCurrentEmployee().getCid());
                                        paramas.put("operate", "upload_img_legwork");
                                        mPresenter.uploadImages(paramas, compressedPaths, context);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A failed compression passes the original file on, so the
                                    // chain continues and the upload still includes every photo.
                                    onSuccess(new File(path));
                                }
                            }).launch();

                }
            }
            newsTask.add(new ImageCompressTask(item.url));
        }
        // pop removes the first task, so the queue then holds only the remaining ones. The photo
        // list must be non-empty, because pop on an empty LinkedList throws
        // NoSuchElementException.
        handler.post(newsTask.pop());
    }
}
