/*
 * Lets the user describe a task's progress, attach photos, and send either an update or a pause of
 * that task to the server as a multipart POST. The intent supplies the Task and an action string
 * that picks the titles and the request's operate value. Picked photos are appended to the shared
 * images list, shown in a horizontal strip through setAdapter, and compressed in the background.
 * Large originals are replaced in that same list, so a later submit uploads whatever paths the
 * list holds at that moment. The right top-bar button checks the description and then calls
 * Getprogress, which closes the screen only on a "101" reply.
 */
package com.dallevo.wiiwork.activity.task;

import com.dallevo.wiiwork.Constants;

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
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dallevo.wiiwork.MyApplication;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.attendance.adapter.ImageShowAdapter;
import com.dallevo.wiiwork.activity.financial.GalleryActivity;
import com.dallevo.wiiwork.activity.task.adapter.TimeLineAdapter;
import com.dallevo.wiiwork.bean.Task;
import com.dallevo.wiiwork.bean.TaskProgress;
import com.dallevo.wiiwork.utils.ImageItem;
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

/**
 * 更新任务进度
 */

public class UpdateTaskProcessingActivity extends BaseActivity implements View.OnClickListener {
    private TimeLineAdapter adapter;
    private LinearLayout takePhpto;
    private TopBarView top_title;
    private RecyclerView recyclerView;
    private ImageShowAdapter madapter;
    /**
     * Shared by the thumbnail adapter, the gallery intent, the compression callbacks and the
     * upload. It is only changed in place (add, set, clear, addAll) and never reassigned, so the
     * adapter created in setAdapter keeps seeing the current contents.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    private EditText decript;
    private List<TaskProgress> progress = new ArrayList<>();
    /**
     * Request code 1 tells the picker's result apart from the gallery's request code 3 in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    private Context context;
    private Task task;
    /**
     * The empty default keeps the equals checks below from throwing when the intent carries no
     * action.
     */
    private String action = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_progess_update);
        // The task can be null if the extra is missing; that case is only caught when the user
        // submits, in Getprogress.
        task = (Task) getIntent().getSerializableExtra("TASK");
        if (getIntent().getAction() != null) {
            action = getIntent().getAction();
        }
        context = this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        // Only the exact update string selects the update labels; any other action, including the
        // empty default, shows the pause labels.
        if (action.equals("更新")) {
            top_title.mTvRight.setText("更新");
            top_title.mTvTitle.setText("更新任务进度");
        } else {
            top_title.mTvRight.setText("暂停");
            top_title.mTvTitle.setText("暂停任务");
        }
        if (action.equals("更新")) {
            top_title.mTvRight.setText("更新");
        } else {
            top_title.mTvRight.setText("暂停");
        }
        // An empty description blocks the request with a toast. Whitespace alone passes, because
        // the length is taken without trimming.
        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decript.getText().toString().length() == 0) {
                    Toast.makeText(x.app(), "请对任务进度进行简要描述", Toast.LENGTH_LONG).show();
                } else {
                    Getprogress();
                }
            }
        });
        top_title.setActivity(this);
        // This is assigned after the click listener above is created. That order works because the
        // listener only reads the field when the button is tapped.
        decript = (EditText) findViewById(R.id.decript);

        takePhpto = (LinearLayout) findViewById(R.id.takePhpto);
        takePhpto.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        // Thumbnails scroll in a horizontal strip. No adapter is attached here; setAdapter
        // attaches one when the first photos arrive.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Posts to Task/taskScheduleApi with the task id. The update and pause branches send the same
     * cid, uid, info and image parts and differ only in the operate value and the dialog text.
     */
    private void Getprogress() {
        if (task == null) {
            Toast.makeText(x.app(), "未获取到任务信息，请重新登录再试", Toast.LENGTH_LONG).show();
        } else {
            RequestParams params = new RequestParams(Constants.SERV_IP + "Task/taskScheduleApi");
            params.addBodyParameter("tid", task.getId());

            if (action.equals("更新")) {
                ShowProDialog(context, "正在更新..");
                params.addBodyParameter("operate", "update");
                params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
                params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
                params.addBodyParameter("info", decript.getText().toString());

                // One images[] part per list entry, in list order. Each part uses the entry's
                // current path: the compressed copy if compression already finished, otherwise the
                // original file.
                for (int i = 0; i < images.size(); i++) {
                    params.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg");
                }

            } else if (action.equals("暂停")) {
                ShowProDialog(context, "正在更改任务状态..");
                params.addBodyParameter("operate", "pause");
                params.addBodyParameter("cid", MyApplication.getInstance().getCompany().getId());
                params.addBodyParameter("uid", MyApplication.getInstance().getAccount().getUid());
                params.addBodyParameter("info", decript.getText().toString());

                for (int i = 0; i < images.size(); i++) {
                    params.addBodyParameter("images[]", new File(images.get(i).getImagePath()), "image/jpg");
                }
            }
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // A reply without "state" makes getString throw, and the exception is
                        // caught below, so the screen stays open.
                        String state = object.getString("state");
                        switch (state) {
                            // Only "101" sets RESULT_OK and finishes, which lets the caller react
                            // to the change. "102", "104" and any other value leave the screen
                            // open with no message.
                            case "101":
                                if (action.equals("更新")) {
                                    Toast.makeText(x.app(), "更新任务进度成功", Toast.LENGTH_LONG).show();
                                    setResult(RESULT_OK, null);
                                } else if (action.equals("暂停")) {
                                    Toast.makeText(x.app(), "任务已暂停", Toast.LENGTH_LONG).show();
                                    setResult(RESULT_OK, null);
                                }
                                finish();
                                break;
                            case "102":

                                break;
                            case "104":

                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e(TAG, "ERROR", ex);
                    onRequestErrorOperation(ex);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    System.out.print(cex);
                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinished() {
                    // onFinished follows success, error and cancel alike, so the dialog shown in
                    // Getprogress is always dismissed here.
                    proDialog.dismiss();

                }
            });
        }
    }

    /**
     * The first call builds the adapter over the images list and attaches it. Later calls only
     * notify it of changes, which relies on images still being the same list object.
     */
    public void setAdapter() {
        if (madapter == null) {
            madapter = new ImageShowAdapter(context, R.layout.item_show, images);
            madapter.setOnItemClickLitener(new ImageShowAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The whole list and the tapped index go to GalleryActivity. Request code 3
                    // equals GALLERY, so the list it returns replaces images in onActivityResult.
                    Intent intent = new Intent(context, GalleryActivity.class);
                    intent.putExtra("IMAGES", images);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 3);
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

    // 设置间隔线
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Every item gets space on its left, top and bottom but none on its right.
            // Neighbouring items are therefore one space apart, and the last item has no trailing
            // gap.
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePhpto:
                choicePhotoWrapper();
                break;
        }
    }

    // 拍照
    private void choicePhotoWrapper() {
        // Photos taken in the picker go into a WiiWork folder on external storage. The chosen
        // paths are appended in onActivityResult, so repeated picks accumulate in images.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WiiWork");
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 9, null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }


    /**
     * Holds the URI of the most recent compressed file. All pending compression subscriptions
     * write to this one field.
     */
    private Uri mUri;
    private static final int GALLERY = 3;

    // 压缩图片
    private void compressWithRx1() {
        // Entries already marked compressed are skipped, so running this again after another pick
        // only handles new photos.
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).getImagePath());
            Log.e(TAG, "原文件大小：" + file.length() / 1024 + "k");
            if (!images.get(i).isCompressed()) {

                // The size is whole kilobytes by integer division. For example, 102,400 bytes
                // gives 100, which is not over 100, so the file stays as it is; 103,424 bytes
                // gives 101, which is compressed.
                if (file.length() / 1024 > 100) {
                    // The path is captured because the loop index moves on before the asynchronous
                    // result arrives. The result is matched back by path, not by position.
                    final String sourcePath = images.get(i).getImagePath();
                    Luban.get(this)
                            .load(file)                     //传入要压缩的图片
                            .putGear(Luban.THIRD_GEAR)      //设定压缩档次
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
                                    //压缩后的图片大小和尺寸
                                    Log.e(TAG, "大小：" + file.length() / 1024 + "k");
                                    Log.e(TAG, "尺寸：" + Luban.get(getApplicationContext()).getImageSize(file.getPath())[0] + " * " + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);

                                    if (file.isFile()) {
                                        mUri = Uri.fromFile(file);
                                    }
                                    ImageItem takePhoto = new ImageItem();
                                    // The replacement entry is marked compressed so that later
                                    // passes skip it.
                                    takePhoto.setCompressed(true);
                                    takePhoto.setImagePath(mUri.getPath());

                                    // If the source path is no longer in the list, for example
                                    // because the gallery replaced the list, the compressed result
                                    // is dropped.
                                    for (int j = 0; j < images.size(); j++) {
                                        if (sourcePath.equals(images.get(j).getImagePath())) {
                                            images.set(j, takePhoto);
                                            setAdapter();
                                            break;
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PHOTO:// 拍照
                if (resultCode == RESULT_OK) {
                    // The selected paths are appended after any images already held.
                    ArrayList<String> imgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    for (int i = 0; i < imgs.size(); i++) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(imgs.get(i));
                        images.add(takePhoto);
                    }
                    setAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                    // Compression starts after the strip is shown, so the originals appear at once
                    // and each is swapped for its compressed copy as it finishes.
                    compressWithRx1();
                }

                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the full list, which replaces images in place so the
                    // adapter still holds the same list. A missing extra leaves the current images
                    // untouched.
                    ArrayList<ImageItem> selectimages = (ArrayList<ImageItem>) data.getSerializableExtra("IMAGES");
                    if (selectimages != null) {
                        images.clear();
                        images.addAll(selectimages);
                        setAdapter();
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                break;

        }

    }
}
