/*
 * Either records progress on a task, with a description and photos, or pauses it with a reason;
 * the launching Intent's action picks the mode. Picked photos appear in the grid at once and are
 * compressed one by one, then uploaded through the TaskPresenter. Callback 999 swaps local grid
 * entries for the returned image URLs. The confirm button checks the text and submits a field map
 * via loadAttendance; callback 800 then posts a refresh event and closes the screen.
 */
package com.dallevo.wiiwork.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerTaskComponent;
import com.dallevo.wiiwork.di.module.TaskModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpdateTaskProcessingActivity extends WEActivity<TaskPresenter> implements TaskContract.TaskView {

    /**
     * Read from the "taskId" extra and sent as "tid" on submit.
     */
    private String taskId;
    private Context context;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    @BindView(R.id.decript)
    EditText decript;//填写理由
    /**
     * Only the exact string "更新" selects update mode; anything else, including null, selects pause
     * mode.
     */
    private String action;
    /**
     * Request code that onActivityResult matches to recognise photo-picker results.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the task component with this activity as the view, so injection fills mPresenter
        // with a presenter bound to this screen.
        DaggerTaskComponent
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_task_progess_update, null, false);
    }


    @Override
    protected void initData() {
        images_layout.SetEditable(true);
        // A missing extra leaves taskId null, and that null is then put into the submit map.
        taskId = getIntent().getStringExtra("taskId");
        // The null check keeps action null rather than replacing it; every later mode test treats
        // null as pause mode.
        if(getIntent().getAction()!=null){
            action = getIntent().getAction();
        }
        context = this;
        top_title.mTvBack.setText("取消");
        // Update mode shows the photo grid. Pause mode hides the grid and changes the hint, and
        // submitProgress adds no images for it.
        if (!TextUtils.isEmpty(action) && action.equals("更新")) {
            top_title.mTvRight.setText("确定");
            top_title.mTvTitle.setText("更新任务");
            images_layout.setVisibility(View.VISIBLE);
        }else {
            top_title.mTvRight.setText("确定");
            top_title.mTvTitle.setText("暂停任务");
            decript.setHint("填写暂停原因!");
            images_layout.setVisibility(View.GONE);
        }

        top_title.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty description blocks submission; the toast wording follows the same mode
                // test as elsewhere.
                if(decript.getText().toString().length() == 0){
                    if("更新".equals(action)) {
                        Toast.makeText(context, "请对任务进度进行简要描述", Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(context, "请填写暂停原因!", Toast.LENGTH_LONG).show();
                    }
                }else {
                    submitProgress();
                }
            }
        });
        top_title.setActivity(this);
    }


    /**
     * Builds the request map for the current mode and sends it through loadAttendance. Update mode
     * puts the text under "info" and the photo URLs under "images"; pause mode puts the text under
     * "reason". Both modes add tid, cid and uid from the session.
     */
    private void submitProgress(){
        Map<String, String> map = new HashMap<>();
        if ("更新".equals(action)) {
            map.put("operate", "add_schedule");
            map.put("info", decript.getText().toString());
            // Joins the photo URLs with commas and no trailing separator: URLs a and b give "a,b",
            // and an empty grid gives an empty string.
            StringBuilder sb = new StringBuilder();
            for(int i=0;i<images_layout.photos.size();i++){
                if(i==0) {
                    sb.append(images_layout.photos.get(i).url);
                }else {
                    sb.append("," + images_layout.photos.get(i).url);
                }
            }
            map.put("images", sb.toString());

        } else {
            map.put("operate", "pause_task");
            map.put("reason", decript.getText().toString());
        }
        map.put("tid", taskId);
        map.put("cid", UserSession.getCurrentEmployee().getCid());
        map.put("uid", UserSession.getCurrentEmployee().getUid());
        mPresenter.loadAttendance(map);
    }


    /**
     * Compresses each photo in turn, then uploads every result in one call. One Runnable is queued
     * per photo; the first is posted here, and each compression callback pops and posts the next,
     * so only one compression runs at a time. When the queue is empty, the collected paths go to
     * uploadImages in input order. The first pop runs unconditionally, so the list must be
     * non-empty.
     */
    private void compressAndUpload(final List<PhotoInfo> photopaths) {
        // 压缩
        final LinkedList<Runnable> r = new LinkedList<>();
        final ArrayList<String> images = new ArrayList<>();
        final android.os.Handler handler = new android.os.Handler();
        for (final PhotoInfo photoinfo : photopaths) {
            r.add(new Runnable() {
                @Override
                public void run() {
                    Luban.get(UpdateTaskProcessingActivity.this.context).load(new File(photoinfo.url)).putGear(3).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // Runs for every photo, while hideLoading runs only once, after the
                            // last one.
                            showLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Falls back to the uncompressed file, so the chain still advances and
                            // this photo is still uploaded.
                            onSuccess(new File(photoinfo.url));
                        }

                        @Override
                        public void onSuccess(File file) {
                            images.add(file.getPath());
                            // r holds the photos not yet compressed; popping here starts the next
                            // one only after this one has finished.
                            if (!r.isEmpty()) {
                                Runnable r2 = r.pop();
                                handler.post(r2);
                            } else {

                                hideLoading();
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", UserSession.getCurrentEmployee().getUid());
                                map.put("cid", UserSession.getCurrentEmployee().getCid());
                                map.put("operate", "upload_img_legwork");
                                mPresenter.uploadImages(map, images, UpdateTaskProcessingActivity.this.context);
                            }
                        }
                    }).launch();
                }

            });
        }
        Runnable runnable = r.pop();
        handler.post(runnable);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are dropped before the request code is even checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {


            // Each selected path becomes a PhotoInfo marked as a still image; it is shown in the
            // grid straight away and then queued for compression and upload.
            ArrayList<String> list = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            List<PhotoInfo> list2 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PhotoInfo info = new PhotoInfo();
                info.url = list.get(i);
                info.isVideo = false;
                list2.add(info);
            }
            images_layout.photos.addAll(list2);
            images_layout.refresh();
            compressAndUpload(list2);
        }
    }


    /**
     * Presenter callbacks arrive here keyed by callbackID; only 800 and 999 are handled, and any
     * other ID does nothing.
     */
    @Override
    public void updateItem(Object o, final int callbackID) {

        switch (callbackID) {
            case 800:
                // observeOn moves finishWithResult onto the Android main thread, where the toast
                // and finish run.
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> finishWithResult(result));
                break;
            case 999:
                Observable.just(o)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Rebuilds the grid from the server reply: entries flagged isLocal
                                // are dropped, then each returned URL is appended as a non-local
                                // still image. If the reply or its image list is null, local
                                // entries are still removed, but nothing is added and the grid is
                                // not refreshed.
                                ResponVideoImage dailyTasks = (ResponVideoImage) UserSession.parseResponse(o);
                                // Removal goes through the Iterator, because removing inside a
                                // for-each loop would throw ConcurrentModificationException.
                                Iterator<PhotoInfo> iter = images_layout.photos.iterator();
                                while (iter.hasNext()) {
                                    PhotoInfo uri = iter.next();
                                    if (uri.isLocal) {
                                        iter.remove();
                                    }
                                }
                                if (dailyTasks != null && dailyTasks.getImages() != null ) {
                                    for (int i = 0; i < dailyTasks.getImages().size(); i++) {
                                        PhotoInfo info = new PhotoInfo();
                                        info.url = dailyTasks.getImages().get(i);
                                        info.isVideo = false;
                                        info.isLocal = false;
                                        images_layout.photos.add(info);
                                    }
                                    images_layout.refresh();
                                }

                            }
                        });
                break;

        }
    }

    /**
     * Shows a toast for the mode and posts a string on EventBus under the "RefereshTask" tag: "2"
     * after an update, "-1" after a pause. It then closes the screen.
     */
    private void finishWithResult(Integer result) {
        if (!TextUtils.isEmpty(action) && action.equals("更新")) {
            EventBus.getDefault().post("2","RefereshTask");
            ToastUtils.showShort(context,"进度更新成功");
        } else {
            ToastUtils.showShort(context,"任务已暂停");
            EventBus.getDefault().post("-1","RefereshTask");
        }

        killMyself();
    }

    /**
     *     通用部分
     */
    @Override
    public void showMessage(String s) {
        UiUtils.SnackbarText(s);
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
    public void setAdapter(DefaultAdapter adapter) {
    }
    @Override
    public void showLoading() {
        // Both loading methods hop to the main thread via observeOn, so callbacks off the main
        // thread may call them. Disabling the confirm button while loading stops a second submit
        // during a request.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        showLoadingState((Integer) o);
                    }

                    private void showLoadingState(Integer result) {
                        UpdateTaskProcessingActivity.this.top_title.mTvRight.setEnabled(false);
                        UpdateTaskProcessingActivity.this.loading.show();
                    }
                });


    }

    @Override
    public void hideLoading() {
        // Undoes showLoading in reverse order: the dialog is dismissed, then the confirm button is
        // re-enabled.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        hideLoadingState((Integer) o);
                    }

                    private void hideLoadingState(Integer result) {
                        UpdateTaskProcessingActivity.this.loading.dismiss();
                        UpdateTaskProcessingActivity.this.top_title.mTvRight.setEnabled(true);
                    }
                });
    }
    @Override
    public void endLoadMore() {

    }
    @Override
    public void startLoadMore() {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }
}
