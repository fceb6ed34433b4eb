/*
 * Drives a form for creating a contract: title, code, start and end dates, remark, customer,
 * order, owning employee, photos and server-defined custom fields. Customer and employee choices
 * arrive through EventBus subscribers, while order and photo choices come back through
 * onActivityResult. On start, initData asks the presenter for custom field definitions, and
 * handleAttributes turns the level 201 reply into visible sections and input rows. When launched
 * with PlaceOrderActivity's simple name as its action, validateAndSubmit returns a Contract in the
 * result Intent. Otherwise it posts the form through the presenter and closes when the level 100
 * reply arrives. Picked photos are compressed one by one, uploaded together, and the returned URLs
 * replace local entries in handleImages.
 */
package com.dallevo.wiiwork.ui.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerContractComponent;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.Contract;
import com.dallevo.wiiwork.mvp.modle.entity.CustomBean;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderListActivity;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the ContractContract view for the ContractPresenter injected in setupActivityComponent;
 * the presenter's replies reach this screen through renderData.
 */
public class ContractAddActivity extends WEActivity<ContractPresenter> implements View.OnClickListener,ContractContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.contractTitle)
    EditText contractTitle;
    @BindView(R.id.customer)
    TextView customer;
    @BindView(R.id.customer_layout)
    LinearLayout customer_layout;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.order_layout)
    LinearLayout order_layout;
    @BindView(R.id.custom_order_layout)
    LinearLayout custom_order_layout;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.starttime_layout)
    LinearLayout starttime_layout;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.endtime_layout)
    LinearLayout endtime_layout;
    @BindView(R.id.belong)
    TextView belong;
    @BindView(R.id.belong_layout)
    LinearLayout belong_layout;
    @BindView(R.id.remark)
    EditText remarks;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.number_layout)
    LinearLayout number_layout;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    /**
     * Rebuilt by initTimePicker on every date tap, so its lower bound always reflects the start
     * date shown at that moment.
     */
    private TimePickerView timePicker;
    /**
     * Set from the "Customer" intent extra or the selectCustom event; onClick refuses to open the
     * order list while this is null.
     */
    private Customer selectedCustomer;
    /**
     * Only set from a request 104 result; when present its id is sent as oid.
     */
    private Order selectedOrder;
    /**
     * handleAttributes appends each reply here and then walks the whole list, so it expects a
     * single definitions reply per screen.
     */
    public List<ProductAttribut> productAttributes =new ArrayList<>();
    /**
     * Defaults to the session employee in initData and is replaced by the SelectEmployeeSingle
     * event; its uid becomes hold_uid on submit.
     */
    private Employee selectedEmployee;

    @BindView(R.id.pic_layout)
    LinearLayout pic_layout;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    /**
     * Request code that onActivityResult matches for photo picker results.
     */
    private static final int REQUEST_IMAGE = 1;

    /**
     * Assigned in initData, so it is null before then; toasts, Luban and the presenter upload all
     * use it.
     */
    private Context context;
    /**
     * Read once from the launching Intent. A null value keeps customer and order mandatory, and
     * PlaceOrderActivity's simple name switches to returning the contract instead of posting it.
     */
    private String action;

    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer selectCustom) {
        if (selectCustom != null){
            selectedCustomer =selectCustom;
            customer.setText(selectedCustomer.getCustomer());
        }
    }

    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee){
        if (employee!=null){
            if (!TextUtils.isEmpty(employee.getName())){
                belong.setText(employee.getName());
            }else {
                belong.setText(employee.getAccount());
            }
            selectedEmployee =employee;
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_add,null,false);
    }

    @Override
    protected void initData() {
        // A customer passed by the caller preselects the customer row; its text is set only when
        // the customer name is non-null.
        if (getIntent().getSerializableExtra("Customer")!=null){
            selectedCustomer = (Customer) getIntent().getSerializableExtra("Customer");
            if (selectedCustomer.getCustomer() !=null){
                customer.setText(selectedCustomer.getCustomer());
            }
        }
        selectedEmployee= UserSession.getCurrentEmployee();
        images_layout.SetEditable(true);
        context=this;
        top_title.mTvTitle.setText("添加合同");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        action = getIntent().getAction();
        // Embedded mode hides the customer and order block, which is why validateAndSubmit skips
        // those checks whenever action is non-null.
        if (action!=null&&action.equals(PlaceOrderActivity.class.getSimpleName())){
            custom_order_layout.setVisibility(View.GONE);
        }
        customer_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        endtime_layout.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        belong_layout.setOnClickListener(this);
        if (!TextUtils.isEmpty(selectedEmployee.getName())){
            belong.setText(selectedEmployee.getName());
        }else {
            belong.setText(selectedEmployee.getAccount());
        }
        // The right-hand title text acts as the submit button; showLoading and hideLoading toggle
        // its enabled state.
        top_title.mTvRight.setOnClickListener(this::validateAndSubmit);
        loadCustomFields();
    }

    /**
     * Checks run in order, and only the first failure shows a message. Customer and order are
     * required only when action is null, so any non-null action skips them, including one that
     * does not trigger the embedded branch. Dates count as missing only when their text is exactly
     * empty.
     */
    private void validateAndSubmit(View v) {
        if (contractTitle.getText().toString().trim().length()==0){
            Toast.makeText(context,"请填写合同标题",Toast.LENGTH_SHORT).show();
        }else if (action==null&& selectedCustomer == null){
            UiUtils.SnackbarText("请选择客户");
        }else if (action==null&& selectedOrder == null){
            UiUtils.SnackbarText("请选择订单");
        }else if (starttime.getText().toString().equals("")){
            UiUtils.SnackbarText("请选择开始日期");
        }else if (endtime.getText().toString().equals("")){
            UiUtils.SnackbarText("请选择截止日期");
        }else { if (action!=null&&action.equals(PlaceOrderActivity.class.getSimpleName())){
            Contract contract = new Contract();
            contract.setHold_name(selectedEmployee.getName());
            contract.setHold_uid(selectedEmployee.getUid());
            contract.setTitle(contractTitle.getText().toString());
            contract.setContract_code(number.getText().toString());
            contract.setStart_time(starttime.getText().toString());
            contract.setEnd_time(endtime.getText().toString());
            contract.setRemark(remarks.getText().toString());
            // Every child of custom_view is cast to CustomCrmView, which holds because
            // handleAttributes only adds that type; each row sends its attribute id with its typed
            // text.
            List<CustomBean> bs = new ArrayList<>();
            if (custom_view!=null){
                for (int i=0;i<custom_view.getChildCount();i++){
                    CustomCrmView view = (CustomCrmView) custom_view.getChildAt(i);
                    CustomBean customBean = new CustomBean();
                    customBean.setInfo_id(view.mId);
                    customBean.setValue(view.mValue.getText().toString());
                    bs.add(customBean);
                }
            }
            contract.setCustom(bs);
            // Joins photo URLs with commas, adding a separator only once the builder is non-empty;
            // for three photos a, b, c the result is "a,b,c", and no photos give an empty string.
            StringBuilder stringBuilder=new StringBuilder();
            for (int i=0;i<images_layout.photos.size();i++){
                if (TextUtils.isEmpty(stringBuilder.toString())){
                    stringBuilder.append(images_layout.photos.get(i).url);
                }else {
                    stringBuilder.append("," + images_layout.photos.get(i).url);
                }
            }
            contract.setImages(stringBuilder.toString());
            Intent intent = new Intent();
            intent.putExtra("Contract",contract);
            setResult(RESULT_OK,intent);
            killMyself();
        }else {
            submitContract();
        }
        }
    }

    /**
     * The response arrives in renderData at level 201 and is handled by handleAttributes.
     */
    private void loadCustomFields(){
        Map<String, String> params = new HashMap<>();
        params.put("operate","getCrmCustom");
        // Company and user ids are read from the session on every call rather than cached.
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation",String.valueOf(3));
        params.put("classid",String.valueOf(7));
        mPresenter.loadProducts(params);
    }

    /**
     * Builds two maps for presenter.submitForm: the first holds only the content-type entry, and
     * the second holds the request body, including a nested list for custom fields.
     */
    private void submitContract() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json");
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("cid", UserSession.getCurrentEmployee().getCid());
        // The access token is added only when a non-empty one is stored in shared preferences.
        String access_token = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(access_token)) {
            mapParams.put("access_token", access_token);
        }
        mapParams.put("uid", UserSession.getCurrentEmployee().getUid());
        mapParams.put("hold_uid", selectedEmployee.getUid());
        mapParams.put("terminal", "Android");
        mapParams.put("version", String.valueOf("2.1.0"));
        // The id key is added only when the title text differs from the one initData sets, so the
        // add flow shown here never sends it.
        if (!top_title.mTvTitle.getText().toString().equals("添加合同")){
            mapParams.put("id", "");
        }
        mapParams.put("operate", "updateContract");
        mapParams.put("title", contractTitle.getText().toString());
        // cus_id and oid are left out when nothing was chosen, which can happen when a non-null
        // action skipped those checks.
        if (selectedCustomer!=null){
            mapParams.put("cus_id", selectedCustomer.getId());
        }
        if (selectedOrder!=null){
            mapParams.put("oid", selectedOrder.getId());
        }
        mapParams.put("contract_code", number.getText().toString());
        mapParams.put("start_time", starttime.getText().toString());
        mapParams.put("end_time", endtime.getText().toString());
        mapParams.put("remark", remarks.getText().toString());
        // Each custom row becomes a map of info_id and value, in the same child order as the
        // views.
        List<Object> custom_params = new ArrayList<>();
        if (custom_view!=null){
            for (int i=0;i<custom_view.getChildCount();i++){
                CustomCrmView view = (CustomCrmView) custom_view.getChildAt(i);
                Map<String,Object> pa = new HashMap<>();
                pa.put("info_id",view.mId);
                pa.put("value",view.mValue.getText().toString());
                custom_params.add(pa);
            }
        }

        StringBuilder stringBuilder=new StringBuilder();
        for (int i=0;i<images_layout.photos.size();i++){
            if (TextUtils.isEmpty(stringBuilder.toString())){
                stringBuilder.append(images_layout.photos.get(i).url);
            }else {
                stringBuilder.append("," + images_layout.photos.get(i).url);
            }
        }

        mapParams.put("images",stringBuilder.toString());
        mapParams.put("custom", custom_params);
        mPresenter.submitForm(params, mapParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Each picked path is shown right away as a non-video PhotoInfo, then the same
                    // batch is compressed and uploaded so handleImages can swap in server URLs.
                    ArrayList<String> images =
                            BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> photos = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = images.get(i);
                        photoInfo.isVideo = false;
                        photos.add(photoInfo);
                    }
                    images_layout.photos.addAll(photos);
                    images_layout.refresh();
                    uploadImages(photos);
                }

                break;
            // The chosen order is used only if the result carries an "Order" extra; its order code
            // becomes the row text.
            case 104:
                if (resultCode==RESULT_OK){
                    Order order = (Order) data.getSerializableExtra("Order");
                    if (order!=null){
                        selectedOrder=order;
                        ContractAddActivity.this.order.setText(selectedOrder.getOrder_code());
                    }
                }
            break;
        }
    }

    // Compresses the photos one after another, then uploads all compressed files at once
    private void uploadImages(List<PhotoInfo> photos) {
        // Each queued task compresses one file, and its success callback posts the next task.
        // Compressions therefore run strictly one after another, and paths is complete only when
        // the queue is empty. With three photos, the first is popped at the end of this method,
        // the second after the first succeeds, the third after the second, and after the third the
        // single upload carries three paths.
        LinkedList<Runnable> uploadTotalQueue = new LinkedList<>();
        List<String> paths=new ArrayList<>();
        // Created on the thread calling this method, which is the main thread via
        // onActivityResult, so every queued task and callback is posted back there.
        Handler handler = new Handler();
        Runnable runnable;
        for (PhotoInfo photo : photos) {
            // Each queued task subclasses UploadTask so the run body can read the photo's path
            // field.
            uploadTotalQueue.add(new ContractAddActivity.UploadTask(photo.url) {
                @Override
                public void run() {
                    Luban.get(context)
                            .load(new File(path))
                            .putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // Runs once per file, disabling submit while compression is in
                                    // progress.
                                    showLoading();
                                }
                                @Override
                                public void onSuccess(File file) {
                                    paths.add(file.getPath());
                                    if (!uploadTotalQueue.isEmpty()) {
                                        Runnable runnable = uploadTotalQueue.pop();
                                        handler.post(runnable);
                                    } else {
                                        // Submit is re-enabled before the upload request leaves,
                                        // so the user can submit again while upload replies are
                                        // still pending.
                                        hideLoading();
                                        Map<String,String> params = new HashMap<>();
                                        params.put("uid", UserSession.getCurrentEmployee().getUid());
                                        params.put("cid", UserSession.getCurrentEmployee().getCid());
                                        params.put("operate", "upload_img_legwork");
                                        mPresenter.uploadImages(params,paths,context);
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // Fall back to the original file so the batch still finishes.
                                    onSuccess(new File(path));
                                }
                            }).launch();
                }
            });
        }
        // LinkedList.pop throws on an empty list, so this method needs at least one photo.
        runnable = uploadTotalQueue.pop();
        handler.post(runnable);
    }

    /**
     * Holds the file path for a queued step; the work itself is supplied by the anonymous subclass
     * created in uploadImages.
     */
    class UploadTask implements Runnable {
        String path;
        UploadTask(String path) {
            this.path = path;
        }
        @Override
        public void run() {
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the tapped row's id; rows not listed here were never given this listener.
        switch (v.getId()){
            case R.id.customer_layout:
                intent = new Intent(context,SelectCustomerMultiselectActivity.class);
                intent.putExtra("targetEmployee",UserSession.getCurrentEmployee());
                intent.putExtra("select","select");
                startActivity(intent);
                break;
            case R.id.order_layout:
                // An order can only be picked after a customer, because the order list is filtered
                // by that customer's id.
                if (selectedCustomer == null){
                    UiUtils.SnackbarText("请先选择合同所属客户");
                }else {
                    intent = new Intent(context,OrderListActivity.class);
                    intent.setAction("Select");
                    intent.putExtra("state","1");
                    intent.putExtra("CustomerId",selectedCustomer.getId());
                    intent.putExtra("targetEmployee",UserSession.getCurrentEmployee());
                    // The request code must match the 104 case in onActivityResult, or the chosen
                    // order is dropped.
                    startActivityForResult(intent,104);
                }
                break;
            case R.id.starttime_layout:
                // Passing an empty string gives the start picker the fixed early lower bound from
                // initTimePicker.
                initTimePicker("");
                timePicker.show(starttime);
                break;
            case R.id.endtime_layout:
                // The end date requires a start date, which becomes the picker's lower bound, so
                // the end can never be earlier than the start.
                if (starttime.getText().length()==0){
                    UiUtils.SnackbarText("请选择开始时间");
                }else {
                    initTimePicker(starttime.getText().toString());
                    timePicker.show(endtime);
                }
                break;
            case R.id.belong_layout:
                intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent","0");
                intent.setAction("添加合同");
                // Started without a request code, so onActivityResult never sees this choice.
                startActivity(intent);
                break;
        }

    }

    /**
     * Expects an empty string or yyyy-MM-dd text, which is the format setDateText writes. The
     * parts are split on '-' and the month is made zero-based, so a month of 03 becomes Calendar
     * index 2. The upper bound is month index 11, day 28, fifty years after the current year, and
     * the picker opens on today.
     */
    private void initTimePicker(String date) {
        Calendar startDate = Calendar.getInstance();
        Calendar startDate2 = Calendar.getInstance();
        if (date.equals("")) {
            startDate2.set(1917, 0, 23);
        } else {
            String[] time = date.split("-");
            startDate2.set(Integer.parseInt(time[0]), Integer.parseInt(time[1]) - 1,
                    Integer.parseInt(time[2]));
        }
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 50, 11, 28);
        // Only the year, month and day columns are enabled by setType; the selection is written by
        // setDateText into whichever view was passed to show().
        timePicker =
                new TimePickerView.Builder(this, ContractAddActivity::setDateText) //选中事件回调
                .setType(new boolean[] { true, true, true, false, false, false })
                        .setLabel("年", "月", "日", "点", "分", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(21)
                        .setDate(startDate)
                        .setRangDate(startDate2, endDate)
                        .setBackgroundId(0xFFFFFF)
                        .setDecorView(null)
                        .build();
    }

    /**
     * Formats with yyyy-MM-dd, which must stay in step with the split in initTimePicker; the view
     * is always the TextView given to timePicker.show.
     */
    static void setDateText(Date date, View view) {
        ((TextView) view).setText(DateUtils.format(date, "yyyy-MM-dd"));
    }

    /**
     * Level 100 carries the saved contract, 201 the custom field definitions, and 999 the
     * uploaded image URLs. Other levels are ignored.
     */
    @Override
    public void renderData(Object o, int level) {
        switch (level){
            case 100:
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onContractAdded);
                break;
            case 201:
                Observable.just(o).
                        subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::handleAttributes);
                break;
            case 999:
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleImages);
                break;
        }
    }

    /**
     * Posts an empty string under the RefereshContracts tag so other screens' subscribers can
     * reload. It then returns RESULT_OK with an empty Intent and finishes.
     */
    final void onContractAdded(Object o) {
        EventBus.getDefault().post("","RefereshContracts");
        ToastUtils.showShort(context,"新增合同成功");
        setResult(RESULT_OK,new Intent());
        killMyself();
    }

    /**
     * Title, is_choose and is_custom are compared with equals on the values themselves, so each
     * must be non-null. The remark and picture sections are only ever made visible here, never
     * hidden.
     */
    private void handleAttributes(Object o){
        List<ProductAttribut> list= (List<ProductAttribut>) UserSession.parseResponse(o);
        if (list!=null&&list.size()>0){
            productAttributes.addAll(list);
            for (ProductAttribut productAttribut : productAttributes){
                if (productAttribut.getTitle().equals("合同备注")){
                    if (productAttribut.getIs_choose().equals("1")){
                        remarks.setVisibility(View.VISIBLE);
                    }
                }
                if (productAttribut.getTitle().equals("合同图片")){
                    if (productAttribut.getIs_choose().equals("1")){
                        pic_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Only attributes with both is_custom and is_choose equal to "1" get an input row; the
            // attribute id stored in mId is read back at submit.
            Iterator<ProductAttribut> iterator = productAttributes.iterator();
            List<ProductAttribut> usefulAttributes=new ArrayList<>();
            while (iterator.hasNext()) {
                ProductAttribut productAttribut = iterator.next();
                if (productAttribut.getIs_custom().equals("1")) {
                    if (productAttribut.getIs_choose().equals("1")) {
                        usefulAttributes.add(productAttribut);
                    }
                }
            }
            for (ProductAttribut productAttribut:usefulAttributes){
                CustomCrmView view = new CustomCrmView(ContractAddActivity.this);
                view.mName.setText(productAttribut.getTitle());
                view.mValue.setHint("请输入"+productAttribut.getTitle());
                view.mId = productAttribut.getId();
                custom_view.addView(view);
            }
        }
    }

    /**
     * Entries flagged isLocal are removed before the returned URLs are appended as non-local
     * photos. The list is refreshed only when the reply carries images, so a null reply removes
     * local entries without redrawing.
     */
    private void handleImages(Object o) {
        ResponVideoImage responVideoImage= (ResponVideoImage) UserSession.parseResponse(o);
        Iterator<PhotoInfo> iterator = images_layout.photos.iterator();
        while (iterator.hasNext()){
            PhotoInfo info =iterator.next();
            if (info.isLocal){
                iterator.remove();
            }
        }
        if (responVideoImage!=null&&responVideoImage.getImages()!=null){
            for (int i=0;i<responVideoImage.getImages().size();i++){
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = responVideoImage.getImages().get(i);
                photoInfo.isVideo = false;
                photoInfo.isLocal =false;
                images_layout.photos.add(photoInfo);
            }
            images_layout.refresh();
        }
    }

    /**
     * The Integer argument is ignored; it exists only so the method fits the subscribe callback.
     */
    private void disableSubmit(Integer integer){
        top_title.mTvRight.setEnabled(false);
    }

    @Override
    public void showLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::disableSubmit);
    }

    @Override
    public void hideLoading() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::enableSubmit);
    }

    private void enableSubmit(Integer integer){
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
        DaggerContractComponent.builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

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

}
