/*
 * Lets a user write a conversation-visit note for one customer business record, attach photos, and
 * post both to the addFollowRecord endpoint with type 1. onCreate reads the cusbusid extra and
 * builds the views. The photo icon or layout opens the photo picker, whose result is appended to
 * the shared images list, shown in a horizontal RecyclerView and then compressed in the
 * background. Each finished compression swaps the matching list entry for a compressed one, so
 * Submit uploads whatever paths the list holds when the title bar's right button is tapped. The
 * same list is the adapter's data and is replaced wholesale when the gallery screen returns.
 */
package com.dallevo.wiiwork.activity.customermanagement;

import com.dallevo.wiiwork.Constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.customerfollow.CustomerFollowActivity;
import com.dallevo.wiiwork.activity.customerfollow.SelectSalesOpportunitiesActivity;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.bean.Employee;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class SessionVisitActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView top_title;
    private ImageShowAdapter madapter;
    private LinearLayout ll_popup;
    private RecyclerView recyclerView;
    private TextView takephone_icon;
    private LinearLayout takephone_layout;
    /**
     * Single ordered list behind both the adapter and the upload: the picker appends to it,
     * compression replaces entries in place, and the gallery result replaces its contents.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Request code for GalleryActivity; onActivityResult tells it apart from the picker's code 1.
     */
    private final static int GALLERY = 3; //图片画廊
    private final static int REQUEST_CODE_CHOOSE_PHOTO=1;
    private Context context;
    private EditText miaoshu;
    /**
     * Set from miaoshu just before Submit is called, because Submit sends this field rather than
     * reading the EditText itself.
     */
    private String contact;
    /**
     * Shared by every compression callback; each one writes it and then reads it straight away to
     * build the new path.
     */
    private Uri mUri;
    /**
     * 客户ID
     */
    private String cusbusid;
    /**
     * Signed-in account from myApp; Submit takes cid and uid from it.
     */
    private Employee employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sessionvisit);
        // Read before initview so that Submit can send it later; a missing extra leaves it null.
        cusbusid=getIntent().getStringExtra("cusbusid");
        initview();

    }
    private void initview(){
        // Kept for Submit's progress dialog and for the adapter and gallery intents built in
        // anonymous classes.
        context=this;
        employee = myApp.getAccount();

        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("会话拜访");
        top_title.mTvRight.setVisibility(View.VISIBLE);
        top_title.mTvRight.setText("完成");
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contact=miaoshu.getText().toString();
                // Only an empty note is blocked; a note made only of spaces has a nonzero length
                // and is submitted.
                if(contact.length()==0){
                    new AlertDialog.Builder(SessionVisitActivity.this)
                            .setTitle("提示")
                            .setMessage("请输入会话内容")
                            .setPositiveButton("确定", null).show();
                }else{
                    Submit();
                }

            }
        });
        top_title.setActivity(this);
        takephone_icon=(TextView)findViewById(R.id.takephone_icon);
        // iconfont comes from BaseActivity and draws the camera glyph in this TextView.
        takephone_icon.setTypeface(iconfont);
        takephone_icon.setTextSize(30f);
        takephone_icon.setOnClickListener(this);
        miaoshu=(EditText)findViewById(R.id.miaoshu);
        takephone_layout=(LinearLayout) findViewById(R.id.takephone_layout);
        // The icon and its surrounding layout share this activity's onClick, and both open the
        // picker.
        takephone_layout.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Lays the thumbnails out as one horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        //设置空间
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        // Gives each thumbnail a gap of R.dimen.space on its left, top and bottom.
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        // 设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 提交拜访记录
     */
    private void Submit(){


        // The dialog stays up until onFinished, which the callback gets after success, error or
        // cancel alike.
        ShowProDialog(context, "正在提交拜访记录..");
        RequestParams params = new RequestParams(Constants.SERV_IP + "CustomerBusiness/addFollowRecord");
        params.addBodyParameter("cid", employee.getCid());
        params.addBodyParameter("uid", employee.getUid());
        params.addBodyParameter("cusbusid", cusbusid);
        params.addBodyParameter("type","1");        //会话类型 1: 会话
        params.addBodyParameter("content", contact);
        // Adds one images[] part per entry in list order; an entry whose compression hasn't
        // finished yet is uploaded from its original path.
        for (int i = 0; i < images.size(); i++) {

            params.addBodyParameter("images[]", new File(images.get(i).getImagePath()),"image/jpg");
        }

        x.http().post(params, new  org.xutils.common.Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {

                Log.e(TAG, result);

                try {
                    // A reply without an integer state throws JSONException, which is only
                    // printed; the dialog still closes in onFinished.
                    JSONObject j = new JSONObject(result);
                    int state = j.getInt("state");
                    switch (state) {
                        // On 101 the screen reports RESULT_OK with no data, closes
                        // SelectSalesOpportunitiesActivity, broadcasts
                        // CustomerFollowActivity.action so listeners can refresh, and then
                        // finishes.
                        case 101:
                            mThis.showPrompt("添加跟进记录成功!");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, null);
                            myApp.killActivity(SelectSalesOpportunitiesActivity.class);
                            intent.setAction(CustomerFollowActivity.action);
                            sendBroadcast(intent);
                            finish();

                            break;
                        // On 102 the screen stays open with its text and photos so the user can
                        // retry; any other state is ignored without a message.
                        case 102:
                            mThis.showPrompt("添加跟进记录失败!");
                            break;

                        default:
                            break;
                    }

                } catch (JSONException t) {
                    t.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            	 // Error handling is left to BaseActivity's shared routine.
            	 onRequestErrorOperation(ex);

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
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
            case R.id.takephone_layout:
                choicePhotoWrapper();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // New picks are appended, so picking twice accumulates entries; the picker
                    // limits each pick, but this list has no total cap.
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i = 0; i < imgs.size(); i++) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }

                    // The first call creates and attaches the adapter; later calls only notify it.
                    setAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                    /**
                     * 图片压缩
                     */
                    compressWithRx1();
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    // The gallery's list replaces ours only when it is non-null and has fewer than
                    // 9 entries: 8 returned replaces the list, 9 leaves it unchanged.
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");

                    if (selectimages != null && selectimages.size() < 9) {
                        images.clear();
                        images.addAll(selectimages);
                        setAdapter();
                    }
                }
                break;

            default:
                break;
        }

    }

    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        // Opens the picker with 9 as the selection limit and a WiiWork folder on external storage
        // for photos taken with the camera.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }
    /**
     *  rxjava 实现图片异步压缩
     */
    private void compressWithRx1() {

        // Each call scans the whole list, so entries compressed on an earlier pass are skipped by
        // their flag instead of being compressed again.
        for(int i=0;i<images.size();i++){
            File file=new File(images.get(i).getImagePath());
            Log.e(TAG, "原文件大小：" + file.length() / 1024 + "k");
            // The size check uses integer kilobytes: 103,000 bytes gives 100 and is left alone,
            // while 103,424 bytes gives 101 and is compressed.
            if(!images.get(i).isCompressed()&&file.length() / 1024>100){
                // The entry is found again by its original path rather than its index, because the
                // list may have been appended to or replaced by the time the result comes back.
                final String originalPath = images.get(i).getImagePath();
                // Luban compresses on the IO scheduler and delivers the file on the main thread,
                // so the list and adapter are only touched on the UI thread.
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
                                // mUri is only updated for a real file; otherwise the value from
                                // an earlier result remains.
                                if (file.isFile()){
                                    mUri = Uri.fromFile(file);
                                }
                                ImageItem takePhoto = new ImageItem();
                                // Marked compressed so that later passes skip it even if it is
                                // still larger than 100 KB.
                                takePhoto.setCompressed(true);
                                takePhoto.setImagePath(mUri.getPath());
                                for (int k = 0; k < images.size(); k++) {
                                    // Replaces only the first entry with the original path; if the
                                    // gallery result has already removed it, nothing is changed.
                                    if (originalPath.equals(images.get(k).getImagePath())) {
                                        images.set(k, takePhoto);
                                        setAdapter();
                                        break;
                                    }
                                }
                            }
                        });
            }

        }

    }
    /**
     * Creates the adapter once over the images list itself, so later in-place edits only need
     * notifyDataSetChanged.
     */
    public void setAdapter() {

        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {

                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, GalleryActivity.class);
                    // Sends the whole list and the tapped position; the gallery hands back a list
                    // under the same IMAGES key, handled in onActivityResult.
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, GALLERY);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            recyclerView.setAdapter(madapter);
        } else {
            madapter.notifyDataSetChanged();

        }
    }
    /**
     * Adds no right offset, so with a space of 8 px each item sits 8 px after the one before it,
     * with 8 px above and below.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
