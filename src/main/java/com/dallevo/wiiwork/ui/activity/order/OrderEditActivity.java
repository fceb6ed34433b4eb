/*
 * Edits an existing order: the form is filled from the server, the user changes fields, and the
 * changes are sent back. initData reads the order passed in the Intent, wires the finish button,
 * the row click handlers, the date picker and the contract list, then asks the presenter to load
 * the order by its id. renderData with status 529 parses the reply and fills every field, adding
 * one CustomCrmView per custom field. Customer, owner and products can then be replaced through
 * tagged EventBus subscribers, and contracts through the result of ContractAddActivity. The finish
 * button validates the form before submitOrder posts it through the presenter, and status 996
 * closes the screen and posts a refresh event.
 */
package com.dallevo.wiiwork.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomBean;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.ProductSale;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.contract.ContractAddActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectProductActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ContractSimpleDeleteAdapter;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmView;

import common.AppComponent;
import common.WEActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderEditActivity extends WEActivity<OrderPresenter> implements View.OnClickListener, OrderContract.View {
    /**
     * Set to this activity in initData; the click handlers and submitOrder use it, so it stays
     * null until initData has run.
     */
    private Context context;
    @BindView(R.id.title)
    TopBarView top_title;
    /**
     * 客户
     */
    @BindView(R.id.customer_layout)
    LinearLayout customer_layout;
    @BindView(R.id.customer)
    TextView customer;
    /**
     * 产品
     */
    @BindView(R.id.product)
    TextView product;
    /**
     * 下单日期
     */
    @BindView(R.id.PlaceOrder_layout)
    LinearLayout PlaceOrder_layout;
    /**
     * 产品选单视图
     */
    @BindView(R.id.product_layout)
    LinearLayout product_layout;
    /**
     * 归属人
     */
    @BindView(R.id.belong_layout)
    LinearLayout belong_layout;
    /**
     * 下单日期
     */
    @BindView(R.id.PlaceOrder)
    TextView PlaceOrder;
    @BindView(R.id.belong)
    TextView belong;
    /**
     * 备注
     */
    @BindView(R.id.remark)
    EditText remarks;
    /**
     * 订单金额
     */
    @BindView(R.id.contractPrice)
    EditText contractPrice;
    /**
     * Customer the order is sent for. It is rebuilt from the loaded order and replaced by the
     * selectCustom event, and the finish button refuses to submit while it is null.
     */
    private Customer selectedCustomer;
    /**
     * Built once in initTimePicker and shown when the order date row is tapped.
     */
    private TimePickerView timePicker;
    /**
     * Contracts linked to the order and listed by contractAdapter. They are added from
     * ContractAddActivity without duplicate ids, removed by a row's delete button, and sent only
     * when the list is non-empty.
     */
    private List<Contract> contracts = new ArrayList<>();
    /**
     * Owner whose uid, name and did go into the update. The loaded order sets only uid and name on
     * it; the SelectEmployeeSingle event replaces the whole object.
     */
    private Employee selectedEmployee;
    /**
     * Products of the order. The loaded order's list is appended to it, SendProductSales replaces
     * it with any non-empty list, and submission is refused while it is empty.
     */
    private List<ProductSale> productSales = new ArrayList<>();

    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer customerItem) {
        // A null event leaves the current customer and its text unchanged.
        if (customerItem != null) {
            selectedCustomer = customerItem;
            customer.setText(customerItem.getCustomer());
        }
    }

    /**
     * 选定一个归属人之后
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employeeItem) {
        if (employeeItem != null) {
            // Shows the name, or the account when the name is empty; for example, name "" and
            // account "a01" show "a01".
            if (!TextUtils.isEmpty(employeeItem.getName())) {
                belong.setText(employeeItem.getName());
            } else {
                belong.setText(employeeItem.getAccount());
            }
            selectedEmployee = employeeItem;
        }
    }

    @Subscriber(tag = "SendProductSales")
    private void SendProductSales(List<ProductSale> productSale) {

        // A null or empty list keeps the current products, and the text below is then rebuilt from
        // that old list.
        if (productSale != null && productSale.size() > 0) {
            productSales = productSale;
        }

        // Joins product names with commas and no spaces, so products A and B give "A,B"; an empty
        // list gives empty text.
        StringBuffer pod = new StringBuffer();
        for (int i = 0; i < productSales.size(); i++) {
            if (i == 0) {
                pod.append(productSales.get(i).getProduct());
            } else {
                pod.append("," + productSales.get(i).getProduct());
            }
        }
        product.setText(pod.toString());
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_create, null, false);
    }

    @Override
    protected void initData() {
        // The passed order only supplies the id used by loadOrderInfo; renderData later replaces
        // it with the server's copy.
        order = (Order) getIntent().getSerializableExtra("Order");
        context = this;
        top_title.mTvTitle.setText("订单编辑");
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order, and the first failure shows a message and stops: empty
                // price, unparsable price, price above 1000000000, then customer, products, date
                // and owner. For example "12.5" passes, "abc" fails the parse, and "2e9" parses to
                // 2000000000 and is rejected as too large.
                if (contractPrice.getText().toString().length() == 0) {
                    UiUtils.SnackbarText("请填写订单金额");
                    return;
                }
                double price;
                try {
                    price = Double.parseDouble(contractPrice.getText().toString());
                } catch (NumberFormatException e) {
                    UiUtils.SnackbarText("请填写订单金额");
                    return;
                }
                if (price > 1000000000) {
                    UiUtils.SnackbarText("订单金额太大,不能超过1000000000");
                    return;
                } else if (selectedCustomer == null) {
                    UiUtils.SnackbarText("请选择客户");
                    return;
                } else if (productSales.size() == 0) {
                    UiUtils.SnackbarText("请选择产品");
                    return;
                } else if (PlaceOrder.getText().toString().equals("请选择")) {
                    UiUtils.SnackbarText("请选择下单日期");
                    return;
                } else if (selectedEmployee == null) {
                    UiUtils.SnackbarText("请选择归属人");
                    return;
                } else {
                    submitOrder();
                }
            }
        });

        top_title.setActivity(this);
        customer_layout.setOnClickListener(this);
        PlaceOrder_layout.setOnClickListener(this);
        product_layout.setOnClickListener(this);
        belong_layout.setOnClickListener(this);
        initTimePicker();
        contract_list.setHasFixedSize(true);
        contract_list.setLayoutManager(new LinearLayoutManager(this));
        initContractList();

        // Loading runs last, after every view, listener, the picker and the contract list are
        // ready for the reply.
        loadOrderInfo();
    }

    /**
     * Needs the "Order" extra from the Intent, since its id selects the order to load.
     */
    private void loadOrderInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operate", "ordersInfo");
        params.put("id", order.getId());

        mPresenter.loadOrder(params);
    }

    private void submitOrder() {

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        Map<String, Object> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        // The token is read from stored preferences and sent only when it is non-empty.
        String access_token = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(access_token)) {
            params.put("access_token", access_token);
        }
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("terminal", "Android");
        params.put("version", String.valueOf("2.1.0"));

        params.put("operate", "updateOrders");
        // Identifies the order being updated; after loading, this is the id from the server's
        // copy.
        params.put("id", order.getId());
        params.put("hold_uid", selectedEmployee.getUid());
        params.put("hold_name", selectedEmployee.getName());
        params.put("did", selectedEmployee.getDid());
        params.put("cus_id", selectedCustomer.getId());
        // The customer name comes from the visible text, which every customer update in this class
        // sets to the selected customer's name.
        params.put("customer", customer.getText().toString());
        // Products, custom fields and contracts go in as objects, unlike the other values, which
        // are strings.
        params.put("product_sale", productSales);
        params.put("btime", PlaceOrder.getText().toString());
        params.put("price", contractPrice.getText().toString());
        params.put("remark", remarks.getText().toString());


        List<Map<String, String>> customs = new ArrayList<>();
        // Each child of custom_view is cast to CustomCrmView, so only such views may be added
        // there; each child becomes one info_id and value pair.
        if (custom_view != null) {
            for (int i = 0; i < custom_view.getChildCount(); i++) {
                CustomCrmView singleCustomView = (CustomCrmView) custom_view.getChildAt(i);
                Map<String, String> map = new HashMap<>();
                map.put("info_id", singleCustomView.mId);
                map.put("value", singleCustomView.mValue.getText().toString());
                customs.add(map);
            }
        }

        params.put("custom", customs);
        // The contract key is left out entirely when no contract is linked.
        if (contracts != null && contracts.size() > 0) {
            params.put("contract", contracts);
        }
        mPresenter.submitForm(headers, params);
    }


    @BindView(R.id.contract_list)
    RecyclerView contract_list;
    /*
     * 关联合同
     */
    private ContractSimpleDeleteAdapter contractAdapter;

    /**
     * Creates and attaches the adapter on the first call only; any later call just refreshes it.
     */
    private void initContractList() {


        if (contractAdapter == null) {
            contractAdapter = new ContractSimpleDeleteAdapter();
            View itemHead;
            itemHead = LayoutInflater.from(this).inflate(R.layout.layout_custom_add_head, null, false);


            TextView title = (TextView) itemHead.findViewById(R.id.title);
            title.setText("添加合同");
            itemHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ContractAddActivity.class);
                    // The action tells ContractAddActivity which screen started it, and request
                    // code 150 is matched again in onActivityResult.
                    intent.setAction(OrderEditActivity.class.getSimpleName());

                    startActivityForResult(intent, 150);
                }
            });


            // As a footer, the add row stays after the last contract however many are listed.
            contractAdapter.setFooterView(itemHead);


            contractAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.delete:
                            // position indexes contracts; removing from that list and then
                            // refreshing the adapter is what makes the row disappear.
                            contracts.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });

            contractAdapter.setNewData(contracts);
            contract_list.setAdapter(contractAdapter);

        } else {
            contractAdapter.notifyDataSetChanged();
        }
    }

    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    /**
     * The picker shows year through minute but not seconds, matching the yyyy-MM-dd HH:mm text
     * written by setDateText, and it opens on the current time.
     */
    private void initTimePicker() {

        Calendar nowTime = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1917, 0, 23);

        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), 11, 28);

        //时间选择器
        timePicker = new TimePickerView.Builder(this, (date, v) -> setDateText(date, v))
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(nowTime)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * target is the view passed to timePicker.show, here PlaceOrder, and it must be a TextView;
     * the picked date is written there with minute precision.
     */
    static void setDateText(Date date, View target) {
        TextView mTarget = (TextView) target;
        mTarget.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 150 from the add-contract footer is handled here; any other request code is
        // ignored.
        switch (requestCode) {
            case 150:

                if (resultCode == Activity.RESULT_OK) {
                    // An OK result with a Contract extra is added unless a contract with the same
                    // id is already listed; a cancelled result or missing extra changes nothing.
                    Contract contract = (Contract) data.getSerializableExtra("Contract");

                    if (contract != null) {
                        boolean add = true;
                        // The scan compares ids with equals, so every listed contract needs a
                        // non-null id.
                        for (int i = 0; i < contracts.size(); i++) {
                            Contract existContract = contracts.get(i);
                            if (existContract.getId().equals(contract.getId())) {
                                add = false;
                            }
                        }

                        if (add) {
                            contracts.add(contract);
                            contractAdapter.notifyDataSetChanged();
                        }
                    }

                }

                break;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Customer, owner and product screens are started with startActivity, so onActivityResult
        // receives nothing from them; those fields change afterwards only through the tagged
        // subscribers.
        switch (v.getId()) {
            case R.id.customer_layout:
                Intent intentCustomer = new Intent(context, SelectCustomerMultiselectActivity.class);
                intentCustomer.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                intentCustomer.putExtra("select", "select");
                startActivity(intentCustomer);
                break;

            case R.id.belong_layout:
                Intent intentEmployeeSingle = new Intent(this, SelectEmployeeSingleActivity.class);
                intentEmployeeSingle.putExtra("parent", "0");
                intentEmployeeSingle.setAction("添加订单");
                startActivity(intentEmployeeSingle);
                break;
            case R.id.product_layout:
                Intent intent = new Intent(context, SelectProductActivity.class);
                startActivity(intent);
                break;

            case R.id.PlaceOrder_layout:
                // Passing PlaceOrder makes the picker write the chosen time into that view through
                // setDateText.
                timePicker.show(PlaceOrder);
                break;
        }

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Holds the order from the Intent until renderData replaces it with the parsed server reply;
     * its id is used both for loading and for the update.
     */
    private Order order;

    @Override
    public void renderData(Object renderData, int status) {
        // The status picks the branch: 529 fills the form from the loaded order, and 996 follows
        // the update request.
        switch (status) {
            case 529:
                Observable.just(renderData).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        order = (Order) UserSession.parseResponse(o);
                        // A reply that parses to null leaves the form unfilled.
                        if (order != null) {
                            contractPrice.setText(order.getPrice() + "");

                            // Customer and owner are rebuilt from the order's ids and names, so
                            // the form can be submitted unchanged without choosing them again.
                            selectedCustomer = new Customer();
                            selectedCustomer.setId(order.getCus_id());
                            selectedCustomer.setCustomer(order.getCustomer());
                            customer.setText(order.getCustomer());

                            // Appended, not replaced: the loaded products join any already in the
                            // list before the text is rebuilt.
                            productSales.addAll(order.getProduct_sale());
                            StringBuffer pod = new StringBuffer();
                            for (int i = 0; i < productSales.size(); i++) {
                                if (i == 0) {
                                    pod.append(productSales.get(i).getProduct());
                                } else {
                                    pod.append("," + productSales.get(i).getProduct());
                                }
                            }
                            product.setText(pod.toString());

                            // The loaded btime replaces the unchosen-date text, which lets the
                            // date check in the finish button pass.
                            PlaceOrder.setText(order.getBtime());

                            selectedEmployee = new Employee();
                            selectedEmployee.setUid(order.getHold_uid());
                            selectedEmployee.setName(order.getHold_name());
                            belong.setText(selectedEmployee.getName());

                            //添加自定义字段
                            for (CustomBean customBean : order.getCustom()) {
                                CustomCrmView customCrmView = new CustomCrmView(OrderEditActivity.this);
                                customCrmView.mName.setText(customBean.getTitle());
                                // The stored value fills the field, so submitOrder sends it
                                // back under its field's id unless it is retyped.
                                customCrmView.mValue.setText(customBean.getValue());
                                customCrmView.mId = customBean.getInfo_id();
                                custom_view.addView(customCrmView);
                            }


                            remarks.setText(order.getRemark());
                            // The remark field is made visible once it has been filled.
                            remarks.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;

            case 996:
                Observable.just(renderData).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Shows a toast, finishes the screen, and then posts an empty string under
                        // the RefereshOrders tag for any subscriber to that tag.
                        ToastUtils.showShort(context, "创建订单成功!");

                        killMyself();

                        EventBus.getDefault().post("", "RefereshOrders");
                    }
                });

                break;
        }
    }

    @Override
    public void showLoading() {
        // Moves to the main thread before touching the dialog and button; the finish button stays
        // disabled while loading, so it cannot start a second request.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                showLoadingState((Integer) o);
            }

            public void showLoadingState(Integer o) {
                OrderEditActivity.this.loading.show();
                OrderEditActivity.this.top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog and re-enables the finish button that showLoading disabled.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoadingState((Integer) o);
            }

            public void hideLoadingState(Integer o) {
                OrderEditActivity.this.loading.dismiss();
                OrderEditActivity.this.top_title.mTvRight.setEnabled(true);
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
     * Injects mPresenter, with this activity given to OrderModule.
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


}
