/*
 * Lets the user view, add, rename and delete the custom attribute rows for contracts, then send
 * the whole set back. initData wires the title bar's right button to submitAttributes and the add
 * button to an input dialog, then calls loadAttributes. Its reply arrives in renderData and is
 * appended to attributes. refreshAttributeList builds the adapter once over that same list and
 * afterwards only notifies it, so every edit changes attributes in place. Removed rows that carry
 * a server id are kept in deletedAttributes, so submitAttributes can send them flagged for
 * deletion.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.adapter.ProductAttributeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ContractInformationSetActivity extends WEActivity<ContractPresenter> implements View.OnClickListener, ContractContract.View {

    /**
     * Assigned to this activity in initData. The dialogs and toasts created inside listeners use
     * it, so it must be set before any of them run.
     */
    private Context context;
    /**
     * Null until refreshAttributeList first runs, either after the load reply or after the first
     * add.
     */
    private ProductAttributeAdapter adapter;
    /**
     * Rows shown in the list, in display order. The adapter is handed this same list, so a change
     * here shows up after notifyDataSetChanged.
     */
    public List<ProductAttribut> attributes = new ArrayList<>();
    /**
     * Rows the user removed that have an id other than null or "0". Each has del set to "1", and
     * submitAttributes appends them after the visible rows.
     */
    public List<ProductAttribut> deletedAttributes = new ArrayList<>();
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.add_contract)
    TextView add_contract;
    @BindView(R.id.list_contract)
    RecyclerView list_contract;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_information_set, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        top_title.mTvTitle.setText("合同信息设置");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        // The right-hand title button sends the current rows straight away; there is no separate
        // save step.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAttributes();
            }
        });
        list_contract.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list_contract.setItemAnimator(new DefaultItemAnimator());
        list_contract.setNestedScrollingEnabled(false);
        add_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and its confirm and cancel listeners close
                // over that instance.
                final CustomInputDialog dialog = new CustomInputDialog(context);
                dialog.setTitle("添加合同属性");
                dialog.setInputHint("如：编码");
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = dialog.getInputText();
                        // An empty name keeps the dialog open and shows a toast. Only length is
                        // checked, so a name of spaces is accepted.
                        if (name.length() == 0) {
                            Toast.makeText(context, "请输入属性名称", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.close();
                            // New rows get id "0", which marks them as not yet stored. The delete
                            // listener relies on this: removing such a row simply drops it instead
                            // of queueing it as deleted. is_default "0" keeps the row in what
                            // submitAttributes sends.
                            ProductAttribut pa = new ProductAttribut();
                            pa.setTitle(name);
                            pa.setIs_choose("1");
                            pa.setIs_custom("1");
                            pa.setIs_default("0");
                            pa.setIs_source("0");
                            pa.setTabtype("3");
                            pa.setField_type("1");
                            pa.setId("0");
                            attributes.add(pa);
                            // If this add comes before the load reply, this call is the one that
                            // creates the adapter.
                            refreshAttributeList();
                        }
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.close();
                    }
                });
            }
        });
        // The request is sent last, after the list and listeners are configured. Its reply is
        // handled in renderData.
        loadAttributes();
    }

    /**
     * Drops default rows (is_default "1") first, then appends the deleted rows. Because of this
     * order, a deleted default row is still sent with del "1". A copy is changed, so the displayed
     * list stays as it is.
     */
    private void submitAttributes() {
        List<ProductAttribut> sent = new ArrayList<>(attributes);
        Iterator<ProductAttribut> iterator = sent.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getIs_default().equals("1")) {
                iterator.remove();
            }
        }
        sent.addAll(deletedAttributes);
        // Sends the same operation 3 and classid 7 pair as loadAttributes, so both calls address
        // the same attribute set.
        Map<String, String> map1 = new HashMap<>();
        map1.put("operate", "updateCrmCustom");
        map1.put("cid", UserSession.getCurrentEmployee().getCid());
        map1.put("uid", UserSession.getCurrentEmployee().getUid());
        map1.put("operation", String.valueOf(3));
        map1.put("classid", String.valueOf(7));
        Map<String, List<ProductAttribut>> t = new HashMap<>();
        t.put("data", sent);
        // Gson serializes the rows as a single object whose "data" key holds the array, and the
        // result is sent as one string parameter.
        String field = new Gson().toJson(t);
        map1.put("field", field);
        mPresenter.queryRecords(map1);
    }

    private void loadAttributes() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("operate", "getCrmCustom");
        map1.put("cid", UserSession.getCurrentEmployee().getCid());
        map1.put("uid", UserSession.getCurrentEmployee().getUid());
        map1.put("operation", String.valueOf(3));
        map1.put("classid", String.valueOf(7));
        mPresenter.loadProducts(map1);
    }

    @Override
    public void renderData(Object data, int load_type) {
        // Any load_type other than the two below is ignored.
        switch (load_type) {
            case 201:
                // subscribeOn the main-thread scheduler runs the callback on the UI thread, which
                // the list update needs.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The parsed reply is cast unchecked to a list of ProductAttribut.
                                // The rows are appended after any rows already present, including
                                // ones added before the reply arrived.
                                List<ProductAttribut> product_attributes = (List<ProductAttribut>) UserSession.parseResponse(o);
                                attributes.addAll(product_attributes);
                                refreshAttributeList();
                            }
                        });
                break;
            // This reply shows a success toast and closes the screen, so the activity's state is
            // discarded.
            case 654:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                ToastUtils.showShort(context, "合同信息设置成功");
                                killMyself();
                            }
                        });
                break;
        }

    }

    public void refreshAttributeList() {
        // The adapter is created only once. Because it already holds the attributes list, later
        // calls only need to notify it.
        if (adapter == null) {
            adapter = new ProductAttributeAdapter(context, attributes);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

                    // Only taps on the R.id.img child view are handled. They open an edit dialog
                    // prefilled with that row's title.
                    switch (view.getId()) {
                        case R.id.img:
                            final CustomInputDialog dialog = new CustomInputDialog(context);
                            dialog.setTitle("编辑合同属性");
                            dialog.setInputText(attributes.get(position).getTitle());
                            dialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String name = dialog.getInputText();
                                    if (name.length() == 0) {
                                        Toast.makeText(context, "请输入属性名称", Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.close();
                                        // Renaming also sets tabtype to "3", the same value that
                                        // new rows get.
                                        attributes.get(position).setTitle(name);
                                        attributes.get(position).setTabtype("3");
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            dialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.close();
                                }
                            });
                            dialog.setDeleteListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The row is removed at the position captured when the dialog
                                    // opened. Example: a loaded row with id "12" is removed, gets
                                    // del "1" and is queued for submitAttributes. A freshly added
                                    // row with id "0" is only removed.
                                    ProductAttribut deleteAttribut = attributes.remove(position);
                                    deleteAttribut.setDel("1");
                                    if (deleteAttribut.getId() != null && (!deleteAttribut.getId().equals("0"))) {
                                        deletedAttributes.add(deleteAttribut);
                                    }
                                    adapter.notifyDataSetChanged();
                                    dialog.close();
                                }
                            });
                            break;
                    }
                }
            });
            // The adapter is given the same list again, so in-place changes to attributes are what
            // it displays.
            adapter.setNewData(attributes);
            list_contract.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        // Builds the contract component around this activity as the view and injects its
        // dependencies. This must happen before any mPresenter call.
        DaggerContractComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }
}
