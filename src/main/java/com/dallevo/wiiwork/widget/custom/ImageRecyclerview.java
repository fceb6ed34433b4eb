/*
 * A compound form widget that shows a title, a capture button and a video button above a grid of
 * attached images and videos, which are kept in the public photos list. Both buttons first ask for
 * runtime permissions through PermissionUtil. They then start the camera, the gallery picker or
 * the video recorder with startActivityForResult on the host Activity, so the results go to that
 * Activity and not to this view. An ImageVideoAdapter drives the grid: tapping an item opens a
 * video player or an image preview, and tapping delete removes the item. After photos or the edit
 * mode changes, call refresh or SetEditable to bring button visibility back in line with the Count
 * limit.
 */
package com.dallevo.wiiwork.widget.custom;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.hyphenate.chatuidemo.ui.RecorderVideoActivity;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.ui.activity.VideoShowActivity;
import com.dallevo.wiiwork.ui.adapter.basequick.ImageVideoAdapter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.MyRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageRecyclerview extends LinearLayout {
    /**
     * This is the Activity found by unwrapping the constructor context. It stays null when no
     * Activity is found, because the constructor catches the exception.
     */
    protected Activity activity;
    public TextView mTitle;
    public ImageView mPicture;//拍照
    public ImageView mVideo;//录像
    /**
     * The number of grid columns, read from attribute index 0 with a default of 5. It is also
     * passed to ImageVideoAdapter.
     */
    public int spanCount = 0;
    /**
     * The largest allowed photos.size(), read from attribute index 1 with a default of 9. Both add
     * paths refuse to add more once this is reached, and the gallery picker is asked only for the
     * remaining number.
     */
    public int Count = 0;
    public String mCurrentPhotoPath;//拍照时图片的文件保存路径
    private File mImageDir;
    /**
     * Formats the capture time into the prefix of the temp file name.
     */
    private static final SimpleDateFormat PICTURE_NAME_POSTFIX_SDF = new SimpleDateFormat("yyyy-MM-dd_HH-mm_ss", Locale.CHINESE);
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    public ImageVideoAdapter adapter;
    /**
     * A value of 0 hides the picture button. Any value other than 1 or 2 shows the button, but
     * clicking it does nothing.
     */
    private int isSelectImage;//1为拍照，2为选择图库
    boolean isSelectVideo;//是否可以拍摄视频
    /**
     * This list is handed to the adapter through setNewData, and the delete action removes items
     * from it directly.
     */
    public List<PhotoInfo> photos = new ArrayList<>();

    private boolean DownLoadable = true;//预览时是否允许下载
    private File downloadDir = null;
    /**
     * The folder for camera captures; createCaptureFile creates it when it does not exist.
     */
    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");

    public ImageRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            activity = getActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init(context, attrs);
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it finds an Activity. It throws
     * if the chain ends on a context that is not an Activity.
     */
    private Activity getActivity(Context paramContext) throws Exception {
        while ((!(paramContext instanceof Activity)) && ((paramContext instanceof ContextWrapper))) {
            paramContext = ((ContextWrapper) paramContext).getBaseContext();
        }
        if (!(paramContext instanceof Activity)) {
            throw new Exception("Unable to get Activity.");
        }
        return (Activity) paramContext;
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ImageRecyclerview);
        // Styled attributes are read by index, not by named constant, so these indices must match
        // the order in R.styleable.ImageRecyclerview.
        String title = a.getString(4);
        Drawable picture = a.getDrawable(2);
        isSelectImage = a.getInt(5, 0);
        Drawable video = a.getDrawable(3);
        isSelectVideo = a.getBoolean(6, false);
        spanCount = a.getInt(0, 5);
        Count = a.getInt(1, 9);
        a.recycle();

        downloadDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");
        LayoutInflater.from(context).inflate(R.layout.layout_takephoto_two, this, true);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(title);
        mPicture = (ImageView) findViewById(R.id.picture);
        mVideo = (ImageView) findViewById(R.id.video);

        if (picture != null) {
            mPicture.setImageDrawable(picture);
        }
        // The initial button visibility follows the same rules as SetEditable(true).
        if (isSelectImage != 0) {
            mPicture.setVisibility(VISIBLE);
        } else {
            mPicture.setVisibility(GONE);
        }
        if (video != null) {
            mVideo.setImageDrawable(video);
        }
        if (isSelectVideo) {
            mVideo.setVisibility(VISIBLE);
        } else {
            mVideo.setVisibility(GONE);
        }
        images_RecyclerView = (MyRecyclerView) findViewById(R.id.images_RecyclerView);
        images_RecyclerView.setHasFixedSize(true);
        images_RecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        initAdapter();
        //拍照或从图库选图
        mPicture.setOnClickListener(view -> {
            // Permissions are requested again on every click, so a user who was denied can retry
            // by tapping again.
            RxPermissions permissions = new RxPermissions(activity);
            PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    if (isSelectImage == 1) {
                        // Only the camera path checks the limit here; the gallery path caps its
                        // selection through the picker's maximum count instead.
                        if (photos.size() < Count) {
                            try {
                                // The camera result comes back to the host Activity under
                                // REQUEST_CODE_CHOOSE_PHOTO, which is the same code the gallery
                                // picker uses.
                                activity.startActivityForResult(getTakePictureIntent(), REQUEST_CODE_CHOOSE_PHOTO);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            UiUtils.SnackbarText("最多只能添加" + Count + "个图片或视频");
                        }
                    } else if (isSelectImage == 2) {
                        choicePhotoWrapper();
                    }
                }

                @Override
                public void onRequestPermissionFail() {
                    UserSession.showPermissionDeniedDialog(activity, "拍照、取外部存储");
                }
            }, permissions);
        });

        mVideo.setOnClickListener(view -> {
            RxPermissions permissions = new RxPermissions(activity);
            PermissionUtil.takeVideo(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    if (photos.size() < Count) {
                        Intent intent = new Intent();
                        intent.setClass(activity, RecorderVideoActivity.class);
                        // The recorder's result returns to the host Activity under request code
                        // 666.
                        activity.startActivityForResult(intent, 666);
                    } else {
                        UiUtils.SnackbarText("最多只能添加" + Count + "个图片或视频");
                    }
                }

                @Override
                public void onRequestPermissionFail() {
                    UserSession.showPermissionDeniedDialog(activity, "拍照、取外部存储、录音");
                }
            }, permissions);
        });
    }

    /**
     * 获取拍摄图片的Intent
     */
    public Intent getTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app resolves the intent, it is returned without EXTRA_OUTPUT and no file is
        // created.
        if (intent.resolveActivity(getContext().getApplicationContext().getPackageManager()) != null) {
            File tempFile = createCaptureFile();
            if (tempFile != null) {
                // Before Android N, a file Uri is passed directly. From N on, handing a file Uri
                // to another app throws FileUriExposedException, so the code inserts a MediaStore
                // row that points at the temp file and passes that row's content Uri instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getContext().getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                }
            }
        }
        return intent;
    }

    /**
     * 创建拍照保存的文件
     */
    private File createCaptureFile() throws IOException {
        mImageDir = takePhotoDir;
        if (!mImageDir.exists()) {
            mImageDir.mkdirs();
        }
        // createTempFile puts random characters between the prefix and ".jpg", so two captures
        // made in the same second still get different names.
        File tempFile = File.createTempFile("Capture_" + PICTURE_NAME_POSTFIX_SDF.format(new Date()), ".jpg", mImageDir);
        // The path is kept so the photo can be read once the camera returns.
        mCurrentPhotoPath = tempFile.getAbsolutePath();
        return tempFile;
    }

    /**
     * 从图库选择图片
     */
    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        // Asks for at most Count - photos.size() images; for example, 9 - 4 = 5.
        activity.startActivityForResult(BGAPhotoPickerActivity.newIntent(getContext(),
                takePhotoDir, Count - photos.size(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    public MyRecyclerView images_RecyclerView;

    /**
     * Switches the adapter's deletable flag and the add buttons together. Unlike refresh, it
     * ignores the Count limit, so the buttons can show even when the list is full.
     */
    public void SetEditable(boolean isEdit) {
        if (isEdit) {
            adapter.deletable = true;
            if (isSelectImage != 0) {
                mPicture.setVisibility(VISIBLE);
            } else {
                mPicture.setVisibility(GONE);
            }
            if (isSelectVideo) {
                mVideo.setVisibility(VISIBLE);
            } else {
                mVideo.setVisibility(GONE);
            }
        } else {
            adapter.deletable = false;
            mPicture.setVisibility(GONE);
            mVideo.setVisibility(GONE);
        }
        // Redraws the items so they pick up the new deletable flag.
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the grid when it is empty, and shows the add buttons only while the view is editable
     * and below Count. For example, with Count 9, adding a ninth item hides both buttons.
     */
    public void refresh() {
        if (photos.size() > 0) {
            images_RecyclerView.setVisibility(VISIBLE);
        } else {
            images_RecyclerView.setVisibility(GONE);
        }
        if (photos.size() < Count && adapter.deletable) {
            if (isSelectImage != 0) {
                mPicture.setVisibility(VISIBLE);
            } else {
                mPicture.setVisibility(GONE);
            }
            if (isSelectVideo) {
                mVideo.setVisibility(VISIBLE);
            } else {
                mVideo.setVisibility(GONE);
            }
        } else {
            mPicture.setVisibility(GONE);
            mVideo.setVisibility(GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter = new ImageVideoAdapter(spanCount);
        adapter.bindToRecyclerView(images_RecyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                switch (view.getId()) {
                    case R.id.image:
                        // position indexes photos directly, so photos must stay in the same order
                        // as the adapter's data.
                        if (photos.get(position).isVideo) {
                            if (photos.get(position).isLocal) {
                                Intent intent = new Intent(activity, VideoShowActivity.class);
                                intent.putExtra("localpath", photos.get(position).url);
                                activity.startActivity(intent);

                            } else {
                                Intent intent = new Intent(activity, VideoShowActivity.class);
                                // Remote entries store a relative path, and a fixed server prefix
                                // is added in front of it.
                                intent.putExtra("remotepath", "http://media.example/" + photos.get(position).url);
                                activity.startActivity(intent);
                            }
                        } else {
                            ArrayList<String> ivimgs = new ArrayList<>();
                            // The preview list leaves out videos, so the tapped index is reduced
                            // by one for each video before it. For example, with photos [image,
                            // video, image] and a tap at position 2, previewIndex becomes 1, which
                            // is the second entry of ivimgs.
                            int previewIndex = position;
                            for (int i = 0; i < position; i++) {
                                if (photos.get(i).isVideo) {
                                    previewIndex--;
                                }
                            }
                            for (PhotoInfo bean : photos) {
                                if (bean.isVideo) {
                                    continue;
                                }
                                if (bean.isLocal) {
                                    ivimgs.add(bean.url);
                                } else {
                                    ivimgs.add("http://media.example/" + bean.url);
                                }
                            }
                            // A download folder is passed only when DownLoadable is true;
                            // otherwise null is passed.
                            activity.startActivity(BGAPhotoPreviewActivity.newIntent(getContext(), DownLoadable ? downloadDir : null, ivimgs, previewIndex));
                        }
                        break;
                    case R.id.delete:
                        // Removes the item by adapter position; refresh then shows the add buttons
                        // again once the list is below Count.
                        photos.remove(position);
                        refresh();
                        break;
                }
            } catch (Exception e) {
                // Any failure in these handlers, such as a position that is out of range, is
                // reported through MobclickAgent instead of propagating.
                MobclickAgent.reportError(getContext(), "注意:" + e.getMessage());
            }
        });
        adapter.setNewData(photos);
        images_RecyclerView.setAdapter(adapter);
    }
}
