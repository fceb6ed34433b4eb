/*
 * Records a payment: the user picks a customer, an order, a payment way, a date and a holding
 * employee, types an amount and remarks, and may attach photos. Selections come back two ways.
 * Order and payment way return through onActivityResult with request codes 105 and 104, while
 * customer and employee return as EventBus events tagged "selectCustom" and
 * "SelectEmployeeSingle". Picked photos are compressed one at a time and then uploaded together
 * through the presenter, and submitting validates the fields and sends a flat string map to
 * fetchOrderInfo. The presenter answers through renderData, whose state code picks the handler
 * that closes the screen, swaps in uploaded image URLs or adds custom attribute rows.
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the click listener for every selectable row registered in initData and as the
 * presenter's view, so presenter results arrive in renderData and the loading methods below.
 */
public class AddPaymentActivity extends WEActivity<PaymentPresenter> implements View.OnClickListener, PaymentContract.View
{
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.customer_layout)
    LinearLayout customer_layout;
    @BindView(R.id.customer)
    TextView customer;
    @BindView(R.id.customer_order_layout)
    LinearLayout customer_order_layout;
    @BindView(R.id.order_layout)
    LinearLayout order_layout;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.contractTitle)
    EditText contractTitle;
    @BindView(R.id.number_layout)
    LinearLayout number_layout;
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.endtime_layout)
    LinearLayout endtime_layout;
    @BindView(R.id.starttime_layout)
    LinearLayout starttime_layout;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    @BindView(R.id.pic_layout)
    LinearLayout pic_layout;
    @BindView(R.id.remark)
    EditText remarks;
    /**
     * Set to this in initData and used for toasts, intents and Luban.
     */
    private Context context;
    /**
     * Filled by the "selectCustom" event or, when opened from order details, built from the
     * order's customer id and name; order picking is refused while it is null.
     */
    private Customer selectedCustomer;
    private Order selectedOrder;
    /**
     * Starts as the logged-in employee and is replaced by the "SelectEmployeeSingle" event; it is
     * sent as hold_uid and hold_name.
     */
    private Employee selectedEmployee;
    private TimePickerView timePicker;
    /**
     * Equals OrderInformationActivity's simple class name when the order is preset by the caller.
     */
    private String action;
    /**
     * Grows with every attribute list delivered under state 444 and is not cleared in this class.
     */
    public List<ProductAttribut> attributes = new ArrayList<>();
    /**
     * Set from request 104; its id is sent as paytype, and only when it is non-null.
     */
    private AttrTags paymentWay;
    /**
     * Request code whose result carries the paths chosen in the photo picker preview.
     */
    private final static int imagePickRequest = 0x01;

    @Override
    public void showLoading()
    {
        // Posts onto the main thread so the submit button can be disabled from any thread; the
        // emitted 1 is ignored.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::disableSubmit);
    }

    /**
     * Disabling the title bar's right button blocks another submit while work is running.
     */
    private void disableSubmit(Integer one)
    {
        top_title.mTvRight.setEnabled(false);
    }

    @Override
    public void hideLoading()
    {
        // Counterpart of showLoading that re-enables the submit button on the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::enableSubmit);
    }

    private void enableSubmit(Integer one)
    {
        top_title.mTvRight.setEnabled(true);
    }

    @Override
    public void showMessage(String message)
    {
        UiUtils.SnackbarText(message);
    }


    @Override
    public void launchActivity(Intent intent)
    {
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself()
    {
        finish();
    }

    /**
     * Receives the employee chosen in SelectEmployeeSingleActivity; a null event is ignored and
     * the current holder is kept.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee selectEmployee)
    {
        if (selectEmployee != null)
        {
            // Shows the name, or the account when the name is empty, by the same rule used at the
            // end of initData.
            if (!android.text.TextUtils.isEmpty(selectEmployee.getName())) {
                endtime.setText(selectEmployee.getName());
            } else {
                endtime.setText(selectEmployee.getAccount());
            }
            selectedEmployee = selectEmployee;
        }
    }

    /**
     * Receives the customer chosen in SelectCustomerMultiselectActivity, which onClick starts
     * without a request code.
     */
    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer pTag)
    {
        if (pTag != null)
        {
            this.selectedCustomer = pTag;
            customer.setText(pTag.getCustomer());

        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent)
    {
        // The module receives this activity as the contract view, and inject fills the activity's
        // injected fields.
        DaggerPaymentComponent.builder()
                .appComponent(appComponent)
                .paymentModule(new PaymentModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected View initView()
    {
        return LayoutInflater.from(this).inflate(R.layout.activity_payment_add, null, false);
    }

    @Override
    protected void initData()
    {
        images_layout.SetEditable(true);
        action = getIntent().getAction();

        // When opened from order details, the order comes from the "Order" extra and the customer
        // is rebuilt from its cus_id and customer name, so validation passes without picking. The
        // intent must carry a non-null Order in this case.
        if (action != null && action.equals(OrderInformationActivity.class.getSimpleName()))
        {
            selectedOrder = (Order) getIntent().getSerializableExtra("Order");
            selectedCustomer = new Customer();
            selectedCustomer.setId(selectedOrder.getCus_id());
            selectedCustomer.setCustomer(selectedOrder.getCustomer());

            // Hides the customer and order rows because both are already fixed by the caller.
            customer_order_layout.setVisibility(View.GONE);
        }

        context = this;
        // Must run before the final block, which reads this default holder's name or account;
        // UserSession must already hold a current employee.
        selectedEmployee = UserSession.getCurrentEmployee();
        top_title.mTvTitle.setText("添加回款");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);

        // Pre-fills the payment date with the current time in yyyy-MM-dd HH:mm form, so 2:05 pm
        // shows 14:05 as its time part.
        String starttimes = DateUtils.format(Long.valueOf(Calendar.getInstance().getTimeInMillis()), "yyyy-MM-dd HH:mm");
        starttime.setText(starttimes);
        customer_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        endtime_layout.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        number_layout.setOnClickListener(this);
        // Builds the picker before any tap on the date row can reach timePicker.show in onClick.
        initTimePicker();
        // The submit button gets its own handler because onClick has no case for it.
        top_title.mTvRight.setOnClickListener(this::validateAndSubmit);

        if(!TextUtils.isEmpty(selectedEmployee.getName())){
            endtime.setText(selectedEmployee.getName());
        }else {
            endtime.setText(selectedEmployee.getAccount());
        }
    }

    /**
     * Checks the fields in display order and stops at the first gap with a toast, so each tap
     * shows at most one message. Customer and order pass if either the object is set or its
     * TextView holds text.
     */
    private void validateAndSubmit(View vw)
    {
        if (selectedCustomer == null && customer.getText().toString().trim().length() == 0)
        {
            Toast.makeText(context, "请选择客户", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedOrder == null && order.getText().toString().trim().length() == 0)
        {
            Toast.makeText(context, "请选择订单", Toast.LENGTH_SHORT).show();
            return;
        }
        if (contractTitle.getText().toString().trim().length() == 0)
        {
            Toast.makeText(context, "请填写回款金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (number.getText().toString().trim().length() == 0)
        {
            Toast.makeText(context, "请选择回款方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // Seldom empty, since initData pre-fills the current time.
        if (starttime.getText().toString().trim().length() == 0)
        {
            Toast.makeText(context, "请选择回款日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // endtime shows the holder's name or account, so this checks that a holder is present.
        if (endtime.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请选择归属人", Toast.LENGTH_SHORT).show();
            return;
        }

        submitPayment();
    }

    /**
     * Builds the flat string map for the presenter; a selection that is null is left out rather
     * than sent as empty.
     */
    private void submitPayment()
    {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "updatePayment");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        // did is added only when the current employee has one.
        if (UserSession.getCurrentEmployee().getDid() != null) {
            params.put("did", UserSession.getCurrentEmployee().getDid());
        }
        params.put("remark", remarks.getText().toString());

        if (selectedCustomer != null)
        {
            params.put("cus_id", selectedCustomer.getId());
            params.put("customer", selectedCustomer.getCustomer());
        }
        if (selectedOrder != null)
        {
            params.put("oid", selectedOrder.getId());
        }
        if (selectedEmployee != null) {
            params.put("hold_uid", selectedEmployee.getUid());
            params.put("hold_name", selectedEmployee.getName());
        }
        params.put("money", contractTitle.getText().toString().trim());
        if (paymentWay != null) {
            params.put("paytype", paymentWay.getId());
        }
        // type is fixed at 1 for every submission from this screen.
        params.put("type", String.valueOf(1));
        // The date is sent exactly as displayed, in yyyy-MM-dd HH:mm form.
        params.put("pay_back_time", starttime.getText().toString().trim());
        // Joins the photo URLs with commas and no trailing comma, so URLs a, b and c become
        // "a,b,c". With no photos the images key is omitted.
        StringBuilder oImages = new StringBuilder();
        if (images_layout.photos.size() > 0)
        {
            for (int i = 0; i < images_layout.photos.size(); i++)
            {
                if (i == 0)
                {
                    oImages.append(images_layout.photos.get(i).url);
                }
                else
                {
                    oImages.append("," + images_layout.photos.get(i).url);
                }
            }
            params.put("images", oImages.toString());
        }
        // The presenter's reply arrives later in renderData.
        mPresenter.fetchOrderInfo(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles three request codes: photo picks, 104 for payment way and 105 for order. Any
        // other code is ignored.
        switch (requestCode)
        {
            case imagePickRequest:
                if (resultCode == RESULT_OK)
                {
                    // Each picked path becomes a non-video PhotoInfo. They are shown at once and
                    // then compressed and uploaded, after which applyUploadedImages drops entries
                    // flagged local and adds the server URLs.
                    ArrayList<String> pickImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> photos = new ArrayList<>();
                    for (int i = 0; i < pickImages.size(); i++)
                    {
                        PhotoInfo info = new PhotoInfo();
                        info.url = pickImages.get(i);
                        info.isVideo = false;
                        photos.add(info);
                    }
                    images_layout.photos.addAll(photos);
                    images_layout.refresh();
                    // Only this batch is compressed, not photos already in the list.
                    compressAndUpload(photos);
                }
                break;

            case 104:
            {
                if (resultCode == RESULT_OK)
                {
                    paymentWay = (AttrTags) data.getSerializableExtra("PaymentWay");
                    if (paymentWay != null)
                    {
                        // The label shows the title; the id is read later in submitPayment.
                        number.setText(paymentWay.getTitle());
                    }
                }
            }
            break;
            case 105:
            {
                if (resultCode == RESULT_OK)
                {
                    // A null order leaves the previous selection in place.
                    Order order1 = (Order) data.getSerializableExtra("Order");
                    if (order1 != null)
                    {
                        selectedOrder = order1;
                        order.setText(selectedOrder.getOrder_code());
                    }
                }
            }
            break;
        }
    }

    // Compresses the images one after another; once the last one is done, all are uploaded together.
    private void compressAndUpload(List<PhotoInfo> photos)
    {
        // Queue of pending compressions. Each finished task pops the next one, so compressions run
        // one at a time in list order.
        final LinkedList<Runnable> tasks = new LinkedList<>();

        // Collects compressed file paths in order for the single upload at the end.
        final ArrayList<String> fileToUpload = new ArrayList<>();

        // Handler bound to the calling thread's looper; each task is posted to it rather than run
        // inline.
        Handler handler = new Handler();

        for (PhotoInfo photo : photos)
        {

            // Local class, so each task keeps its own path while sharing the queue, the result
            // list and the handler.
            class CompressUploadTask implements Runnable
            {
                String imagePath;

                CompressUploadTask(String imagePath)
                {
                    this.imagePath = imagePath;
                }

                @Override
                public void run()
                {
                    Luban.get(context).load(new File(imagePath)).putGear(3).setCompressListener(new OnCompressListener()
                    {
                        @Override
                        public void onStart()
                        {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(File file)
                        {
                            // With photos A, B and C, A's success adds its path and posts B, B
                            // posts C, and C finds the queue empty, so one upload carries all
                            // three paths.
                            fileToUpload.add(file.getPath());
                            if (!tasks.isEmpty())
                            {
                                Runnable nextTask = tasks.pop();
                                handler.post(nextTask);
                            }
                            else
                            {
                                // Only the last task reaches here, so loading is hidden once and
                                // the upload runs once.
                                hideLoading();
                                Map<String, String> params = new HashMap<>();
                                params.put("uid", UserSession.getCurrentEmployee().getUid());
                                params.put("cid", UserSession.getCurrentEmployee().getCid());
                                params.put("operate", "upload_img_legwork");
                                mPresenter.uploadImages(params, fileToUpload, context);
                            }
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            // A failed compression falls back to the uncompressed file, so the
                            // chain continues and the photo is still uploaded.
                            onSuccess(new File(imagePath));
                        }
                    }).launch();
                }
            }

            tasks.add(new CompressUploadTask(photo.url));
        }

        // Starts the chain with the first task. photos must be non-empty, since pop on an empty
        // LinkedList throws NoSuchElementException.
        Runnable next = tasks.pop();
        handler.post(next);
    }


    @Override
    public void onClick(View v)
    {
        // Customer and employee pickers start without a result code and report back through
        // EventBus, while the order and payment-way pickers use codes 105 and 104.
        switch (v.getId())
        {
            case R.id.customer_layout:
                Intent intent1 = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent1.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                intent1.putExtra("select", "select");
                startActivity(intent1);
                break;
            case R.id.order_layout:
                // Orders are filtered by the customer's id, so a customer is required first.
                if (selectedCustomer == null)
                {
                    UiUtils.SnackbarText("请先选择合同所属客户");
                    return;
                }
                Intent intent3 = new Intent(context, OrderListActivity.class);
                intent3.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                intent3.setAction("Select");
                intent3.putExtra("state", "1");
                intent3.putExtra("CustomerId", selectedCustomer.getId());
                startActivityForResult(intent3, 105);
                break;
            case R.id.number_layout:
                Intent intent2 = new Intent(context, SelectPaymentWayActivity.class);
                intent2.putExtra("Title", "选择回款方式");
                startActivityForResult(intent2, 104);
                break;
            case R.id.starttime_layout:
                // The picker writes the chosen time back into the view passed to show.
                timePicker.show(starttime);
                break;
            case R.id.endtime_layout:
                Intent intent5 = new Intent(context, SelectEmployeeSingleActivity.class);
                intent5.putExtra("parent", "0");
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the date-time picker once. It shows year through minute with seconds hidden, opens on
     * the current time, and uses the static setDateText as its callback.
     */
    private void initTimePicker()
    {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1917, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), 11, 28);
        timePicker = new TimePickerView.Builder(this, AddPaymentActivity::setDateText)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * The view is whichever one was passed to show, which is starttime here, so the cast holds.
     */
    static void setDateText(Date date, View vw)
    {
        TextView datetime = (TextView) vw;
        datetime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Dispatches presenter results by state code: 100 payment saved, 201 images uploaded, 444
     * attribute list, 999 contract saved. Other codes are ignored.
     */
    @Override
    public void renderData(Object mData, final int state)
    {
        switch (state)
        {
            case 100:
                Observable.just(mData).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onPaymentAdded);
                break;
            case 201:
                Observable.just(mData).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::applyUploadedImages);
                break;
            case 444:
                Observable.just(mData).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::loadAttributes);
                break;
            case 999:
                Observable.just(mData).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onContractAdded);
                break;
            default:
                break;
        }
    }

    final void onPaymentAdded(Object mData)
    {
        Toast.makeText(context, "新增回款成功", Toast.LENGTH_SHORT).show();
        // Posts "addPayment" under the same tag, so subscribers on that tag learn of the new
        // payment before the screen closes.
        EventBus.getDefault().post("addPayment","addPayment");
        killMyself();
    }

    /**
     * Appends the parsed list, shows the photo row when an attribute titled 合同图片 is enabled, then
     * adds one input row per enabled custom attribute.
     */
    final void loadAttributes(Object mData)
    {
        List<ProductAttribut> mAttr = (List<ProductAttribut>) UserSession.parseResponse(mData);
        if (mAttr != null && mAttr.size() > 0)
        {
            attributes.addAll(mAttr);

            for (ProductAttribut attribut : attributes)
            {
                // Flags are compared as the string "1".
                if (attribut.getTitle().equals("合同图片") && attribut.getIs_choose().equals("1"))
                {
                    pic_layout.setVisibility(View.VISIBLE);
                }
            }

            // Keeps attributes whose is_custom and is_choose both equal "1". Each gets a
            // CustomCrmView titled with its title, hinted with 请输入 plus the title, and tagged with
            // its id.
            Iterator<ProductAttribut> iterator = attributes.iterator();
            List<ProductAttribut> productAttributs = new ArrayList<>();
            while (iterator.hasNext()){
                ProductAttribut itemInfo = iterator.next();
                if (itemInfo.getIs_custom().equals("1") && itemInfo.getIs_choose().equals("1"))
                {
                    productAttributs.add(itemInfo);
                }
            }

            for (ProductAttribut itemInfo : productAttributs)
            {
                CustomCrmView item_custom = new CustomCrmView(this);
                item_custom.mName.setText(itemInfo.getTitle());
                item_custom.mValue.setHint("请输入" + itemInfo.getTitle());
                item_custom.mId = itemInfo.getId();
                custom_view.addView(item_custom);
            }
        }
    }

    /**
     * Returns RESULT_OK with an empty intent before closing, for a caller that started this screen
     * for a result.
     */
    private void onContractAdded(Object mData)
    {
        ToastUtils.showShort(context, "新增合同成功");
        setResult(RESULT_OK, new Intent());
        killMyself();
    }

    /**
     * Drops every photo flagged isLocal, then appends the server URLs as remote photos. The list
     * is refreshed only when the reply holds images.
     */
    private void applyUploadedImages(Object imageResult)
    {
        ResponVideoImage images = (ResponVideoImage) UserSession.parseResponse(imageResult);

        Iterator<PhotoInfo> iterator = images_layout.photos.iterator();

        while (iterator.hasNext())
        {
            PhotoInfo photoInfo = iterator.next();
            if (photoInfo.isLocal)
            {
                iterator.remove();
            }
        }

        if (images != null && images.getImages() != null)
        {
            for (int i = 0; i < images.getImages().size(); i++)
            {
                PhotoInfo info = new PhotoInfo();
                info.url = images.getImages().get(i);
                info.isVideo = false;
                info.isLocal = false;
                images_layout.photos.add(info);
            }
            images_layout.refresh();
        }
    }

    /**
     * Empty because this screen has no list to refresh.
     */
    @Override
    public void onRefreshComplete()
    {

    }

    @Override
    public void hideEmptyView()
    {

    }

    /**
     * Returns null, so no RxPermissions helper comes from this screen.
     */
    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions()
    {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter)
    {

    }
}
