/*
 * Lets the user fill in and submit a new order: customer, products, order time, owner, amount,
 * remark, custom fields and attached contracts. Choices made in other screens arrive through
 * EventBus subscribers tagged selectCustom, SelectEmployeeSingle and SendProductSales, and
 * contracts come back through onActivityResult with request code 150. initData fills in defaults,
 * wires the click handlers and the submit action on the top bar, and asks the presenter for custom
 * field definitions, which renderData type 201 turns into input rows. Submitting validates the
 * form, gathers everything into one parameter map and calls submitForm; a type 996 response shows
 * a toast, closes the screen and posts RefereshOrders.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerOrderComponent;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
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

public class PlaceOrderActivity extends WEActivity<OrderPresenter> implements View.OnClickListener, OrderContract.View{

    @BindView(R.id.PlaceOrder) TextView PlaceOrder;
    @BindView(R.id.PlaceOrder_layout) LinearLayout PlaceOrder_layout;
    @BindView(R.id.title) TopBarView  top_title;
    @BindView(R.id.customer_layout) LinearLayout customer_layout;
    @BindView(R.id.product_layout) LinearLayout product_layout;
    @BindView(R.id.belong_layout) LinearLayout belong_layout;
    @BindView(R.id.custom_view) LinearLayout custom_view;
    @BindView(R.id.customer) TextView customer;
    @BindView(R.id.product) TextView product;
    @BindView(R.id.belong) TextView belong;
    @BindView(R.id.addContract) LinearLayout addContract;
    @BindView(R.id.remark) EditText remarks;
    @BindView(R.id.contractPrice) EditText contractPrice;
    @BindView(R.id.contract_list) RecyclerView contract_list;

    private Context context;
    private TimePickerView timePicker;

    /**
     * Each type 201 response is appended to this list; it is never cleared.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>();
    private Customer                              selectedCustomer;
    /**
     * Backing list of contractAdapter. onActivityResult adds to it, deleteContract removes from
     * it, and submit sends it as "contract".
     */
    private List<Contract>                        contracts       = new ArrayList<>();
    /**
     * Set to the logged-in employee in initData and replaced by the SelectEmployeeSingle event.
     */
    private Employee                              selectedEmployee;
    private ContractSimpleDeleteAdapter contractAdapter;
    /**
     * Replaced as a whole by SendProductSales; submit refuses while it is empty.
     */
    private List<ProductSale>                     productSales    = new ArrayList<>();

    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer customer){

        // A null customer is ignored, so the earlier choice stays.
        if (customer!=null){
            selectedCustomer = customer;
            this.customer.setText(customer.getCustomer());
        }

    }

    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee){

        if (employee!=null){
            // Shows the employee's name, or the account when the name is empty.
            if (!TextUtils.isEmpty(employee.getName())){
                belong.setText(employee.getName());
            }else{
                belong.setText(employee.getAccount());
            }

            selectedEmployee = employee;
        }

    }

    @Subscriber(tag = "SendProductSales")
    private void SendProductSales(List<ProductSale> productSales){

        // A null or empty list keeps the previous selection, but the label below is still rebuilt
        // from it.
        if (productSales!=null&&productSales.size()>0){
            this.productSales = productSales;
        }

        StringBuffer productStr = new StringBuffer();

        // Joins the product names with commas, e.g. products A and B give "A,B".
        for (int i = 0; i < this.productSales.size(); i++) {
            if (i ==0){
                productStr.append((this.productSales.get(i)).getProduct());
            }else{
                productStr.append(","+(this.productSales.get(i)).getProduct());
            }
        }

        this.product.setText(productStr.toString());
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_create, null, false);
    }

    @Override
    protected void initData() {
        // The intent may preset the customer; without one the user must pick a customer before
        // submitting.
        if (getIntent().getSerializableExtra("Customer") != null) {
            selectedCustomer = (Customer) getIntent().getSerializableExtra("Customer");
            if (selectedCustomer.getCustomer() != null) {
                customer.setText(selectedCustomer.getCustomer());
            }
        }




        // The owner defaults to the logged-in employee; initData reads its name below, so it must
        // not be null here.
        selectedEmployee=UserSession.getCurrentEmployee();

        context = this;
        
        top_title.mTvTitle.setText("添加订单");
        top_title.mTvRight.setText("完成");

        // The order time starts at the current minute, in the same yyyy-MM-dd HH:mm format the
        // picker writes.
        String orderTime = DateUtils.format(Calendar.getInstance().getTimeInMillis(),"yyyy-MM-dd HH:mm");
        PlaceOrder.setText(orderTime);

        addContract.setVisibility(View.VISIBLE);

        top_title.mTvRight.setOnClickListener((view) -> {

            // The checks run in this order and stop at the first failure with a snackbar: amount
            // present and numeric, amount at most 1000000000, customer, products, order time,
            // owner. Text such as "abc" fails parsing and gets the same message as an empty field.
            if (contractPrice.getText().toString().length() == 0 ){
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
            // The limit is inclusive, so exactly 1000000000 passes.
            if (price>1000000000){
                UiUtils.SnackbarText("订单金额太大,不能超过1000000000");
                return;
            }

            if (selectedCustomer == null ){
                UiUtils.SnackbarText("请选择客户");
                return;
            }

            if (productSales.size() == 0){
                UiUtils.SnackbarText("请选择产品");
                return;
            }

            if (PlaceOrder.getText().toString().equals("请选择")){
                UiUtils.SnackbarText("请选择下单日期");
                return;
            }

            if (selectedEmployee == null){
                UiUtils.SnackbarText("请选择归属人");
                return;
            }

            // The body is sent as JSON because params holds nested lists of products, custom
            // values and contracts.
            Map<String,String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json");


            Map<String,Object> params = new HashMap<>();

            params.put("cid", UserSession.getCurrentEmployee().getCid());

            // The access token is added only when one is stored and non-empty.
            String access_token = DataHelper.getStringSF(context, "access_token");
            if (!TextUtils.isEmpty(access_token)) {
                params.put("access_token", access_token);
            }


            params.put("uid", UserSession.getCurrentEmployee().getUid());
            params.put("terminal","Android");
            params.put("version",String.valueOf("2.1.0"));
            params.put("operate","updateOrders");

            params.put("hold_uid", selectedEmployee.getUid());
            params.put("hold_name", selectedEmployee.getName());
            // did is left out when the owner has none.
            if (selectedEmployee.getDid() !=null ){
                params.put("did", selectedEmployee.getDid());
            }
            params.put("cus_id", selectedCustomer.getId());
            params.put("customer", selectedCustomer.getCustomer());

            params.put("product_sale", productSales);

            // btime is whatever text the order time field shows, in yyyy-MM-dd HH:mm.
            params.put("btime", PlaceOrder.getText().toString());

            // The price is sent as the raw text typed, not as the parsed double.
            params.put("price", contractPrice.getText().toString());
            params.put("remark", remarks.getText().toString());

            // Every child of custom_view is cast to CustomCrmView, as added by handleAttributes,
            // and each gives one info_id and value pair in child order.
            List<Map<String, String>> customValues = new ArrayList<>();
            if (custom_view != null){
                for (int i = 0; i < custom_view.getChildCount(); i++) {
                    CustomCrmView v = (CustomCrmView) custom_view.getChildAt(i);
                    Map<String, String> info  = new HashMap<>();
                    info.put("info_id", v.mId);
                    info.put("value", v.mValue.getText().toString());
                    customValues.add(info);
                }
            }

            params.put("custom", customValues);


            // The contract key is left out when no contracts are attached.
            if (contracts != null && contracts.size() >0){
                params.put("contract", contracts);
            }

            mPresenter.submitForm(headers,params);

        });
        top_title.setActivity(this);
        customer_layout.setOnClickListener(this);
        PlaceOrder_layout.setOnClickListener(this);
        product_layout.setOnClickListener(this);
        belong_layout.setOnClickListener(this);

        // The owner label falls back to the account when the name is empty, the same rule the
        // SelectEmployeeSingle subscriber uses.
        if (!TextUtils.isEmpty(selectedEmployee.getName())){
            belong.setText(selectedEmployee.getName());
        }else{
            belong.setText(selectedEmployee.getAccount());
        }


        this.initTimePicker();


        contract_list.setHasFixedSize(true);
        contract_list.setLayoutManager(new LinearLayoutManager(this));
        setupContractList();

        loadCustomFields();
    }

    private void loadCustomFields() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "getCrmCustom");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operation", String.valueOf(3));
        map.put("classid", String.valueOf(5));
        mPresenter.fetchProductAttributes(map);
    }


    private void setupContractList() {

        // The adapter is built once, with a footer row that opens the contract form; later calls
        // only refresh it.
        if ((this.contractAdapter == null)){
            contractAdapter = new ContractSimpleDeleteAdapter();

            View v = LayoutInflater.from(this).inflate(R.layout.layout_custom_add_head, null, false);
            TextView tips = (TextView) v.findViewById(R.id.title);
            tips.setText("添加合同");
            v.setOnClickListener(view -> {
                openContractAdd(view);
            });
            contractAdapter.setFooterView(v);
            // Child clicks go to deleteContract, which acts only on the delete view.
            contractAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                deleteContract(adapter, view, position);
            });

            contractAdapter.setNewData(contracts);
            contract_list.setAdapter(contractAdapter);
        }else{
            contractAdapter.notifyDataSetChanged();
        }
    }

    private void openContractAdd(View view) {
        Intent intent = new Intent(context, ContractAddActivity.class);
        intent.setAction(PlaceOrderActivity.class.getSimpleName());
        // Request code 150 must match the case handled in onActivityResult.
        startActivityForResult(intent, 150);
    }

    final void deleteContract(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.delete:
                // Removing from contracts also changes the adapter's data, since both use the same
                // list.
                contracts.remove(position);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void initTimePicker() {
        // Only selectedDate is passed to the builder below; the picker opens at the current time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1917, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), 11, 28);

        //时间选择器
        timePicker = new TimePickerView.Builder(this, PlaceOrderActivity::setDateText)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();

    }

    /**
     * The picker hands back the view given to timePicker.show, here the PlaceOrder TextView, and
     * the date is written into it in the same format as the initial time.
     */
    static void setDateText(Date date, View v) {//选中事件回调
        TextView tv = (TextView) v;
        tv.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 150:
                //添加合同成功后
                if (resultCode == Activity.RESULT_OK) {
                    // Only a returned Contract extra is used; a null one adds nothing.
                    Contract contract = (Contract) data.getSerializableExtra("Contract");
                    //判断合同有没有，没有就加进去
                    if (contract != null) {
                        // A contract with the same id as one already in the list is not added
                        // twice. A new contract has no id yet and is always added.
                        boolean add = true;
                        for (int i = 0; i < contracts.size(); i++) {
                            if (contract.getId() != null && contract.getId().equals(contracts.get(i).getId())) {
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
        switch (v.getId()) {

            case R.id.customer_layout:
                Intent activity_customer= new Intent(context, SelectCustomerMultiselectActivity.class);
                activity_customer.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                activity_customer.putExtra("select","select");
                startActivity(activity_customer);

                break;
            case R.id.belong_layout:
                Intent selectEmployee= new Intent(context,SelectEmployeeSingleActivity.class);
                selectEmployee.putExtra("parent","0");
                selectEmployee.setAction("添加订单");
                startActivity(selectEmployee);
                break;
            case R.id.product_layout:
               startActivity(new Intent(context, SelectProductActivity.class));
                break;
            case R.id.PlaceOrder_layout:
                timePicker.show(PlaceOrder);
                break;
        }
    }

    @Override
    public void renderData(Object data,int reqType) {
        switch (reqType){
            // custom field definitions
            case 201:
                // Custom field definitions go to handleAttributes on the main thread, where the
                // input rows are added.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleAttributes);
                break;
            // order submitted
            case 996:
                // A successful submit goes to onOrderCreated on the main thread.
                Observable.just(data)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onOrderCreated);
                break;
        }
    }

    private void handleAttributes(Object data) {
        List<ProductAttribut> result= (List<ProductAttribut>) UserSession.parseResponse(data);
        if (result!=null && result.size()>0){
            productAttributes.addAll(result);

            for (ProductAttribut attribut : productAttributes) {
                // The remark field is shown when an attribute with this title is marked chosen
                // with is_choose "1".
                if ( attribut.getTitle().equals("备注") && attribut.getIs_choose().equals("1") ){
                    this.remarks.setVisibility(View.VISIBLE);
                }
            }

            // Only attributes flagged both custom and chosen get an input row, and each row keeps
            // the attribute id in mId, which the submit handler sends back as info_id.
            List<ProductAttribut> customAttributes = new ArrayList<>();
            for (ProductAttribut productAttribut : productAttributes) {
                if (productAttribut.getIs_custom().equals("1") && productAttribut.getIs_choose().equals("1")){
                    customAttributes.add(productAttribut);
                }
            }

            for (ProductAttribut customAttribute : customAttributes) {
                CustomCrmView itemCustom = new CustomCrmView(this);
                itemCustom.mName.setText(customAttribute.getTitle());
                itemCustom.mValue.setHint("请输入"+customAttribute.getTitle());
                itemCustom.mId = customAttribute.getId();
                this.custom_view.addView(itemCustom);
            }
        }
    }

    private void onOrderCreated(Object data) {
        // The screen closes first, then an event with an empty payload and the RefereshOrders tag
        // is posted for other screens to act on.
        ToastUtils.showShort(context,"创建订单成功!");
        killMyself();
        EventBus.getDefault().post("", "RefereshOrders");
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
        // Disables the submit action on the main thread while a request runs, so a second tap
        // cannot send the order again; hideLoading enables it.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::disableSubmit);
    }

    private void disableSubmit(Integer it) {
        top_title.mTvRight.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::enableSubmit);
    }

    private void enableSubmit(Integer it) {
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
        DaggerOrderComponent.builder()
            .appComponent(appComponent).orderModule(new OrderModule(this)).build().inject(this);
    }
}
