/*
 * Shows eight field types for a process form and, when the top-bar 确定 is tapped, returns the
 * selected CustomerTable to the calling activity as the "CustomerTable" extra with RESULT_OK.
 * tableList is shared by the row click handler, which flips checked flags in place, and the
 * confirm handler, which reads those flags back. Before returning, the confirm handler checks the
 * selection: if no row is checked, or a checked row has an empty option list or a blank option
 * name, it shows a toast and keeps the screen open. For the Date, Location and Customer types the
 * caller receives whatever the static sharedTable holds at that moment, not the list row.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerTable;
import com.dallevo.wiiwork.mvp.modle.entity.Option;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.CustomerTypeAdapter;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 流程字段类型选择，确定后将选中的字段类型返回
 */
public class FieldTypeActivity extends WEActivity<ProcessPresenter> implements
        ProcessContract.ProcessView {
    //日期、地理位置、客户类型字段返回的表格数据
    public static CustomerTable sharedTable;
    /**
     * Filled by the view binder, then assigned again in initData by findViewById with the same id.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.contacts_list)
    RecyclerView contacts_list;

    private Context context;
    /**
     * Rows shown by the adapter; their checked flags are changed in place by the click handler and
     * read by the confirm handler.
     */
    private ArrayList<CustomerTable> tableList = new ArrayList<>();
    private CustomerTypeAdapter adapter;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_fieldtype, null, false);
    }

    @Override
    protected void initData() {
        context = FieldTypeActivity.this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("字段类型");
        top_title.mTvRight.setText("确定");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断填加的类型，及对应所需要的数据是否填对
                Intent intent = new Intent();
                // If no row is checked, table stays this newly built instance, and the check below
                // depends on its type being null.
                CustomerTable table = new CustomerTable();
                // If several rows were checked, the last one wins; the click handler normally
                // leaves at most one.
                for (CustomerTable tem : tableList) {
                    if (tem.getChecked()) {
                        table = tem;
                    }
                }
                // With no checked row, or a checked row whose type is null, the handler shows a
                // toast and returns without a result.
                if (table.getType() == null) {
                    Toast.makeText(context, "请选择字段类型", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    String msg = "";
                    boolean isSelectNull = false;
                    // Only checked rows with a non-null option list are examined: an empty list
                    // fails, and so does any option whose name is the empty string. Example: a
                    // checked 单选框 row with options "A" and "" sets msg to "单选框选项不能为空". A null
                    // option list passes.
                    for (CustomerTable tem : tableList) {
                        if (tem.getChecked() && tem.getSelectValue() != null && tem.getSelectValue().size() > 0) {
                            for (Option option : tem.getSelectValue()) {
                                // Only the exact empty string is rejected, so a name made only of
                                // spaces counts as filled.
                                if (option.getName().equals("")) {
                                    msg = tem.getTypeName() + "选项不能为空";
                                    isSelectNull = true;
                                }
                            }
                        } else if (tem.getChecked() && tem.getSelectValue() != null && tem.getSelectValue().size() == 0) {
                            msg = tem.getTypeName() + "需要设置至少一个选项";
                            isSelectNull = true;

                        }
                    }
                    // msg holds the last failure found, because each later match overwrites it.
                    if (isSelectNull) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // For Date, Location and Customer the caller gets the static sharedTable
                    // instead of the checked row; every other type returns the row itself.
                    if (table.getType().equals("Date")) {//日期
                        intent.putExtra("CustomerTable", sharedTable);
                    } else if (table.getType().equals("Location")) {//地理位置
                        intent.putExtra("CustomerTable", sharedTable);
                    } else if (table.getType().equals("Customer")) {//客户
                        intent.putExtra("CustomerTable", sharedTable);
                    } else {
                        intent.putExtra("CustomerTable", table);
                    }
                    // The result is set before finish, so the caller's onActivityResult receives
                    // this intent.
                    FieldTypeActivity.this.setResult(Activity.RESULT_OK, intent);
                    FieldTypeActivity.this.finish();
                }

            }
        });
        top_title.setActivity(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Lays the list out from its bottom edge, so a short list sits at the bottom and a long
        // one opens scrolled to its last item.
        manager.setStackFromEnd(true);

        contacts_list.setLayoutManager(manager);
        contacts_list.setItemAnimator(new DefaultItemAnimator());
        // The order here is both the on-screen order and the position index passed to the row
        // click handler.
        tableList.add(new CustomerTable("只能输入一行，适合文字少的内容", "单行文本", "OneLine", true));
        tableList.add(new CustomerTable("可输入多行文字，适合文字比较多的情况", "多行文本", "Multiline"));
        tableList.add(new CustomerTable("只能输入数字，如：数量，金额等", "数字", "Number"));
        tableList.add(new CustomerTable("可选择日期", "日期", "Date"));
        tableList.add(new CustomerTable("可选择在地图上的位置", "地理位置", "Location"));
        tableList.add(new CustomerTable("可选择客户必须是员工自己跟进的", "客户", "Customer"));
        tableList.add(new CustomerTable("可以定义多个选项，但只能选择一个", "单选框", "Radiobutton"));
        tableList.add(new CustomerTable("可以定义多个选项，可多选", "多选框", "MultiButton"));
        // Called after the list is filled, so the adapter gets all eight rows at once.
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new CustomerTypeAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's state view change the selection; other child views are
                // ignored.
                switch (view.getId()) {
                    case R.id.state:
                        // The tapped row toggles and every other row is cleared, so at most one
                        // row stays checked, and tapping the checked row again leaves none.
                        // Example: with row 0 checked, tapping row 6 checks row 6 and unchecks row
                        // 0.
                        for (int i = 0; i < tableList.size(); i++) {
                            if (i == position) {
                                if (tableList.get(i).getChecked()) {
                                    tableList.get(i).setChecked(false);
                                } else {
                                    tableList.get(i).setChecked(true);
                                }
                            } else {
                                tableList.get(i).setChecked(false);
                            }
                        }
                        // A full refresh, because up to two rows change state in one tap.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        adapter.setNewData(tableList);
        contacts_list.setAdapter(adapter);
    }

    /**
     * No-op: this screen receives no item updates.
     */
    @Override
    public void updateItem(Object Data,int pos) {}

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
    public void showLoading() {
        // Moves to the main thread before touching the inherited loading dialog, so the call works
        // from any thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.show();
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loading.dismiss();
                    }
                });
    }

    /**
     * Returns null; this screen provides no permissions helper.
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the process component from the app component and a ProcessModule holding this
        // activity, then injects this activity.
        DaggerProcessComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }
}
