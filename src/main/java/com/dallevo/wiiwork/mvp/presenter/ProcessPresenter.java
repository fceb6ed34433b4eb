/*
 * Every public method wraps one model call in the same RxJava chain. The chain retries once after
 * a delay and subscribes the request on io. It brackets the request with loading calls that run on
 * the main thread, binds the subscription to the view's lifecycle, and finishes in an
 * ErrorHandleSubscriber that sends transport failures to the injected RxErrorHandler. The methods
 * share only the injected model, view and handler and keep no request state of their own.
 * loadRecordList and loadProcessTypes skip the indicator. loadApplyInfo chooses between two
 * indicator styles. loadFillCard reaches the indicator through showLoadingView and
 * hideLoadingView.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Classify;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessType;
import com.dallevo.wiiwork.mvp.modle.entity.ResponApplyBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFillCard;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Presenter for ProcessContract. Each public method sends one model request, passes the response
 * data to updateItem with a fixed numeric tag when the code means success, and otherwise shows the
 * server message in a Snackbar.
 */
@ActivityScope
public class ProcessPresenter extends BasePresenter<ProcessContract.ProcessModel, ProcessContract.ProcessView> {
    /**
     * Passed to every ErrorHandleSubscriber created in this class, so every request failure that
     * remains after the retry goes to this one handler.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    /**
     * The model and view go to BasePresenter, which exposes them here as mModel and mRootView.
     */
    @Inject
    public ProcessPresenter(ProcessContract.ProcessModel model, ProcessContract.ProcessView rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = handler;
        this.appManager = appManager;
    }

    /**
     * Sends keyValues through submitApproval. On code "200" the data reaches the view with tag
     * 10000.
     */
    public void loadRecords(Map<String, String> keyValues) {
        // retryWhen sits above doOnSubscribe, so a retry resubscribes only the request and the
        // loading indicator is shown once. The first subscribeOn decides where the request runs
        // (io). The later subscribeOn(mainThread) decides where doOnSubscribe runs, so removing it
        // would show the loading view on the caller's thread.
        mModel.submitApproval(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) below
                        // this operator.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Called once, after the final onNext and onError or onCompleted have
                        // reached the subscriber, so the indicator stays up while the response is
                        // handled. Intermediate retries do not trigger it.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // handleResponse is a method of this anonymous subscriber, so it can only
                        // be reached from inside it, here from onNext.
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Delegating passes the failure to errorHandler once the retry is used up.
                        // doAfterTerminate then hides the indicator.
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        // Switching on a String throws NullPointerException when getCode() returns
                        // null, so the response must always carry a code.
                        switch (baseJson.getCode()) {
                            // Example: code "200" with data D calls updateItem(D, 10000) and
                            // nothing else.
                            case "200": {
                                mRootView.updateItem(baseJson.getData(), 10000);
                            }
                            // This break sits outside the case block's braces. Without it a "200"
                            // would fall through into default and also show a Snackbar with
                            // getMsg().
                            break;
                            default: {
                                // Any code other than "200", including an empty one, only shows
                                // getMsg() and leaves the view unchanged.
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends uidAndToken through withdrawApproval. Unlike the other methods, success here is code
     * "101". The tag 200 is also used by loadApplyInfo, so the view cannot tell these two answers
     * apart by tag alone.
     */
    public void loadDetails(final Map<String, String> uidAndToken) {
        // If bindToLifecycle ends the subscription when the view's lifecycle ends, neither onNext
        // nor doAfterTerminate runs, because in RxJava 1 unsubscribing is not termination.
        mModel.withdrawApproval(uidAndToken)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only delegates. errorHandler decides how a failed request is reported,
                        // because the Snackbar branch below handles server replies only.
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        // An exception thrown in this switch is caught by RxJava's SafeSubscriber
                        // wrapper around subscribe() and delivered to onError, so it reaches
                        // errorHandler.
                        switch (baseJson.getCode()) {
                            // Only "101" counts as success here. A "200" falls through to the
                            // default branch and only shows the message.
                            case "101": {
                                mRootView.updateItem(baseJson.getData(), 200);
                            }
                            // Without this break a "101" would fall into default and show getMsg()
                            // after updating the view.
                            break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends keyValues through listProcessGroups. On "200" the map of ProcessEntity lists is passed
     * to the view with tag 250.
     */
    public void loadProcessList(Map<String, String> keyValues) {
        // Same pipeline as loadRecords; only the model call, the payload type and tag 250 differ.
        // A change to retry or indicator handling has to be repeated in every method of this
        // class.
        mModel.listProcessGroups(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    // The subscriber is typed with raw BaseJson, so this parameter's type argument
                    // is an unchecked conversion. The payload type is not verified here and
                    // depends on what the model returns.
                    public void handleResponse(BaseJson<Map<String, List<ProcessEntity>>> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // getData() is passed on without a check, so a reply with no data
                                // gives the view null with tag 250.
                                mRootView.updateItem(baseJson.getData(), 250);
                            }
                            break;
                            default: {
                                // An error reply passes nothing to the view; only the message is
                                // shown.
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends keyValues through getApplyDetail and passes a ResponApplyBean with tag 200.
     * showProgress chooses which pair of loading calls brackets the request.
     */
    public void loadApplyInfo(Map<String, String> keyValues, final boolean showProgress) {
        // showProgress is final so that both anonymous actions can read it. It is captured once
        // per call, so the start action and the end action always see the same value.
        mModel.getApplyDetail(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The branches here and in doAfterTerminate must stay paired: showLoading
                        // with hideLoading, startLoadMore with endLoadMore. Otherwise an indicator
                        // is left on screen.
                        if (showProgress) {
                            // Example: loadApplyInfo(params, true) calls showLoading now and
                            // hideLoading after the final response or error.
                            mRootView.showLoading();
                        } else {
                            // Example: loadApplyInfo(params, false) calls startLoadMore on
                            // subscribe and endLoadMore at termination, and never calls
                            // showLoading.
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
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Whichever branch started the indicator, doAfterTerminate closes it after
                        // this error handling returns.
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<ResponApplyBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                mRootView.updateItem(baseJson.getData(), 200);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends text fields and fileParam through submitApprovalWithFiles. On "200" the data goes to
     * the view with tag 489.
     */
    public void submitApply(Map<String, String> keyValues, Map<String, Object> fileParam) {
        // fileParam goes to the model untouched, so submitApprovalWithFiles decides how its Object
        // values become request parts. A retry resubscribes the Observable already built from
        // these maps and does not pass them again.
        mModel.submitApprovalWithFiles(keyValues, fileParam)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Within this class, tag 489 is used only by this method, so the
                                // view can link it to this submission.
                                mRootView.updateItem(baseJson.getData(), 489);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Sends queryValues through listClassifies. On "200" the Classify list is passed with tag 444.
     */
    public void loadClassifies(Map<String, String> queryValues) {
        // Every call starts its own request. Nothing here prevents a second call while the first
        // is still running.
        mModel.listClassifies(queryValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<List<Classify>> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Example: code "200" with a list of three Classify items calls
                                // updateItem(list, 444) once, with the whole list, not once per
                                // item.
                                mRootView.updateItem(baseJson.getData(), 444);
                            }
                            break;
                            default: {
                                // On an error code only the Snackbar appears. Nothing is sent to
                                // the view, so it is not told to clear an earlier list.
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends keyValues and fileParam through updateApproval with tag 555. submitAudit makes the
     * same call with the same tag, and loadStatistics also uses 555.
     */
    public void submitForm(Map<String, String> keyValues, Map<String, Object> fileParam) {
        mModel.updateApproval(keyValues, fileParam)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Example: a reply with code "500" and message M never reaches
                                // updateItem; only SnackbarText(M) runs.
                                mRootView.updateItem(baseJson.getData(), 555);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Same request and tag as submitForm, so the view handles both results the same way.
     */
    public void submitAudit(Map<String, String> keyValues, Map<String, Object> fileParam) {
        // Nothing here blocks a second call while one is running; each call subscribes its own
        // updateApproval request.
        mModel.updateApproval(keyValues, fileParam)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                mRootView.updateItem(baseJson.getData(), 555);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Builds one multipart request holding every image plus every entry of uidAndToken as a plain
     * form field. An empty images list sends only the form fields.
     */
    public void uploadImages(Map<String, String> uidAndToken, List<String> images, Context context) {

        // Image parts are added first and text fields after them, so the body lists the images
        // before the uidAndToken fields.
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String path : images) {
            // Each path is wrapped as given. The file is read when the request body is written, so
            // a missing path fails the upload in onError rather than in this loop.
            final File file = new File(path);
            // The bytes are sent as stored in the file with no conversion; only the declared type
            // is fixed.
            RequestBody requestFile =
                    okhttp3.RequestBody.create(MediaType.parse("image/jpg"), file);
            // All images share the part name "images[]" and are sent as image/jpg whatever their
            // real format. The part's file name is the last path segment.
            files.add(MultipartBody.Part.createFormData("images[]", file.getName(), requestFile));

        }
        // Iterating keySet and calling get for each key sends every field once. The field order
        // follows uidAndToken's own iteration order.
        for (Object key : uidAndToken.keySet()) {
            // Each entry becomes its own text part.
            files.add(MultipartBody.Part.createFormData(key.toString(), uidAndToken.get(key)));
        }


        // Here subscribeOn(io) comes before retryWhen. The subscribeOn nearest the source still
        // governs the request, and retries resubscribe through it, so the request runs on io as in
        // the other methods. The parts list is built once and reused on the retry.
        mModel.uploadProcessImage(files)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    // One reply answers all the images together, because they went in a single
                    // request.
                    public void handleResponse(BaseJson<ResponVideoImage> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // On "200" the ResponVideoImage is passed with tag 999. With no
                                // onError override, failures go to ErrorHandleSubscriber's default
                                // handling.
                                mRootView.updateItem(baseJson.getData(), 999);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends keyValues through approveProcess. On "200" the data goes to the view with tag 555,
     * shared with submitForm and submitAudit.
     */
    public void loadStatistics(Map<String, String> keyValues) {
        mModel.approveProcess(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Example: an approveProcess reply with code "200" and data D
                                // calls updateItem(D, 555), the same call a successful submitForm
                                // with data D would make.
                                mRootView.updateItem(baseJson.getData(), 555);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends keyValues through rejectProcess. On "200" the data goes to the view with tag 758.
     */
    public void loadProgress(Map<String, String> keyValues) {
        mModel.rejectProcess(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Tag 758 differs from every other tag used here, so the view can
                                // handle rejectProcess data on its own.
                                mRootView.updateItem(baseJson.getData(), 758);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends keyValues through transferProcess. On "200" the data goes to the view with tag 369.
     */
    public void loadSummary(Map<String, String> keyValues) {
        mModel.transferProcess(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Example: code "200" with data D calls updateItem(D, 369) and
                                // then leaves the switch; any other code skips updateItem and only
                                // shows the message.
                                mRootView.updateItem(baseJson.getData(), 369);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends keyValues through listProcesses. On "200" the ProcessEntity list is passed with tag
     * 258.
     */
    public void loadProcessEntities(Map<String, String> keyValues) {
        // listProcesses data goes to tag 258, while loadProcessList's grouped map uses 250, so the
        // view separates the flat list from the grouped one by tag.
        mModel.listProcesses(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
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
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<List<ProcessEntity>> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Example: code "200" with list L calls updateItem(L, 258) once,
                                // with the whole list.
                                mRootView.updateItem(baseJson.getData(), 258);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends keyValues through deleteProcess with tag 951. Both lifecycle actions are empty, so no
     * indicator is shown, and codes other than "200" reach neither the view nor a Snackbar.
     */
    public void loadRecordList(Map<String, String> keyValues) {
        mModel.deleteProcess(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The empty action still runs on the main thread because of the subscribeOn
                    // below, but it has no effect.
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Nothing to hide, since doOnSubscribe above showed nothing.
                    @Override
                    public void call() {
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures still reach errorHandler through super, even though a
                        // non-"200" reply is handled silently.
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            // This case has no braces, so break sits directly inside it. Without
                            // it, control would fall into the empty default, which does nothing.
                            case "200":
                                mRootView.updateItem(baseJson.getData(), 951);
                                break;
                            default: {

                            }
                        }
                    }
                });
    }


    /**
     * Sends keyValues through listProcessTypes with tag 666. No loading indicator is shown, but
     * codes other than "200" still show the message.
     */
    public void loadProcessTypes(Map<String, String> keyValues) {
        mModel.listProcessTypes(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // With both actions empty there is nothing to pair, so a failed request leaves
                    // no indicator on screen.
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<List<ProcessType>> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Example: code "200" with a list of ProcessType items calls
                                // updateItem(list, 666); code "401" with message M calls
                                // SnackbarText(M).
                                mRootView.updateItem(baseJson.getData(), 666);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }


    public void loadFillCard(Map<String, String> keyValues) {
        // Same chain as the others, but the loading calls come from ShowLoadingViewAction and
        // HideLoadingViewAction. These reach showLoading and hideLoading through showLoadingView and
        // hideLoadingView. On "200" a ResponFillCard is passed with tag 667.
        mModel.getFillCard(keyValues)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ShowLoadingViewAction.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideLoadingViewAction.create(this))
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure reaches errorHandler, and HideLoadingViewAction still runs
                        // afterwards because onError is a termination.
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<ResponFillCard> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200": {
                                // Tag 667 carries a ResponFillCard, while the neighbouring 666
                                // carries ProcessType lists, so the view has to match the exact
                                // tag before casting.
                                mRootView.updateItem(baseJson.getData(), 667);
                            }
                            break;
                            default: {
                                UiUtils.SnackbarText(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 显示Loading控件
     *
     */
    final void showLoadingView() {
        // Package-private and final so the helper actions in this package can call it and
        // subclasses cannot change what they trigger.
        mRootView.showLoading();
    }

    /**
     * 隐藏Loading控件
     *
     */
    final void hideLoadingView() {
        // Counterpart used by HideLoadingViewAction. It must stay paired with showLoadingView.
        mRootView.hideLoading();
    }
}
