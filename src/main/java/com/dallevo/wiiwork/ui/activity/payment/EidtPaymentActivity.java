/*
 * Edits an existing payment record fetched by id. initData reads the id from the intent, asks the
 * presenter for the details and wires the form rows. renderData routes presenter results back, and
 * fillPaymentDetail fills the form and seeds selectedCustomer, selectedOrder, paymentWay and
 * holdEmployee, so an unchanged form resubmits the stored values. Order and payment way come back
 * through onActivityResult, while customer and owner arrive through EventBus subscribers. Picked
 * photos are compressed one at a time and uploaded together, and the submit button validates the
 * required fields before updatePayment sends the whole form.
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
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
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

public class EidtPaymentActivity extends WEActivity<PaymentPresenter> implements View.OnClickListener, PaymentContract.View {
    @BindView(R.id.title)
    TopBarView top_title;
    private Context context;
    @BindView(R.id.customer_layout)
    LinearLayout customer_layout;
    @BindView(R.id.order_layout)
    LinearLayout order_layout;
    private TimePickerView timePicker;
    @BindView(R.id.customer)
    TextView customer;
    /**
     * Current customer, seeded from the loaded record and replaced by the selectCustom subscriber;
     * its id is sent as cus_id and must be set before the order picker opens.
     */
    private Customer selectedCustomer;
    /**
     * Order and payment way start as stubs holding only the stored ids from fillPaymentDetail and
     * are replaced by picker results for request codes 105 and 104.
     */
    private Order selectedOrder;
    private AttrTags paymentWay;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.contractTitle)
    EditText contractTitle;
    @BindView(R.id.number_layout)
    LinearLayout number_layout;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.remark)
    EditText remarks;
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
    /**
     * Sent as the type field on every update, so this screen always saves type "1".
     */
    private static final int PAYMENT_TYPE_CODE = 1;
    /**
     * Request code whose results onActivityResult treats as picked photos.
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 1;
    /**
     * Owner of the payment; its uid and name go out as hold_uid and hold_name, while endtime
     * displays its name or account.
     */
    private Employee holdEmployee;
    /**
     * Record id read from the PaymentNew intent extra and sent as id when loading details.
     */
    private String paymentId;
    /**
     * Loaded record; updatePayment reads its id, so a submit needs fillPaymentDetail to have
     * stored a non-null record first.
     */
    private PaymentDetail paymentDetail;
    /**
     * Filled by showProductAttributes, which appends to it on each call rather than replacing it.
     */
    public List<ProductAttribut> productAttributes=new ArrayList<>();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_payment_add, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPaymentComponent.builder().appComponent(appComponent).paymentModule(new PaymentModule(this)).build().inject(this);
    }

    /**
     * Choosing a different customer clears the order, since orders are listed per customer: with
     * customer "7" selected, receiving "9" empties the order field, while receiving "7" again
     * keeps it. A null event is ignored.
     */
    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer customer) {
        if (customer != null) {
            if (selectedCustomer == null || !TextUtils.equals(selectedCustomer.getId(), customer.getId())) {
                selectedOrder = null;
                order.setText("");
            }
            selectedCustomer = customer;
            this.customer.setText(selectedCustomer.getCustomer());
        }
    }
    /**
     * Shows the picked owner's name in endtime, falling back to the account when the name is
     * empty; a null event is ignored.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        if (employee != null) {
            if (!TextUtils.isEmpty(employee.getName())) {
                endtime.setText(employee.getName());
            } else {
                endtime.setText(employee.getAccount());
            }
            this.holdEmployee=employee;
        }
    }
    /**
     * Loading is requested before the listeners are attached; its result comes back through
     * renderData rather than here.
     */
    @Override
    protected void initData() {
        images_layout.SetEditable(true);
        context = this;
        paymentId=getIntent().getStringExtra("PaymentNew");
        top_title.mTvTitle.setText("编辑回款");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        loadPaymentDetail();
        customer_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        endtime_layout.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        number_layout.setOnClickListener(this);
        initTimePicker();
        // Checks the required fields in a fixed order and reports only the first empty one, so
        // nothing is sent until all six are filled. The amount is read from contractTitle, the
        // payment way from number, the date from starttime and the owner from endtime.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customer.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请选择客户", Toast.LENGTH_SHORT).show();
                } else if (order.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请选择订单", Toast.LENGTH_SHORT).show();
                } else if (contractTitle.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写回款金额", Toast.LENGTH_SHORT).show();
                } else if (number.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请选择回款方式", Toast.LENGTH_SHORT).show();
                } else if (starttime.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请选择回款日期", Toast.LENGTH_SHORT).show();
                } else if (endtime.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请选择归属人", Toast.LENGTH_SHORT).show();
                } else {
                    updatePayment();
                }
            }
        });
    }
    /**
     * Detail request scoped to the current employee's cid and uid; the answer is applied by
     * fillPaymentDetail.
     */
    private void loadPaymentDetail() {
        Map<String, String> map = new HashMap();
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("operate", "getPaymentInfo");
        map.put("id", paymentId);
        mPresenter.fetchPaymentDetail(map);
    }

    /**
     * Builds the update request from the form. Customer, order, owner and payment way are added
     * only when their objects are non-null. Remark, money, pay date and images are always sent,
     * and all but the remark are trimmed.
     */
    private void updatePayment() {
        Map<String, String> map = new HashMap();
        map.put("operate", "updatePayment");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("remark",remarks.getText().toString());
        map.put("id", paymentDetail.getId());
        if(selectedCustomer!=null){
            map.put("cus_id", selectedCustomer.getId());
            map.put("customer", selectedCustomer.getCustomer());
        }
        if(selectedOrder!=null) {
            map.put("oid", selectedOrder.getId());
        }
        if(holdEmployee!=null){
            map.put("hold_uid", holdEmployee.getUid());
            map.put("hold_name", holdEmployee.getName());
        }
        map.put("money",contractTitle.getText().toString().trim());
        if(paymentWay!=null){
            map.put("paytype", paymentWay.getId());
        }
        map.put("type", String.valueOf(PAYMENT_TYPE_CODE));
        map.put("pay_back_time",starttime.getText().toString().trim());
        // Joins photo URLs with commas: URLs a and b give "a,b". With no photos, images is sent as
        // an empty string.
        StringBuilder temp=new StringBuilder();
        if(images_layout.photos.size()>0){
            for(int i=0;i<images_layout.photos.size();i++){
                if(i==0){
                    temp.append(images_layout.photos.get(i).url);
                }else {
                    temp.append(","+images_layout.photos.get(i).url);
                }
            }
        }
        map.put("images", temp.toString());
        // The finished map goes to the presenter's fetchOrderInfo with operate set to
        // updatePayment.
        mPresenter.fetchOrderInfo(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Picked photos are shown at once from their local paths, then handed to
            // compressAndUpload.
            case REQUEST_CODE_PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    // 获取选择器返回的数据
                    ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> images = new ArrayList<>();
                    for(int i=0;i<photos.size();i++){
                        PhotoInfo staff = new PhotoInfo();
                        staff.url=photos.get(i);
                        staff.isVideo = false;
                        images.add(staff);
                    }
                    images_layout.photos.addAll(images);
                    images_layout.refresh();
                    compressAndUpload(images);
                }
                break;
            // Result of the payment way screen; the chosen AttrTags supplies both the label shown
            // and the paytype id sent on save.
            case 104:
                if(resultCode==RESULT_OK){
                    paymentWay=(AttrTags)data.getSerializableExtra("PaymentWay");
                    if(paymentWay!=null) {
                        number.setText(paymentWay.getTitle());
                    }
                }
                break;
            // Result of the order list; its order code is shown and its id sent as oid. A null
            // extra leaves the previous order in place.
            case 105:
                if(resultCode==RESULT_OK){
                    Order result=(Order)data.getSerializableExtra("Order");
                    if(result!=null) {
                        selectedOrder=result;
                        order.setText(selectedOrder.getOrder_code());
                    }
                }
                break;
            default:
                break;
        }
    }
    // 逐张压缩图片，最后一张压缩完成后统一上传
    private void compressAndUpload(List<PhotoInfo> images){
        // Every compression task is posted to this Handler, which is tied to the calling thread's
        // looper, one task at a time.
        final Handler handler = new Handler();
        // Per-image compression tasks. The next one is popped only when the previous one reports
        // back, so the compressions run one after another.
        final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
        // Paths of the compressed files, collected in completion order and uploaded together at
        // the end.
        final ArrayList<String> filePaths = new ArrayList<String>();
        for(int i=0;i<images.size();i++){
            String filePath=images.get(i).url;
            tasks.add(new Runnable() {

                // The anonymous Runnable can't take a constructor argument, so last() stores the
                // image path and returns the same instance to be queued.
                String path;
                public Runnable last(String path1){
                    path=path1;
                    return this;
                }
                @Override
                public void run() {
                    Luban.get(context).load(new File(path)).putGear(3).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(File file) {
                            // After each result the next task is posted, and an empty queue means
                            // every image is done. With images A, B and C, A runs first, its
                            // success posts B, B's posts C, and C's success finds the queue empty
                            // and uploads all three paths in one request.
                            filePaths.add(file.getPath());
                            if (!tasks.isEmpty()) {
                                Runnable task = tasks.pop();
                                handler.post(task);
                            } else {
                                hideLoading();
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("uid", UserSession.getCurrentEmployee().getUid());
                                map.put("cid", UserSession.getCurrentEmployee().getCid());
                                map.put("operate", "upload_img_legwork");
                                mPresenter.uploadImages(map, filePaths, context);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression counts as success with the original file, so
                            // the chain continues and that image is uploaded uncompressed.
                            onSuccess(new File(path));
                        }
                    }).launch();

                }
            }.last(filePath));
        };

        // Starts the chain with the first task; pop() throws on an empty queue, so the list must
        // hold at least one image.
        handler.post(tasks.pop());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The customer and owner screens are started without a result; this activity takes
            // their choices only through the selectCustom and SelectEmployeeSingle subscribers.
            case R.id.customer_layout:
                Intent intent = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                intent.putExtra("select", "select");
                startActivity(intent);
                break;
            // Orders are listed only for the selected customer, so without one the user is told to
            // pick a customer first.
            case R.id.order_layout:
               if(selectedCustomer==null){
                   UiUtils.SnackbarText("请先选择合同所属客户");
               }else {
                   Intent j = new Intent(context, OrderListActivity.class);
                   j.setAction("Select");
                   j.putExtra("state", "1");
                   j.putExtra("CustomerId",selectedCustomer.getId());
                   j.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                   startActivityForResult(j, 105);
               }
                break;
            case R.id.number_layout:
                Intent i = new Intent(context, SelectPaymentWayActivity.class);
                i.putExtra("Title", "选择回款方式");
                startActivityForResult(i, 104);
                break;
            // The picked date is written by setDateToView into the view passed to show(), here
            // starttime.
            case R.id.starttime_layout:
                timePicker.show(starttime);
                break;
            case R.id.endtime_layout:
                Intent k = new Intent(context, SelectEmployeeSingleActivity.class);
                k.putExtra("parent","0");
                startActivity(k);
                break;
            default:
                break;
        }
    }
    /**
     * Only year, month and day columns are shown, preset to today; the chosen date is formatted as
     * yyyy-MM-dd.
     */
    private void initTimePicker() {
        //控制时间范围
       Calendar calendar = Calendar.getInstance();
        Calendar startDate=Calendar.getInstance();
        startDate.set(1917, 0, 23);
        Calendar endDate=Calendar.getInstance();
        int i = endDate.get(Calendar.YEAR);
        endDate.set(i, 11, 28);
        timePicker = new TimePickerView.Builder(this, EidtPaymentActivity::setDateToView)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","点","分","")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * Picker callback; the view argument is the one given to show(), so it must be a TextView.
     */
    static void setDateToView(Date date, View textView) {
        ((TextView)textView).setText(DateUtils.format(date,"yyyy-MM-dd"));
    }


    /**
     * The method codes route presenter results (as PaymentPresenter sends them): 100 save success,
     * 201 attributes, 256 loaded record, 999 uploaded images. subscribeOn(mainThread) makes each handler run on the main
     * thread, since all of them touch views.
     */
    @Override
    public void renderData(Object data, int method) {
        switch (method) {
            case 100:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onEditSuccess);
                break;
            case 201:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showProductAttributes);
                break;
            case 256:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::fillPaymentDetail);
                break;
            case 999:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showImages);
                break;
            default:
                break;
        }
    }
    private int pendingRequestCount=3;
    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void onRefreshComplete() {

    }

    /**
     * Disables submit while compression runs; observeOn moves the change to the main thread, so
     * this may be called off the main thread.
     */
    @Override
    public void showLoading() {
       Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::disableSubmitButton);
    }
    private void disableSubmitButton(Integer from){
        top_title.mTvRight.setEnabled(false);
    }

    /**
     * Re-enables submit; the compression chain calls it once the last image is done.
     */
    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(this::enableSubmitButton);
    }
    private void enableSubmitButton(Integer from){
        top_title.mTvRight.setEnabled(true);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.SnackbarText(message);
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * Appends the received attributes, shows the picture row when an attribute with a specific
     * title is chosen, and adds one CustomCrmView per attribute flagged both custom and chosen,
     * labeled with its title and keeping its id. A null or empty list changes nothing.
     */
    final void showProductAttributes(Object data){
        List<ProductAttribut> attributes = ((List<ProductAttribut>) UserSession.parseResponse(data));
        if (attributes != null) {
            if (attributes.size() > 0) {
                productAttributes.addAll(attributes);
                for (ProductAttribut attribut : productAttributes) {
                    if(attribut.getTitle().equals("合同图片")&&attribut.getIs_choose().equals("1")){
                        pic_layout.setVisibility(View.VISIBLE);
                    }
                }
                List<ProductAttribut> temp=new ArrayList<ProductAttribut>();
                for (ProductAttribut productAttribut : productAttributes) {
                    if(productAttribut.getIs_custom().equals("1")&&productAttribut.getIs_choose().equals("1")){
                        temp.add(productAttribut);
                    }
                }
                for(ProductAttribut attri:temp){
                    CustomCrmView view=new CustomCrmView(this);
                    view.mName.setText(attri.getTitle());
                    view.mValue.setHint("请输入"+attri.getTitle());
                    view.mId=attri.getId();
                    custom_view.addView(view);
                }
            }
        }
    }

    /**
     * Confirms the save, posts an editPayment event under the same tag so subscribers can react,
     * then finishes the screen.
     */
    final void onEditSuccess(Object data){
        Toast.makeText(context, "编辑回款成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post("editPayment","editPayment");
        killMyself();
    }
    /**
     * Entries flagged isLocal are dropped from the photo list, and each returned URL is appended
     * as a non-local photo. Photos from the loaded record were added with isLocal false, so they
     * stay.
     */
    private void showImages(Object data){
        ResponVideoImage video=(ResponVideoImage) UserSession.parseResponse(data);
        Iterator<PhotoInfo>iterator = images_layout.photos.iterator();
        while (iterator.hasNext()) {
            PhotoInfo info = iterator.next();
            if(info.isLocal){
                iterator.remove();
            }
        }
        // With a null response or no image list, the local entries are still removed but the list
        // isn't refreshed.
        if(video!=null) {
            if(video.getImages()!=null){
                List<String>images=video.getImages();
                for(int i=0;i<images.size();i++){
                    PhotoInfo info = new PhotoInfo();
                    info.url = video.getImages().get(i);
                    info.isVideo = false;
                    info.isLocal=false;
                    images_layout.photos.add(info);
                }
                images_layout.refresh();
            }
        }
    }
    /**
     * Fills the form from the loaded record and rebuilds the selection objects from its ids, so a
     * save without changes sends back the stored customer, order, owner and payment way.
     */
    private void fillPaymentDetail(Object data){
        paymentDetail = ((PaymentDetail)UserSession.parseResponse(data));
        if(paymentDetail!=null){
            customer.setText(paymentDetail.getCustomer());
            selectedCustomer=new Customer();
            selectedCustomer.setId(paymentDetail.getCus_id());
            selectedCustomer.setCustomer(paymentDetail.getCustomer());
            paymentWay=new AttrTags();
            paymentWay.setId(paymentDetail.getPaytype());
            selectedOrder=new Order();
            selectedOrder.setId(paymentDetail.getOid());
            holdEmployee=new Employee();
            holdEmployee.setUid(paymentDetail.getHold_uid());
            holdEmployee.setName(paymentDetail.getName());
            order.setText(paymentDetail.getOrder_code());
            remarks.setText(paymentDetail.getRemark());
            contractTitle.setText(paymentDetail.getMoney());
            // Codes "1" to "5" each get a fixed label and any other code gets the fallback label;
            // for example "3" shows the third one. This sets only the label, since paymentWay
            // above already holds the code sent on save.
            if(paymentDetail.getPaytype().equals("1")){
                number.setText("现金");
            }else if(paymentDetail.getPaytype().equals("2")){
                number.setText("微信支付");
            }else if(paymentDetail.getPaytype().equals("3")){
                number.setText("支付宝支付");
            }else if(paymentDetail.getPaytype().equals("4")){
                number.setText("转账汇款");
            }else if(paymentDetail.getPaytype().equals("5")){
                number.setText("支票");
            }else {
                number.setText("其它");
            }
            starttime.setText(paymentDetail.getPay_back_time());
            endtime.setText(paymentDetail.getName());
            // The stored images string is split on commas, the reverse of the join in
            // updatePayment: "a,b" yields two photos, a and b.
            if(!TextUtils.isEmpty(paymentDetail.getImages())){
                String[]images=paymentDetail.getImages().split(",");
                for(int i=0;i<images.length;i++){
                    PhotoInfo info = new PhotoInfo();
                    info.url = images[i];
                    info.isVideo = false;
                    info.isLocal=false;
                    images_layout.photos.add(info);
                }
                images_layout.refresh();
            }
        }
    }

}
