/*
 * Loads one refund entry by the id passed in the intent, fills an edit form from it, and sends the
 * edited values back as an "updatePayment" request. The flow runs initData → loadPaymentInfo →
 * presenter → renderData, and the tag 256 branch of renderData copies the PaymentDetail into the
 * views and the selected* fields. The user then changes values through pickers, which answer in
 * two ways: request codes 104 and 105 come back through onActivityResult, and customer and
 * employee choices arrive as EventBus events. Photos added from the album are compressed one at a
 * time, uploaded together, and replaced by their server URLs. The done button checks the required
 * fields and then calls submitUpdate, which reads the shared selected* fields, paymentDetail and
 * images_layout.photos.
 */
package com.dallevo.wiiwork.ui.activity.payment;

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
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentDetail;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.util.DateUtils;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderListActivity;
import com.dallevo.wiiwork.ui.activity.select.SelectEmployeeSingleActivity;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.CustomCrmView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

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
import rx.functions.Action1;

/**
 * #退款管理---编辑退款项
 */

public class EditRefundActivity extends WEActivity<PaymentPresenter> implements View.OnClickListener, PaymentContract.View {

    private static final int IMAGE_REQUEST_CODE = 1;          //--图片选择 请求码
    private static final int ALBUM_REQUEST_CODE = 1;          //--从相册请求码
    private Context context;
    @BindView(R.id.title) TopBarView top_title;
    @BindView(R.id.remark) EditText remark;
    @BindView(R.id.customer)TextView customer;//客户
    /**
     * Set by the loaded detail or by the "selectCustom" event. Its id filters the order picker,
     * and switching to a different customer clears selectedOrder.
     */
    private Customer selectedCustomer;

    @BindView(R.id.pic_layout) LinearLayout pic_layout;//图片布局
    @BindView(R.id.images_layout) ImageRecyclerview images_layout;//图片

    @BindView(R.id.order) TextView order;//订单
    private Order selectedOrder;
    @BindView(R.id.contractTitle) EditText contractTitle;//金额

    @BindView(R.id.number)TextView number;
    private AttrTags paymentWay;//付款方式

    @BindView(R.id.starttime)TextView starttime;
    @BindView(R.id.endtime)TextView endtime;

    @BindView(R.id.refund_remark) EditText refund_remark;//备注
    private Employee selectedEmployee;

    @BindView(R.id.customer_layout) LinearLayout customer_layout;
    @BindView(R.id.endtime_layout) LinearLayout endtime_layout;
    @BindView(R.id.starttime_layout) LinearLayout starttime_layout;
    @BindView(R.id.number_layout) LinearLayout number_layout;
    @BindView(R.id.order_layout) LinearLayout order_layout;

    @BindView(R.id.custom_view) LinearLayout custom_view;
    private int maxSelect = 3;

    private TimePickerView timePicker;

    private String paymentId;
    private PaymentDetail paymentDetail;//收款明细

    /**
     * Grows with each field-configuration response (tag 201) and is never cleared, so the same
     * response delivered twice adds its entries and custom views twice.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_refund_add, null, false);
    }


    @Override
    protected void initData() {
        // Makes the photo grid editable so the user can add and remove pictures before submitting.
        images_layout.SetEditable(true);
        context = this;
        // Id of the refund being edited. loadPaymentInfo sends it as "id", and submitUpdate falls
        // back to it.
        paymentId = getIntent().getStringExtra("PaymentNew");
        top_title.mTvTitle.setText("编辑退款");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        // Starts the detail request before the listeners are attached; the form stays empty until
        // the tag 256 response fills it.
        loadPaymentInfo();//加载详情

        //事件监听
        number_layout.setOnClickListener(this);
        customer_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        endtime_layout.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        initTimePicker();
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//完成
                // Checks the fields in a fixed order and shows only the first failure. For
                // example, with a customer chosen but no order, only "请选择订单" appears and nothing
                // is sent. The endtime view holds the responsible person's name, which is why its
                // message asks for 负责人.
                if (customer.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请选择客户", Toast.LENGTH_SHORT).show();
                } else if (order.getText().toString().trim().length() == 0){
                    Toast.makeText(context, "请选择订单", Toast.LENGTH_SHORT).show();
                } else if (contractTitle.getText().toString().trim().length() == 0){
                    Toast.makeText(context, "请填写退款金额", Toast.LENGTH_SHORT).show();
                } else if (number.getText().toString().trim().length() == 0){
                    Toast.makeText(context, "请选择退款方式", Toast.LENGTH_SHORT).show();
                } else if (starttime.getText().toString().trim().length() == 0){
                    Toast.makeText(context, "请选择退款日期", Toast.LENGTH_SHORT).show();
                } else if (endtime.getText().toString().trim().length() == 0){
                    Toast.makeText(context, "请选择负责人", Toast.LENGTH_SHORT).show();
                } else {
                    submitUpdate();
                }
            }
        });
    }

    private void loadPaymentInfo() {
        // Company and user ids come from the current session employee; "operate" names the server
        // action to run.
        Map<String,String> map = new HashMap<>();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("operate","getPaymentInfo");
        map.put("id",paymentId);
        mPresenter.fetchPaymentDetail(map);
    }

    /**
     * Builds the update request from the current view text and the selected* objects, then hands
     * it to the presenter.
     */
    private void submitUpdate() {
        Map<String,String>map = new HashMap<>();
        map.put("operate", "updatePayment");//操作名称
        map.put("cid",UserSession.getCurrentEmployee().getCid());//公司id
        map.put("uid", UserSession.getCurrentEmployee().getUid());//用户id
        map.put("remark",refund_remark.getText().toString());//备注
        // paymentDetail is set only by the tag 256 response; until it has loaded, the id passed in
        // is sent.
        map.put("id",paymentDetail != null ? paymentDetail.getId() : paymentId);//账目ID

        // Customer keys are added only when a customer object exists, either from the loaded
        // detail or from the picker event.
        if (selectedCustomer != null) {//客户
            map.put("cus_id",selectedCustomer.getId());
            map.put("customer",selectedCustomer.getCustomer());
        }

        //合同id
        if (selectedOrder != null) {
            map.put("oid",String.valueOf(selectedOrder.getId()));
        }

        // The amount is sent as the trimmed text exactly as typed; no numeric parsing happens
        // here.
        map.put("money", contractTitle.getText().toString().trim());//金额
        if (paymentWay != null) {//付款方式
            map.put("paytype", paymentWay.getId());
            map.put("customer",selectedCustomer.getCustomer());
        }
        if (selectedEmployee != null) {//负责人
            map.put("hold_uid", selectedEmployee.getUid());
            map.put("hold_name", selectedEmployee.getName());
        }
        // "type" is always sent as "2" from this screen.
        map.put("type", String.valueOf(2));
        // The yyyy-MM-dd text shown in starttime, set either by setDateText or by the loaded
        // pay_back_time.
        map.put("pay_back_time", starttime.getText().toString().trim());//付款日期

        // Joins the photo URLs with commas and no trailing separator. For example, [a, b, c] gives
        // "a,b,c", and an empty grid sends "". This is the reverse of the split done in the tag
        // 256 branch.
        StringBuilder sb = new StringBuilder();
        if (images_layout.photos.size() > 0) {
            for (int i = 0; i < images_layout.photos.size(); i++) {
                if (i == 0) {
                    sb.append(images_layout.photos.get(i).url);
                } else {
                    sb.append("," + images_layout.photos.get(i).url);
                }
            }
        }
        map.put("images", sb.toString());

        // back_reason is added only when non-blank, so clearing the reason field leaves the key
        // out rather than sending an empty value.
        if (remark.getText().toString().trim().length() != 0) {
            map.put("back_reason", remark.getText().toString().trim());//备注
        }
        mPresenter.fetchOrderInfo(map);
    }

    //获取图片选择列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ALBUM_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Each picked path becomes a PhotoInfo that is added to the grid at once for
                    // preview and then passed to uploadImages.
                    ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> smallPhotoInfoList = new ArrayList<>();
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = selectedPhotos.get(i);
                        photoInfo.isVideo = false;
                        smallPhotoInfoList.add(photoInfo);
                    }
                    images_layout.photos.addAll(smallPhotoInfoList);
                    images_layout.refresh();
                    uploadImages(smallPhotoInfoList);
                }
                break;
            case 104:
                // Only the requests started in onClick with codes 104 and 105 reach these branches.
                if (resultCode == RESULT_OK) {
                    paymentWay = (AttrTags) data.getSerializableExtra("PaymentWay");
                    if (paymentWay != null) {
                        number.setText(paymentWay.getTitle());
                    }
                }
                break;

            case 105:
                if (resultCode == RESULT_OK) {
                    Order order1 = (Order) data.getSerializableExtra("Order");
                    if (order1 != null) {
                        selectedOrder = order1;
                        order.setText(selectedOrder.getOrder_code());
                    }
                }
                break;
        }
    }

    //上传文件图片接口
    private void uploadImages(List<PhotoInfo> smallPhotoInfoList) {
        // The tasks queue and compressFiles are shared by every compression callback. The Handler
        // is bound to the looper of the thread that calls this method, here the main thread via
        // onActivityResult.
        final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
        final ArrayList<String> compressFiles = new ArrayList<String>();
        final Handler handler = new Handler();
        for (PhotoInfo photoInfo : smallPhotoInfoList
                ) {

            // Wraps one image path so that compressions run one after another instead of all at
            // once.
            class CompressTask implements Runnable {
                String imagePath;

                CompressTask(String imagePath) {
                    this.imagePath = imagePath;
                }

                @Override
                public void run() {
                    // putGear(3) sets Luban's compression mode. onStart disables the done button
                    // through showLoading, so the form cannot be submitted mid-upload.
                    Luban.get(context).load(new File(imagePath)).putGear(3).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {//开始压缩
                            showLoading();
                        }

                        @Override
                        public void onSuccess(File file) {//压缩成功
                            compressFiles.add(file.getPath());
                            // Chains the work: each success records its file and posts the next
                            // task. With three photos, A finishes and posts B, B posts C, and C
                            // finds the queue empty, re-enables the button and uploads all three
                            // paths in one request.
                            if (tasks.isEmpty() == false) {
                                handler.post(tasks.pop());
                            } else {
                                hideLoading();
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", UserSession.getCurrentEmployee().getUid());
                                map.put("cid", UserSession.getCurrentEmployee().getCid());
                                map.put("operate", "upload_img_legwork");
                                mPresenter.uploadImages(map, compressFiles, context);
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {//压缩失败
                            // If compression fails, the original file is treated as the result, so
                            // the chain still continues and the photo is still uploaded.
                            onSuccess(new File(imagePath));
                        }
                    }).launch();
                }
            }
            ;
            tasks.add(new CompressTask(photoInfo.url));
        }
        // Starts the chain with the first task. The list must be non-empty, since pop on an empty
        // LinkedList throws NoSuchElementException.
        handler.post(tasks.pop());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {//客户
            // Started without a request code; the chosen customer comes back through the
            // "selectCustom" subscriber.
            case R.id.customer_layout:
                intent = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                intent.putExtra("select", "select");
                startActivity(intent);
                break;
            case R.id.order_layout://订单
                // The order list is filtered by the customer id, so an order cannot be picked
                // before a customer.
                if (selectedCustomer == null) {
                    UiUtils.SnackbarText("请先选择合同所属客户");
                } else {
                    intent = new Intent(context, OrderListActivity.class);
                    intent.setAction("Select");
                    intent.putExtra("state", "1");
                    intent.putExtra("CustomerId", selectedCustomer.getId());
                    intent.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                    startActivityForResult(intent, 105);
                }
                break;
            case R.id.number_layout://付款方式
                intent = new Intent(context, SelectPaymentWayActivity.class);
                intent.putExtra("Title", "选择退款方式");
                startActivityForResult(intent, 104);
                break;
            case R.id.starttime_layout://付款日期
                // The picker writes its result into the view passed to show, here starttime,
                // through setDateText.
                timePicker.show(starttime);
                break;
            case R.id.endtime_layout://跟进人
                // Started without a request code; the chosen employee comes back through the
                // "SelectEmployeeSingle" subscriber.
                intent = new Intent(context, SelectEmployeeSingleActivity.class);
                intent.putExtra("parent", "0");
                startActivity(intent);
                break;
        }

    }

    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer obj) {//收到客户选择的通知
        if (obj != null) {
            // The order is cleared when no customer was set before or when the id differs. Picking
            // the same customer again keeps the current order.
            if (selectedCustomer == null || !TextUtils.equals(selectedCustomer.getId(), obj.getId())) {
                selectedOrder = null;
                order.setText("");
            }
            selectedCustomer = obj;
            customer.setText(obj.getCustomer());
        }
    }

    //选择责任人
    @Subscriber(tag = "SelectEmployeeSingle") private void SelectEmployeeSingle(Employee employee) {//收到员工选择的通知
        if (employee != null) {
            // Shows the name, or the account when the name is empty. The whole Employee is kept
            // for hold_uid and hold_name on submit.
            if (!TextUtils.isEmpty(employee.getName()))
                endtime.setText(employee.getName());
            else
                endtime.setText(employee.getAccount());
            selectedEmployee = employee;
        }
    }

    //初始化日历
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1917, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), 11, 28);
        // The boolean array turns on only the year, month and day wheels, and the picker opens on
        // the current date. On confirm, setDateText receives the chosen Date and the target view.
        timePicker = new TimePickerView.Builder(this, EditRefundActivity::setDateText)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();

    }

    /**
     * Formats the date as yyyy-MM-dd into the view handed to timePicker.show; that view must be a
     * TextView.
     */
    static void setDateText(Date date, View view) {
        ((TextView) view).setText(DateUtils.format(date, "yyyy-MM-dd"));
    }

    @Override
    public void renderData(Object obj, int tag) {
        // Each branch wraps obj in Observable.just with subscribeOn(mainThread), so its callback
        // runs on the main thread, where views may be changed.
        switch (tag) {
            case 999://上传照片成功后
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponVideoImage videoImages = (ResponVideoImage) UserSession.parseResponse(o);
                        // After an upload, entries flagged isLocal are removed and the returned
                        // server URLs are appended. If the response or its image list is null, the
                        // local entries are still removed but the grid is not refreshed here.
                        for (Iterator<PhotoInfo> iterator = images_layout.photos.iterator(); iterator.hasNext(); ) {//移除本地的图片(即是含有file的路径的)
                            PhotoInfo photoInfo = iterator.next();
                            if (photoInfo.isLocal)
                                iterator.remove();
                        }

                        if (videoImages != null && videoImages.getImages() != null) {
                            for (int i = 0; i < videoImages.getImages().size(); i++) {
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.url = videoImages.getImages().get(i);
                                photoInfo.isVideo = false;
                                photoInfo.isLocal = false;
                                images_layout.photos.add(photoInfo);
                            }
                            images_layout.refresh();
                        }

                    }
                });
                break;
            case 100://编辑退款
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(context, "编辑退款项成功", Toast.LENGTH_SHORT).show();
                        // Posts "editRefund" under tag "editRefund" for any subscriber listening
                        // for it, then closes this screen.
                        EventBus.getDefault().post("editRefund","editRefund");
                        killMyself();
                    }
                });
                break;
                case 201://加载确认付款字段配置
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        List<ProductAttribut> productAttributs = (List<ProductAttribut>) UserSession.parseResponse(o);
                        if (productAttributs == null || productAttributs.size() <= 0)
                            return;
                        // Shows pic_layout only when the attribute titled "合同图片" has is_choose
                        // "1". This code never hides it again.
                        productAttributes.addAll(productAttributs);
                        for (ProductAttribut productAttribut : productAttributes) {
                            if (productAttribut.getTitle().equals("合同图片")) {
                                if (productAttribut.getIs_choose().equals("1"))//是否显示合同图片
                                    pic_layout.setVisibility(View.VISIBLE);
                            }
                        }

                        Iterator<ProductAttribut> iterator = productAttributes.iterator();
                        List<ProductAttribut> customProductAttributes = new ArrayList<>();
                        while (iterator.hasNext()) {
                            ProductAttribut productAttribut = iterator.next();
                            // Only attributes with both is_custom and is_choose equal to "1" get
                            // an input row. Each CustomCrmView carries the attribute id in mId.
                            if (productAttribut.getIs_custom().equals("1") && productAttribut.getIs_choose().equals("1"))
                                customProductAttributes.add(productAttribut);
                        }
                        for (ProductAttribut productAttribut : customProductAttributes
                                ) {
                            CustomCrmView customCrmView = new CustomCrmView(EditRefundActivity.this);
                            customCrmView.mName.setText(productAttribut.getTitle());
                            customCrmView.mValue.setHint("请输入" + productAttribut.getTitle());
                            customCrmView.mId = productAttribut.getId();
                            custom_view.addView(customCrmView);
                        }
                    }
                });
                break;
            case 256://收款详情
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // parseResponse's result is cast to PaymentDetail. A null result leaves
                        // the form untouched, and submitUpdate then falls back to paymentId.
                        paymentDetail = (PaymentDetail) UserSession.parseResponse(o);
                        if (paymentDetail != null){
                            remark.setText(paymentDetail.getBack_reason());//退款原因
                            customer.setText(paymentDetail.getCustomer());//客户名称
                            // Rebuilds the selection objects from the detail, so the existing ids
                            // are sent on submit even if no picker is opened. selectedEmployee is
                            // rebuilt with setId and setName.
                            selectedCustomer = new Customer();
                            selectedCustomer.setId(paymentDetail.getCus_id());
                            selectedCustomer.setCustomer(paymentDetail.getCustomer());
                            // paymentWay carries only the paytype id. The label shown in number
                            // comes from the code mapping below, where any code other than 1 to 5
                            // shows "其它".
                            paymentWay = new AttrTags();
                            paymentWay.setId(paymentDetail.getPaytype());
                            selectedOrder = new Order();
                            selectedOrder.setId(paymentDetail.getOid());//订单id
                            selectedEmployee=new Employee();
                            selectedEmployee.setId(paymentDetail.getHold_uid());
                            selectedEmployee.setName(paymentDetail.getName());
                            order.setText(paymentDetail.getOrder_code());//订单
                            refund_remark.setText(paymentDetail.getRemark());//备注
                            contractTitle.setText(paymentDetail.getMoney());//退款金额
                            //  1现金 2微信支付 3支付宝  4转账 5支票
                          if (paymentDetail.getPaytype().equals("1"))
                              number.setText("现金");
                          else if (paymentDetail.getPaytype().equals("2"))
                              number.setText("微信支付");
                          else if (paymentDetail.getPaytype().equals("3"))
                              number.setText("支付宝支付");
                          else if (paymentDetail.getPaytype().equals("4"))
                              number.setText("转账汇款");
                          else if (paymentDetail.getPaytype().equals("5"))
                              number.setText("支票");
                          else
                              number.setText("其它");
                            starttime.setText(paymentDetail.getPay_back_time());//退款日期
                            endtime.setText(paymentDetail.getName());//跟进人

                            // Splits the stored comma-joined URLs back into grid entries. For
                            // example, "a,b" becomes two non-local photos.
                            if (!TextUtils.isEmpty(paymentDetail.getImages())) {
                                String[] str = paymentDetail.getImages().split(",");
                                for (int i = 0; i <str.length ; i++) {
                                    PhotoInfo photoInfo = new PhotoInfo();

                                    photoInfo.url = str[i];
                                    photoInfo.isVideo = false;
                                    photoInfo.isLocal = false;
                                    images_layout.photos.add(photoInfo);
                                }
                                images_layout.refresh();
                            }

                        }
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

    /**
     * Returns null; callers of this view get no RxPermissions instance from this screen.
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Disables the done button. observeOn(mainThread) moves the change onto the main thread,
        // so this may be called from compression callbacks on any thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Re-enables the done button on the main thread; it is called once the last compression in
        // uploadImages finishes.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the payment component with this activity as the contract view and injects
        // mPresenter, which loadPaymentInfo, submitUpdate and uploadImages all call.
        DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(EditRefundActivity.this))
                .build()
                .inject(EditRefundActivity.this);
    }
}
