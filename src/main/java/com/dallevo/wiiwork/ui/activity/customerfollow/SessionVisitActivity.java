/*
 * Lets a user write or edit a conversational follow-up record for a customer, pick that customer,
 * attach photos and videos, and submit it through CustomerPresenter. initData reads the intent
 * action to choose add or edit mode and prefills the fields when editing. The Done button checks
 * the text and the customer, then builds a parameter map in addCustomerFollow or
 * updateCustomerFollow. Picked images appear at once, are compressed one at a time and are
 * uploaded as a batch, while a video gets a thumbnail item and its own upload. The presenter
 * answers through renderData, whose type code selects a success handler or a media merge.
 */
package com.dallevo.wiiwork.ui.activity.customerfollow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerCustomerComponent;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.mvp.modle.entity.Customer;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SessionVisitActivity extends WEActivity<CustomerPresenter> implements View.OnClickListener, CustomerContract.View {
    /**
     * Injected by the Dagger component built in setupActivityComponent and handed to the presenter
     * through getRxPermissions.
     */
    @Inject
    com.tbruyelle.rxpermissions.RxPermissions rxManager;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.miaoshu)
    EditText miaoshu;
    @BindView(R.id.customer_layout)
    RelativeLayout customer_layout;
    @BindView(R.id.sales_opportunities)
    RelativeLayout sales_opportunities;//销售机会
    @BindView(R.id.opportunities)
    TextView opportunities;
    @BindView(R.id.customer)
    TextView customer;//拜访的客户
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;

    private String visitContent;
    private String customerName;
    /**
     * Customer whose id and clue_id go into the submit map; it comes from the intent in add mode,
     * is rebuilt from the record in edit mode, and is replaced whenever a selection is posted
     * under "selectCustom".
     */
    private Customer selectedCustomer;
    /**
     * Set by uploadVideo to the position of the video item it has just appended.
     */
    private int currentPhotoIndex = 0;
    private Context context;

    /**
     * The intent's "type" extra, sent as the record type only when adding; the edit path reuses
     * the record's own type.
     */
    private String followType;
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * initData treats any action other than "AddCustomerFollow" as edit mode, while the Done
     * button calls the update path only for "EditCustomerFollow" and the add path for anything
     * else.
     */
    private String action;//编辑  添加
    /**
     * Record being edited, from the "CustomerFollow" extra; it supplies the prefilled fields, the
     * fallback ids, the type and the id for the update, and it is refreshed and rebroadcast after
     * a successful edit.
     */
    private CustomerFollow customerFollow;

    /**
     * The customer picker opened in onClick is started without a result request, so its choice
     * arrives here under the "selectCustom" tag; a null post leaves the current choice unchanged.
     */
    @Subscriber(tag = "selectCustom")
    private void ReceivedCustomerTags(Customer customer) {
        if (customer != null) {
            selectedCustomer = customer;
            this.customer.setText(customer.getCustomer());
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_sessionvisit, null, false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void initData() {
        images_layout.SetEditable(true);
        action = getIntent().getAction();
        customerFollow = (CustomerFollow) getIntent().getSerializableExtra("CustomerFollow");
        followType = getIntent().getStringExtra("type");
        // The activity is kept as context so the anonymous listener and the Luban callbacks can
        // show toasts and pass it to the presenter.
        context = this;
        top_title.setActivity(this);
        customer_layout.setOnClickListener(this);
        sales_opportunities.setOnClickListener(this);
        top_title.mTvRight.setText("完成");
        // The content text is checked first and then the customer label, and only when both are
        // non-empty is a request built; in edit mode both are prefilled from the record, so an
        // untouched edit passes unless the stored values are empty.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visitContent = miaoshu.getText().toString();
                if (visitContent.length() == 0) {
                    Toast.makeText(context, "请输入会话内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The check reads the label text rather than selectedCustomer, so a label
                    // filled from the intent or the record counts as a chosen customer.
                    customerName = customer.getText().toString();
                    if (customerName.length() == 0) {
                        Toast.makeText(context, "请选择拜访客户", Toast.LENGTH_SHORT).show();
                    } else {
                        if (action.equals("EditCustomerFollow")) {
                            updateCustomerFollow();
                        } else {
                            addCustomerFollow();
                        }
                    }
                }
            }
        });
        if (action.equals("AddCustomerFollow")) {
            top_title.mTvTitle.setText("添加会话沟通");
            // Add mode may arrive with a preselected Customer extra; without one the label stays
            // empty and the user must pick a customer before submitting.
            selectedCustomer = (Customer) getIntent().getSerializableExtra("Customer");
            if (selectedCustomer != null) {
                customer.setText(selectedCustomer.getCustomer());
            }
        } else {
            top_title.mTvTitle.setText("编辑会话沟通");
            miaoshu.setText(customerFollow.getContent());
            customer.setText(customerFollow.getCustomer());
            // Only id and clue_id are copied, and those are the only fields updateCustomerFollow
            // reads from selectedCustomer.
            selectedCustomer = new Customer();
            selectedCustomer.setId(customerFollow.getCus_id());
            selectedCustomer.setClue_id(customerFollow.getClue_id());
            // Stored media are comma-joined url lists, and each entry becomes a remote grid item,
            // images before videos; for example images "a.jpg,b.jpg" and videos "c.mp4" give three
            // items in that order.
            if (customerFollow.getImages() != null && !customerFollow.getImages().equals("")) {
                String[] s = customerFollow.getImages().split(",");
                for (int i = 0; i < s.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = s[i];
                    photoInfo.isVideo = false;
                    photoInfo.isLocal = false;
                    images_layout.photos.add(photoInfo);
                }
            }
            if (customerFollow.getVideos() != null && !customerFollow.getVideos().equals("")) {
                String[] s = customerFollow.getVideos().split(",");
                for (int i = 0; i < s.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = s[i];
                    photoInfo.isVideo = true;
                    photoInfo.isLocal = false;
                    images_layout.photos.add(photoInfo);
                }
            }
            // The grid is redrawn only when at least one stored item was added.
            if (images_layout.photos.size() > 0) {
                images_layout.refresh();
            }
        }
    }

    private void addCustomerFollow() {

        // Builds the create request: it has no "id", takes the type from followType, and sends the
        // same operate value as the edit path, the two differing in the presenter method called.
        Map<String, String> params = new HashMap<>();
        params.put("operate", "updateCustomerFollow");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());//操作用户id
        params.put("type", followType);
        if (selectedCustomer != null)
            params.put("cus_id", selectedCustomer.getId());//客户id
        // cus_bus_id is fixed at "2" for every record sent from this screen, on both the add and
        // the edit path.
        params.put("cus_bus_id", "2");
        params.put("clue_id", selectedCustomer.getClue_id());//clue_id
        params.put("content", visitContent);//跟进内容
        // The grid items are split into two comma-joined url strings: the first url goes in bare
        // and each later one gets a leading comma, so [a.jpg image, v.mp4 video, b.jpg image]
        // gives images "a.jpg,b.jpg" and videos "v.mp4".
        StringBuilder image = new StringBuilder();
        StringBuilder video = new StringBuilder();
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (images_layout.photos.get(i).isVideo) {
                if (TextUtils.isEmpty(video.toString())) {
                    video.append(images_layout.photos.get(i).url);
                } else {
                    video.append("," + images_layout.photos.get(i).url);
                }
            } else {

                if (TextUtils.isEmpty(image.toString())) {
                    image.append(images_layout.photos.get(i).url);
                } else {
                    image.append("," + images_layout.photos.get(i).url);
                }
            }
        }
        params.put("images", image.toString());//图片
        params.put("videos", video.toString());//视频
        mPresenter.submitCustomer(params);
    }

    private void updateCustomerFollow() {

        // Builds the edit request: unlike the add path it takes the type from the record and adds
        // the record's "id".
        Map<String, String> params = new HashMap<>();
        params.put("operate", "updateCustomerFollow");
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());//操作用户id
        params.put("type", customerFollow.getType());
        // The selected customer is used only when it has a non-empty id; otherwise both ids fall
        // back to the values stored on the record.
        if (selectedCustomer != null && selectedCustomer.getId() != null && !selectedCustomer.getId().equals("")) {
            params.put("cus_id", selectedCustomer.getId());//客户id
            params.put("clue_id", selectedCustomer.getClue_id());//clue_id
        } else {
            params.put("clue_id", customerFollow.getClue_id());//clue_id
            params.put("cus_id", customerFollow.getCus_id());//客户id
        }
        params.put("cus_bus_id", "2");
        params.put("content", visitContent);//跟进内容
        StringBuilder image = new StringBuilder();
        StringBuilder video = new StringBuilder();
        // The same join as in addCustomerFollow runs over the grid as it is now, so the update
        // sends exactly the items the grid currently holds.
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (images_layout.photos.get(i).isVideo) {
                if (TextUtils.isEmpty(video.toString())) {
                    video.append(images_layout.photos.get(i).url);
                } else {
                    video.append("," + images_layout.photos.get(i).url);
                }
            } else {

                if (TextUtils.isEmpty(image.toString())) {
                    image.append(images_layout.photos.get(i).url);
                } else {
                    image.append("," + images_layout.photos.get(i).url);
                }
            }
        }
        params.put("id", customerFollow.getId());
        params.put("images", image.toString());//图片
        params.put("videos", video.toString());//视频
        mPresenter.submitCustomerUpdate(params);
    }

    @Override
    public void onClick(View v) {
        // Only the customer row has a case; a click on any other view registered here leaves
        // intent null and does nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.customer_layout:
                // Opens the customer picker with the current employee and a "select" flag; because
                // no result is requested, the choice returns through ReceivedCustomerTags.
                intent = new Intent(context, SelectCustomerMultiselectActivity.class);
                intent.putExtra("targetEmployee",UserSession.getCurrentEmployee());
                intent.putExtra("select","select");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Selected paths become local image items that are shown right away and then
                    // handed as a separate list to compressAndUpload, so only the new picks are
                    // uploaded; picking 2 images onto 3 existing items grows the grid to 5 but
                    // uploads 2.
                    ArrayList<String> updatePhotos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    List<PhotoInfo> photos = new ArrayList<>();
                    for (int i = 0; i < updatePhotos.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = updatePhotos.get(i);
                        photoInfo.isVideo = false;
                        photos.add(photoInfo);
                    }
                    images_layout.photos.addAll(photos);
                    images_layout.refresh();
                    compressAndUpload(photos);
                }
                break;
            // Video result: the file path is read from the first row of a content query on the
            // "uri" extra, and that path plus a thumbnail saved from it go to uploadVideo; when
            // the query has no row, videoUrl stays null.
            case 666:
                String videoUrl = null;
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getParcelableExtra("uri");
                    String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Video.Media.DURATION};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (cursor.moveToFirst()) {
                        videoUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    uploadVideo(videoUrl, UserSession.saveVideoThumbnail(videoUrl));
                }
                break;
        }
    }

    protected void uploadVideo(String url, String thumb) {
        // Adds the video item before uploading: url holds the thumbnail path for display and
        // videourl holds the clip path, which is the file the presenter uploads.
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.url = thumb;
        photoInfo.videourl = url;
        photoInfo.isVideo = true;
        images_layout.photos.add(photoInfo);
        images_layout.refresh();
        // Index of the item just added; with 4 items already in the grid it becomes 4.
        currentPhotoIndex = images_layout.photos.size() - 1;
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getCurrentEmployee().getUid());
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("operate", "upload_img");
        mPresenter.uploadVideo(params, photoInfo.videourl, context);
    }

    @Override
    public void renderData(Object data, int type) {
        // Presenter results are dispatched by type code: 200 to onAddVisitSuccess, 201 to
        // onEditVisitSuccess and 999 to an upload merge, with any other code ignored; just emits
        // when subscribed, so subscribeOn on the main thread runs each handler there.
        switch (type) {
            case 200:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onAddVisitSuccess);
                break;
            case 201:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onEditVisitSuccess);
                break;
            case 999:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The upload reply is parsed and merged into the grid's item list, which
                        // the submit joins read afterwards.
                        ResponVideoImage imgVideoMode = (ResponVideoImage) UserSession.parseResponse(o);
                        UserSession.mergeMediaItems(images_layout.photos, imgVideoMode);
                    }
                });

                break;
        }
    }

    /**
     * Posts the "addvisit" tag so subscribers elsewhere can react to the new record, then closes
     * the screen.
     */
    private void onAddVisitSuccess(Object data){
        Toast.makeText(context,"添加会话沟通成功",Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post("addvisit", "addvisit");
        killMyself();
    }

    /**
     * Copies the edited text, the customer label and the re-joined media lists into the in-memory
     * record, posts it under "editvisit" and also posts "addvisit", then closes; the record's ids
     * are not changed here.
     */
    private void onEditVisitSuccess(Object data){
        Toast.makeText(context,"编辑会话成功",Toast.LENGTH_SHORT).show();
        customerFollow.setContent(miaoshu.getText().toString());
        customerFollow.setCustomer(customer.getText().toString());
        StringBuilder image = new StringBuilder();
        StringBuilder video = new StringBuilder();
        for (int i = 0; i < images_layout.photos.size(); i++) {
            if (images_layout.photos.get(i).isVideo) {
                if (TextUtils.isEmpty(video.toString())) {
                    video.append(images_layout.photos.get(i).url);
                } else {
                    video.append("," + images_layout.photos.get(i).url);
                }
            } else {

                if (TextUtils.isEmpty(image.toString())) {
                    image.append(images_layout.photos.get(i).url);
                } else {
                    image.append("," + images_layout.photos.get(i).url);
                }
            }
        }
        customerFollow.setVideos(video.toString());//视频
        customerFollow.setImages(image.toString());
        EventBus.getDefault().post(customerFollow, "editvisit");
        EventBus.getDefault().post("addvisit", "addvisit");
        killMyself();
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return rxManager;
    }

    @Override
    public void setAdapter(DefaultAdapter defaultAdapter) {
    }

    /**
     * Callers such as the compression callbacks and the presenter may run off the main thread, so
     * observeOn moves the UI work onto it.
     */
    @Override
    public void showLoading() {
        Observable
                .just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoadingState);
    }

    /**
     * Done is disabled while loading so no second submit can start, and hideLoadingState enables
     * it again.
     */
    private void showLoadingState(Integer data) {
        top_title.mTvRight.setEnabled(false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        Observable
                .just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideLoadingState);
    }

    private void hideLoadingState(Integer data) {
        top_title.mTvRight.setEnabled(true);
        loading.dismiss();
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
        // Builds the Dagger component with a CustomerModule wrapping this view and injects the
        // presenter and rxManager.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    // Compresses the images one after another, then uploads all compressed files at once
    private void compressAndUpload(final List<PhotoInfo> photos) {

        // Pending compression tasks, run strictly one after another: each success pops and posts
        // the next one.
        final LinkedList<Runnable> tasks = new LinkedList<>();
        // Paths are collected in completion order, which matches pick order because only one
        // compression runs at a time.
        final ArrayList<String> compressedPaths = new ArrayList<>();
        // Bound to the thread that calls this method, the main thread when it is reached from
        // onActivityResult, so each task starts there.
        final Handler mHandler = new Handler();

        // One task is queued per photo; with 3 photos the first is popped and posted below, each
        // success posts the next, and the third success finds the queue empty and uploads all 3
        // paths in one call.
        for (final PhotoInfo photo : photos) {
            class ImageCompressTask implements Runnable {
                String path;

                public ImageCompressTask(String path) {
                    this.path = path;
                }

                @Override
                public void run() {
                    Luban.get(context).load(new File(path)).putGear(3).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // Runs for every photo, so loading is shown once per task but hidden
                            // only once, after the last task.
                            showLoading();
                        }

                        @Override
                        public void onSuccess(File file) {
                            compressedPaths.add(file.getPath());
                            if (!tasks.isEmpty()) {
                                Runnable next = tasks.pop();
                                mHandler.post(next);
                            } else {
                                hideLoading();
                                Map<String, String> params = new HashMap<>();
                                params.put("uid", UserSession.getCurrentEmployee().getUid());
                                params.put("cid", UserSession.getCurrentEmployee().getCid());
                                params.put("operate", "upload_img_legwork");
                                mPresenter.uploadImages(params, compressedPaths, context);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Falls back to the original file so the chain and the batch upload go on.
                            onSuccess(new File(path));
                        }
                    }).launch();
                }
            }
            tasks.add(new ImageCompressTask(photo.url));
        }

        // Starts the chain with the first task; photos must be non-empty, since pop on an empty
        // LinkedList throws NoSuchElementException.
        mHandler.post(tasks.pop());
    }
}
