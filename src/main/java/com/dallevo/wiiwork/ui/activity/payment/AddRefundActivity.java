/*
 * Collects a refund entry and hands it to PaymentPresenter. The user picks a customer, an order, a
 * refund method, a date and a responsible person, enters an amount and remarks, and may attach
 * photos. Picker screens report back either through onActivityResult (codes 104, 105 and the photo
 * code) or through EventBus subscribers, and each choice is stored in a field and echoed into a
 * TextView. Attached photos are compressed one at a time and uploaded as one batch. The
 * presenter's replies arrive in renderData, keyed by request code, and either swap local photo
 * entries for server URLs or close the screen after a save.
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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPaymentComponent;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderListActivity;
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
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddRefundActivity extends WEActivity<PaymentPresenter> implements View.OnClickListener, PaymentContract.View {

    /**
     * Set to this activity in initData; the Toasts, intents and Luban calls use it, so nothing
     * that reads it may run before initData.
     */
    private Context context;
    /**
     * Request code matched in onActivityResult for the photo picker result.
     */
    private static final int REQUEST_PHOTO = 1; //选择图片
    /**
     * Holds every attribute received in renderData code 201; later responses are appended, not
     * replacing earlier ones.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>();
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.customer_layout)
    LinearLayout customer_layout;
    @BindView(R.id.order_layout)
    LinearLayout order_layout;
    @BindView(R.id.customer_order_layout)
    LinearLayout customer_order_layout;
    @BindView(R.id.customer)
    TextView customer;
    @BindView(R.id.order)
    TextView order;
    /**
     * Holds the refund date, not a start time; the time picker writes into it and submitRefund
     * sends it as pay_back_time.
     */
    @BindView(R.id.starttime)
    TextView starttime;
    /**
     * Holds the responsible person's display name; validateAndSubmit rejects the form only when
     * this text is empty.
     */
    @BindView(R.id.endtime)
    TextView endtime;
    /**
     * Holds the refund amount typed by the user, sent trimmed as "money".
     */
    @BindView(R.id.contractTitle)
    EditText contractTitle;
    @BindView(R.id.number_layout)
    LinearLayout number_layout;
    /**
     * Shows the title of the chosen refund method, filled from the code 104 result.
     */
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.pic_layout)
    LinearLayout pic_layout;
    @BindView(R.id.endtime_layout)
    LinearLayout endtime_layout;
    @BindView(R.id.starttime_layout)
    LinearLayout starttime_layout;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.refund_remark)
    EditText refund_remark;
    /**
     * Set either from the selectCustom event or, when opened from OrderInformationActivity, built
     * from the passed order's cus_id and customer name.
     */
    private Customer selectedCustomer;
    /**
     * Set from the code 105 result or from the "Order" extra; submitRefund reads its id without a
     * null check, so it must be set before submitting.
     */
    private Order selectedOrder;
    /**
     * Defaults to the current session employee in initData and is replaced by the
     * SelectEmployeeSingle event.
     */
    private Employee responsiblePerson;//负责人
    /**
     * Set only from the code 104 result; when null, submitRefund sends no paytype.
     */
    private AttrTags paymentWay;
    private String action;
    private static final int REQUEST_CODE_ALT = 1;

    private TimePickerView timePicker;//时间控件

    /**
     * Receives the customer chosen in SelectCustomerMultiselectActivity, which onClick starts
     * without asking for a result; null events are ignored.
     */
    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer customer) {
        if (customer != null) {
            this.selectedCustomer = customer;
            this.customer.setText(customer.getCustomer());
        }
    }

    /**
     * Shows the chosen employee's name, or the account when the name is empty, and stores the
     * employee for hold_uid and hold_name.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        if (employee != null) {
            if (!TextUtils.isEmpty(employee.getName())) {
                this.endtime.setText(employee.getName());
            } else {
                this.endtime.setText(employee.getAccount());
            }
            this.responsiblePerson = employee;
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_refund_add, null, false);
    }

    @Override
    protected void initData() {
        images_layout.SetEditable(true);
        // The intent action tells where the screen was opened from; a null action keeps the full
        // customer and order picker row.
        action = getIntent().getAction();
        if (action != null) {
            // Opened from an order's detail screen: the order comes in the "Order" extra, a
            // customer is built from that order, and the picker row is hidden because both are
            // already fixed.
            if (action.equals(OrderInformationActivity.class.getSimpleName())) {
                selectedOrder = (Order) getIntent().getSerializableExtra("Order");
                selectedCustomer = new Customer();
                selectedCustomer.setId(selectedOrder.getCus_id());
                selectedCustomer.setCustomer(selectedOrder.getCustomer());
                customer_order_layout.setVisibility(View.GONE);
            }
        }


        context = this;
        // Preselects the signed-in employee as responsible person; the name-or-account fallback
        // below matches the event handler.
        responsiblePerson = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("添加退款");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        // Prefills the refund date with the current time in the same "yyyy-MM-dd HH:mm" pattern
        // the picker uses, so the date check passes by default.
        long time = Calendar.getInstance().getTimeInMillis();
        String timeLine = DateUtils.format(time, "yyyy-MM-dd HH:mm");
        starttime.setText(timeLine);
        number_layout.setOnClickListener(this);
        customer_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        endtime_layout.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        initTimePicker();

        top_title.mTvRight.setOnClickListener(v -> validateAndSubmit(v));
        if (!TextUtils.isEmpty(responsiblePerson.getName())) {
            endtime.setText(responsiblePerson.getName());
        } else {
            endtime.setText(responsiblePerson.getAccount());
        }

    }

    /**
     * 校验材料,提交
     */
    private void validateAndSubmit(View v) {
        // Each check accepts either the stored object or non-empty text and stops at the first
        // failure with a Toast; the order is customer, order, amount, method, date, responsible
        // person.
        if (selectedCustomer == null&&customer.getText().toString().trim().length()==0) {
            Toast.makeText(context, "请选择客户", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedOrder == null&&order.getText().toString().trim().length()==0) {
            Toast.makeText(context, "请选择订单", Toast.LENGTH_SHORT).show();
            return;
        }
        if (contractTitle.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请填写退款金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (number.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请选择退款方式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (starttime.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请选择退款日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (endtime.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请选择负责人", Toast.LENGTH_SHORT).show();
            return;
        }
        submitRefund();

    }

    /**
     * Builds the request map from the session employee, the stored selections and the form fields,
     * then sends it through mPresenter.fetchOrderInfo; the result comes back in renderData.
     */
    private void submitRefund() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "updatePayment");//接口标识
        params.put("cid", UserSession.getCurrentEmployee().getCid()); //企业ID
        params.put("uid", UserSession.getCurrentEmployee().getUid()); //用户ID
        // did is sent only when the session employee has one; remark and money are always sent,
        // even when empty.
        if (UserSession.getCurrentEmployee().getDid() != null) {
            params.put("did", UserSession.getCurrentEmployee().getDid());
        }
        params.put("remark", refund_remark.getText().toString());
        if (selectedCustomer != null) {
            params.put("cus_id", selectedCustomer.getId());
            params.put("customer", selectedCustomer.getCustomer());
        }
        params.put("oid", selectedOrder.getId());
        params.put("money", contractTitle.getText().toString().trim());
        if (paymentWay != null) {
            params.put("paytype", paymentWay.getId());
        }
        if (responsiblePerson != null) {
            params.put("hold_uid", responsiblePerson.getUid());
            params.put("hold_name", responsiblePerson.getName());
        }
        params.put("type", String.valueOf(2));
        params.put("pay_back_time", starttime.getText().toString().trim());
        // Joins the photo URLs with commas, e.g. urls a, b, c give "a,b,c"; with no photos the
        // images key is left out.
        StringBuilder builder = new StringBuilder();
        if (images_layout.photos.size() > 0) {
            for (int i = 0; i < images_layout.photos.size(); i++) {
                if (i == 0) {
                    builder.append(images_layout.photos.get(i).url);
                } else {
                    builder.append("," + images_layout.photos.get(i).url);
                }
            }
            params.put("images", builder.toString());
        }
        // back_reason is taken from the remark field and only sent when it is non-blank, while
        // refund_remark fills "remark" above.
        if (remark.getText().toString().trim().length() != 0) {
            params.put("back_reason",remark.getText().toString().trim());
        }
        // On success renderData receives code 100, which finishes the screen.
        mPresenter.fetchOrderInfo(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Wraps each picked path in a PhotoInfo, shows the whole batch at once, then
                    // compresses and uploads just this batch.
                    ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> photoInfos = new ArrayList<>();
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        PhotoInfo info = new PhotoInfo();
                        info.url = selectedPhotos.get(i);
                        info.isVideo = false;
                        photoInfos.add(info);
                    }
                    images_layout.photos.addAll(photoInfos);
                    images_layout.refresh();
                    compressAndUpload(photoInfos);
                }
                break;
            // Result of SelectPaymentWayActivity started from number_layout; a null extra leaves
            // the previous method in place.
            case 104:
                if (resultCode == RESULT_OK) {
                    paymentWay = (AttrTags) data.getSerializableExtra("PaymentWay");
                    if (paymentWay != null) {
                        number.setText(paymentWay.getTitle());
                    }
                }
                break;
            // Result of OrderListActivity started from order_layout; the order code is shown,
            // while the whole Order is kept for its id.
            case 105:
                if (resultCode == RESULT_OK) {
                    Order temp = (Order) data.getSerializableExtra("Order");
                    if (temp != null) {
                        this.selectedOrder = temp;
                        order.setText(selectedOrder.getOrder_code());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 依次压缩图片,全部压缩完成后上传
     */
    private void compressAndUpload(List<PhotoInfo> paths) {
        // Runs the compressions one after another: each CompressTask waits in the queue, the first
        // is posted now, and each success posts the next. With photos A, B, C, A starts; A's
        // success pops and posts B, B's success posts C, and C's success finds the queue empty and
        // uploads all three paths. The list must not be empty, since pop on an empty LinkedList
        // throws.
        final LinkedList<Runnable> tasks = new LinkedList<>();
        // Paths gather in the order their compressions finish, which is also the queue order
        // because only one runs at a time.
        final ArrayList<String> compressed = new ArrayList<>();
        final Handler handler = new Handler();
        for (final PhotoInfo path : paths) {
            class CompressTask implements Runnable {
                String url;

                CompressTask(String url) {
                    this.url = url;
                }

                @Override
                public void run() {
                    Luban.get(context).load(new File(url)).putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // Each compression disables the "完成" button, so the form can't
                                    // be sent while photos are still being processed.
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    compressed.add(file.getPath());
                                    if (!tasks.isEmpty()) {
                                        Runnable runnable = tasks.pop();
                                        handler.post(runnable);
                                    } else {
                                        // Last photo done: the button is re-enabled and the
                                        // collected files go to uploadImages, whose reply arrives
                                        // in renderData code 999.
                                        hideLoading();
                                        Map<String, String> params = new HashMap<>();
                                        params.put("uid", UserSession.getCurrentEmployee().getUid());
                                        params.put("cid", UserSession.getCurrentEmployee().getCid());
                                        params.put("operate", "upload_img_legwork");
                                        mPresenter.uploadImages(params, compressed, context);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression falls back to the original file, so the
                                    // chain still moves on and the photo is uploaded uncompressed.
                                    onSuccess(new File(url));
                                }
                            }).launch();
                }
            }
            tasks.add(new CompressTask(path.url));

        }
        handler.post(tasks.pop());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_layout:
                // No result code is given, so the chosen customer reaches this screen only through
                // the selectCustom subscriber.
                Intent tags = new Intent(context, SelectCustomerMultiselectActivity.class);
                tags.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                tags.putExtra("select", "select");
                startActivity(tags);
                break;
            case R.id.order_layout:
                // Orders are listed for one customer, so a customer has to be chosen first; the
                // list is filtered by its id.
                if (selectedCustomer == null) {
                    UiUtils.SnackbarText("请先选择合同所属客户");
                    return;
                }
                Intent contract = new Intent(context, OrderListActivity.class);
                contract.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                contract.setAction("Select");
                contract.putExtra("state", "1");
                contract.putExtra("CustomerId", selectedCustomer.getId());
                startActivityForResult(contract, 105);
                break;
            case R.id.number_layout:
                Intent contractPay = new Intent(context, SelectPaymentWayActivity.class);
                contractPay.putExtra("Title", "选择退款方式");
                startActivityForResult(contractPay, 104);
                break;
            case R.id.starttime_layout:
                // The passed view is handed back to setFormattedTime, so the picked date is
                // written into starttime.
                timePicker.show(starttime);
                break;
            case R.id.endtime_layout:
                // Started without a result code; the choice comes back through the
                // SelectEmployeeSingle subscriber.
                Intent tophoming = new Intent(context, SelectEmployeeSingleActivity.class);
                tophoming.putExtra("parent", "0");
                startActivity(tophoming);
                break;
            default:
                break;
        }
    }

    private void initTimePicker() {

        // The picker opens at the current time; startDate and endDate are built here but never
        // passed to the builder.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1917, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), 11, 28);
        // The type flags show year, month, day, hour and minute but no seconds, matching the
        // "yyyy-MM-dd HH:mm" text format.
        timePicker = new TimePickerView.Builder(this, AddRefundActivity::setFormattedTime)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false).setDividerColor(Color.DKGRAY)
                .setContentSize(21).setDate(selectedDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null).build();
    }

    /**
     * 把时间转化为时间字符串
     */
    static void setFormattedTime(Date date, View v) {
        // v is whatever view was passed to timePicker.show; it must be a TextView or the cast
        // fails.
        TextView tv = (TextView) v;
        tv.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Both loading methods post to the main thread, so compression callbacks can call them
        // from any thread; they only toggle the "完成" button.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        top_title.mTvRight.setEnabled(false);
                    }
                });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        top_title.mTvRight.setEnabled(true);
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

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
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the payment Dagger component with this activity as the view and injects it, which
        // must happen before mPresenter is used.
        DaggerPaymentComponent.builder().appComponent(appComponent).paymentModule(new PaymentModule(this)).build().inject(this);
    }

    @Override
    public void renderData(Object obj, int requestCode) {
        switch (requestCode) {
            // Code 100 is the refund save reply: shows a Toast, posts an "addRefund" event so
            // other screens can react, and finishes.
            case 100:
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                Toast.makeText(context, "新增退款项成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post("addRefund","addRefund");
                                killMyself();
                            }
                        });
                break;
            case 201:
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                // Code 201 carries the form's attribute settings: a chosen "合同图片"
                                // attribute reveals the photo section, and each chosen custom
                                // attribute gets a CustomCrmView whose mId is the attribute id.
                                List<ProductAttribut> productAttributes = (List<ProductAttribut>) UserSession.parseResponse(o);
                                if (productAttributes != null && productAttributes.size() > 0) {
                                    AddRefundActivity.this.productAttributes.addAll(productAttributes);
                                    for (ProductAttribut productAttribut : AddRefundActivity.this.productAttributes) {
                                        if (productAttribut.getTitle().equals("合同图片") && productAttribut.getIs_choose().equals("1")) {
                                            pic_layout.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    Iterator<ProductAttribut> iterator = AddRefundActivity.this.productAttributes.iterator();
                                    List<ProductAttribut> arr = new ArrayList<>();
                                    while (iterator.hasNext()) {
                                        ProductAttribut productAttribut = iterator.next();
                                        // Custom fields need both is_custom and is_choose equal to
                                        // "1"; they are collected first and inflated afterwards.
                                        if (productAttribut.getIs_custom().equals("1") && productAttribut.getIs_choose().equals("1")) {
                                            arr.add(productAttribut);
                                        }
                                    }
                                    for (ProductAttribut attribut : arr) {
                                        CustomCrmView crmView = new CustomCrmView(AddRefundActivity.this);
                                        crmView.mName.setText(attribut.getTitle());
                                        crmView.mValue.setHint("请输入" + attribut.getTitle());
                                        crmView.mId = attribut.getId();
                                        custom_view.addView(crmView);
                                    }
                                }

                            }
                        });
                break;
            case 444:
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                // Code 444 returns RESULT_OK with an empty intent to the caller
                                // before finishing.
                                ToastUtils.showShort(context, "新增合同成功");
                                setResult(RESULT_OK, new Intent());
                                killMyself();
                            }
                        });
                break;
            case 999:
                Observable.just(obj).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                // Code 999 is the upload reply: entries flagged isLocal are
                                // removed and one remote entry is added for each returned URL, so
                                // the list ends up holding server URLs that submitRefund can send.
                                ResponVideoImage responseImage = (ResponVideoImage) UserSession.parseResponse(o);
                                Iterator<PhotoInfo> iterator2 = images_layout.photos.iterator();
                                while (iterator2.hasNext()) {
                                    PhotoInfo info = iterator2.next();
                                    if (info.isLocal) {
                                        iterator2.remove();
                                    }
                                }
                                // With no parsed response or no image list, the local entries are
                                // still removed but refresh is skipped.
                                if (responseImage != null && responseImage.getImages() != null) {
                                    for (int k = 0; k < responseImage.getImages().size(); k++) {
                                        PhotoInfo info = new PhotoInfo();
                                        String imageUrl = responseImage.getImages().get(k);
                                        info.url = imageUrl;
                                        info.isVideo = false;
                                        info.isLocal = false;
                                        images_layout.photos.add(info);
                                    }
                                    images_layout.refresh();
                                }
                            }
                        });
                break;
            default:
                break;
        }

    }

}
