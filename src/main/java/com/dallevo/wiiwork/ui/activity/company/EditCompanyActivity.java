/*
 * Lets the user rename the current company and replace its logo, then saves both in one request.
 * initData fills the name field from UserSession, shows the stored logo and makes the title bar's
 * right button the save button. Tapping the logo runs a camera and storage permission check, using
 * the RxPermissions made in setupActivityComponent, and then opens a one-image picker.
 * onActivityResult uploads the picked file, and replies arrive through updateItem: code 103 stores
 * the uploaded path in uploadedLogo, and code 104 writes the new name and logo into the session,
 * posts a refresh event and closes the screen. Save reads uploadedLogo, so a new logo is sent only
 * after its upload reply has come back.
 */
package com.dallevo.wiiwork.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.easeui.widget.EaseImageView;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerPageComponent;
import com.dallevo.wiiwork.di.module.PageModule;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.ImageItem;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EditCompanyActivity extends WEActivity<OfficePresenter> implements View.OnClickListener, OfficeContract.OfficeView {
    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.logo_layout)
    RelativeLayout logo_layout;
    @BindView(R.id.logo)
    EaseImageView logo;
    @BindView(R.id.company_name)
    EditText company_name;
    @BindView(R.id.service)
    RelativeLayout service;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Server path of the logo to save. It starts as the company's stored face, so saving without a
     * new pick sends the old one again. An upload reply (case 103) replaces it, and save adds it
     * as "logo" only when it is non-empty.
     */
    private String uploadedLogo;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_company, null, false);
    }

    @Override
    protected void initData() {
        uploadedLogo = UserSession.getCurrentCompany().getCompanyFace();
        company_name.setText(UserSession.getCurrentCompany().getCompany());
        context = EditCompanyActivity.this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTvTitle.setText("编辑公司信息");
        top_title.mTvRight.setText("保存");
        top_title.setActivity(this);
        logo.setOnClickListener(this);
        service.setOnClickListener(this);
        imageLoader = mWeApplication.getAppComponent().getImageLoader();
        logo.setShapeType(1);
        // The stored face is a relative path, so it is joined to a fixed base URL before loading;
        // a newly picked file is later shown by its local path instead.
        loadLogo("http://file.example/" + UserSession.getCurrentCompany().getCompanyFace());
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name that is empty after trimming is rejected with a snackbar and no request
                // is sent; otherwise the trimmed text is what gets saved.
                if (company_name.getText().toString().trim().length() == 0) {
                    UiUtils.SnackbarText("公司名字不能为空");
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("cid", UserSession.getCurrentEmployee().getCid());
                    params.put("company", company_name.getText().toString().trim());
                    params.put("operate", "company_edit_info");
                    if (!TextUtils.isEmpty(uploadedLogo)) {
                        params.put("logo", uploadedLogo);
                    }
                    // Sends the edit. updateItem's case 104 is the branch that applies the saved
                    // values to the session.
                    mPresenter.loadCounts(params);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service:
                startActivity(new Intent(context, CalibrationServiceActivity.class));
                break;
            case R.id.logo:
                pickLogoImage();
                break;
        }

    }

    //选择头像
    public static final int REQUEST_CODE_PICK_IMAGE = 1;
    /**
     * Holds the paths from the last pick. Index 0 is both the file that gets uploaded and the
     * preview that case 103 shows, so it must still hold that pick when the upload reply comes
     * back.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Created in setupActivityComponent. The same instance is returned by getRxPermissions and
     * handed to the permission request in pickLogoImage.
     */
    private RxPermissions permissionManager;

    /**
     * Needs permissionManager to be set. If access is granted it opens the picker; if refused it
     * shows the permission-denied dialog and nothing is picked.
     */
    public void pickLogoImage() {
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
                // Allows one image with none preselected. Camera photos go to a WiiWork folder on
                // external storage, and the result returns to onActivityResult under
                // REQUEST_CODE_PICK_IMAGE.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(EditCompanyActivity.this, takePhotoDir, 1, null, false), REQUEST_CODE_PICK_IMAGE);
            }

            @Override
            public void onRequestPermissionFail() {
                UserSession.showPermissionDeniedDialog(EditCompanyActivity.this, "拍照、取外部存储");
            }
        }, permissionManager);
    }

    @Override
    public void updateItem(Object data, int requestCode) {
        switch (requestCode) {
            case 103:
                // Upload reply: the first returned server path becomes uploadedLogo, and the local
                // picked file, not the remote copy, is shown as the new logo. A reply that parses
                // to null or has no image list changes nothing.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    ResponVideoImage responVideoImage = (ResponVideoImage) UserSession.parseResponse(o);
                    if (responVideoImage != null && responVideoImage.getImages() != null) {
                        uploadedLogo = responVideoImage.getImages().get(0);
                        if (imageItems.get(0).getImagePath() != null && !imageItems.get(0).getImagePath().equals("")) {
                            loadLogo(imageItems.get(0).getImagePath());
                            logo.setShapeType(1);
                        }
                    }
                });
                break;
            case 104:
                // Save reply: the session is updated only at this point, so screens that read
                // UserSession see the new name and logo. The "RefereshCompany" event then goes out
                // on the default EventBus and the screen closes.
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        Toast.makeText(context, "公司信息更新成功", Toast.LENGTH_SHORT).show();
                        UserSession.getCurrentCompany().setCompanyFace(uploadedLogo);
                        UserSession.getCurrentCompany().setCompany(company_name.getText().toString().trim());
                        EventBus.getDefault().post("", "RefereshCompany");
                        killMyself();
                    }
                });
                break;
        }
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // Returns the instance made in setupActivityComponent, so it is null if called before that
        // method has run.
        return permissionManager;
    }

    @Override
    public void showLoading() {
        // Disables the save button while a request runs, so it cannot be sent twice; hideLoading
        // turns it back on. Both switch to the main thread because they touch views.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                top_title.mTvRight.setEnabled(false);
            }
        });
    }

    @Override
    public void hideLoading() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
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
        permissionManager = new RxPermissions(this);
        DaggerPageComponent
                .builder()
                .appComponent(appComponent)
                .pageModule(new PageModule(this))
                .build()
                .inject(this);
    }

    /**
     * Loads either a full URL or a local file path into the logo view through the app's image
     * loader, with the logo drawable as placeholder until the image arrives.
     */
    private void loadLogo(String logoUrl) {
        Observable.just(logoUrl).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                imageLoader.loadImage(mWeApplication, GlideImageConfig
                        .builder()
                        .placeholder(R.drawable.logo)
                        .url(logoUrl)
                        .imagerView(logo)
                        .build());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code is handled, and a cancelled pick leaves imageItems and
        // uploadedLogo as they were. Clearing the list first puts the newest pick at index 0.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    imageItems.clear();
                    for (int i = 0; i < photos.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(photos.get(i));
                        imageItems.add(imageItem);
                    }
                    if (imageItems.size() > 0) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("uid", UserSession.getCurrentEmployee().getUid());
                        params.put("cid", UserSession.getCurrentEmployee().getCid());
                        params.put("operate", "upload_img");
                        // Only the first path is uploaded, tagged with the session employee's uid
                        // and cid and the "upload_img" operation.
                        mPresenter.uploadFaceImage(params, imageItems.get(0).getImagePath(), context);
                    }

                }
                break;
        }
    }

}
