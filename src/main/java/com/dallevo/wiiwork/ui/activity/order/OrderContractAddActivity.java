/*
 * Collects the details of a new contract for an order (title, code, start and end dates, remark,
 * owning employee, server-defined custom fields and photos) and then either hands them back to the
 * caller or sends them to the server. On start it asks the presenter for custom field definitions.
 * The presenter's replies reach renderData, where tag 201 builds the custom field rows and shows
 * the remark and picture sections, tag 999 swaps local photos for uploaded ones, and tag 100
 * finishes the screen. Customer and employee picks arrive through EventBus tags, and order picks
 * through request code 104. On submit, an intent action equal to PlaceOrderActivity's simple name
 * returns a Contract as the activity result; any other action calls updateContract, which reads
 * its customer and order ids from the Order extra.
 */
package com.dallevo.wiiwork.ui.activity.order;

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
 * Implements ContractContract.View, so the presenter drives it through renderData, showLoading,
 * hideLoading and showMessage.
 */
public class OrderContractAddActivity extends WEActivity<ContractPresenter> implements
        View.OnClickListener, ContractContract.View {

    /**
     * mTvTitle's text is checked in updateContract, and mTvRight is the submit button that loading
     * disables.
     */
    @BindView(R.id.title)
    TopBarView top_title;

    @BindView(R.id.customer_layout)
    LinearLayout customer_layout;
    @BindView(R.id.order_layout)
    LinearLayout order_layout;

    @BindView(R.id.custom_order_layout)
    LinearLayout custom_order_layout;

    @BindView(R.id.customer)
    TextView customer;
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
    EditText number;
    /**
     * Every child must be a CustomCrmView, because both submit paths cast each child and read back
     * its mId and mValue in child order.
     */
    @BindView(R.id.custom_view)
    LinearLayout custom_view;
    @BindView(R.id.pic_layout)
    LinearLayout pic_layout;
    @BindView(R.id.endtime_layout)
    LinearLayout endtime_layout;
    @BindView(R.id.starttime_layout)
    LinearLayout starttime_layout;

    /**
     * Its photos list is shared by the photo picker result, the upload reply and both submit
     * paths, which join the URLs.
     */
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    /**
     * Only made visible by loadAttributes when the server marks the remark field as chosen.
     */
    @BindView(R.id.remark)
    EditText remarks;

    @BindView(R.id.belong_layout)
    LinearLayout belong_layout;

    /**
     * Shows the owning employee's name, or the account when the name is empty.
     */
    @BindView(R.id.belong)
    TextView belong;


    private Context context;
    /**
     * The intent action, which decides in onSubmit whether the contract is returned to the caller
     * or sent to the server.
     */
    private String action;
    /**
     * Rebuilt on every date click so that its lower bound can follow the chosen start date.
     */
    private TimePickerView timePicker;

    /**
     * Request code matched in onActivityResult for results from the photo picker preview.
     */
    private static final int REQUEST_CHOOSE_PHOTO = 1;

    /**
     * Every field definition received; each reply is appended to the list, which is never cleared
     * here.
     */
    public List<ProductAttribut> attributes = new ArrayList<>();
    /**
     * Must be set before the order picker opens, because its id filters the order list.
     */
    private Customer selectedCustomer;
    /**
     * Only drives the order label; updateContract takes its ids from intentOrder instead.
     */
    private Order selectedOrder;
    private Order intentOrder;
    /**
     * Defaults to the signed-in employee, can be replaced by a pick, and is sent as hold_uid.
     */
    private Employee employee;

    /**
     * Ignores null events; otherwise it stores the customer so the order picker can use its id.
     */
    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer customer) {
        if (customer != null) {
            selectedCustomer = customer;
            this.customer.setText(customer.getCustomer());
        }
    }

    /**
     * Uses the same name-else-account rule as initData, so a pick and the default look the same.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee employee) {
        if (employee != null) {
            if (!TextUtils.isEmpty(employee.getName())) {
                belong.setText(employee.getName());
            } else {
                belong.setText(employee.getAccount());
            }
            this.employee = employee;
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_add, null, false);
    }

    @Override
    protected void initData() {
        // Read first because the belong text set below dereferences it.
        employee = UserSession.getCurrentEmployee();

        intentOrder = (Order) getIntent().getSerializableExtra("Order");
        images_layout.SetEditable(true);
        // Assigned before loadCustomFields and the click handlers, which use it for toasts,
        // intents and compression.
        context = this;
        top_title.mTvTitle.setText("添加合同");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);

        action = getIntent().getAction();

        custom_order_layout.setVisibility(View.GONE);

        customer_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        endtime_layout.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        belong_layout.setOnClickListener(this);

        if (!TextUtils.isEmpty(employee.getName())) {
            belong.setText(employee.getName());
        } else {
            belong.setText(employee.getAccount());
        }

        top_title.mTvRight.setOnClickListener(v -> {
            onSubmit(v);
        });


        // Fires the field-definition request; the rows appear later, when the reply comes in
        // through renderData.
        loadCustomFields();
    }


    /**
     * Checks run in order and stop at the first failure: the title is trimmed, so whitespace alone
     * fails, while the dates must only differ from the empty string the picker starts from.
     */
    private void onSubmit(View view) {
        if (contractTitle.getText().toString().trim().length() == 0) {
            Toast.makeText(context, "请填写合同标题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (starttime.getText().toString().equals("")) {
            UiUtils.SnackbarText("请选择开始日期");
            return;
        }

        if (endtime.getText().toString().equals("")) {
            UiUtils.SnackbarText("请选择截止日期");
            return;
        }


        // Caller path: builds the Contract locally with no request, so the caller receives its
        // custom values and image URLs.
        if (action != null && action.equals(PlaceOrderActivity.class.getSimpleName())) {
            Contract model = new Contract();
            model.setTitle(contractTitle.getText().toString());
            model.setContract_code(number.getText().toString());
            model.setStart_time(starttime.getText().toString());
            model.setEnd_time(endtime.getText().toString());
            model.setRemark(remarks.getText().toString());

            List<CustomBean> customBeanList = new ArrayList<>();
            if (custom_view != null) {
                for (int i = 0; i < custom_view.getChildCount(); i++) {
                    CustomCrmView customCrmView = (CustomCrmView) custom_view.getChildAt(i);
                    CustomBean customBean = new CustomBean();
                    customBean.setInfo_id(customCrmView.mId);
                    customBean.setValue(customCrmView.mValue.getText().toString());
                    customBeanList.add(customBean);
                }
            }

            model.setCustom(customBeanList);

            // Joins the photo URLs with commas, so a, b and c become "a,b,c"; no photos gives an
            // empty string.
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < images_layout.photos.size(); i++) {
                if (TextUtils.isEmpty(images.toString())) {
                    images.append(images_layout.photos.get(i).url);
                } else {
                    images.append("," + images_layout.photos.get(i).url);
                }
            }

            model.setImages(images.toString());

            Intent intent = new Intent();
            intent.putExtra("Contract", model);
            // The caller reads the Contract back from the "Contract" extra of this result.
            setResult(RESULT_OK, intent);
            killMyself();
            return;
        }

        updateContract();
    }

    /**
     * Builds a getCrmCustom request for the signed-in company and user; the presenter's reply is
     * expected to reach loadAttributes through renderData tag 201.
     */
    private void loadCustomFields() {
        Map<String, String> maps = new HashMap<>();
        maps.put("operate", "getCrmCustom");
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        maps.put("uid", UserSession.getCurrentEmployee().getUid());
        maps.put("operation", String.valueOf(3));
        maps.put("classid", String.valueOf(7));
        mPresenter.loadProducts(maps);
    }

    /**
     * Sends the form as a JSON body; the map holds Objects because "custom" is a list of
     * info_id/value maps rather than a string.
     */
    private void updateContract() {
        Map<String, String> paramsHeader = new HashMap<>();
        paramsHeader.put("Content-Type", "application/json");

        Map<String, Object> maps = new HashMap<>();
        maps.put("cid", UserSession.getCurrentEmployee().getCid());
        // access_token is sent only when a non-empty one is stored.
        String accessToken = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(accessToken))
            maps.put("access_token", accessToken);

        maps.put("uid", UserSession.getCurrentEmployee().getUid());
        maps.put("terminal", "Android");
        maps.put("version", String.valueOf("2.1.0"));

        // initData sets this exact title, so an empty id is added only when the title text has
        // been changed.
        if (!top_title.mTvTitle.getText().toString().equals("添加合同")) { // 合同修改
            maps.put("id", "");
        }

        maps.put("operate", "updateContract");
        maps.put("title", contractTitle.getText().toString());

        // Requires the "Order" extra: without it intentOrder is null and this line throws
        // NullPointerException.
        maps.put("cus_id", intentOrder.getCus_id());
        maps.put("oid", intentOrder.getId());

        maps.put("contract_code", number.getText().toString());
        maps.put("start_time", starttime.getText().toString());
        maps.put("end_time", endtime.getText().toString());

        maps.put("remark", remarks.getText().toString());
        maps.put("hold_uid", employee.getUid());

        // Same custom-field walk as the caller path in onSubmit, but as plain maps for the JSON
        // body.
        List<Map<String, String>> list = new ArrayList<>();
        if (custom_view != null) {
            for (int i = 0; i < custom_view.getChildCount(); i++) {
                CustomCrmView customCrmView = (CustomCrmView) custom_view.getChildAt(i);
                Map<String, String> maps1 = new HashMap<>();
                maps1.put("info_id", customCrmView.mId);
                maps1.put("value", customCrmView.mValue.getText().toString());
                list.add(maps1);
            }
        }

        StringBuilder images = new StringBuilder();
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (TextUtils.isEmpty(images.toString())) {
                images.append(images_layout.photos.get(i).url);
            } else {
                images.append("," + images_layout.photos.get(i).url);
            }
        }

        maps.put("images", images.toString());
        maps.put("custom", list);

        mPresenter.submitForm(paramsHeader, maps);
    }


    /**
     * Picked photos are appended and shown at once, then uploaded; the upload reply later replaces
     * the entries flagged isLocal.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    List<String> photos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> photoInfos = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = photos.get(i);
                        photoInfo.isVideo = false;
                        photoInfos.add(photoInfo);
                    }

                    images_layout.photos.addAll(photoInfos);
                    images_layout.refresh();

                    uploadImages(photoInfos);
                }
                break;
            // 选择订单
            case 104:
                if (resultCode == RESULT_OK) {
                    Order order = (Order) data.getSerializableExtra("Order");
                    if (order != null) {
                        selectedOrder = order;
                        this.order.setText(selectedOrder.getOrder_code());
                    }
                }
                break;
        }
    }

    // 依次压缩图片，全部压缩完成后上传
    private void uploadImages(List<PhotoInfo> photoInfos) {
        // A FIFO queue of CompressTasks, so only one compression runs at a time; with photos A, B
        // and C, A runs first, its success posts B, B's success posts C, and C's success finds the
        // queue empty and uploads all three paths.
        final LinkedList tasks = new LinkedList();

        // Compressed file paths, in photo order, because each task appends only after the one
        // before it finishes.
        ArrayList<String> paths = new ArrayList<>();

        // Created on the calling thread, which is the main thread when called from
        // onActivityResult, so every task starts there.
        final Handler handler = new Handler();

        for (PhotoInfo info : photoInfos) {
            class CompressTask implements Runnable {
                String path;

                CompressTask(String path) {
                    this.path = path;
                }

                public void run() {
                    // Each start disables the submit button; it is enabled again only when the
                    // last task finishes, so the form can't be sent mid-upload.
                    Luban.with(context).load(new File(this.path)).putGear(3).setCompressListener(new OnCompressListener() {
                        public void onStart() {
                            showLoading();
                        }

                        public void onSuccess(File file) {
                            paths.add(file.getPath());
                            if (!tasks.isEmpty()) {
                                Runnable task = (Runnable) tasks.pop();
                                handler.post(task);
                            } else {
                                hideLoading();

                                Map<String, String> params = new HashMap<>();

                                params.put("uid", UserSession.getCurrentEmployee().getUid());
                                params.put("cid", UserSession.getCurrentEmployee().getCid());
                                params.put("operate", "upload_img_legwork");

                                mPresenter.uploadImages(params, paths, context);
                            }
                        }

                        public void onError(Throwable e) {
                            showMessage("图片压缩失败");
                            // A failed compression falls back to the original file so that the
                            // chain of tasks still reaches the upload.
                            onSuccess(new File(path));
                        }
                    }).launch();
                }
            }
            tasks.add(new CompressTask(info.url));
        }

        // Starts the chain; photoInfos must be non-empty, since pop on an empty LinkedList throws
        // NoSuchElementException.
        handler.post((Runnable) tasks.pop());
    }


    @Override
    public void onClick(View view) {
        // Customer and employee pickers reply through EventBus subscribers, while the order picker
        // replies through onActivityResult.
        switch (view.getId()) {
            case R.id.customer_layout:
                Intent intent1 = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent1.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                intent1.putExtra("select", "select");
                startActivity(intent1);
                break;
            case R.id.order_layout:

                if (selectedCustomer == null) {
                    UiUtils.SnackbarText("请先选择合同所属客户");
                    return;
                }

                final Intent intent2 = new Intent(context, OrderListActivity.class);
                intent2.setAction("Select");
                intent2.putExtra("state", "1");
                intent2.putExtra("CustomerId", selectedCustomer.getId());
                intent2.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                startActivityForResult(intent2, 104);
                break;
            case R.id.starttime_layout:
                // The start picker gets the fixed earliest bound; the end picker below uses the
                // chosen start date as its lower bound.
                initTimePicker("");
                timePicker.show(starttime);
                break;

            case R.id.endtime_layout:
                initTimePicker(starttime.getText().toString());
                timePicker.show(endtime);
                break;
            case R.id.belong_layout:
                final Intent intent3 = new Intent(context, SelectEmployeeSingleActivity.class);
                intent3.putExtra("parent", "0");
                intent3.setAction("添加合同");
                startActivity(intent3);
                break;
        }
    }

    /**
     * An empty date gives a fixed early lower bound; otherwise "yyyy-MM-dd" is split into three
     * numbers, and the month has one subtracted because Calendar months start at 0, so "03"
     * becomes 2.
     */
    private void initTimePicker(String date) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        if (date.equals("")) {
            startDate.set(1917, 0, 23);
        } else {
            String[] dates = date.split("-");
            startDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
        }

        Calendar endDate = Calendar.getInstance();
        // Upper bound: month index 11, day 28, fifty years after the current year.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 50, 11, 28);

        // Only the year, month and day columns are shown; the view passed to show() comes back as
        // the tag in setDateText.
        timePicker = new TimePickerView.Builder(OrderContractAddActivity.this,
                OrderContractAddActivity::setDateText)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x00FFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * Writes the picked date into whichever TextView opened the picker, in the same yyyy-MM-dd
     * form that initTimePicker splits.
     */
    static void setDateText(Date date, View tag) {
        ((TextView) tag).setText(DateUtils.format(date, "yyyy-MM-dd"));
    }

    /**
     * Dispatches presenter replies by tag, and each handler is scheduled on the Android main
     * thread; unknown tags are ignored.
     */
    @Override
    public void renderData(Object o, int tag) {
        switch (tag) {
            case 999:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::loadImages);
                break;
            case 100:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onContractAdded);
                break;
            case 201:
                Observable.just(o).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::loadAttributes);
                break;
        }
    }

    /**
     * Broadcasts "RefereshContracts" with an empty payload so that contract lists can reload, then
     * returns RESULT_OK and closes.
     */
    final void onContractAdded(Object o) {
        EventBus.getDefault().post("", "RefereshContracts");
        ToastUtils.showShort(context, "新增合同成功");
        setResult(RESULT_OK, new Intent());
        killMyself();
    }

    /**
     * Remark and picture sections appear only for the matching titles with is_choose "1".
     * Definitions with both is_custom and is_choose "1" each get a CustomCrmView whose mId is sent
     * back with the entered value on submit.
     */
    private void loadAttributes(Object o) {
        List<ProductAttribut> lists = (List<ProductAttribut>) UserSession.parseResponse(o);
        if (lists != null && lists.size() > 0) {
            attributes.addAll(lists);

            for (ProductAttribut attribut : attributes) {
                // 是否显示备注
                if (attribut.getTitle().equals("合同备注") && attribut.getIs_choose().equals("1")) {
                    remarks.setVisibility(View.VISIBLE);
                }
                // 是否显示图片
                if (attribut.getTitle().equals("合同图片") && attribut.getIs_choose().equals("1")) {
                    pic_layout.setVisibility(View.VISIBLE);
                }
            }

            List<ProductAttribut> filter_attributes = new ArrayList<>();
            for (ProductAttribut attribut : attributes) {
                // 自定义字段
                if (attribut.getIs_custom().equals("1") && attribut.getIs_choose().equals("1")) {
                    filter_attributes.add(attribut);
                }
            }

            for (ProductAttribut attribut : filter_attributes) {// custom_crm_view
                CustomCrmView customerCrmView = new CustomCrmView(this);
                customerCrmView.mName.setText(attribut.getTitle());
                customerCrmView.mValue.setHint("请输入" + attribut.getTitle());
                customerCrmView.mId = attribut.getId();
                custom_view.addView(customerCrmView);
            }
        }
    }

    /**
     * Drops every entry flagged isLocal, then appends the server URLs with isLocal false; the list
     * is redrawn only when the reply holds images.
     */
    private void loadImages(Object o) {
        ResponVideoImage responVideoImage = (ResponVideoImage) UserSession.parseResponse(o);

        Iterator<PhotoInfo> iterator = images_layout.photos.iterator();
        while (iterator.hasNext()) {
            /** 移除元素*/
            if (iterator.next().isLocal) {
                iterator.remove();
            }
        }

        if (responVideoImage != null && responVideoImage.getImages() != null) {
            for (int i = 0; i < responVideoImage.getImages().size(); i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = responVideoImage.getImages().get(i);
                photoInfo.isVideo = false;
                photoInfo.isLocal = false;
                images_layout.photos.add(photoInfo);
            }
            images_layout.refresh();
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideEmptyView() {

    }

    /**
     * No RxPermissions instance is supplied, so callers get null.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    /**
     * Moves to the main thread before touching the button, since the compression callbacks call
     * this method.
     */
    @Override
    public void showLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::disableSubmit);
    }

    private void disableSubmit(Integer integer) {
        this.top_title.mTvRight.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::enableSubmit);
    }

    private void enableSubmit(Integer integer) {
        this.top_title.mTvRight.setEnabled(true);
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
     * Builds the Dagger component with a ContractModule that wraps this view, then injects this
     * activity's dependencies.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerContractComponent.builder().appComponent(appComponent).contractModule(new
                ContractModule(this)).build().inject(this);
    }
}
