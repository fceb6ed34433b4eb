/*
 * Lets the user build, reorder, edit and delete the ordered approval steps of a process entity
 * that is kept in device storage under "processEntityTemp". initData loads that entity and copies
 * its steps into the local list, which the drag-sort list's adapter mirrors row for row. Each
 * action changes both the list and the adapter and then writes the list back into the entity:
 * adding a step (request 99), editing a step (request 100), the delete event and drag-and-drop.
 * The entity is saved again on every pause and before ProcessMoreSet opens. Most presenter-view
 * callbacks are empty or pass straight to UiUtils.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.Approval;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.JazzStepAdapter;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.sortlistview.DragSortListView;

import common.AppComponent;
import common.WEActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CreateApprovalStep extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.add_layout)
    LinearLayout add_layout;
    @BindView(R.id.list)
    DragSortListView lv;
    /**
     * Holds the same order as the adapter, so a position from a click, drag or event points at the
     * same step in both.
     */
    private ArrayList<Approval> steps = new ArrayList<>();
    private JazzStepAdapter adapter;
    private Context context;
    private Employee employee;
    /**
     * Set just before the editor opens with request 100, so onActivityResult knows which row to
     * update; it starts at 0.
     */
    private int selectedPosition = 0;
    private Approval approval;
    private ProcessEntity processEntity;
    private String action;

    /**
     * Handles event-bus posts tagged "DeleteStepPosition"; the position must be valid in both
     * steps and the adapter, because it removes from each.
     */
    @Subscriber(tag = "DeleteStepPosition")
    public void EnvenBusReferesh(int position) {
        steps.remove(position);
        processEntity.setSteps(steps);
        adapter.remove(adapter.getItem(position));
        adapter.notifyDataSetChanged();

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_createapprovalstep, null, false);
    }

    @Override
    protected void initData() {
        action = getIntent().getAction();
        context = this;
        // initData expects an entity already saved under this key, since it uses the result
        // straight away.
        processEntity = (ProcessEntity) DataHelper.getDeviceData(context, "processEntityTemp");
        // If the entity has null steps, the list stays empty and the screen starts with no rows.
        if (processEntity.getSteps() != null) {
            steps.addAll(processEntity.getSteps());
        }
        top_title.mTvTitle.setText("创建审批步骤");
        // When opened with action "EditProcessActivity", the right button keeps its default text;
        // in every other case it is labelled as the next step.
        if (action != null && action.equals("EditProcessActivity")) {

        } else {
            top_title.mTvRight.setText("下一步");
        }

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes the current steps back and saves the entity before leaving, so
                // ProcessMoreSet reads the latest order from storage; the intent action carries
                // this class's simple name.
                processEntity.setSteps(steps);
                Intent intent = new Intent(context, ProcessMoreSet.class);
                intent.setAction(CreateApprovalStep.class.getSimpleName());
                DataHelper.saveDeviceData(context, "processEntityTemp", processEntity);
                startActivity(intent);
            }
        });
        top_title.setActivity(this);
        // Must run after steps has been filled, because setupAdapter copies steps into the
        // adapter.
        setupAdapter();
        add_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddApprovalStepActivity.class);
                // Request code 99 means a new step; its result is appended at the end in
                // onActivityResult.
                startActivityForResult(intent, 99);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
            }
        });

        lv.setDropListener(dropListener);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a row opens the same editor in "Edit" mode with that row's step and
                // position, using request code 100.
                Intent intent = new Intent(context, AddApprovalStepActivity.class);
                intent.setAction("Edit");
                selectedPosition = position;
                intent.putExtra("position", position);
                intent.putExtra("ApprovalStep", (Serializable) adapter.getItem(position));
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
            }
        });
    }

    @Override
    protected void onPause() {
        // Saving on every pause keeps the stored entity in step with the latest steps, because
        // each change also calls setSteps.
        DataHelper.saveDeviceData(context, "processEntityTemp", processEntity);
        super.onPause();
    }

    private void setupAdapter() {
        adapter = new JazzStepAdapter(this);
        // A tap on the child view with id img behaves exactly like a row tap and opens the editor
        // for that position.
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.img:
                        Intent intent = new Intent(context, AddApprovalStepActivity.class);
                        intent.setAction("Edit");
                        selectedPosition = position;
                        intent.putExtra("position", position);
                        intent.putExtra("ApprovalStep", (Serializable) adapter.getItem(position));
                        startActivityForResult(intent, 100);
                        overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
                        break;

                }
            }
        });
        adapter.addAll(steps);
        lv.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 99:
                if (resultCode == Activity.RESULT_OK) {
                    Approval approval = new Approval();
                    // The employee extra is optional. The name is used unless it is an empty
                    // string, in which case the account is used; for example, name "" and account
                    // "a01" give user_name "a01".
                    if (data.getSerializableExtra("selectemployee") != null) {
                        employee = (Employee) data.getSerializableExtra("selectemployee");
                        if (!employee.getName().equals("")) {
                            approval.setUser_name(employee.getName());
                        } else {
                            approval.setUser_name(employee.getAccount());
                        }
                        approval.setUser_face(employee.getFace());
                        approval.setUser_id(employee.getId());
                    }
                    // The extra is checked for null through getSerializableExtra and then read
                    // with getStringExtra.
                    if (data.getSerializableExtra("stepName") != null) {
                        approval.setStep_name(data.getStringExtra("stepName"));
                    }
                    // The new step goes at the end of both steps and the adapter, so their
                    // positions stay aligned.
                    steps.add(approval);
                    adapter.add(approval);
                    processEntity.setSteps(steps);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // Only fields the editor returned are changed on the row at selectedPosition,
                    // in both the adapter and steps; any field not returned keeps its old value.
                    if (data.getSerializableExtra("selectemployee") != null) {
                        employee = (Employee) data.getSerializableExtra("selectemployee");
                        if (!employee.getName().equals("")) {
                            adapter.getItem(selectedPosition).setUser_name(employee.getName());
                            steps.get(selectedPosition).setUser_name(employee.getName());
                        } else {
                            adapter.getItem(selectedPosition).setUser_name(employee.getAccount());
                            steps.get(selectedPosition).setUser_name(employee.getAccount());
                        }
                        adapter.getItem(selectedPosition).setUser_face(employee.getFace());
                        steps.get(selectedPosition).setUser_face(employee.getFace());
                        adapter.getItem(selectedPosition).setUser_id(employee.getId());
                        steps.get(selectedPosition).setUser_id(employee.getId());
                    }
                    if (data.getSerializableExtra("stepName") != null) {
                        String t = (data.getStringExtra("stepName"));
                        adapter.getItem(selectedPosition).setStep_name(t);
                        steps.get(selectedPosition).setStep_name(t);
                    }

                    processEntity.setSteps(steps);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Left empty; this screen does not react to item updates from the presenter.
     */
    @Override
    public void updateItem(Object o, int position) {

    }

    /**
     * Moves the step from src to dst in both the adapter and steps.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int src, int dst) {
            //拖动排序
            // 因为拖动了某个item 将它从一个地方删除 然后添加到另一个地方了
            // A  B  C  D
            // B  A  C  D
            Approval item = adapter.getItem(src);
            adapter.remove(item);
            adapter.insert(item, dst);

            // steps removes the item by object rather than by index and then inserts it at dst, so
            // it matches the adapter's move only while both lists hold the same order.
            steps.remove(item);
            steps.add(dst, item);

            // Keeps the entity's steps in the new order, so the next save in onPause or in the
            // next-step handler stores it.
            processEntity.setSteps(steps);

        }
    };

    @Override
    public void startLoadMore() {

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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoading() {
        // Sends the show call through Observable.just onto the main thread, so it can be called
        // from any thread; loading is provided by the base activity.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        // Same main-thread hop as showLoading, used here for dismiss.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
                    }
                });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter through a ProcessComponent built with a ProcessModule bound to this
        // view.
        DaggerProcessComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }
}
