/*
 * Lets the user compose a post from the text in edit, an optional title from the customerAddress
 * field and picked images, and hands it to the injected presenter for upload. Tapping
 * customerAddress_coin requests location permission and opens GetCurrentLocationActivity under
 * request code 101, whose result fills the address field. Tapping takePhpto requests camera and
 * storage permission and opens the photo picker, whose result is appended to photos. The top-bar
 * button calls publishStatus. The presenter reports progress through showLoading and hideLoading
 * and its reply through updateItem, and a success reply closes the screen with RESULT_OK.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.baidu.location.BDLocation;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.LocationTemp;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.ui.activity.select.GetCurrentLocationActivity;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MultiImageView;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as both the click listener for its own views and the view side of OfficeContract, so the
 * presenter drives loading state and results back into this activity.
 */
public class CreatGroupActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.customerAddress)
    EditText customerAddress;
    @BindView(R.id.customerAddress_coin)
    TextView customerAddress_coin;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.takePhpto)
    LinearLayout takePhpto;
    @BindView(R.id.multiImagView)
    public MultiImageView multiImageView;
    /**
     * Created in setupActivityComponent and passed to every PermissionUtil request, and also
     * returned by getRxPermissions, so it must exist before any click is handled.
     */
    private com.tbruyelle.rxpermissions.RxPermissions permissions;
    /**
     * Filled only by the location result (request code 101); coordinate holds
     * "longitude,latitude", so longitude 116.4 and latitude 39.9 give "116.4,39.9".
     */
    private String address;
    private String coordinate;
    private Context context;
    /**
     * The picker and preview use these named codes, while the location screen is started with the
     * literal 101 that onActivityResult also matches.
     */
    private static final int REQUEST_CODE_PREVIEW = 3;
    private static final String TITLE = "同事圈";
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    /**
     * When true, previewImage passes photoDir to the preview screen as its save directory; when
     * false it passes null.
     */
    private boolean savePhotoEnabled = true;
    private File photoDir = null;
    /**
     * Shared list: onActivityResult appends picked images, previewImage reads its urls in order,
     * and publishStatus uploads it as is.
     */
    List<PhotoInfo> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_creatgroup, null, false);
    }

    @Override
    protected void initData() {
        context = this;
        // Pull-to-refresh is switched off, so the layout only shows its spinner when showLoading
        // sets it programmatically.
        mSwipeRefreshLayout.setEnabled(false);
        top_title.mTvTitle.setText(TITLE);
        top_title.mTvRight.setText("创建");
        top_title.setActivity(this);
        customerAddress_coin.setOnClickListener(this);
        takePhpto.setOnClickListener(this);
        // Creating the post is started from the right-hand text of the top bar, not from a button
        // in the form.
        top_title.mTvRight.setOnClickListener(v -> publishStatus(v));
        photoDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        // The position reported by multiImageView is used directly as an index into the url list
        // built from photos.
        multiImageView.setOnItemClickListener((view, position) -> previewImage(view, position));
    }


    void publishStatus(View view) {
        // Only an empty string is rejected; text made only of spaces passes and is sent.
        if (edit.getText().toString().length() == 0) {
            Toast.makeText(context, "请输入您的动态内容！", Toast.LENGTH_SHORT).show();
        } else {

            // Request parameters for the "addStatus" operation; cid and uid come from the current
            // employee in UserSession.
            Map<String, String> _params = new HashMap<>();
            _params.put("operate", "addStatus");
            _params.put("cid", UserSession.getCurrentEmployee().getCid());
            _params.put("uid", UserSession.getCurrentEmployee().getUid());
            // The "title" key is present only when the address field has text, so an empty field
            // sends no title at all.
            if (customerAddress.getText().toString().length() != 0) {
                _params.put("title", customerAddress.getText().toString());
            }
            _params.put("content", edit.getText().toString());
            // The reply arrives later through updateItem with request code 101, not as a return
            // value here.
            mPresenter.uploadGroupPhotos(_params, photos);
        }
    }

    void previewImage(View view, int position) {
        // Builds the url list in the same order as photos so the tapped position selects the
        // matching image.
        ArrayList<String> imageList = new ArrayList<>();
        for (PhotoInfo photoInfo : photos) {
            imageList.add(photoInfo.url);
        }
        startActivity(BGAPhotoPreviewActivity.newIntent(context, savePhotoEnabled ? photoDir : null, imageList, position));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customerAddress_coin:
                // Permission is requested through the RxPermissions instance made in
                // setupActivityComponent; only on success is the location screen started, and a
                // refusal shows a denied-permission dialog.
                PermissionUtil.location(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        Intent intent = new Intent(context, GetCurrentLocationActivity.class);
                        intent.setAction("我的位置");
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(CreatGroupActivity.this, "定位");
                    }
                }, permissions);
                break;
            case R.id.takePhpto:
                // Same pattern as the location case, but success opens the photo picker through
                // pickImages.
                PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        pickImages();
                    }

                    @Override
                    public void onRequestPermissionFail() {
                        UserSession.showPermissionDeniedDialog(CreatGroupActivity.this, "拍照、取外部存储");
                    }
                }, permissions);
                break;
            default:
                break;
        }
    }


    private void pickImages() {
        File file = null;
        file = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        // Opens the picker with this directory for new camera shots, at most 9 selections per pick
        // and no preselected images.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, file, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imagePaths = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    // Each selected path becomes a new PhotoInfo appended after earlier picks, so
                    // a second pick adds to the list rather than replacing it.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.url = imagePaths.get(i);
                        photos.add(photoInfo);
                    }
                    // The whole accumulated list is handed to the grid again, so it always shows
                    // every image picked so far.
                    multiImageView.setList(photos);
                }
                break;

            case REQUEST_CODE_PREVIEW:
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("IMAGES");
                    if (images != null && images.size() < 9) {

                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Reads the location the picker returned; the address text goes into the form
                    // and the coordinate string is built as longitude first, then latitude.
                    BDLocation currentLocation = (BDLocation) data.getParcelableExtra("location");
                    if (currentLocation != null) {
                        LocationTemp temp = new LocationTemp();
                        temp.setAddress(currentLocation.getAddress().address);
                        temp.setCoordinate(currentLocation.getLongitude() + "," + currentLocation
                                .getLatitude());
                        address = temp.getAddress();
                        coordinate = temp.getCoordinate();
                        customerAddress.setText(address);
                    }
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Emitting a dummy value observed on the main thread lets the presenter call this from any
        // thread while the spinner is still set on the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                showRefresh(integer);
            }
        });
        // Disabling the publish button while loading stops a second tap from starting another
        // upload until hideLoading re-enables it.
        top_title.mTvRight.setEnabled(false);
    }

    void showRefresh(Integer integer) {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                hideRefresh(integer);
            }
        });
        top_title.mTvRight.setEnabled(true);
    }

    void hideRefresh(Integer integer) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void endLoadMore() {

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
    public void startLoadMore() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return permissions;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Created before injection so that it is already non-null when PermissionUtil or
        // getRxPermissions read it.
        permissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
        // Builds the page component around this activity and injects it, which supplies the
        // mPresenter that publishStatus uses.
        DaggerPageComponent.builder().appComponent(appComponent).pageModule(new PageModule(this)).build().inject(this);
    }

    @Override
    public void updateItem(final Object data, int requestCode) {
        // Only request code 101 is handled; any other code is ignored.
        switch (requestCode) {
            case 101:
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handlePublishResult(o);
                    }
                });
                break;
        }
    }

    void handlePublishResult(Object data) {
        // Success is recognised only when the parsed code is the string "101"; any other code
        // leaves the screen open without a message.
        BaseJson json = (BaseJson) UserSession.parseResponse(data);
        if (json.getCode().equals("101")) {
            UiUtils.SnackbarText("发布动态成功");
            // RESULT_OK is what HomologyGroupActivity checks in onActivityResult to reload its
            // feed after a post is created.
            setResult(RESULT_OK, null);
            killMyself();
        }
    }
}
