/*
 * Turns view requests into model calls and routes each reply back to one view through a numbered
 * updateItem call. Every public request method builds a fresh Rx chain, subscribes at once and
 * returns void, so callers learn the outcome only through view callbacks, loading hooks and
 * snackbars. The chains share three injected fields, which onDestroy clears. The success code
 * differs by endpoint ("200", "101", "103" or "1"), and several tags are reused for different
 * payload types, so the view must read the tag together with the payload's class.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.entity.AccessInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Agent;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRanking;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.BuyRecord;
import com.dallevo.wiiwork.mvp.modle.entity.Company;
import com.dallevo.wiiwork.mvp.modle.entity.Department;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.mvp.modle.entity.Freez;
import com.dallevo.wiiwork.mvp.modle.entity.Invoice;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.mvp.modle.entity.LoginData;
import com.dallevo.wiiwork.mvp.modle.entity.Notification;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.modle.entity.Post;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ProfessionalTitle;
import com.dallevo.wiiwork.mvp.modle.entity.Report;
import com.dallevo.wiiwork.mvp.modle.entity.ReportBirthdayBean;
import com.dallevo.wiiwork.mvp.modle.entity.ReportDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ReportRule;
import com.dallevo.wiiwork.mvp.modle.entity.ReportStatistics;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAccessListsBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponArticleBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartment;
import com.dallevo.wiiwork.mvp.modle.entity.ResponDepartmentPersonnelBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveOfficeRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNotificationBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPending;
import com.dallevo.wiiwork.mvp.modle.entity.ResponTransferRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.modle.entity.SystemConfigBeen;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgress;
import com.dallevo.wiiwork.mvp.modle.entity.ValueService;
import com.dallevo.wiiwork.ui.activity.circlefriends.CreatGroupActivity;
import com.dallevo.wiiwork.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Presenter scoped to one activity component. Every request method follows the same chain: the
 * model call, one delayed retry, io work, loading shown on subscribe and hidden on completion or
 * error, then a lifecycle binding. Results reach the view through updateItem(payload, tag), and
 * the tag tells the view which request answered. Transport errors go to errorHandler; server-side
 * failures are sorted by the response code string.
 */
@ActivityScope
public class OfficePresenter extends BasePresenter<OfficeContract.OfficeModel, OfficeContract.OfficeView> {
    /**
     * Handed to every ErrorHandleSubscriber this class creates. Transport errors from every
     * request are reported through it.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * Built by injection. errorHandler, appManager and application are held until onDestroy
     * releases them.
     */
    @Inject
    public OfficePresenter(OfficeContract.OfficeModel model, OfficeContract.OfficeView rootView,
                        RxErrorHandler errorHandler, AppManager appManager, Application application) {
        // The model and view go to the base class, which exposes them to every request method as
        // mModel and mRootView.
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
    }

    /**
     * Sends one image from a local path as the "face" form part, plus every map entry as a text
     * part. On "200" the view gets the response data with tag 103. Any other code shows the server
     * message after a fixed prefix.
     */
    public void uploadFaceImage(final Map<String, String> map, String path, Context context) {
        // Creating a File does not touch the disk, so nothing fails on this line, even for a path
        // that does not exist.
        File file = new File(path);
        // flatMap uploads the File emitted by this Luban chain, not the File built from path.
        Luban.get(context).load(file)
                .putGear(3)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<File, Observable<BaseJson<ResponVideoImage>>>() {
                    // Runs once for each File the compression step emits, on the io thread chosen
                    // by the first subscribeOn in the chain.
                    @Override
                    public Observable<BaseJson<ResponVideoImage>> call(File file) {
                        // A fresh part list is built for each emitted File. A retry reruns
                        // compression and this function, so the parts are rebuilt rather than
                        // reused.
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        // Every file is labelled image/jpg, whatever its real format.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                        // The part's file name is taken from the File that Luban emitted, which
                        // need not match the last segment of path.
                        parts.add(MultipartBody.Part.createFormData("face", file.getName(), requestBody));
                        // The map entries follow the image part, one text part each, so every
                        // value in map must be non-null.
                        for (Object key : map.keySet()) {
                            parts.add(MultipartBody.Part.createFormData(key.toString(), map.get(key.toString())));
                        }
                        // The model's upload observable takes the compressed File's place in the
                        // stream. Its BaseJson is what reaches onNext.
                        return mModel.uploadOfficeImage(parts);

                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread, because the subscribeOn(mainThread) below this
                        // step decides where subscription reaches it.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Fires after the subscriber has handled onCompleted or onError, so the
                        // loading view is hidden only after handleResult has run.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponVideoImage>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponVideoImage> t) {
                        // Every emitted envelope goes to handleResult, and its code decides the
                        // outcome.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Leaves reporting to the base class and errorHandler. The view gets no
                        // tag for a failed upload.
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponVideoImage> returnInfo) {
                        // A null code would make this String switch throw NullPointerException
                        // inside onNext. RxJava's safe subscriber wrapper turns that into onError.
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 103 is sent only by this method, and the payload is
                                // getData(), typed as ResponVideoImage.
                                mRootView.updateItem(returnInfo.getData(), 103);
                                break;

                            default:
                                // String concatenation turns a null message into the text "null"
                                // after the prefix.
                                UiUtils.SnackbarText("未知错误:" + returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and only then does this class drop its own references.
        super.onDestroy();
        // These fields are released after the base teardown. No request method may run after this,
        // because each one hands errorHandler to a new subscriber.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * With showProgress true, the loading dialog is shown and hidden around the request. With
     * false, startLoadMore runs at the start and endLoadMore at the end. On "200" the data goes
     * out with tag 555; other codes show the server message.
     */
    public void loadArticleList(Map<String, String> map, final boolean showProgress) {
        // The retry, one attempt after a one-second delay, resubscribes only the part above
        // retryWhen. The start and end hooks below therefore run once per call, not once per
        // attempt.
        mModel.getArticleList(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // showProgress is final so that this inner class can capture it. true
                        // shows the dialog; false starts the load-more indicator instead.
                        if (showProgress) {
                            mRootView.showLoading();
                        } else {
                            mRootView.startLoadMore();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Reads the same captured flag as the start hook, so the hide call always
                        // matches what was started.
                        if (showProgress) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponArticleBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponArticleBean> t) {
                        // The subscriber's generic type fixes the payload as ResponArticleBean, so
                        // no cast is needed before handleResult.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponArticleBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 555 carries a ResponArticleBean. loadArticleItems and
                                // loadArticleStatus send the same type under 557 and 556.
                                mRootView.updateItem(returnInfo.getData(), 555);
                                break;

                            default:
                                // The message goes out without any tag, so the view cannot tell
                                // which article request it belongs to.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Same progress handling as loadArticleList. On "200" the data goes out with tag 557.
     */
    public void loadArticleItems(Map<String, String> map, final boolean showProgress) {
        // Only the model call and the success tag differ from loadArticleList. The map is passed
        // through without being read.
        mModel.getArticleItems(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showProgress) {
                            // Runs on the main thread, moved there by the subscribeOn(mainThread)
                            // below, while getArticleItems itself runs on io.
                            mRootView.showLoading();
                        } else {
                            mRootView.startLoadMore();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Ends the same indicator the start hook began, chosen again from
                        // showProgress.
                        if (showProgress) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponArticleBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponArticleBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponArticleBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 557 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 557);
                                break;

                            default:
                                // Non-"200" codes reach the user only as text. endLoadMore or
                                // hideLoading still runs afterwards through doAfterTerminate.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Same progress handling as loadArticleList, through showLoadingState and hideLoadingState. On
     * "200" the data goes out with tag 556.
     */
    public void loadArticleStatus(Map<String, String> map, final boolean showProgress) {
        // Both lambdas capture showProgress, so showLoadingState and hideLoadingState receive the
        // same flag for this call.
        mModel.getArticleStatus(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingState(showProgress))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingState(showProgress))
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponArticleBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponArticleBean> t) {
                        // Typed as ResponArticleBean, the same payload type as the other two
                        // article loaders.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponArticleBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 556 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 556);
                                break;

                            default:
                                // A refusal shows only the server text. The view gets no tag, and
                                // the matching hide hook still runs.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 显示或隐藏进度加载指示器 加载数据时候使用
     */
    private void showLoadingState(boolean show) {
        // The flag must match the one later passed to hideLoadingState, so that hideLoading
        // follows showLoading and endLoadMore follows startLoadMore.
        if (show) {
            mRootView.showLoading();
        } else {
            mRootView.startLoadMore();
        }
    }

    /**
     * 隐藏进度 加载数据使用
     */
    private void hideLoadingState(boolean show) {
        // Runs from doAfterTerminate, so it is skipped when the lifecycle binding unsubscribes
        // before the request ends.
        if (show) {
            mRootView.hideLoading();
        } else {
            mRootView.endLoadMore();
        }
    }

    /**
     * Loads comments with the dialog shown for the whole request.
     */
    public void loadComments(Map<String, String> map) {


        // Uses the showLoadingDialog and hideLoadingDialog helpers as lambda targets. The map goes
        // to the model without being read.
        mModel.getComments(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingDialog())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCommentBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCommentBean> t) {
                        // Every reply goes to handleResult, where only "101" reaches the view.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors go only to errorHandler. The view gets no tag for them.
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponCommentBean> returnInfo) {

                        // Success is "101" here, and the data goes to the view with tag 100. "102"
                        // shows a fixed failure text; "104" and all other codes are silent.
                        switch (returnInfo.getCode()) {
                            case "101":
                                mRootView.updateItem(returnInfo.getData(), 100);
                                break;
                            case "102":
                                UiUtils.SnackbarText("加载评论失败!");
                                break;
                            case "104":
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    /**
     * Package-private and final, used only by loadComments. It has the same effect as showLoading
     * and showLoadingIndicator.
     */
    final void showLoadingDialog() {
        mRootView.showLoading();
    }

    /**
     * Called from loadComments' doAfterTerminate, after the subscriber has finished handling the
     * reply or the error.
     */
    final void hideLoadingDialog() {
        mRootView.hideLoading();
    }

    /**
     * Loads a single Notification. On "200" it goes out with tag 685; other codes show the server
     * message.
     */
    public void loadNotification(Map<String, String> map) {


        // Same chain as loadComments, with the indicator helpers as lambda targets and "200" as
        // the success code.
        mModel.getNotification(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingIndicator())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingIndicator())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Notification>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Notification> t) {
                        // Typed as a single Notification, so the payload reaches the view already
                        // parsed.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<Notification> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 685 is shared with loadNotifications, whose payload is a
                                // ResponNotificationBean rather than a Notification.
                                mRootView.updateItem(returnInfo.getData(), 685);
                                break;

                            default:
                                // Any code other than "200" shows getMsg() and passes nothing to
                                // the view.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Package-private and final, used only by loadNotification.
     */
    final void showLoadingIndicator() {
        mRootView.showLoading();
    }

    final void hideLoadingIndicator() {
        mRootView.hideLoading();
    }

    /**
     * Same progress handling as loadArticleList. On "200" the data goes out with tag 500.
     */
    public void loadCommentsNew(Map<String, String> map, final boolean showProgress) {
        // Same flag-driven hooks as loadArticleList. Success here is "200", not the "101" that
        // loadComments expects.
        mModel.getCommentsNew(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showProgress) {
                            mRootView.showLoading();
                        } else {
                            mRootView.startLoadMore();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (showProgress) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCommentBeanNew>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCommentBeanNew> t) {
                        // Typed as ResponCommentBeanNew, which differs from the ResponCommentBean
                        // that loadComments receives.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponCommentBeanNew> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 500 carries a ResponCommentBeanNew. submitData also sends
                                // 500, but passes the whole envelope.
                                mRootView.updateItem(returnInfo.getData(), 500);
                                break;

                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * showLoading runs on the calling thread here, because no subscribeOn follows the
     * doOnSubscribe. On "200" the data goes out with tag 601.
     */
    public void loadTaskList(Map<String, String> map) {
        // No subscribeOn(mainThread) follows doOnSubscribe, so the caller must already be on the
        // main thread for showLoading to run there.
        mModel.getTaskList(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        // The subscriber uses raw BaseJson, so getData() is an Object that is
                        // passed on without any type check.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 601 pairs with 600 from loadTaskDetail, so the view can tell
                                // the list reply from the detail reply.
                                mRootView.updateItem(returnInfo.getData(), 601);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Same chain as loadTaskList. On "200" the data goes out with tag 600.
     */
    public void loadTaskDetail(Map<String, String> map) {
        // Same chain as loadTaskList, including the lack of a subscribeOn(mainThread) after
        // doOnSubscribe, so showLoading runs on the calling thread.
        mModel.getTaskDetail(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        // Raw BaseJson again, so the payload type is whatever the model produced.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 600 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 600);
                                break;

                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Loads departments and passes the raw envelope with tag 101.
     */
    public void loadDepartments(Map<String, String> map) {
        // The raw BaseJson subscriber means the envelope's data is never typed here. The view
        // receives the whole envelope.
        mModel.getDepartments(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread, moved there by the subscribeOn(mainThread)
                        // below.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors reach only errorHandler. Since non-"200" codes are also
                        // silent, the view may get no callback at all from this call.
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // The view gets the whole BaseJson envelope, not getData(). Any
                                // code other than "200" is ignored with no message.
                                mRootView.updateItem(returnInfo, 101);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Sends a transfer request. The retry can send it a second time if the first attempt failed.
     */
    public void transferEmployee(Map<String, String> map) {
        // The map is passed to the model without being read. This presenter adds no fields of its
        // own to the request.
        mModel.transferEmployee(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Hides the dialog after whichever code branch below ran, the silent ones
                        // included.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport failure is reported only through errorHandler, so neither
                        // fixed failure text is shown for it.
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        // This endpoint reports success as "101", and the envelope goes to the
                        // view with tag 100. "102" and "103" show fixed failure texts; "104" and
                        // all other codes are dropped silently.
                        switch (returnInfo.getCode()) {
                            case "101":
                                // Tag 100 is also used by loadComments, loadPosts, loadDepartment,
                                // loadAgent and the organization loaders, each with a different
                                // payload.
                                mRootView.updateItem(returnInfo, 100);
                                break;
                            case "102":
                                UiUtils.SnackbarText("转交失败!");
                                break;
                            case "103":
                                UiUtils.SnackbarText("转交失败!缺少参数!");
                                break;
                            case "104":
                                break;

                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ResponCommonBean<Report> goes out with tag 444; other codes show the server
     * message.
     */
    public void loadReport(Map<String, String> map) {
        // The subscriber type fixes the payload as ResponCommonBean<Report>, so getData() needs no
        // cast.
        mModel.getReport(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) placed
                        // after this step.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCommonBean<Report>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCommonBean<Report>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponCommonBean<Report>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 444 is also used by loadReports, which carries a
                                // List<Report> instead of a ResponCommonBean<Report>. A receiver
                                // handling 444 has to tell the two apart by payload type.
                                mRootView.updateItem(returnInfo.getData(), 444);
                                break;

                            default:
                                // Non-"200" codes show the server text only. The view gets no tag
                                // 444 for them.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<Report> goes out with tag 444, the same tag loadReport uses.
     */
    public void loadReports(Map<String, String> map) {
        // Receives a plain list of Report, not the wrapping bean that loadReport receives.
        mModel.getReports(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Report>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Report>> t) {
                        // Typed as BaseJson<List<Report>>, so the list reaches handleResult
                        // already parsed.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<Report>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Same tag 444 as loadReport. A receiver must check whether the
                                // payload is a List before using it.
                                mRootView.updateItem(returnInfo.getData(), 444);
                                break;

                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the whole envelope goes out with tag 10000, not getData().
     */
    public void loadWorkData(Map<String, String> map) {
        // Raw BaseJson subscriber, so the model's data type is not checked anywhere in this
        // method.
        mModel.getWorkData(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors reach only errorHandler, and the view gets no tag for
                        // them.
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 10000 is shared with loadEmployeeProfiles,
                                // requestPhoneStateData, loadAttendanceRanking, loadSummary,
                                // loadReportStatistics, login and loadReportDetail, each with a
                                // different payload type.
                                mRootView.updateItem(returnInfo, 10000);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 102. Other codes are dropped silently.
     */
    public void loadWorkTypes(Map<String, String> map) {
        // Silent on failure codes. A view waiting for tag 102 gets nothing when the server
        // refuses.
        mModel.getWorkTypes(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) below.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 102 also reaches the view from processRecord, which passes
                                // the envelope instead of getData().
                                mRootView.updateItem(returnInfo.getData(), 102);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ResponOrgBean goes out with tag 100; other codes show the server message.
     */
    public void loadOrganization(Map<String, String> map) {
        // One of several methods that send their payload under tag 100. Here the payload is a
        // ResponOrgBean.
        mModel.getOrganization(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread, while getOrganization itself is subscribed on
                        // io.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponOrgBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponOrgBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponOrgBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // getData() is a ResponOrgBean, typed by the subscriber.
                                mRootView.updateItem(returnInfo.getData(), 100);
                                break;
                            default:
                                // Failure codes show the server text only and send no tag.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Same contract as loadOrganization: a ResponOrgBean with tag 100 on "200".
     */
    public void loadOrgTree(Map<String, String> map) {
        // Differs from loadOrganization only in the model call. The view cannot tell the two
        // replies apart by tag or by type.
        mModel.getOrgTree(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponOrgBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponOrgBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponOrgBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Same tag and payload type as loadOrganization, loadOrgData and
                                // loadCompanyOrg.
                                mRootView.updateItem(returnInfo.getData(), 100);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the Agent goes out with tag 100; other codes show the server message.
     */
    public void loadAgent(Map<String, String> map) {
        // Tag 100 here carries an Agent, unlike the ResponOrgBean that the organization loaders
        // send under the same tag.
        mModel.getAgent(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Agent>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Agent> t) {
                        // Typed as Agent, so getData() reaches the view already parsed.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<Agent> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 100 with an Agent payload. A receiver must check the
                                // payload's class to tell it from the other tag 100 senders.
                                mRootView.updateItem(returnInfo.getData(), 100);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" a fixed success text is shown before the data goes out with tag 300. The retry can
     * submit the creation a second time.
     */
    public void createDepartment(Map<String, String> map) {
        // Raw BaseJson subscriber. The created department's data is passed on untyped.
        mModel.createDepartment(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) below.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // The fixed success text is shown before updateItem, so it appears
                                // even if the view's handling of tag 300 throws.
                                UiUtils.SnackbarText("部门创建成功!");
                                // Tag 300 is shared with createProfessionalTitle, loadInvoices and
                                // loadBuyRecords.
                                mRootView.updateItem(returnInfo.getData(), 300);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Same contract as createDepartment: a fixed text, then the ProfessionalTitle with tag 300.
     */
    public void createProfessionalTitle(Map<String, String> map) {
        // The reply is typed as ProfessionalTitle, so getData() reaches the view already parsed.
        mModel.createProfessionalTitle(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProfessionalTitle>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ProfessionalTitle> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ProfessionalTitle> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                UiUtils.SnackbarText("新增职称成功!");
                                // Tag 300 again, now with a ProfessionalTitle payload, shown after
                                // the fixed success text.
                                mRootView.updateItem(returnInfo.getData(), 300);
                                break;
                            default:
                                // Failure codes show the server text instead of the fixed success
                                // text.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the Post goes out with tag 202. Other codes are dropped silently.
     */
    public void loadPost(Map<String, String> map) {
        // Typed as a single Post. Only "200" reaches the view.
        mModel.getPost(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Post>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Post> t) {
                        // Every reply goes to handleResult, where anything other than "200" is
                        // dropped.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<Post> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 202 is also used by loadProfessionalTitles, for a
                                // List<ProfessionalTitle>.
                                mRootView.updateItem(returnInfo.getData(), 202);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Loads posts and passes the list with tag 100 on "101".
     */
    public void loadPosts(Map<String, String> map) {
        // Typed as a list of Post. loadPostList takes the same type but treats "200" as success
        // and uses tag 777.
        mModel.getPosts(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Post>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Post>> t) {
                        // The list is typed by the subscriber, so handleResult receives it without
                        // a cast.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<Post>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            // Success is "101" here. Every other code is dropped with no message.
                            case "101":
                                // Tag 100 carries a List<Post> here.
                                mRootView.updateItem(returnInfo.getData(), 100);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the server message is shown and the envelope goes out with tag 102. Other codes
     * show only the message.
     */
    public void processRecord(Map<String, String> map) {
        // Raw BaseJson subscriber. The whole envelope is passed on when the code is "200".
        mModel.processRecord(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) below.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // The server's own message is shown on success as well, just
                                // before the envelope goes out.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                // Tag 102 carries the envelope here, whereas loadWorkTypes sends
                                // getData() under 102.
                                mRootView.updateItem(returnInfo, 102);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Loads one department. See the code handling below.
     */
    public void loadDepartment(Map<String, String> map) {
        // Typed as Department, but the view receives the envelope, not the parsed Department.
        mModel.getDepartment(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Department>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Department> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<Department> returnInfo) {
                        switch (returnInfo.getCode()) {
                            // "101" shows the server message and passes the envelope with tag 100.
                            // Codes "102" to "107" only show the message. Any other code is
                            // silent.
                            case "101":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                // The envelope goes out with tag 100, so the receiver must unwrap
                                // the Department itself.
                                mRootView.updateItem(returnInfo, 100);
                                break;
                            case "102":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                            case "103":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                            case "104":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                            case "105":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                            case "106":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                            case "107":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                            // Codes outside "101" to "107", "200" included, fall here and produce
                            // nothing.
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ReportRule goes out with tag 101; other codes show the server message.
     */
    public void loadReportRule(Map<String, String> map) {
        // Typed as ReportRule, so getData() reaches the view already parsed.
        mModel.getReportRule(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) below.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportRule>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ReportRule> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ReportRule> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 101 carries a ReportRule here. loadEmployees,
                                // loadDepartments, loadTaskProgress, submitRecord and
                                // uploadGroupPhotos send other payloads under 101.
                                mRootView.updateItem(returnInfo.getData(), 101);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 1125; other codes show the server message.
     */
    public void loadReportConfig(Map<String, String> map) {
        // Raw BaseJson subscriber, so the configuration payload is passed on untyped.
        mModel.getReportConfig(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 1125 is sent only by this method, with an untyped payload.
                                mRootView.updateItem(returnInfo.getData(), 1125);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 1126; other codes show the server message.
     */
    public void loadReportSettings(Map<String, String> map) {
        // Same shape as loadReportConfig. Only the model call and the tag differ.
        mModel.getReportSettings(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 1126 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 1126);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 445; other codes show the server message.
     */
    public void loadSettings(Map<String, String> map) {
        // Raw BaseJson subscriber. The settings payload is untyped.
        mModel.getSettings(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 445 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 445);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Uploads every photo in images under images[], with every params entry as a text part. On
     * "101" the server message is shown and the envelope goes to the view with tag 101. Any other
     * code shows only the message.
     */
    public void uploadGroupPhotos(final Map<String, String> params, List<PhotoInfo> images) {

        // Each PhotoInfo url is treated as a local file path. An empty list still sends a request
        // that carries only the params parts.
        List<File> files = new ArrayList<>();
        // images must be non-null, and every url must be non-null, because new File(null) throws
        // NullPointerException before any request starts.
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).url);
            files.add(file);
        }
        // The view must be a CreatGroupActivity. Any other view type fails this cast with a
        // ClassCastException before any request starts.
        Luban.get((CreatGroupActivity)mRootView).load(files)
                .putGear(3)
                .asListObservable()
                .flatMap(new Func1<List<File>, Observable<BaseJson>>() {
                    // This chain has no retryWhen, so a failed compression or upload goes straight
                    // to doOnError and then to errorHandler.
                    @Override
                    public Observable<BaseJson> call(List<File> files) {
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        // Indexes the compressed list that Luban emitted. Inside this function it
                        // hides the files list built above.
                        for (int i = 0; i < files.size(); i++) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
                            // All images share the array-style field name images[], one part per
                            // file, in list order.
                            parts.add(MultipartBody.Part.createFormData("images[]", files.get(i).getName(), requestBody));
                        }
                        // Text parts follow all image parts. Every value in params must be
                        // non-null.
                        for (Object key : params.keySet()) {
                            parts.add(MultipartBody.Part.createFormData(key.toString(), params.get(key.toString())));
                        }
                        // The upload's BaseJson replaces the file list in the stream.
                        return mModel.uploadOfficeAttachment(parts);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // No subscribeOn(mainThread) follows this step, so showLoading runs on the
                        // thread that called uploadGroupPhotos.
                        mRootView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after the subscriber, on the main thread chosen by the observeOn
                        // above.
                        mRootView.hideLoading();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Prints the stack trace and lets the error continue to the subscriber. It
                        // handles nothing.
                        throwable.printStackTrace();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "101":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                // Tag 101 carries the envelope here, and the server text is shown
                                // first.
                                mRootView.updateItem(returnInfo, 101);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Loads task progress and passes the envelope rather than getData().
     */
    public void loadTaskProgress(Map<String, String> map) {
        // Typed as ResponCommonBean<TaskProgress>, but only the envelope reaches the view.
        mModel.getTaskProgress(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) below.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCommonBean<TaskProgress>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCommonBean<TaskProgress>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponCommonBean<TaskProgress>> returnInfo) {
                        // "101" passes the envelope with tag 101. Every other code, listed or not,
                        // shows the server message.
                        switch (returnInfo.getCode()) {
                            case "101":
                                // The envelope is sent, so the receiver unwraps the
                                // ResponCommonBean<TaskProgress> itself.
                                mRootView.updateItem(returnInfo, 101);
                                break;
                            case "102":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                            case "104":
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<Employee> goes out with tag 101; other codes show the server message.
     */
    public void loadEmployees(Map<String, String> map) {
        // Typed as a List<Employee>, so the list reaches the view already parsed.
        mModel.getEmployees(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Employee>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Employee>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson<List<Employee>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 101 carries a List<Employee> here.
                                mRootView.updateItem(returnInfo.getData(), 101);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<Employee> goes out with tag 10000; other codes show the server message.
     */
    public void loadEmployeeProfiles(Map<String, String> map) {
        // Same list type as loadEmployees, but the reply goes out under a different tag.
        mModel.getEmployeeProfiles(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Employee>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Employee>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<Employee>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 10000 carries a List<Employee> here.
                                mRootView.updateItem(returnInfo.getData(), 10000);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * The subscriber takes LoginData directly, not a BaseJson envelope.
     */
    public void login(Map<String, String> map) {
        // The map goes to the model without being read. The reply type is LoginData, with no
        // BaseJson envelope around it.
        mModel.login(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) below.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginData>(errorHandler) {
                    @Override
                    public void onNext(LoginData t) {
                        // onNext fires for every emitted LoginData. There is no failure branch on
                        // this path.
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On a transport error, the shared handler reports it first, then the view
                        // gets a null payload with tag 9999. The view has to accept null for this
                        // tag.
                        mRootView.updateItem(null, 9999);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(LoginData returnInfo) {

                        // Every LoginData value goes to the view with tag 10000. No response code
                        // is checked in this layer.
                        mRootView.updateItem(returnInfo, 10000);

                    }
                });
    }

    /**
     * On "200" the envelope goes out with tag 101. On transport errors the view gets null with tag
     * 9999.
     */
    public void submitRecord(Map<String, String> map) {
        // Raw BaseJson subscriber. On success the whole envelope goes to the view.
        mModel.submitRecord(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After any transport error the view gets null with tag 9999, the same
                        // contract as login.
                        mRootView.updateItem(null, 9999);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 101 carries the envelope here, unlike the list that
                                // loadEmployees sends under the same tag.
                                mRootView.updateItem(returnInfo, 101);
                                break;
                            default:
                                // Server-side refusals show text only. Unlike transport errors,
                                // they do not send tag 9999.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" a fixed success text is shown and the envelope goes out with tag 200. On transport
     * errors the view gets null with tag 9999.
     */
    public void updateInfo(Map<String, String> map) {
        // Raw BaseJson subscriber. Both the success and the transport-error paths call the view.
        mModel.updateInfo(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After any transport error the view gets null with tag 9999, the same
                        // contract as login.
                        mRootView.updateItem(null, 9999);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                UiUtils.SnackbarText("修改成功!");
                                // Tag 200 carries the envelope here, while many load methods send
                                // plain getData() under 200.
                                mRootView.updateItem(returnInfo, 200);
                                break;
                            default:
                                // Server-side refusals show the message only and do not send 9999.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * The permission request is started, but the request below does not wait for its result; it is
     * sent whether or not the permission is granted.
     */
    public void requestPhoneStateData(Map<String, String> map) {
        // 先申请读取手机状态权限
        PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
            // Both callbacks are empty, so the permission outcome changes nothing in this method.
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFail() {

            }
        }, mRootView.getRxPermissions());
        // Starts as soon as readPhonestate returns, without waiting for either permission
        // callback.
        mModel.getPhoneStateData(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) below.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 10000 carries the envelope here.
                                mRootView.updateItem(returnInfo, 10000);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" a fixed text is shown and the envelope goes out with tag 999. The retry can send a
     * second code request.
     */
    public void sendVerificationCode(Map<String, String> map) {
        // Raw BaseJson subscriber. The reply's code chooses among three outcomes.
        mModel.sendVerificationCode(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                UiUtils.SnackbarText("验证码发送成功,请注意查收!");
                                // Tag 999 carries the envelope. uploadImages sends a
                                // ResponVideoImage under the same tag.
                                mRootView.updateItem(returnInfo, 999);
                                break;
                            // "202" goes through UserSession.showMessage, which needs mRootView to
                            // be an Activity. Any other view type fails this cast.
                            case "202":
                                UserSession.showMessage((Activity) mRootView, returnInfo.getMsg());
                                break;
                            default:
                                // Codes other than "200" and "202" show the server text.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the envelope goes out with tag 200; other codes show the server message.
     */
    public void loadMessages(Map<String, String> map) {
        // Uses the package-private showLoading and hideLoading helpers as lambda targets.
        mModel.getMessages(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // The envelope goes out with tag 200.
                                mRootView.updateItem(returnInfo, 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Final and package-private, used only by loadMessages as a lambda target.
     */
    final void showLoading() {
        mRootView.showLoading();
    }

    final void hideLoading() {
        mRootView.hideLoading();
    }

    /**
     * Same progress handling as loadArticleList, keyed on showLoading. On "200" the data goes out
     * with tag 10000.
     */
    public void loadAttendanceRanking(final Map<String, String> map, final boolean showLoading) {
        // The boolean parameter shares its name with the showLoading method. Java keeps the two
        // apart, and the hooks below read the boolean.
        mModel.getAttendanceRanking(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // true shows the dialog; false starts the load-more indicator.
                        if (showLoading) {
                            mRootView.showLoading();
                        } else {
                            mRootView.startLoadMore();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (showLoading) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCommonBean<AttendanceRanking>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCommonBean<AttendanceRanking>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson<ResponCommonBean<AttendanceRanking>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 10000 carries a ResponCommonBean<AttendanceRanking>.
                                mRootView.updateItem(returnInfo.getData(), 10000);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Loads staff and passes the list with tag 10 on "1".
     */
    public void loadStaffList(Map<String, String> map) {
        // Typed as a List<Employee>, the same type several other staff loaders use.
        mModel.getStaffList(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Employee>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Employee>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<Employee>> returnInfo) {
                        // This endpoint uses "1" for success and "0" for no data. "0" shows the
                        // message with a fixed prefix; any other code is dropped silently.
                        switch (returnInfo.getCode()) {
                            case "1":
                                // Tag 10 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 10);
                                break;

                            case "0":
                                // A null message appears as the text "null" after the prefix.
                                UiUtils.SnackbarText("没有数据:" + returnInfo.getMsg());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Loads staff records and passes the list with tag 11 on "1".
     */
    public void loadStaffRecords(Map<String, String> map) {
        // Same list type and code scheme as loadStaffList. Only the model call and the tag differ.
        mModel.getStaffRecords(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Employee>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Employee>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson<List<Employee>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            // The success code "1" and no-data code "0" match loadStaffList, but
                            // the payload goes out with tag 11 instead of 10.
                            case "1":
                                mRootView.updateItem(returnInfo.getData(), 11);
                                break;

                            case "0":
                                UiUtils.SnackbarText("没有数据:" + returnInfo.getMsg());
                                break;
                            // Codes other than "1" and "0", "200" included, produce nothing.
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<Invoice> goes out with tag 300; other codes show the server message.
     */
    public void loadInvoices(Map<String, String> map) {
        // Typed as a List<Invoice>, so the list reaches the view already parsed.
        mModel.getInvoices(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Invoice>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Invoice>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    public void handleResult(BaseJson<List<Invoice>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 300 also carries BuyRecord lists and creation results, so
                                // the view must check the payload's type.
                                mRootView.updateItem(returnInfo.getData(), 300);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<BuyRecord> goes out with tag 300, the same tag as loadInvoices.
     */
    public void loadBuyRecords(Map<String, String> map) {
        // Typed as a List<BuyRecord>, so the list reaches the view already parsed.
        mModel.getBuyRecords(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<BuyRecord>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<BuyRecord>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<BuyRecord>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 300 carries a List<BuyRecord> here.
                                mRootView.updateItem(returnInfo.getData(), 300);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 301; other codes show the server message.
     */
    public void loadOrderData(Map<String, String> map) {
        // Raw BaseJson subscriber. The order payload is untyped.
        mModel.getOrderData(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 301 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 301);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 10000; other codes show the server message.
     */
    public void loadSummary(Map<String, String> map) {
        // Raw BaseJson subscriber. The summary payload is untyped.
        mModel.getSummary(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 10000 carries an untyped payload here.
                                mRootView.updateItem(returnInfo.getData(), 10000);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });

    }

    /**
     * Marks a report as read. Nothing is passed to the view.
     */
    public void markReportRead(Map<String, String> map) {
        // Still shows and hides the loading view, even though nothing is passed to the view on
        // success.
        mModel.markReportRead(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        // Only "200" is acted on, and only by a log line. Every other code is
                        // dropped with no message to the user.
                        switch (returnInfo.getCode()) {
                            case "200":
                                // TAG is not declared in this class, and the debug line goes
                                // through Timber.
                                timber.log.Timber.tag(TAG).d("汇报已查看");
                                break;
                            default:
                                // Refusals are silent, so the user learns nothing when the server
                                // does not record the read.
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ReportStatistics goes out with tag 10000; other codes show the server message.
     */
    public void loadReportStatistics(Map<String, String> map) {
        // Typed as ReportStatistics, so getData() reaches the view already parsed.
        mModel.getReportStatistics(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportStatistics>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ReportStatistics> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ReportStatistics> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 10000 carries a ReportStatistics here.
                                mRootView.updateItem(returnInfo.getData(), 10000);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Loads a report's detail. See the two code paths below.
     */
    public void loadReportDetail(Map<String, String> map) {
        // Typed as ReportDetail. The code decides whether the view gets the detail object or the
        // message text.
        mModel.getReportDetail(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportDetail>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ReportDetail> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ReportDetail> returnInfo) {
                        // On "200" the ReportDetail is sent with tag 9999. On "400" the message
                        // String is sent with tag 10000 instead of a snackbar, so the view
                        // receives two payload types from this one request.
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 9999 here means success. In login, submitRecord and
                                // updateInfo the same tag means a transport error with a null
                                // payload.
                                mRootView.updateItem(returnInfo.getData(), 9999);
                                break;

                            case "400":
                                // getMsg() goes out as a String under 10000, while every other
                                // 10000 sender passes a data object.
                                mRootView.updateItem(returnInfo.getMsg(), 10000);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 200. "202" uses UserSession.showMessage; other codes
     * show the server message.
     */
    public void saveData(Map<String, String> map) {
        // Raw BaseJson subscriber. The saved data goes back to the view untyped.
        mModel.saveData(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries getData() here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            // As in sendVerificationCode, "202" needs mRootView to be an Activity.
                            case "202":
                                UserSession.showMessage((Activity) mRootView, returnInfo.getMsg());
                                break;
                            default:
                                // Codes other than "200" and "202" show the server text.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<Post> goes out with tag 777; other codes show the server message.
     */
    public void loadPostList(Map<String, String> map) {
        // Typed as a List<Post>, with "200" as success.
        mModel.getPostList(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Post>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Post>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<Post>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 777 is shared with loadFreezes.
                                mRootView.updateItem(returnInfo.getData(), 777);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the data goes out with tag 201; other codes show the server message.
     */
    public void removePost(Map<String, String> map) {
        // Raw BaseJson subscriber. A successful removal passes getData() on.
        mModel.removePost(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 201 is shared with loadList, loadOptions, loadAccessLists
                                // and loadValueService.
                                mRootView.updateItem(returnInfo.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Loads professional titles and passes the list with tag 202 on "103".
     */
    public void loadProfessionalTitles(Map<String, String> map) {
        // Typed as a List<ProfessionalTitle>. This endpoint uses its own success code.
        mModel.getProfessionalTitles(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProfessionalTitle>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ProfessionalTitle>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<ProfessionalTitle>> returnInfo) {
                        // For this endpoint success is "103", not "200". Every other code,
                        // including "200", shows the server message.
                        switch (returnInfo.getCode()) {
                            case "103":
                                // Tag 202 carries a List<ProfessionalTitle>, while loadPost sends
                                // a single Post under 202.
                                mRootView.updateItem(returnInfo.getData(), 202);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Loads department personnel and passes the data with tag 200 on "101".
     */
    public void loadDepartmentPersonnel(Map<String, String> map) {
        // Typed as ResponDepartmentPersonnelBean, so getData() reaches the view already parsed.
        mModel.getDepartmentPersonnel(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponDepartmentPersonnelBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponDepartmentPersonnelBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponDepartmentPersonnelBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            // Success is "101" here. Any other code shows the server message.
                            case "101":
                                // Tag 200 carries a ResponDepartmentPersonnelBean.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the Company goes out with tag 200. "202" uses UserSession.showMessage; other codes
     * show the server message.
     */
    public void loadCompany(Map<String, String> map) {
        // Typed as Company, so getData() reaches the view already parsed.
        mModel.getCompany(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Company>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Company> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<Company> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries a Company here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            // As in sendVerificationCode, "202" needs mRootView to be an Activity.
                            case "202":
                                UserSession.showMessage((Activity) mRootView, returnInfo.getMsg());
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the SystemConfigBeen goes out with tag 200; other codes show the server message.
     */
    public void loadSystemConfig(Map<String, String> map) {
        // Typed as SystemConfigBeen, so getData() reaches the view already parsed.
        mModel.getSystemConfig(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SystemConfigBeen>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<SystemConfigBeen> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<SystemConfigBeen> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries a SystemConfigBeen here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 200; other codes show the server message.
     */
    public void loadUserData(Map<String, String> map) {
        // Raw BaseJson subscriber. The user data is untyped.
        mModel.getUserData(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries an untyped payload here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 200. "202" uses UserSession.showMessage; other codes
     * show the server message.
     */
    public void loadProfile(Map<String, String> map) {
        // Raw BaseJson subscriber, with the same three-way code handling as saveData.
        mModel.getProfile(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries an untyped payload here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            // As in sendVerificationCode, "202" needs mRootView to be an Activity.
                            case "202":
                                UserSession.showMessage((Activity) mRootView, returnInfo.getMsg());
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the data goes out with tag 200; other codes show the server message.
     */
    public void loadDetail(Map<String, String> map) {
        // Raw BaseJson subscriber. The detail payload is untyped.
        mModel.getDetail(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries an untyped payload here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 201; other codes show the server message.
     */
    public void loadList(Map<String, String> map) {
        // Raw BaseJson subscriber. The list payload is untyped.
        mModel.getList(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 201 carries an untyped payload here.
                                mRootView.updateItem(returnInfo.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 201; other codes show the server message.
     */
    public void loadOptions(Map<String, String> map) {
        // Raw BaseJson subscriber. The options payload is untyped.
        mModel.getOptions(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 201 carries an untyped payload here.
                                mRootView.updateItem(returnInfo.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ResponAccessListsBean goes out with tag 201; other codes show the server
     * message.
     */
    public void loadAccessLists(Map<String, String> map) {
        // Typed as ResponAccessListsBean, so getData() reaches the view already parsed.
        mModel.getAccessLists(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponAccessListsBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponAccessListsBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponAccessListsBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 201 carries a ResponAccessListsBean here.
                                mRootView.updateItem(returnInfo.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the ValueService goes out with tag 201; other codes show the server message.
     */
    public void loadValueService(Map<String, String> map) {
        // Typed as ValueService, so getData() reaches the view already parsed.
        mModel.getValueService(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ValueService>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ValueService> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ValueService> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 201 carries a ValueService here.
                                mRootView.updateItem(returnInfo.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the envelope goes out with tag 500. The retry can submit the data a second time.
     */
    public void submitData(Map<String, String> map) {
        // Raw BaseJson subscriber. On success the envelope goes to the view.
        mModel.submitData(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 500 carries the envelope here. loadCommentsNew sends a
                                // ResponCommentBeanNew under 500.
                                mRootView.updateItem(returnInfo, 500);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the List<AccessInfo> goes out with tag 200; other codes show the server message.
     */
    public void loadAccessInfo(Map<String, String> map) {
        // Typed as a List<AccessInfo>, so the list reaches the view already parsed.
        mModel.getAccessInfo(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AccessInfo>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<AccessInfo>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<AccessInfo>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries a List<AccessInfo> here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<LeavePerson> goes out with tag 200; other codes show the server message.
     */
    public void loadLeavePersons(Map<String, String> map) {
        // Typed as a List<LeavePerson>, so the list reaches the view already parsed.
        mModel.getLeavePersons(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<LeavePerson>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<LeavePerson>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<LeavePerson>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries a List<LeavePerson> here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<Employee> goes out with tag 200; other codes show the server message.
     */
    public void loadStaff(Map<String, String> map) {
        // Typed as a List<Employee>.
        mModel.getStaff(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Employee>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Employee>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<Employee>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Same list type as loadEmployees and loadStaffList, under a third
                                // tag, 200.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 888; other codes show the server message.
     */
    public void loadDocuments(Map<String, String> map) {
        // Raw BaseJson subscriber. The documents payload is untyped.
        mModel.getDocuments(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 888 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 888);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 104; other codes show the server message.
     */
    public void loadCounts(Map<String, String> map) {
        // Raw BaseJson subscriber. The counts payload is untyped.
        mModel.getCounts(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 104 carries getData() here, while loadTopics sends the
                                // envelope under 104.
                                mRootView.updateItem(returnInfo.getData(), 104);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the envelope goes out with tag 104, the same tag loadCounts uses for its getData()
     * payload.
     */
    public void loadTopics(Map<String, String> map) {
        // Raw BaseJson subscriber. On success the envelope goes to the view.
        mModel.getTopics(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 104 carries the envelope, not getData().
                                mRootView.updateItem(returnInfo, 104);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 200; other codes show the server message.
     */
    public void loadUsers(Map<String, String> map) {
        // Raw BaseJson subscriber. The users payload is untyped.
        mModel.getUsers(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries an untyped payload here.
                                mRootView.updateItem(returnInfo.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<ProfessionalTitle> goes out with tag 356; other codes show the server
     * message.
     */
    public void loadTitleList(Map<String, String> map) {
        // Typed as a List<ProfessionalTitle>, with "200" as success.
        mModel.getTitleList(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProfessionalTitle>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ProfessionalTitle>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<ProfessionalTitle>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 356 carries a List<ProfessionalTitle>, the same type
                                // loadProfessionalTitles sends under 202 on code "103".
                                mRootView.updateItem(returnInfo.getData(), 356);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 365; other codes show the server message.
     */
    public void loadArchive(Map<String, String> map) {
        // Raw BaseJson subscriber. The archive payload is untyped.
        mModel.getArchive(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 365 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 365);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 458; other codes show the server message.
     */
    public void loadArchiveDetail(Map<String, String> map) {
        // Raw BaseJson subscriber. The archive detail payload is untyped.
        mModel.getArchiveDetail(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 458 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 458);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the List<Freez> goes out with tag 777; other codes show the server message.
     */
    public void loadFreezes(Map<String, String> map) {
        // Typed as a List<Freez>, so the list reaches the view already parsed.
        mModel.getFreezes(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Freez>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<Freez>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<Freez>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 777 is shared with loadPostList, whose payload is a
                                // List<Post> rather than a List<Freez>.
                                mRootView.updateItem(returnInfo.getData(), 777);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 478; other codes show the server message.
     */
    public void loadAwayRecords(Map<String, String> map) {
        // Raw BaseJson subscriber. The records payload is untyped.
        mModel.getAwayRecords(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 478 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 478);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<ResponLeaveOfficeRecord> goes out with tag 358; other codes show the
     * server message.
     */
    public void loadLeaveOfficeRecords(Map<String, String> map) {
        // Typed as a List<ResponLeaveOfficeRecord>, so the list reaches the view already parsed.
        mModel.getLeaveOfficeRecords(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ResponLeaveOfficeRecord>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ResponLeaveOfficeRecord>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<ResponLeaveOfficeRecord>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 358 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 358);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<ResponTransferRecord> goes out with tag 489; other codes show the server
     * message.
     */
    public void loadTransferRecords(Map<String, String> map) {
        // Typed as a List<ResponTransferRecord>, so the list reaches the view already parsed.
        mModel.getTransferRecords(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ResponTransferRecord>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ResponTransferRecord>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<ResponTransferRecord>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 489 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 489);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ResponOrgBean goes out with tag 100, the same contract as loadOrganization.
     */
    public void loadOrgData(Map<String, String> map) {
        // Typed as ResponOrgBean, the same type as the other organization loaders.
        mModel.getOrgData(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponOrgBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponOrgBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponOrgBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 100 with a ResponOrgBean, which the view cannot tell apart
                                // from loadOrganization's reply.
                                mRootView.updateItem(returnInfo.getData(), 100);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Submits a result for the item the caller identifies by itemp, and echoes itemp back on
     * success.
     */
    public void loadSubmitResult(Map<String, String> map, final int itemp) {

        // itemp is final so that the subscriber can capture it. It never goes to the model; only
        // map does.
        mModel.submitResult(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // The caller's itemp, boxed to Integer, is sent in place of any
                                // response data, so the view learns which item the submission was
                                // for.
                                mRootView.updateItem(itemp, 483);
                                break;
                            default:
                                // A refusal shows only the server text. The view does not learn
                                // which itemp failed.
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Loads a Rule. The operator order differs from most methods; see below.
     */
    public void loadRule(Map<String, String> map) {
        // subscribeOn comes before retryWhen, so each retry resubscribes on io. The later
        // observeOn delivers onNext and hideLoading on the main thread.
        mModel.getRule(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread. The retry sits above this step, so showLoading
                        // runs once per call.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Rule>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Rule> t) {
                        handleResult(t);
                    }

                    public void handleResult(BaseJson<Rule> returnInfo) {
                        // Only "200" reaches the view, with tag 568. Other codes are dropped
                        // silently, and transport errors get only the default onError.
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 568 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 568);

                                break;

                            default:
                                break;

                        }
                    }
                });
    }


    /**
     * Same progress handling as loadArticleList. On "200" the ResponNotificationBean goes out with
     * tag 685.
     */
    public void loadNotifications(Map<String, String> map, final boolean showProgress) {
        // Typed as ResponNotificationBean, with the same flag-driven hooks as loadArticleList.
        mModel.getNotifications(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showProgress) {
                            mRootView.showLoading();
                        } else {
                            mRootView.startLoadMore();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (showProgress) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponNotificationBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponNotificationBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponNotificationBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 685 carries a ResponNotificationBean here, and a single
                                // Notification when loadNotification sends it.
                                mRootView.updateItem(returnInfo.getData(), 685);
                                break;

                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the data goes out with tag 200; other codes show the server message.
     */
    public void loadInfo(Map<String, String> map) {
        // Raw BaseJson subscriber. The info payload is untyped.
        mModel.getInfo(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 200 carries an untyped payload here.
                                mRootView.updateItem(returnInfo.getData(), 200);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the List<ResponPending> goes out with tag 693; other codes show the server message.
     * There is no onError override.
     */
    public void loadPending(Map<String, String> map) {
        // Same operator order as loadRule. observeOn(mainThread) delivers onNext and hideLoading
        // on the main thread.
        mModel.getPending(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ResponPending>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ResponPending>> t) {
                        handleResult(t);
                    }

                    public void handleResult(BaseJson<List<ResponPending>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 693 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 693);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * All parts are built on the calling thread before subscription. Paths are not checked here.
     * OkHttp reads a file body only while writing the request, so a missing file fails during the
     * upload, and a retry resends every part.
     */
    public void uploadImages(Map<String, String> map, List<String> images, Context context) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        // One part per path, in list order, all under images[]. An empty list sends only the text
        // parts.
        for (String path : images) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("images[]", file.getName(), requestBody));
        }
        // Every value must be non-null. Each entry becomes a plain text part after the image
        // parts.
        for (Object key : map.keySet()) {
            parts.add(MultipartBody.Part.createFormData(key.toString(), map.get(key.toString())));
        }
        // Unlike uploadFaceImage and uploadGroupPhotos, no compression step runs, so the files are
        // sent as they are.
        mModel.uploadImages(parts)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponVideoImage>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponVideoImage> t) {
                        handleResult(t);
                    }

                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponVideoImage> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // On "200" the view gets the response data with tag 999. This
                                // subscriber has no onError override, so transport errors get only
                                // the default errorHandler handling.
                                mRootView.updateItem(returnInfo.getData(), 999);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<ProcessEntity> goes out with tag 258; other codes show the server message.
     */
    public void loadProcesses(Map<String, String> map) {
        // Typed as a List<ProcessEntity>, so the list reaches the view already parsed.
        mModel.getProcesses(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProcessEntity>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ProcessEntity>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<ProcessEntity>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 258 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 258);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the List<String> goes out with tag 111; other codes show the server message.
     */
    public void loadStringList(Map<String, String> map) {
        // Typed as a List<String>, so the list reaches the view already parsed.
        mModel.getStringList(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<String>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<String>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<String>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 111 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 111);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ResponOrgBean goes out with tag 100, the same contract as loadOrganization.
     */
    public void loadCompanyOrg(Map<String, String> map) {
        // Typed as ResponOrgBean, the same as the other organization loaders.
        mModel.getCompanyOrg(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponOrgBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponOrgBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponOrgBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 100 with a ResponOrgBean again.
                                mRootView.updateItem(returnInfo.getData(), 100);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the data goes out with tag 1592; other codes show the server message.
     */
    public void loadConfigData(Map<String, String> map) {
        // Raw BaseJson subscriber. The config payload is untyped.
        mModel.getConfigData(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 1592 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 1592);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ResponDepartment goes out with tag 1025; other codes show the server message.
     */
    public void loadDepartmentInfo(Map<String, String> map) {
        // Typed as ResponDepartment, so getData() reaches the view already parsed.
        mModel.getDepartmentInfo(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponDepartment>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponDepartment> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponDepartment> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 1025 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 1025);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * On "200" the ResponWishBean goes out with tag 105; other codes show the server message.
     */
    public void loadWishes(Map<String, String> map) {
        // Waits five seconds before its one retry, where most methods here wait one second.
        mModel.getWishes(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponWishBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponWishBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ResponWishBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 105 is sent only by this method.
                                mRootView.updateItem(returnInfo.getData(), 105);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * On "200" the ReportBirthdayBean goes out with tag 267; other codes show the server message.
     */
    public void loadBirthdayReport(Map<String, String> map) {
        // Also retries once after five seconds rather than one.
        mModel.getBirthdayReport(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportBirthdayBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ReportBirthdayBean> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<ReportBirthdayBean> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 267 carries a ReportBirthdayBean here.
                                mRootView.updateItem(returnInfo.getData(), 267);

                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Same progress handling as loadArticleList. On "200" the List<List<Article>> goes out with
     * tag 267.
     */
    public void loadArticleGroups(Map<String, String> map, final boolean showProgress) {
        // Typed as a List<List<Article>>, with the same flag-driven hooks as loadArticleList.
        mModel.getArticleGroups(map)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // true shows the dialog; false starts the load-more indicator.
                        if (showProgress) {
                            mRootView.showLoading();
                        } else {
                            mRootView.startLoadMore();
                        }

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Reads the same captured flag, so the hide call matches what was started.
                        if (showProgress) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<List<Article>>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<List<Article>>> t) {
                        handleResult(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    /**
                     * 处理请求结果
                     */
                    public void handleResult(BaseJson<List<List<Article>>> returnInfo) {
                        switch (returnInfo.getCode()) {
                            case "200":
                                // Tag 267 is shared with loadBirthdayReport, whose payload is a
                                // ReportBirthdayBean rather than a List<List<Article>>.
                                mRootView.updateItem(returnInfo.getData(), 267);
                                break;
                            default:
                                UiUtils.SnackbarText(returnInfo.getMsg());
                                break;
                        }
                    }
                });
    }
}
