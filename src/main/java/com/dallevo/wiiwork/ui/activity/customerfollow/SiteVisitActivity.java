/*
 * Screen for entering an on-site customer visit, either as a new record or as an edit of a
 * CustomerFollow passed in the intent; the intent action picks the mode. initData fills the form
 * and, for a new visit, starts a Baidu location client whose LocationReceiver writes a new fix
 * into the address field. The customer arrives through the "selectCustom" EventBus subscriber and
 * a picked address through request code 101. The top-bar button validates the form and calls
 * addVisit or updateVisit, which send a field map to the presenter. Photos and videos upload as
 * they are added, and the presenter answers through renderData, keyed by a result code.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.select.GetCurrentLocationActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 类说明:外勤-添加外勤
 */
public class SiteVisitActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {

    /**
     * Views bound by id through SiteVisitActivity_ViewBinding; they are null until that binding
     * runs and again after unbind.
     */
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.miaoshu)
    EditText miaoshu;
    @BindView(R.id.opportunities)
    TextView opportunities;

    @BindView(R.id.customer)
    TextView customer;
    @BindView(R.id.address)
    TextView address;

    /**
     * images_layout.photos is the shared media list: captures and video picks append to it,
     * uploads merge server results into it, and both submit paths and the edit-success handler
     * join its urls in list order.
     */
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;

    /**
     * Request code that onActivityResult treats as a finished camera capture; the photo path is
     * then read from images_layout.mCurrentPhotoPath.
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Index of the most recently appended media item; with three items in photos it becomes 2.
     */
    private int currentPhotoIndex = 0;
    /**
     * Intent action that picks the mode: "AddCustomerFollow" takes the add branch of initData,
     * while submission updates only when the action is exactly "EditCustomerFollow".
     */
    private String action;
    /**
     * Record being edited, read from the "CustomerFollow" extra; the edit branch of initData,
     * updateVisit and the 201 result all read it, so edit mode needs it present.
     */
    private CustomerFollow customerFollow;
    @BindView(R.id.address_layout)
    RelativeLayout address_layout;
    @BindView(R.id.customer_layout)
    RelativeLayout customer_layout;
    /**
     * The "type" extra, sent as the type field of a new visit; an edit sends the record's own type
     * instead.
     */
    private String visitType;
    /**
     * Created only in the add branch of initData, so it stays null in edit mode; that is why every
     * lifecycle method checks it before use.
     */
    private LocationClient locationClient;
    @BindView(R.id.relocation)
    ImageView relocation;
    private Animation rotationAnimation;
    /**
     * Static, so the value outlives this instance. LocationReceiver compares each fix with it to
     * drop repeats at identical coordinates, and onPause clears it so the first fix after resuming
     * is always accepted.
     */
    static BDLocation lastLocation = null;
    public LocationReceiver locationListener = new LocationReceiver();
    /**
     * visitAddress, visitContent and customerName are captured from the form at validation time,
     * just before a submit method reads them.
     */
    private String visitAddress;
    private String visitContent;
    private String customerName;
    @Inject
    RxPermissions rxPermissions;
    /**
     * Set in initData and used for intents, toasts and uploads, so it must be assigned before any
     * click or result arrives.
     */
    private Context context ;
    @BindView(R.id.sales_opportunities)
    RelativeLayout sales_opportunities;
    /**
     * Source of cus_id and clue_id on submit. Add mode takes it from the "Customer" extra, edit
     * mode builds it from the record's ids, and a "selectCustom" event replaces it in either mode.
     */
    private Customer selectedCustomer;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_sitevisit, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        // The Baidu map SDK is initialized with the application context before any of its location
        // classes are created below.
        SDKInitializer.initialize(getApplicationContext());

        images_layout.SetEditable(true);
        action = getIntent().getAction();
        customerFollow = (CustomerFollow) getIntent().getSerializableExtra("CustomerFollow");
        visitType = getIntent().getStringExtra("type");
        context = this;
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        // Validation runs in a fixed order (content, then customer name, then address). The first
        // empty field shows a prompt dialog and stops, so a submit happens only when all three are
        // non-empty.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visitContent = miaoshu.getText().toString();
                if (visitContent.length() == 0) {
                    new AlertDialog.Builder(SiteVisitActivity.this)
                            .setTitle("提示")
                            .setMessage("请输入拜访内容")
                            .setPositiveButton("确定", null)
                            .show();
                } else {
                    customerName = customer.getText().toString();
                    if (customerName.length() == 0) {
                        new AlertDialog.Builder(SiteVisitActivity.this)
                                .setTitle("提示")
                                .setMessage("请选择拜访客户")
                                .setPositiveButton("确定", null)
                                .show();
                    } else {
                        visitAddress = address.getText().toString();
                        if (visitAddress.length() == 0) {
                            new AlertDialog.Builder(SiteVisitActivity.this)
                                    .setTitle("提示")
                                    .setMessage("请选择拜访客户的地址")
                                    .setPositiveButton("确定", null)
                                    .show();
                        } else {
                            // Any action other than "EditCustomerFollow", including
                            // "AddCustomerFollow", creates a new visit.
                            if (action.equals("EditCustomerFollow")) {
                            updateVisit();
                            }else {
                                addVisit();
                            }
                        }
                    }
                }

            }
        });
        top_title.setActivity(this);

        customer_layout.setOnClickListener(this);
        sales_opportunities.setOnClickListener(this);
        address_layout.setOnClickListener(this);

        if (action.equals("AddCustomerFollow")) {
            top_title.mTvTitle.setText("添加现场拜访");
             // A customer passed in from the caller preselects the visit; without one the field
             // stays empty until a "selectCustom" event arrives.
             selectedCustomer = (Customer) getIntent().getSerializableExtra("Customer");
            if (null != selectedCustomer) {
                customer.setText(selectedCustomer.getCustomer());
            }
            relocation.setOnClickListener(this);

            // The client is registered with LocationReceiver and started here; its options are
            // applied after start, a few lines below.
            locationClient =new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
            if (rotationAnimation != null) {
                relocation.startAnimation(rotationAnimation);
            }
            // The rotation is given a linear interpolator so the relocation icon spins at a
            // constant speed.
            rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.rotation);
            LinearInterpolator lin = new LinearInterpolator();
            rotationAnimation.setInterpolator(lin);


            //设置定位参数
            LocationClientOption option = new LocationClientOption();

            option.setOpenGps(true); // 打开gps

            option.setCoorType("gcj02"); // 设置坐标类型

            // Requests a fix every 2000 ms; LocationReceiver stops the client once a fix with new
            // coordinates arrives.
            option.setScanSpan(2000);

            option.setAddrType("all");

            option.setPriority(1);
            locationClient.setLocOption(option);
        } else {
            top_title.mTvTitle.setText("编辑现场拜访");
            miaoshu.setText(customerFollow.getContent());
            customer.setText(customerFollow.getCustomer());
            // Holds only the record's cus_id and clue_id, so updateVisit can send them unless the
            // user picks another customer.
            selectedCustomer = new Customer();
            selectedCustomer.setId(customerFollow.getCus_id());
            selectedCustomer.setClue_id(customerFollow.getClue_id());
            address.setText(customerFollow.getAddress());

            // A comma-separated url string becomes one remote photo entry per part: "a.jpg,b.jpg"
            // adds two. A null or empty string adds nothing.
            if (customerFollow.getImages() != null && !customerFollow.getImages().equals("")) {
                String[] imageArray = customerFollow.getImages().split(",");
                for (int i = 0; i < imageArray.length; i++) {
                    PhotoInfo p = new PhotoInfo();
                    p.url = imageArray[i];
                    p.isVideo = false;
                    p.isLocal = false;
                    images_layout.photos.add(p);
                }
            }

            // Videos are appended after the images, so the list shows every image before any
            // video.
            if (customerFollow.getVideos() != null && !customerFollow.getVideos().equals("")) {
                String[] videoArray = customerFollow.getVideos().split(",");
                for (int i = 0; i < videoArray.length; i++) {
                    PhotoInfo p = new PhotoInfo();
                    p.url = videoArray[i];
                    p.isVideo = true;
                    p.isLocal = false;
                    images_layout.photos.add(p);
                }
            }
            if (images_layout.photos.size() > 0)
                images_layout.refresh();
        }

    }

    /**
     * Builds the edit request. The customer ids come from selectedCustomer when its id is non-null
     * and non-empty; otherwise they fall back to the record's own ids.
     */
    private void updateVisit() {
        Map<String, String> map = new HashMap<>();
        map.put("operate", "updateCustomerFollow");
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        map.put("type", customerFollow.getType());
        if (null != selectedCustomer && null != selectedCustomer.getId() && !selectedCustomer.getId().equals("")) {
            map.put("cus_id", selectedCustomer.getId());
            map.put("clue_id", selectedCustomer.getClue_id());
        }else {
            map.put("clue_id", customerFollow.getClue_id());
            map.put("cus_id", customerFollow.getCus_id());
        }

        map.put("cus_bus_id", "2");
        map.put("addr", visitAddress);//拜访地址

        map.put("content", visitContent);

        // Each item's url goes into the video or image string by its isVideo flag, with commas
        // only between entries. For example, image u1, video v1 and image u2 give images "u1,u2"
        // and videos "v1". Because the check is on an empty builder, an empty first url lets the
        // next one start without a comma.
        StringBuilder image = new StringBuilder();
        StringBuilder video = new StringBuilder();

        for (int j = 0; j < images_layout.photos.size(); j++) {
            if (images_layout.photos.get(j).isVideo) {
                if (TextUtils.isEmpty(video.toString())) {
                    video.append(images_layout.photos.get(j).url);
                } else {
                    video.append("," + images_layout.photos.get(j).url);
                }
            } else {
                if (TextUtils.isEmpty(image.toString())) {
                    image.append(images_layout.photos.get(j).url);
                } else {
                    image.append("," + images_layout.photos.get(j).url);
                }
            }
        }
        // The record id tells the server which visit to update.
        map.put("id", customerFollow.getId());
        map.put("images", image.toString());
        map.put("videos", video.toString());
        mPresenter.submitCustomerUpdate(map);
    }

    /**
     * Builds the create request with the same field set as updateVisit, but without an id and sent
     * through submitCustomer. The address is read from the view, which validation has just checked
     * is non-empty.
     */
    private void addVisit() {
        Map<String, String> map = new HashMap<>();
        map.put("operate","updateCustomerFollow");
        map.put("cid",UserSession.getCurrentEmployee().getCid());
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("type",visitType);
        if (null != selectedCustomer) {
            map.put("cus_id", selectedCustomer.getId());
        }
        map.put("clue_id",selectedCustomer.getClue_id());

        map.put("cus_bus_id","2");
        map.put("content",visitContent);
        map.put("addr",address.getText().toString());

        // Media are joined exactly as in updateVisit: each url goes to the image or video string,
        // comma-separated.
        StringBuilder image = new StringBuilder();
        StringBuilder video = new StringBuilder();

        for (int j = 0; j < images_layout.photos.size(); j++) {
            if (images_layout.photos.get(j).isVideo) {
                if (TextUtils.isEmpty(video.toString())) {
                    video.append(images_layout.photos.get(j).url);
                } else {
                    video.append("," + images_layout.photos.get(j).url);
                }
            } else {
                if (TextUtils.isEmpty(image.toString())) {
                    image.append(images_layout.photos.get(j).url);
                } else {
                    image.append("," + images_layout.photos.get(j).url);
                }
            }
        }
        map.put("images",image.toString());
        map.put("videos",video.toString());
        mPresenter.submitCustomer(map);

    }


    /**
     * Receives a customer posted on EventBus under "selectCustom"; a null is ignored, otherwise it
     * replaces both the selected customer and the shown name.
     */
    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer customers) {
        if (customers != null) {
            selectedCustomer = customers;
            customer.setText(customers.getCustomer());
        }
    }



    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.customer_layout:
                // The picker is started without a result code; its choice comes back through the
                // "selectCustom" subscriber, not onActivityResult.
                intent =new Intent(context, SelectCustomerMultiselectActivity.class);
                intent.putExtra("targetEmployee",UserSession.getCurrentEmployee());
                intent.putExtra("select","select");
                startActivity(intent);
                break;
            case R.id.address_layout:
                // Location permission is requested through rxPermissions first. Only on success
                // does the address picker open under request code 101; on denial a permission
                // dialog is shown instead.
                PermissionUtil.location(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(context, GetCurrentLocationActivity.class);
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(SiteVisitActivity.this,"定位");
                    }
                },rxPermissions);
                break;
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE:
                //拍照完成回调
                if (Activity.RESULT_OK == resultCode) {
                    // The captured photo is appended and shown before the upload starts; the
                    // server's answer comes back as renderData code 999 and is merged into the
                    // list.
                    final PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = images_layout.mCurrentPhotoPath;
                    photoInfo.isVideo = false;
                    images_layout.photos.add(photoInfo);
                    images_layout.refresh();
                    currentPhotoIndex = images_layout.photos.size() - 1;
                    Map<String,String> map = new HashMap<>();
                    map.put("uid", UserSession.getCurrentEmployee().getUid());
                    map.put("cid", UserSession.getCurrentEmployee().getCid());
                    map.put("operate", "upload_img_legwork");
                    mPresenter.uploadVideoImage(map,photoInfo.url,context);
                }
                break;
            // A picked video arrives as a content uri in the "uri" extra. Its file path is read
            // from the media store's DATA column; if the query yields no row, the path stays null.
            case 666:
                String realPathFromURI = null;
                if (Activity.RESULT_OK == resultCode) {
                    Uri uri = data.getParcelableExtra("uri");
                    String[] filePathColumn = {MediaStore.Images.Media.DATA,MediaStore.Video.Media.DURATION};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  //获得下标
                        realPathFromURI = cursor.getString(columnIndex);//获得路径
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    }
                    if(cursor != null){
                        cursor.close();
                    }
                    // A thumbnail is saved for the video file, then uploadVideo adds the item and
                    // starts the upload.
                    uploadVideo(realPathFromURI,UserSession.saveVideoThumbnail(realPathFromURI));
                }
                break;
            case 101:
                //地址选择返回
                if (resultCode == Activity.RESULT_OK) {
                    // The address picker returns a BDLocation under "location"; only its address
                    // text is written into the form.
                    BDLocation location = data.getParcelableExtra("location");
                    if (null != location) {
                        LocationTemp l = new LocationTemp();
                        l.setAddress(location.getAddress().address);
                        address.setText(location.getAddress().address);
                        l.setCoordinate(location.getLongitude() + "," + location.getLatitude());
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Adds a video item whose url is the thumbnail path and whose videourl is the video file. The
     * list is refreshed before uploading, and the video file itself is what is uploaded.
     */
    protected void uploadVideo(String videourl, String url) {
        final PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.url = url;
        photoInfo.videourl = videourl;
        photoInfo.isVideo = true;
        images_layout.photos.add(photoInfo);
        images_layout.refresh();
        currentPhotoIndex = images_layout.photos.size() - 1;

        Map<String,String> map  =new HashMap<>();
        map.put("uid",UserSession.getCurrentEmployee().getUid());
        map.put("cid",UserSession.getCurrentEmployee().getCid());
        map.put("operate","upload_img");
        mPresenter.uploadVideo(map,photoInfo.videourl,context);
    }

    @Override
    public void renderData(Object data, int what) {
        switch (what) {
            case 200:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Posts "addvisit" so subscribers can reload, then closes the screen.
                        Toast.makeText(context,"添加场拜访成功",Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("addvisit","addvisit");
                        killMyself();
                    }
                });
                break;
            case 201:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(context,"编辑现场拜访成功",Toast.LENGTH_SHORT).show();
                        // Copies the current form values and re-joined media into the edited
                        // record. The record is then posted under "editvisit" and a reload is
                        // signalled under "addvisit" before the screen closes.
                        customerFollow.setContent(miaoshu.getText().toString());
                        customerFollow.setCustomer(customer.getText().toString());
                        customerFollow.setAddress(address.getText().toString());
                        StringBuilder image = new StringBuilder();
                        StringBuilder video = new StringBuilder();

                        for (int j = 0; j < images_layout.photos.size(); j++) {
                            if (images_layout.photos.get(j).isVideo) {
                                if (TextUtils.isEmpty(video.toString())) {
                                    video.append(images_layout.photos.get(j).url);
                                } else {
                                    video.append("," + images_layout.photos.get(j).url);
                                }
                            } else {
                                if (TextUtils.isEmpty(image.toString())) {
                                    image.append(images_layout.photos.get(j).url);
                                } else {
                                    image.append("," + images_layout.photos.get(j).url);
                                }
                            }
                        }
                        customerFollow.setVideos(video.toString());
                        customerFollow.setImages(image.toString());
                        EventBus.getDefault().post(customerFollow,"editvisit");
                        EventBus.getDefault().post("addvisit","addvisit");
                        killMyself();

                    }
                });
                break;
            case 999:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The upload response is parsed and merged into images_layout.photos, so
                        // later joins in the submit methods see the merged urls.
                        ResponVideoImage cusmtomerimage = (ResponVideoImage) UserSession.parseResponse(o);
                        UserSession.mergeMediaItems(images_layout.photos, cusmtomerimage);
                    }
                });
                break;
        }

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void hideEmptyView() {

    }

    /**
     * Returns the instance injected by setupActivityComponent, so callers share one permission
     * requester with this screen.
     */
    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Disables the done button while a request runs so it cannot submit twice, and switches to
        // the main thread before touching views; hideLoading re-enables it.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object integer) {
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object integer) {
                top_title.mTvRight.setEnabled(true);
                loading.dismiss();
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
        // Dagger fills rxPermissions and the presenter, built with this screen as its view.
        DaggerCustomerComponent.builder().appComponent(appComponent).customerModule(new CustomerModule(this)).build().inject(this);
    }

    @Override
    protected void onDestroy() {
        // Only add mode has a client; stopping it here ends location updates and the icon spin
        // with the screen.
        if(locationClient != null) {
            locationClient.stop();
            if (rotationAnimation != null) {
                relocation.clearAnimation();
            }
        }
        super.onDestroy();
    }
    /**
     * Pausing stops location updates and clears lastLocation, so onResume starts over with a fresh
     * fix.
     */
    @Override

    protected void onPause() {

        if(locationClient != null) {
            locationClient.stop();
            if (rotationAnimation != null) {
                relocation.clearAnimation();
            }
        }
        super.onPause();
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        // Restarts the client in add mode even after LocationReceiver has stopped it, so returning
        // to the screen fetches a fix again and may rewrite the address field.
        if(locationClient != null) {
            locationClient.start();

            if (rotationAnimation != null) {
                relocation.startAnimation(rotationAnimation);
            }
        }
        super.onResume();
    }

    /**
     * 实现实位回调监听
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is skipped when it is null or has exactly the same latitude and longitude as
            // lastLocation. Otherwise it is stored, its address is written to the form, and the
            // client and spin stop. With 2000 ms updates, the first new fix ends locating.
            if (location == null)
                return;

            if (lastLocation != null) {
                if (lastLocation.getLatitude() == location.getLatitude()
                        && lastLocation.getLongitude() == location.getLongitude())
                    return;
            }
            lastLocation = location;
            address.setText(location.getAddress().address);
            locationClient.stop();
            if (rotationAnimation != null) {
                relocation.clearAnimation();
            }

        }
    }
}
