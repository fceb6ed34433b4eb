/*
 * Edits an existing contract: the activity takes a ContractDetail from its intent, fills the form
 * from it, lets the user change fields and images, and sends the whole form to the presenter as an
 * update. Selections come back two ways. Customer and owner arrive through EventBus subscribers,
 * and the order arrives through onActivityResult with request code 104. Presenter replies reach
 * renderData keyed by type: one loads the custom field definitions, one confirms the save and
 * closes the screen, and one puts uploaded image URLs into the grid. Picked photos are compressed
 * one at a time on a Handler chain before a single upload, and the right-hand Done button stays
 * disabled meanwhile.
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
import com.dallevo.wiiwork.mvp.modle.entity.ContractDetail;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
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
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts both as click listener for the form rows and as the MVP view that ContractPresenter reports
 * to. mPresenter is inherited, not declared here.
 */
public class ContractEditActivity extends WEActivity<ContractPresenter> implements View.OnClickListener,ContractContract.View {
    /**
     * onActivityResult treats this request code as a photo picker result, while order selection
     * uses the literal 104.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 1;
    /**
     * These package-private view fields are filled by Butter Knife from the layout ids shown.
     * remarks binds R.id.remark.
     */
    @BindView(R.id.title)
    TopBarView top_title;     @BindView(R.id.customer_layout)
    LinearLayout customer_layout;     @BindView(R.id.order_layout)
    LinearLayout order_layout;
    @BindView(R.id.customer)
    TextView customer;     @BindView(R.id.order)
    TextView order;     @BindView(R.id.starttime)
    TextView starttime;     @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.contractTitle)
    EditText contractTitle;     @BindView(R.id.number)
    EditText number;     @BindView(R.id.custom_view)
    LinearLayout custom_view;     @BindView(R.id.pic_layout)
    LinearLayout pic_layout;     @BindView(R.id.endtime_layout)
    LinearLayout endtime_layout;     @BindView(R.id.starttime_layout)
    LinearLayout starttime_layout;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    @BindView(R.id.remark)
    EditText remarks;     @BindView(R.id.belong_layout)
    LinearLayout belong_layout;     @BindView(R.id.belong)
    TextView belong;     @BindView(R.id.number_layout)
    LinearLayout number_layout;
    /**
     * Holds the attribute definitions returned by the custom field request; renderData only
     * appends to it.
     */
    public List<ProductAttribut> productAttributes = new ArrayList<>();
    private Context context;
    private TimePickerView timePicker;
    /**
     * selectedCustomer, selectedOrder and selectedEmployee start as objects rebuilt from
     * contractDetail and are replaced by picker results. submitContract reads their ids.
     */
    private Customer selectedCustomer;
    private Order selectedOrder;
    /**
     * Set from the "Contract" intent extra in initData. fillContractData, renderData and
     * submitContract all read it, so it must be assigned before any of them run.
     */
    private ContractDetail contractDetail;
    private Employee selectedEmployee;
    private int defaultLevel = 3;

    private static final int STATE_ENABLED=1;

    /**
     * Receives the customer posted on the "selectCustom" tag. This is how a customer choice
     * returns here, since onClick starts the customer picker without a result request. A null
     * event leaves the current selection in place.
     */
    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer reStation) {
        if (reStation!=null) {
            selectedCustomer=reStation;
            customer.setText(reStation.getCustomer());
        }

    }

    /**
     * Receives the owner posted on the "SelectEmployeeSingle" tag. The label shows the name, or
     * the account when the name is empty, and selectedEmployee later supplies hold_uid on submit.
     */
    @Subscriber(tag = "SelectEmployeeSingle")
    private void SelectEmployeeSingle(Employee reStation) {
        if (reStation!=null){
            if (!TextUtils.isEmpty(reStation.getName())){
                belong.setText(reStation.getName());
            }else {
                belong.setText(reStation.getAccount());
            }
            selectedEmployee=reStation;
        }

    }
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_contract_edit, null, false);
    }

    /**
     * Order matters here: contractDetail must be read before fillContractData runs. The custom
     * field request is sent first, but its blank rows are only added when the reply reaches
     * renderData, which skips fields already filled from the contract.
     */
    @Override
    protected void initData() {
        images_layout.SetEditable(true);
        contractDetail= (ContractDetail) getIntent().getSerializableExtra("Contract");
        this.context = this;
        top_title.mTvTitle.setText("编辑合同");
        top_title.mTvRight.setText("完成");
        top_title.setActivity(this);
        customer_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        endtime_layout.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        belong_layout.setOnClickListener(this);

        // Done checks only that the title is non-blank after trimming. Every other field may be
        // empty and is sent as it is.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contractTitle.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请填写合同标题", Toast.LENGTH_SHORT).show();

                } else {
                    submitContract();
                }
            }
        });
        loadCustomFields();

        fillContractData();
    }

    /**
     * Rebuilds the customer, order and owner objects from the ids stored on the contract, so an
     * unchanged form still submits the original cus_id, oid and hold_uid.
     */
    private void fillContractData() {
        selectedCustomer = new Customer();
        selectedCustomer.setId(contractDetail.getCus_id());
        selectedCustomer.setCustomer(contractDetail.getCustomer());
        customer.setText(contractDetail.getCustomer());

        selectedOrder = new Order();
        selectedOrder.setId(contractDetail.getOid());
        selectedOrder.setOrder_code(contractDetail.getOrder_code());
        order.setText(contractDetail.getOrder_code());

        contractTitle.setText(contractDetail.getContract());
        number.setText(contractDetail.getContract_code());
        starttime.setText(contractDetail.getStart_time());
        endtime.setText(contractDetail.getEnd_time());
        remarks.setText(contractDetail.getRemark());

        selectedEmployee = new Employee();
        selectedEmployee.setUid(contractDetail.getHold_uid());
        selectedEmployee.setName(contractDetail.getName());
        belong.setText(contractDetail.getName());
        // Each saved custom value becomes a row whose mId holds the saved entry's id, and
        // submitContract sends that back as id. The loop variable named number is a new row, not
        // the contract number field.
        for (int j = 0; j < contractDetail.getCustom().size(); j++) {
            CustomCrmView number = new CustomCrmView(context);
            number.mValue.setText(contractDetail.getCustom().get(j).getValue());
            number.mName.setText(contractDetail.getCustom().get(j).getTitle());
            number.mId = String.valueOf(contractDetail.getCustom().get(j).getId());
            custom_view.addView(number);
        }
        // Images are stored as one comma-separated string. Each part becomes a remote, non-video
        // PhotoInfo: for example, "a.jpg,b.jpg" yields two entries, and an empty string adds none.
        if (!TextUtils.isEmpty(contractDetail.getImages())) {
            String[] images = contractDetail.getImages().split(",");
            for (int j = 0; j < images.length; j++) {
                PhotoInfo p = new PhotoInfo();
                p.url = images[j];
                p.isVideo = false;
                p.isLocal = false;
                images_layout.photos.add(p);
            }
            images_layout.refresh();

        }
    }

    /**
     * Asks the presenter for the custom field definitions of the current company and user. The
     * operation and classid values are fixed numbers, and the reply returns through renderData as
     * type 201.
     */
    private void loadCustomFields() {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "getCrmCustom");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("operation", String.valueOf(3));
        params.put("classid", String.valueOf(7));
        mPresenter.loadProducts(params);
    }
    /**
     * Two maps go to submitForm: params holds only a Content-Type entry, and user holds every form
     * value plus the session fields.
     */
    private void submitContract() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json");
        Map<String, Object> user = new HashMap<>();
        user.put("cid", UserSession.getCurrentEmployee().getCid());

        // The access token is read from shared preferences and is sent only when a non-empty one
        // is stored.
        String access_token = DataHelper.getStringSF(context, "access_token");
        if (!TextUtils.isEmpty(access_token)){
            user.put("access_token",access_token);
        }
        user.put("uid", UserSession.getCurrentEmployee().getUid());
        user.put("terminal", "Android");
        // selectedEmployee is set by fillContractData and only replaced by a non-null event, so
        // hold_uid always has a source here. id from contractDetail names the contract being
        // updated.
        user.put("hold_uid",selectedEmployee.getUid());
        user.put("version", String.valueOf("2.1.0"));
        user.put("id", contractDetail.getId());

        user.put("operate", "updateContract");
        user.put("title", contractTitle.getText().toString());


        if (selectedCustomer != null) {
            user.put("cus_id", selectedCustomer.getId());
        }

        if (selectedOrder != null) {
            user.put("oid", selectedOrder.getId());
        }

        user.put("contract_code", number.getText().toString());
        user.put("start_time", starttime.getText().toString());
        user.put("end_time", endtime.getText().toString());
        user.put("remark", remarks.getText().toString());

        // Each custom row, whether filled from the contract or added blank in renderData, becomes
        // one entry holding its info_id, its current text and its mId.
        List<Map<String, Object>> customList = new ArrayList<>();
                if (custom_view != null) {
                    for (int i = 0; i < custom_view.getChildCount(); i++) {
                        CustomCrmView v = (CustomCrmView) custom_view.getChildAt(i);
                        Map<String,Object> item=new HashMap<>();
                        item.put("info_id",v.info_id);
                        item.put("value",v.mValue.getText().toString());
                        item.put("id",v.mId);
                        customList.add(item);
                    }
                }
        // Joins photo URLs with commas, so URLs a and b give "a,b". A grid with no photos sends an
        // empty images string.
        StringBuilder stringBuffer = new StringBuilder();
        for (int z = 0; z <  images_layout.photos.size(); z++) {
            if (TextUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(images_layout.photos.get(z).url);
            } else {
                stringBuffer.append("," + images_layout.photos.get(z).url);
            }
        }
        user.put("images", stringBuffer.toString());
        user.put("custom", customList);
        mPresenter.submitForm(params,user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns the picked photo paths. They are shown in the grid at once, then
        // compressed and uploaded, and the upload reply in renderData type 999 adds the returned
        // URLs.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_IMAGE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> r = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> newlist = new ArrayList<>();
                    for (int q = 0; q < r.size(); q++) {
                        PhotoInfo p = new PhotoInfo();
                        p.url = r.get(q);
                        p.isVideo = false;
                        newlist.add(p);
                    }
                    images_layout.photos.addAll(newlist);
                    images_layout.refresh();
                    compressAndUploadImages(newlist);

                }
                break;
            // Request code 104 comes from the order row. A null "Order" extra leaves the current
            // selection unchanged.
            case 104:
                if (resultCode==RESULT_OK){
                    Order reStation= (Order) data.getSerializableExtra("Order");
                    if (reStation!=null){
                        selectedOrder=reStation;
                        order.setText(selectedOrder.getOrder_code());
                    }
                }
                break;
        }

    }
    /**
     * Builds one CompressTask per photo in a LinkedList, then pops the first task and posts it.
     * Each success appends its output path to listFile and posts the next popped task, and the
     * success that finds the list empty uploads all the paths at once. With three photos, the
     * first pop leaves two queued. The first success posts the second task, leaving one, and the
     * second success posts the third, leaving none. The third success then uploads three paths.
     */
    private void compressAndUploadImages(List<PhotoInfo> photos) {
        final List<String> listFile=new ArrayList<>();
        LinkedList<Runnable> list=new LinkedList<>();

        Handler handler=new Handler();

        // each task compresses one image and starts the next; the last one uploads all results
        for (PhotoInfo file:photos){
            class CompressTask implements  Runnable{
                String path;
                CompressTask(String path){
                    this.path=path;
                }
                @Override
                public void run() {
                    // Luban reports through the listener, and the next task is posted only from a
                    // success, so compressions run one after another.
                    Luban.get(context)
                            .load(new File(path))
                            .putGear(3)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // Every task start disables Done; only the final branch
                                    // re-enables it, just before the upload.
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    listFile.add(file.getPath());
                                    // list is shared by every task, and the first task was popped
                                    // before it ran, so an empty list here means this was the last
                                    // photo.
                                    if (!list.isEmpty()){
                                        Runnable pop=list.pop();
                                        handler.post(pop);
                                    }else{
                                        hideLoading();
                                        Map<String, String> params = new HashMap<>();
                                        params.put("uid", UserSession.getCurrentEmployee().getUid());
                                        params.put("cid", UserSession.getCurrentEmployee().getCid());
                                        params.put("operate", "upload_img_legwork");
                                        // listFile holds one path per photo, in the order the
                                        // tasks ran, which is the order of the photos.
                                        mPresenter.uploadImages(params, listFile,context);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Falls back to the original file so the chain and upload go on.
                                    onSuccess(new File(path));
                                }
                            }).launch();

                }
            }
            list.add(new CompressTask(file.url));
        }
        Runnable pop=list.pop();
        handler.post(pop);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_layout:
                Intent intent1 = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent1.putExtra("targetEmployee", UserSession.getCurrentEmployee());
                intent1.putExtra("select","select");
                startActivity(intent1);
                break;
            case R.id.order_layout:
                // The order list is filtered by the chosen customer's id, so a customer must be
                // present first.
                if (selectedCustomer==null){
                    UiUtils.SnackbarText("请先选择合同所属客户");
                }else {
                    Intent orderlist = new Intent(context, OrderListActivity.class);
                    //action区别
                    orderlist.setAction("Select");
                    orderlist.putExtra("state", "1");
                    orderlist.putExtra("CustomerId",selectedCustomer.getId());
                    orderlist.putExtra("targetEmployee",UserSession.getCurrentEmployee());
                    startActivityForResult(orderlist,104);
                }
                break;
            case R.id.starttime_layout:
                initTimePicker("");
                timePicker.show(starttime);
                break;
            // The end picker's lower bound is the current start text, so an end date before the
            // start cannot be picked. With an empty start, it falls back to the fixed early bound.
            case R.id.endtime_layout:
                initTimePicker(starttime.getText().toString());
                timePicker.show(endtime);
                break;
            case R.id.belong_layout:
                Intent _intent = new Intent(context, SelectEmployeeSingleActivity.class);
                _intent.putExtra("parent", "0");
                _intent.setAction("添加合同");
                startActivity(_intent);
                break;
        }
    }
    /**
     * 时间选择器
     */
    private void initTimePicker(String oldTime) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        if (oldTime.equals("")) {
            startDate.set(1917, 0, 23);
        } else {
            String[] date = oldTime.split("-");
            startDate.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        }
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 50, 11, 28);
        //时间选择器
        timePicker = new TimePickerView.Builder(this, (date, v) -> {
            setDateText(date, v);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }


    /**
     * Writes the picked date as yyyy-MM-dd, the format initTimePicker parses back for the end
     * bound and submitContract sends unchanged.
     */
    static void setDateText(Date date, View v) {
        ((TextView) v).setText(DateUtils.format(date, "yyyy-MM-dd"));
    }


    @Override
    public void renderData(Object data, int type) {
        switch (type) {
            // Type 100 is the save reply. It shows a success toast and posts "RefereshContracts"
            // on EventBus so that subscribers to that tag can reload. It then sets RESULT_OK and
            // finishes.
            case 100:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "合同修改成功");
                        EventBus.getDefault().post("", "RefereshContracts");
                        setResult(RESULT_OK, new Intent());
                        killMyself();
                    }
                });
                break;
            case 201:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Type 201 carries the attribute definitions. The remark field and the
                        // image section are made visible only when the attribute with the matching
                        // title has is_choose "1"; nothing here hides them again.
                        List<ProductAttribut> products = (List<ProductAttribut>) UserSession.parseResponse(o);
                        if (products != null && products.size() > 0) {
                            productAttributes.addAll(products);
                            for (ProductAttribut product : productAttributes) {
                                if (product.getTitle().equals("合同备注") && product.getIs_choose().equals("1")) {
                                    remarks.setVisibility(View.VISIBLE);
                                }
                                if (product.getTitle().equals("合同图片") && product.getIs_choose().equals("1")) {
                                    pic_layout.setVisibility(View.VISIBLE);
                                }
                            }
                            // A chosen custom attribute gets a blank row with its info_id and a
                            // hint, unless the contract already holds a custom entry with that
                            // info_id, since fillContractData added that one with its value. For
                            // example, if chosen fields have ids 5 and 6 and the contract holds 5,
                            // only a blank row for 6 is added.
                            List<ProductAttribut> attributList = new ArrayList<>();
                            for (ProductAttribut product : productAttributes) {
                                if (product.getIs_custom().equals("1") && product.getIs_choose().equals("1")) {
                                    attributList.add(product);
                                }
                            }
                            for (ProductAttribut product : attributList) {
                                CustomCrmView b = new CustomCrmView(context);
                                b.mName.setText(product.getTitle());
                                b.mValue.setHint("请输入" + product.getTitle());
                                b.info_id = product.getId();
                                boolean write_data=true;
                                for (int i=0;i<contractDetail.getCustom().size();i++){
                                    if (product.getId().equals(contractDetail.getCustom().get(i).getInfo_id())){
                                        write_data=false;
                                    }
                                }
                                if (write_data){
                                    custom_view.addView(b);
                                }

                            }
                        }
                    }
                });
                break;
            case 999:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Type 999 is the upload reply. Local photos are removed through the
                        // iterator, which allows removal while looping, and then each returned URL
                        // is appended as a remote photo. refresh runs only when the reply carries
                        // an image list.
                        ResponVideoImage video=(ResponVideoImage) UserSession.parseResponse(o);
                        //删除本地图片
                        for (Iterator<PhotoInfo> it =  images_layout.photos.iterator(); it.hasNext();){
                            PhotoInfo photoInfo = it.next();
                            if (photoInfo.isLocal){
                                it.remove();
                            }
                        }
                        if (video!=null){
                            if (video.getImages()!=null) {
                                for (int i = 0; i < video.getImages().size(); i++) {
                                    PhotoInfo p = new PhotoInfo();
                                    p.url = video.getImages().get(i);
                                    p.isVideo = false;
                                    p.isLocal=false;
                                    images_layout.photos.add(p);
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
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void showLoading() {
        Observable.just(STATE_ENABLED).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                disableRightButton((Integer) o);
            }

            public void disableRightButton(Integer o) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(STATE_ENABLED).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                enableRightButton((Integer) o);
            }

            public void enableRightButton(Integer o) {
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
    public void hideEmptyView() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerContractComponent
                .builder()
                .appComponent(appComponent)
                .contractModule(new ContractModule(this))
                .build()
                .inject(this);
    }
}
