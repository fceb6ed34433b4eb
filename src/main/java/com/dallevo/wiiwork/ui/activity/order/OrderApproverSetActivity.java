/*
 * Edits one order approval rule for the rule type given in the Type extra. A rule has a set of
 * departments as its range and an ordered list of employees as its approval steps. With the Edit
 * action, the screen preloads departments, employees and the rule id from the intent, and it shows
 * the delete button. Departments come back through onActivityResult and are merged by id;
 * employees arrive one at a time through an EventBus subscriber. Save and delete both build a
 * request map holding session fields and a single OrderApprover and send it through the presenter,
 * and renderData reports the outcome and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.OrderApprover;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.ui.activity.select.MultiselectDepartmentActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.DepartmentAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeGridAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderApproverSetActivity extends WEActivity<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.Approver)
    RecyclerView Approver;
    @BindView(R.id.Range)
    RecyclerView Range;
    @BindView(R.id.delete_btn)
    TextView delete_btn;
    /**
     * Type extra, one of 5, 7 or 8 when opened from the list screen. It is parsed with
     * Integer.parseInt for every request, so it must be numeric.
     */
    private String type;
    /**
     * Intent action. Edit switches the screen to edit mode; any other value, or null, means add
     * mode.
     */
    private String action;
    /**
     * Rule id from the Id extra. It is read only in edit mode and is sent as the approver's id in
     * both save and delete requests.
     */
    private String approverId;
    private Context context;
    /**
     * The grid adapters show these same list objects. The code therefore changes them in place and
     * calls notifyDataSetChanged, and never swaps in new lists.
     */
    private List<Department> departments = new ArrayList<>();
    private List<Employee> employees = new ArrayList<>();
    /**
     * Set just before a delete request so that renderData can tell a delete from an edit. Nothing
     * in this class sets it back to false.
     */
    private boolean deleting = false;
    private EmployeeGridAdapter approverAdapter;
    private DepartmentAdapter rangeAdapter;
    private String approvalTitle = "订单审核";

    /**
     * Receives an employee posted under the SelectEmployeeSingle tag. An employee whose uid is
     * already in the list is ignored, so each approver appears once and list order stays step
     * order.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        if (employee != null) {
            boolean add = true;
            // Linear scan by uid. Example: with uids [a, b], receiving b leaves the list
            // unchanged, while receiving c appends it as the third step.
            for (int i = 0; i < employees.size(); i++) {
                if (employee.getUid().equals(employees.get(i).getUid())) {
                    add = false;
                    break;
                }
            }

            if (add) {
                employees.add(employee);
            }

            approverAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_approver_set, null, false);
    }

    @Override
    protected void initData() {
        // The Type extra must be present; if it is missing, type is null and the equals calls
        // below throw.
        type = getIntent().getStringExtra("Type");
        action = getIntent().getAction();
        context = this;
        // Values 5, 7 and 8 each pick a title; any other value keeps the default title set on the
        // field.
        if (type.equals("5")) {
            approvalTitle = "订单审核";
        } else if (type.equals("7")) {
            approvalTitle = "回款审核";
        }
        if (type.equals("8")) {
            approvalTitle = "退款审核";
        }
        if (action != null && action.equals("Edit")) {
            top_title.mTvTitle.setText("编辑" + approvalTitle);
            // In edit mode, the existing range and approvers arrive as serializable lists. Either
            // may be absent, which leaves that list empty.
            List<Department> depts = (List<Department>) getIntent().getSerializableExtra("Departments");
            if (depts != null) {
                departments.addAll(depts);
            }
            List<Employee> ems = (List<Employee>) getIntent().getSerializableExtra("Employees");
            if (ems != null) {
                employees.addAll(ems);
            }
            approverId = getIntent().getStringExtra("Id");
            delete_btn.setVisibility(View.VISIBLE);
        } else {
            top_title.mTvTitle.setText("添加" + approvalTitle);

        }
        top_title.mTvRight.setText("保存");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save is blocked until there is at least one department and one approver.
                // Departments are checked first, so with both lists empty only the range message
                // shows.
                if (departments.size() == 0) {
                    UiUtils.SnackbarText("请设置审批范围");
                } else if (employees.size() == 0) {
                    UiUtils.SnackbarText("请设置审批人");
                } else {
                    submitApprover();
                }
            }
        });
        top_title.setActivity(this);

        // Both grids show four cells per row, and each gets its layout manager before its adapter
        // is set up.
        Range.setLayoutManager(new GridLayoutManager(context, 4));
        setupRangeGrid();

        Approver.setLayoutManager(new GridLayoutManager(context, 4));
        setupApproverGrid();

        // The flag must be set before the request goes out, so that the success toast in
        // renderData reads as a delete.
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleting = true;
                deleteApprover();
            }
        });
    }

    /**
     * Sends the same request shape as submitApprover, but with no steps and with del set to 1. It
     * carries the rule type, the current department ids and, in edit mode only, the rule id.
     */
    private void deleteApprover() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        // The access token is added only when a non-empty one is stored; otherwise the key is left
        // out of the request entirely.
        String token = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(token))
            params.put("access_token", token);
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        params.put("version", String.valueOf("2.1.0"));
        params.put("operate", "manage_crm_process_rule_steps");
        List<OrderApprover> datas = new ArrayList<>();
        OrderApprover approver = new OrderApprover();
        approver.setType(Integer.parseInt(type));

        // Joins department ids with commas and no trailing separator. For example, ids 3, 9 and 12
        // give "3,9,12", and an empty range gives "".
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < departments.size(); i++) {
            if (i == 0) {
                ids.append(departments.get(i).getId());
            } else {
                ids.append("," + departments.get(i).getId());
            }
        }
        approver.setDids(ids.toString());

        if (action != null && action.equals("Edit")) {
            approver.setId(approverId);
        }
        approver.setDel("1");
        datas.add(approver);

        params.put("datas", datas);

        mPresenter.submitWithStatus(headers, params);
    }

    /**
     * The footer is an add cell placed after the department items. Tapping it opens the
     * multiselect department picker with parent 0 and the rule type, and the selection returns
     * through onActivityResult with request code 1000.
     */
    private void setupRangeGrid() {
        rangeAdapter = new DepartmentAdapter();
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_grid_style_3, null, false);
        EaseImageView iv_avatar = (EaseImageView) footerView.findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MultiselectDepartmentActivity.class);
                intent.putExtra("parent", "0");
                intent.putExtra("ApproverType", type);

                startActivityForResult(intent, 1000);
            }
        });
        rangeAdapter.addFooterView(footerView);
        rangeAdapter.setFooterViewAsFlow(true);
        // Tapping any of the three listed child views of a cell removes the department at that
        // position and redraws the grid.
        rangeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        departments.remove(position);
                        rangeAdapter.notifyDataSetChanged();
                        break;
                    case R.id.button_avatar:
                        departments.remove(position);
                        rangeAdapter.notifyDataSetChanged();
                        break;
                    case R.id.icon:
                        departments.remove(position);
                        rangeAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });
        rangeAdapter.setNewData(departments);
        Range.setAdapter(rangeAdapter);
    }

    /**
     * Mirrors setupRangeGrid for approvers, except that the footer opens the single employee
     * picker with plain startActivity. The chosen employee comes back through the
     * SelectEmployeeSingle subscriber, not through onActivityResult.
     */
    private void setupApproverGrid() {
        approverAdapter = new EmployeeGridAdapter();
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_grid_style_3, null, false);
        EaseImageView iv_avatar = (EaseImageView) footerView.findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent", "0");

                startActivity(intent);
            }
        });
        approverAdapter.addFooterView(footerView);
        approverAdapter.setFooterViewAsFlow(true);
        // Removing an approver moves every later approver up one step, because step numbers come
        // from list order when the rule is submitted.
        approverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        employees.remove(position);
                        adapter.notifyDataSetChanged();

                        break;
                    case R.id.button_avatar:
                        employees.remove(position);
                        adapter.notifyDataSetChanged();


                        break;
                    case R.id.icon:
                        employees.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Unlike the range grid, the adapter is attached here before setNewData; in both cases the
        // adapter ends up showing the list object itself.
        Approver.setAdapter(approverAdapter);
        approverAdapter.setNewData(employees);
    }

    /**
     * Only request 1000, the department picker, is handled here. Any other request code, or a
     * result other than RESULT_OK, leaves the range unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    // The picker returns its selection under the DepartMents key; if that list is
                    // missing, nothing changes.
                    List<Department> lists = (List<Department>) data.getSerializableExtra("DepartMents");
                    if (lists != null) {
                        // merge the picked departments, dropping duplicates by id
                        departments.addAll(lists);
                        // For a repeated id the later entry wins, and the rebuilt order follows
                        // HashMap iteration, not the order of selection. For example, existing
                        // [A(1)] plus picked [A'(1), B(2)] leaves A' and B.
                        Map<String, Department> resultMap = new HashMap<>();
                        for (int i = 0; i < departments.size(); i++) {
                            resultMap.put(departments.get(i).getId(), departments.get(i));
                        }
                        // The list is cleared and refilled in place rather than replaced, because
                        // the range adapter holds this same object.
                        departments.clear();
                        Set<Map.Entry<String, Department>> entrySet = resultMap.entrySet();
                        for (Map.Entry<String, Department> entry : entrySet) {
                            departments.add(entry.getValue());
                        }
                        rangeAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Builds the save request: session fields, the operate name, and a datas list with one
     * OrderApprover. That approver holds the type, the comma-joined department ids, the rule id in
     * edit mode and one step per employee.
     */
    private void submitApprover() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        Map<String, Object> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        String token = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(token))
            params.put("access_token", token);
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        params.put("version", String.valueOf("2.1.0"));
        params.put("operate", "manage_crm_process_rule_steps");
        List<OrderApprover> datas = new ArrayList<>();
        OrderApprover approver = new OrderApprover();
        approver.setType(Integer.parseInt(type));
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < departments.size(); i++) {
            if (i == 0) {
                ids.append(departments.get(i).getId());
            } else {
                ids.append("," + departments.get(i).getId());
            }
        }
        approver.setDids(ids.toString());
        if (action != null && action.equals("Edit")) {
            approver.setId(approverId);
        }
        // Steps follow the order of the employees list and are numbered from 1. For example,
        // employees [X, Y] give step "1" for X and step "2" for Y, each with a step name built
        // from that number.
        List<OrderApprover.StepsBean> steps = new ArrayList<>();
        for (int i = 0; i < employees.size(); i++) {
            OrderApprover.StepsBean step = new OrderApprover.StepsBean();
            step.setUser_name(employees.get(i).getName());
            step.setUser_id(employees.get(i).getId());
            step.setUser_face(employees.get(i).getFace());
            step.setStep(String.valueOf(i + 1));
            step.setStep_name("第" + (i + 1) + "步");
            steps.add(step);
        }
        approver.setSteps(steps);
        datas.add(approver);

        params.put("datas", datas);

        mPresenter.submitWithStatus(headers, params);
    }

    @Override
    public void renderData(Object data, int flag) {
        // Flag 888 means success. In edit mode it shows a delete or an edit toast, depending on
        // deleting, and sets RESULT_OK for the caller; in add mode it shows the add toast and
        // posts the rule type. Either way the screen then closes. Flags other than 888 and 889 are
        // ignored.
        switch (flag) {
            case 888:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (action != null && action.equals("Edit")) {
                            if (deleting) {
                                ToastUtils.showShort(context, "删除审批成功");
                            } else {
                                ToastUtils.showShort(context, "编辑审批成功");
                            }
                            setResult(RESULT_OK, null);
                        } else {
                            ToastUtils.showShort(context, "设置审批成功");
                            // Posts the rule type string under the refereshApproverLists tag, so
                            // any subscriber on that tag learns which type was added.
                            EventBus.getDefault().post(type, "refereshApproverLists");
                        }
                        killMyself();
                    }
                });

                break;
            // Flag 889 shows a no-changes toast and closes the screen without setting a result.
            case 889:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "没有作任何修改");
                        killMyself();
                    }
                });
                break;
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Disables the Save text on the main thread, which blocks repeated submissions until
     * hideLoading enables it again.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                disableSendButton(integer);
            }

            private void disableSendButton(Integer integer) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                enableSendButton(integer);
            }

            private void enableSendButton(Integer integer) {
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
        finish();
    }

    /**
     * Builds the order component with this activity as the view for OrderModule, then injects the
     * presenter used by submitApprover and deleteApprover.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderComponent
                .builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }
}
