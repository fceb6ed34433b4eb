/*
 * Lets the user view, add, rename and delete custom order-information fields for the current
 * employee's cid and uid, then save them all in one request. initData asks the presenter for the
 * existing fields, and the reply reaches renderData, which appends them to attributes and calls
 * refreshAdapter to show them. Dialogs change attributes in place. Removed rows that already carry
 * a server id are also kept in deletedAttributes. The top-bar "完成" button checks titles for
 * repeats; if there are none, submitAttributes sends the kept rows plus the deleted ones, and a
 * success reply closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.order;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.ui.adapter.ProductAttributeAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.dialog.CustomInputDialog;
import com.dallevo.wiiwork.widget.dialog.TwoButtonDialog;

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

/**
 * @Description: 订单信息设置
 */

public class OrderInformationSetActivity extends WEActivity<OrderPresenter> implements View.OnClickListener, OrderContract.View{

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.add_contract)
    TextView add_contract;
    @BindView(R.id.list_contract)
    RecyclerView list_contract;
    private Context context;
    private ProductAttributeAdapter attributeAdapter;
    /**
     * Backs the adapter directly: refreshAdapter hands this same list to ProductAttributeAdapter,
     * so any add, edit or remove here only needs a notify to appear on screen.
     */
    public List<ProductAttribut> attributes = new ArrayList<>();
    // removed attributes that already exist on the server, sent with del = "1"
    public List<ProductAttribut> deletedAttributes = new ArrayList<>();
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_information_set,null,false);
    }

    @Override
    protected void initData() {
        context=this;
        top_title.mTvTitle.setText("订单信息设置");
        // The right-hand top-bar text becomes the save button that is wired just below.
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        // Checks every current title, default rows included, before saving. If hasDuplicates
        // reports a repeat, a snackbar is shown and nothing is sent. With titles A, B, A, nothing
        // is submitted until one A is renamed or deleted.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> titles = new ArrayList<>();
                for (ProductAttribut attribut : attributes) {
                    titles.add(attribut.getTitle());
                }
                if (UserSession.hasDuplicates(titles)) {
                    UiUtils.SnackbarText("订单信息不能重复");
                } else {
                    submitAttributes();
                }
            }
        });

        list_contract.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list_contract.setItemAnimator(new DefaultItemAnimator());
        list_contract.setNestedScrollingEnabled(false);
        add_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the name is empty, a toast is shown and the dialog stays open. Only a
                // non-empty name closes the dialog and appends a row.
                final TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.setTitle("添加订单信息");
                dialog.setHint("请填写信息名称!");
                dialog.setContent("");
                dialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check is on length only, so a name made only of spaces is accepted.
                        String name = dialog.getContent();
                        if (name.length() == 0) {
                            Toast.makeText(context, "请输入属性名称", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            // A new row gets id "0", which the delete listener treats as not yet
                            // saved, and is_default "0", so submitAttributes keeps it.
                            ProductAttribut attribut = new ProductAttribut();
                            attribut.setTitle(name);
                            attribut.setIs_choose("1");
                            attribut.setIs_custom("1");
                            attribut.setIs_default("0");
                            attribut.setIs_source("0");
                            attribut.setTabtype("3");
                            attribut.setField_type("1");
                            attribut.setId("0");
                            attributes.add(attribut);
                            refreshAdapter();
                        }
                    }
                }, "保存");
                dialog.setDeleteButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, "取消");
            }
        });

        // Starts the fetch last, after the list and the add button are set up; rows arrive later
        // through renderData case 201.
        loadAttributes();
    }
    /**
     * This changes a copy of attributes: it drops the default rows and adds the deleted rows. The
     * list the adapter shows stays as it is.
     */
    private void submitAttributes() {
        List<ProductAttribut> sent = new ArrayList<>(attributes);
        Iterator<ProductAttribut> attributIterator = sent.iterator();
        while (attributIterator.hasNext()) {
            ProductAttribut attr = attributIterator.next();
            // Every row needs a non-null is_default here, because equals is called on it.
            if (attr.getIs_default().equals("1")) {
                attributIterator.remove();
            }
        }

        // Example: attributes [A default, B id 7, C id 0] with deletedAttributes [D id 9] gives
        // sent = [B, C, D]. Deleted rows always come after the kept ones.
        sent.addAll(deletedAttributes);

        // The cid, uid, operation and classid values match loadAttributes, so the save addresses
        // the same field set that was loaded.
        Map<String, String> para = new HashMap<>();
        para.put("operate", "updateCrmCustom");
        para.put("cid", UserSession.getCurrentEmployee().getCid());
        para.put("uid", UserSession.getCurrentEmployee().getUid());
        para.put("operation", String.valueOf(3));
        para.put("classid", String.valueOf(5));

        Map<String, Object> data = new HashMap<>();
        data.put("data", sent);
        // All rows are serialized by Gson under a single "data" key, so the field parameter has
        // the form {"data":[...]}.
        para.put("field", new Gson().toJson(data));
        mPresenter.fetchAttendance(para);
    }

    /**
     * Requests the existing fields with operate getCrmCustom; the reply is handled in renderData.
     */
    private void loadAttributes() {
        Map<String, String> para = new HashMap<>();
        para.put("operate", "getCrmCustom");
        para.put("cid", UserSession.getCurrentEmployee().getCid());
        para.put("uid", UserSession.getCurrentEmployee().getUid());
        para.put("operation", String.valueOf(3));
        para.put("classid", String.valueOf(5));
        mPresenter.fetchProductAttributes(para);

    }
    /**
     * The adapter and its click handler are created on the first call only; later calls just
     * notify. The first call comes from either the load reply or the first add, whichever happens
     * first.
     */
    public void refreshAdapter() {
        if (attributeAdapter == null) {
            attributeAdapter = new ProductAttributeAdapter(context, attributes);
            attributeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                    switch (view.getId()) {
                        // Only the row's img child opens the edit dialog; clicks on other children
                        // do nothing.
                        case R.id.img:
                            final CustomInputDialog dialog = new CustomInputDialog(context);
                            dialog.setTitle("编辑订单信息");
                            // position is fixed when the dialog opens, so the confirm and delete
                            // listeners both act on that index of attributes.
                            dialog.setInputText(attributes.get(position).getTitle());
                            dialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String name = dialog.getInputText();
                                    if (name.length() == 0) {
                                        Toast.makeText(context, "请输入信息名称", Toast.LENGTH_SHORT).show();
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
                                    // Removes the row by index and marks del "1" on the removed
                                    // object itself; the id check below decides whether the row is
                                    // still sent.
                                    ProductAttribut attribut = attributes.remove(position);
                                    attribut.setDel("1");
                                    // Rows with id "0" (added on this screen) or no id are dropped
                                    // entirely, so deleting a row that was just added sends
                                    // nothing for it. Rows with a server id are queued for the
                                    // next save.
                                    if (attribut.getId() != null && !attribut.getId().equals("0")) {
                                        deletedAttributes.add(attribut);
                                    }
                                    adapter.notifyDataSetChanged();
                                    dialog.close();
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
            // setNewData receives the same list the constructor got, so attributes remains the
            // single list both the screen and submit read.
            attributeAdapter.setNewData(attributes);
            list_contract.setAdapter(attributeAdapter);
        } else {
            attributeAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the order component with this activity as the view for OrderModule, then injects
        // this activity's dependencies.
        DaggerOrderComponent
                .builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void renderData(Object o, int i) {
        // Branches on the reply code: 201 is treated as the field list and 654 as a completed
        // save. Other codes are ignored.
        switch (i) {
            case 201:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The parsed reply is cast to a list of ProductAttribut and appended
                        // rather than replacing the list, so rows added before the reply stay
                        // above the loaded ones.
                        List<ProductAttribut> attributes_ = (List<ProductAttribut>) UserSession.parseResponse(o);
                        attributes.addAll(attributes_);
                        refreshAdapter();
                    }
                });

                break;
            case 654:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // After the toast, killMyself finishes the activity, and the edited list
                        // goes with it.
                        ToastUtils.showShort(context, "订单信息设置成功");
                        killMyself();
                    }
                });

                break;
            default:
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
        com.jess.arms.utils.UiUtils.SnackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        com.jess.arms.utils.UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }
}
