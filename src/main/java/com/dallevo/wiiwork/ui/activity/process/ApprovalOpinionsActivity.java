/*
 * Lets an approver enter a remark and attach photos, then submits an approval, rejection or
 * transfer for one application. initData reads the intent's action, ApplyId and target_uid and
 * sets the hint text; the top bar's right button calls onSubmitClick, which checks required
 * remarks and builds a parameter map for the presenter. Picked images are shown at once,
 * compressed one after another and uploaded together, and the upload reply (what 999) replaces the
 * isLocal entries with server URLs. Presenter results come back through updateItem, which shows a
 * toast, sets RESULT_OK, finishes and posts a RefereshProcess event.
 */
package com.dallevo.wiiwork.ui.activity.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.di.component.DaggerProcessComponent;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.h.util.ToastUtils;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.TopBarView;
import com.dallevo.wiiwork.widget.custom.ImageRecyclerview;

import common.AppComponent;
import common.WEActivity;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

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

/**
 * 审批意见编辑界面
 */

public class ApprovalOpinionsActivity extends WEActivity<ProcessPresenter> implements ProcessContract.ProcessView {
    @BindView(R.id.Reason)
    EditText Reason;

    @BindView(R.id.title)
    TopBarView top_title;
    @BindView(R.id.images_layout)
    ImageRecyclerview images_layout;
    /**
     * Intent action set in initData; "ADOPT", "NOADOPT" and "Transfer" are handled, and any other
     * value gets the transfer hint but is submitted as an approval with the current adoptState.
     */
    private String action = "";
    // 1.是同意,-3.否决
    private int adoptState = 1;
    private String applyId;//申请单id
    private String targetUid; // 转交目标id
    /**
     * Set to this activity in initData and used for toasts, for Luban and for the presenter's
     * image upload.
     */
    private Context context;
    private RxPermissions loadingHelper;

    /**
     * Only results carrying this request code are treated as picked images in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 0x01;
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_process_approvalopinions,null,false);
    }
    @Override
    protected void initData() {
        images_layout.SetEditable(true);
        context = this;
        // The action must be present: initData and onSubmitClick call equals on it directly.
        this.action = getIntent().getAction();
        this.applyId = getIntent().getStringExtra("ApplyId");
        this.targetUid = getIntent().getStringExtra("target_uid");

        top_title.mTvTitle.setText("审批意见");
        top_title.mTvRight.setText("确定");
        // The hint matches the checks in onSubmitClick: the remark is optional for approval and
        // required for rejection and transfer.
        if (this.action.equals("ADOPT")) {
            Reason.setHint("请输入审批意见(选填)");
        } else if (this.action.equals("NOADOPT")) {
            Reason.setHint("请输入驳回理由(必填)");
        } else {
            Reason.setHint("请输入转交理由(必填)");

        }
        top_title.mTvRight.setOnClickListener(this::onSubmitClick);
        top_title.setActivity(this);
    }

    /**
     * 点击事件处理
     * @param view
     */
    private void onSubmitClick(View view) {
        // An empty remark shows a snackbar and returns without sending anything.
        if (this.action.equals("Transfer")) {// 转交，转交理由必填
            if (Reason.getText().toString().length() == 0) {
                UiUtils.SnackbarText("请填写转交理由");
                return;
            } else {
                submitTransfer();
            }
        } else {
            // adoptState is kept in the field, not only passed on, because updateItem reads it
            // later to choose the toast text.
            if (this.action.equals("ADOPT")) {// 同意
                adoptState = 1;
            } else if (this.action.equals("NOADOPT")) {// 否决，否决理由必填
                adoptState = -3;
                if (Reason.getText().toString().length() == 0) {
                    UiUtils.SnackbarText("请填写驳回理由");
                    return;
                }
            }

            // Example: NOADOPT with remark "late" sends state "-3" and remark "late".
            submitApproval(String.valueOf(adoptState));
        }
    }

    /**
     * 转交审批方法
     */
    private void submitTransfer() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());// 审批人uid
        params.put("operate", "transfer_approval");// 操作码
        params.put("id", applyId);// 审批流id
        params.put("target_uid", targetUid);// 转交目标uid
        params.put("remark", Reason.getText().toString().trim());// 审批意见
        // Photo URLs are joined with commas, so [a.jpg, b.jpg] gives "a.jpg,b.jpg"; an empty list
        // sends an empty string.
        if (images_layout.photos != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < images_layout.photos.size(); i++) {
                if (i == 0)
                    sb.append(images_layout.photos.get(i).url);
                else sb.append("," + images_layout.photos.get(i).url);
            }
            params.put("images", sb.toString());
        }
        mPresenter.loadSummary(params);
    }

    /**
     * 提交审批意见
     *
     * @param status 同意/ 否决
     */
    private void submitApproval(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", UserSession.getCurrentEmployee().getCid());
        params.put("uid", UserSession.getCurrentEmployee().getUid());// 审批人uid
        params.put("operate", "process_approval");// 操作码
        params.put("id", applyId);// 审批流id
        params.put("remark", Reason.getText().toString().trim());// 审批意见
        if (images_layout.photos != null) {
            StringBuilder sb = new StringBuilder();
            boolean isLocal=false;
            for (int i = 0; i < images_layout.photos.size(); i++) {
                if (i == 0)
                    sb.append(images_layout.photos.get(i).url);
                else sb.append("," + images_layout.photos.get(i).url);

                if(images_layout.photos.get(i).isLocal){
                    isLocal=true;
                }
            }
            // A photo still flagged isLocal has not yet been replaced by an uploaded URL, so
            // submission is refused until the upload reply arrives in updateItem.
            if(isLocal){
                UiUtils.SnackbarText("图片正在上传中，请稍后再试！");
                return;
            }
            params.put("images", sb.toString());
        }
        // "1" for approval or "-3" for rejection, taken from adoptState.
        params.put("state", status);
        mPresenter.loadProgress(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selected paths become non-video PhotoInfo entries that are shown at once and then handed
        // to uploadPhotos for compression and upload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            List<PhotoInfo> images = new ArrayList<PhotoInfo>();
            for (int i = 0; i < photos.size(); i++) {
                PhotoInfo p = new PhotoInfo();
                p.url = photos.get(i);
                p.isVideo = false;
                images.add(p);
            }
            // Appended, so photos added earlier, including already uploaded ones, stay in the
            // list.
            images_layout.photos.addAll(images);
            images_layout.refresh();
            uploadPhotos(images);
        }
    }

    @Override
    public void updateItem(Object data, int what) {
        // Dispatches on the numeric code passed as what; each branch runs its UI work through an
        // Observable on the Android main-thread scheduler.
        switch (what) {
            case 758:// 处理审批
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (adoptState == 1) {// 同意
                            ToastUtils.showShort(context, "审批通过!已同意申请");

                            // The result is set before finishing so the caller receives RESULT_OK;
                            // the empty event tagged RefereshProcess lets subscribers reload their
                            // process lists.
                            setResult(Activity.RESULT_OK, null);
                            killMyself();
                            EventBus.getDefault().post("", "RefereshProcess");
                        } else {// 否决
                            ToastUtils.showShort(context, "审批不通过!已驳回申请");

                            setResult(Activity.RESULT_OK, null);
                            killMyself();
                            EventBus.getDefault().post("", "RefereshProcess");
                        }
                    }
                });
                break;

            case 369:// 转交审批
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ToastUtils.showShort(context, "转交审批成功");

                        setResult(Activity.RESULT_OK, null);
                        killMyself();
                        EventBus.getDefault().post("", "RefereshProcess");
                    }
                });
                break;
            case 999:// 上传完图片返回给界面
                Observable.just(data).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponVideoImage result = (ResponVideoImage) UserSession.parseResponse(o);

                        // Every isLocal entry is removed with the iterator, which avoids a
                        // ConcurrentModificationException. Example: [server1, local1, local2] with
                        // returned images [u1, u2] becomes [server1, u1, u2].
                        for (Iterator<PhotoInfo> iter = images_layout.photos.iterator(); iter.hasNext(); ) {
                            if (iter.next().isLocal == true) {
                                iter.remove();
                            }
                        }

                        if (result != null && result.getImages() != null) {
                            for (int i = 0; i < result.getImages().size(); i++) {
                                PhotoInfo p = new PhotoInfo();
                                p.url = result.getImages().get(i);
                                p.isVideo = false;
                                p.isLocal = false;
                                images_layout.photos.add(p);
                            }
                            images_layout.refresh();
                        }

                    }
                });
                break;
        }
    }

    /**
     * Paging callbacks from the view contract have no effect on this screen.
     */
    @Override
    public void startLoadMore() {
    }

    @Override
    public void endLoadMore() {
    }

    @Override
    public RxPermissions getRxPermissions() {
        return loadingHelper;
    }

    @Override
    public void showLoading() {
        // observeOn the main thread lets this be called from the compression callbacks; disabling
        // the confirm button blocks submission while the dialog is shown.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                applyLoadingState((Integer) o);
            }

            public void applyLoadingState(Integer state) {
                top_title.mTvRight.setEnabled(false);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Re-enables the confirm button and dismisses the dialog on the main thread, undoing
        // showLoading.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                applyLoadingState((Integer) o);
            }

            public void applyLoadingState(Integer state) {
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
        // Created before injection, so getRxPermissions returns this instance once setup has run.
        loadingHelper = new RxPermissions(this);
        // Injection supplies mPresenter, which every submit and upload call depends on.
        DaggerProcessComponent
                .builder()
                .appComponent(appComponent)
                .processModule(new ProcessModule(this))
                .build()
                .inject(this);
    }
    /***
     * 分别压缩每一张图片 并上传
     *
     * @param images
     */
    private void uploadPhotos(List<PhotoInfo> images) {
        // Compresses the images one at a time: each task, on finishing, pops and posts the next,
        // and the last one uploads all compressed paths in a single request.
        LinkedList<Runnable> tasks = new LinkedList<>();
        final ArrayList<String> uploadedPaths = new ArrayList<>();
        // The Handler is bound to the calling thread's looper, so every task is posted back to
        // that thread; here that is the main thread, as onActivityResult runs there.
        final Handler handler = new Handler();

        for (PhotoInfo p : images) {
            // Local class capturing tasks, uploadedPaths and handler, so each task can start the
            // next and add to the shared result list.
            class CompressTask implements Runnable {
                String sourcePath = "";

                CompressTask(String path) {

                    sourcePath = path;
                }

                @Override
                public void run() {

                    Luban.get(context).load(new File(sourcePath)).putGear(3).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Example with three images: the first is posted at the end of this
                            // method, its success posts the second, and so on; after the third,
                            // tasks is empty and uploadedPaths holds three paths.
                            uploadedPaths.add(file.getPath());
                            if (!tasks.isEmpty()) {
                                Runnable task1 = tasks.pop();
                                handler.post(task1);
                            } else {
                                // Only the last success reaches this branch, so the loading dialog
                                // stays up until every image is compressed and a single upload is
                                // sent.
                                hideLoading();
                                Map<String, String> params = new HashMap<>();
                                params.put("uid", UserSession.getCurrentEmployee().getUid());
                                params.put("cid", UserSession.getCurrentEmployee().getCid());
                                params.put("operate", "upload_img_legwork");
                                mPresenter.uploadImages(params, uploadedPaths, context);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression falls back to the uncompressed source file, so
                            // one failure does not stop the chain and the upload still runs.
                            onSuccess(new File(sourcePath));
                        }
                    }).launch();

                }
            }
            tasks.add(new CompressTask(p.url));
        }
        // nothing to compress when no image was selected
        if (!tasks.isEmpty()) {
            // Only the first task is posted here; the rest are started one by one from onSuccess.
            handler.post(tasks.pop());
        }
    }
}
