/*
 * Records an on-site visit for one customer business record: a required note, picked photos and an
 * optional sign-out record, posted to addFollowRecord with type 2. Photos live in the photos list,
 * which feeds both the MultiImageView grid and the upload; the picker appends to it and background
 * compression replaces entries by index. Tapping select_layout opens SelectFieldRecordActivity
 * under request code 100, and the AttendanceRecord it returns is shown here and later sent as
 * signoutid. Submit reads the list and the sign-out record as they stand when the title bar's
 * right button is tapped.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.SelectFieldRecordActivity;
import com.dallevo.wiiwork.activity.circlefriends.ImagePagerActivity;
import com.dallevo.wiiwork.activity.customerfollow.CustomerFollowActivity;
import com.dallevo.wiiwork.activity.customerfollow.SelectSalesOpportunitiesActivity;
import com.dallevo.wiiwork.bean.AttendanceRecord;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.MultiImageView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class SiteVisitActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    /**
     * This is a LinearLayout here, so the whole row is the tap target for opening the picker.
     */
    private LinearLayout takephone_icon;
    public MultiImageView multiImageView;
    private final static int GALLERY = 3; //图片画廊
    private final static int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private Context context;
    private EditText miaoshu;
    private String contact;
    /**
     * Written and then read straight away inside each compression callback to build the compressed
     * path.
     */
    private Uri mUri;
    /**
     * 客户ID
     */
    private String cusbusid;
    private Employee employee;
    private TextView address, time;
    private RelativeLayout select_layout;
    /**
     * Null until a record comes back under request code 100; Submit adds signoutid only when it is
     * set.
     */
    private AttendanceRecord signout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitevisit);
        // Read before initview so Submit can send it with the record.
        cusbusid = getIntent().getStringExtra("cusbusid");
        initview();

    }

    private void initview() {
        context = this;
        employee = myApp.getAccount();

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("现场拜访");

        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contact = miaoshu.getText().toString();
                // Only an empty note is blocked; whitespace alone counts as content.
                if (contact.length() == 0) {
                    new AlertDialog.Builder(SiteVisitActivity.this)
                            .setTitle("提示")
                            .setMessage("请输入会话内容")
                            .setPositiveButton("确定", null).show();
                } else {
                    Submit();
                }

            }
        });
        miaoshu = (EditText) findViewById(R.id.miaoshu);
        top_title.setActivity(this);
        takephone_icon = (LinearLayout) findViewById(R.id.takephone_icon);

        takephone_icon.setOnClickListener(this);
        multiImageView = (MultiImageView) findViewById(R.id.multiImagView);
        multiImageView.setOnItemClickListener(new MultiImageView.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped thumbnail's measured size is passed on, together with the current
                // photo paths, to the pager.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view
                        .getMeasuredHeight());
                List<String> photoUrls = new ArrayList<String>();
                // The URL list is rebuilt from photos on each tap, so it always matches what the
                // grid shows.
                for (PhotoInfo photoInfo : photos) {
                    photoUrls.add(photoInfo.url);
                }
                ImagePagerActivity.startImagePagerActivity(context, photoUrls,
                        position, imageSize);
            }

        });

        select_layout = (RelativeLayout) findViewById(R.id.select_layout);
        select_layout.setOnClickListener(this);
        address = (TextView) findViewById(R.id.address);
        time = (TextView) findViewById(R.id.time);
    }

    /**
     * 提交拜访记录
     */
    private void Submit() {


        // Closed in onFinished, which runs after success, error or cancel.
        ShowProDialog(context, "正在提交拜访记录..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/addFollowRecord");
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("cusbusid", cusbusid);
        params.addBodyParameter("type", "2");        //会话类型 2: 现场
        params.addBodyParameter("content", contact);
        for (int i = 0; i < photos.size(); i++) {

            // Each PhotoInfo url holds a local file path and is sent as one images[] part,
            // compressed or not.
            params.addBodyParameter("images[]", new File(photos.get(i).url), "image/jpg");
        }
        if (signout != null) {
            // Without a chosen sign-out record the field is left out of the request.
            params.addBodyParameter("signoutid", signout.getId());
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e(TAG, result);

                try {
                    JSONObject j = new JSONObject(result);
                    int state = j.getInt("state");
                    switch (state) {
                        // Only 101 closes the screen: it reports RESULT_OK, closes
                        // SelectSalesOpportunitiesActivity, broadcasts
                        // CustomerFollowActivity.action and finishes.
                        case 101:
                            mThis.showPrompt("添加跟进记录成功!");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, null);
                            myApp.killActivity(SelectSalesOpportunitiesActivity.class);
                            intent.setAction(CustomerFollowActivity.action);
                            sendBroadcast(intent);
                            finish();

                            break;
                        // 102 and 103 show a message and keep the screen open; any other state is
                        // ignored without a message.
                        case 102:
                            mThis.showPrompt("添加跟进记录失败!");
                            break;
                        case 103:
                            mThis.showPrompt("参数不合法!");
                            break;

                        default:
                            break;
                    }

                } catch (JSONException t) {
                    // A reply without an integer state is only printed; the dialog still closes in
                    // onFinished.
                    t.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error is logged here and then passed to BaseActivity's shared handler.
                Log.e(TAG, "ERROR", ex);
                onRequestErrorOperation(ex);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                System.out.print(cex);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                proDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.takephone_icon:
                choicePhotoWrapper();
                break;
            case R.id.select_layout:
                Intent intent = new Intent(context, SelectFieldRecordActivity.class);
                // 100 is matched in onActivityResult to read back the chosen sign-out record.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }

    }


    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        // Opens the picker with 9 as the selection limit and a WiiWork folder on external storage
        // for camera photos.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * rxjava 实现图片异步压缩
     */
    private void compressWithRx1() {

        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i).url);
            Log.e(TAG, "原文件大小：" + file.length() / 1024 + "k");
            // Skips entries already flagged as compressed and files of 100 KB or less in integer
            // kilobytes: 102,400 bytes gives 100 and stays as it is.
            if (!photos.get(i).isCompressed && file.length() / 1024 > 100) {
                // The result is written back to this index, which relies on entries not shifting
                // between start and finish; in this class the list is only appended to.
                final int finalI = i;
                Luban.get(this)
                        .load(file)
                        .putGear(Luban.THIRD_GEAR)
                        .asObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                            @Override
                            public Observable<? extends File> call(Throwable throwable) {
                                return Observable.empty();
                            }
                        })
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                Log.i("path", file.getAbsolutePath());
                                Log.e(TAG, "大小：" + file.length() / 1024 + "k");
                                Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext()).getImageSize(file.getPath())[0] + " * " + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);
                                // For a non-file result mUri keeps its earlier value.
                                if (file.isFile()) {
                                    mUri = Uri.fromFile(file);
                                }
                                PhotoInfo photo = new PhotoInfo();
                                // The flag makes later passes skip this entry.
                                photo.isCompressed = true;
                                photo.url = mUri.getPath();
                                photos.set(finalI, photo);
                                // Re-setting the list makes the grid show the compressed paths.
                                multiImageView.setList(photos);
                            }
                        });
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i = 0; i < imgs.size(); i++) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.url = imgs.get(i);
                        // Picks are appended, so several picks accumulate in the grid and the
                        // upload.
                        photos.add(photo);
                    }
                    multiImageView.setList(photos);
                    // Compression starts after the grid shows the originals, so they are replaced
                    // as results come in.
                    compressWithRx1();
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");
                    if (selectimages != null && selectimages.size() < 9) {

                    }
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    // The chosen record is kept for Submit and shown as address and time.
                    signout = (AttendanceRecord) data.getSerializableExtra("Signout");
                    if (signout != null) {
                        address.setVisibility(View.VISIBLE);
                        address.setText(signout.getAddress());
                        time.setVisibility(View.VISIBLE);
                        // Appending "000" before parsing scales wtime by 1000: "1600000000"
                        // becomes 1600000000000, which long2date then formats with the given
                        // pattern.
                        String timeString = CommonUtils.long2date(Long.valueOf(Long.parseLong(signout.getWtime() + "000")), "yyyy年MM月dd日 HH:mm");
                        time.setText(timeString);
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Created with the activity, so the grid, picker and compression callbacks can use it from the
     * start.
     */
    List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
}
