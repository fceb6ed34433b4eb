/*
 * Loads three kinds of approval data for PendingContract.View. Each load method passes its
 * parameter map to a different model call and wraps the returned Observable in the same chain. The
 * fetch runs on the io scheduler with one retry after a delay, and the loading indicator is shown
 * on subscribe and hidden on termination. Results arrive on the main thread and are cut off by the
 * view's lifecycle. A string check of the response code then either renders the data or shows the
 * server message, while network failures go to the injected error handler. The injected references
 * are cleared in onDestroy, so loads belong between construction and destruction.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.PendingContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPending;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Presenter for the PendingContract.View screen. It loads the pending list, the applicable items
 * and the history, and passes each "200" result to renderData. Being activity scoped, there is one
 * instance per activity component.
 */
@ActivityScope
public class PendingPresenter extends BasePresenter<PendingContract.Model,PendingContract.View> {

    /**
     * Handed to each ErrorHandleSubscriber when a load subscribes, so whichever handler is set at
     * that moment receives that request's errors.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private DefaultAdapter adapter;
    private AppManager appManager;
    private int pageSize;
    private boolean isFirstLoad = true;

    /**
     * Dagger builds the presenter through this constructor; super keeps model and view, which the
     * load methods reach as mModel and mRootView.
     */
    @Inject
    public PendingPresenter(PendingContract.Model model, PendingContract.View rootView
            , RxErrorHandler handler
            , AppManager appManager
            , Application application) {
        super(model, rootView);
        this.application = application;
        errorHandler = handler;
         this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Drops its references after the base teardown. A load started after this gives a null
        // error handler to its subscriber.
        super.onDestroy();
        this.adapter = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
            //获取待审批列表
    public void loadPending(Map<String, String> params) {
        // The first subscribeOn (io) decides where the fetch runs. The later
        // subscribeOn(mainThread) only moves the doOnSubscribe callback, so showLoading runs on
        // the main thread. retryWhen sits above doOnSubscribe, so its single retry after a 5
        // second delay re-runs only the fetch, not showLoading.
        mModel.fetchPendingList(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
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
                        // Runs on the main thread after onCompleted or onError. An unsubscribe by
                        // the lifecycle binding does not trigger it.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object json) {
                        // The cast is unchecked past BaseJson, so a wrong payload type fails only
                        // where the view reads the data. Network errors never reach onNext;
                        // ErrorHandleSubscriber routes them to errorHandler.
                        handlePendingResult((BaseJson<List<ResponPending>>) json);
                    }

                    // Declared public on the anonymous subscriber, but reachable only through
                    // onNext because the subscriber's type has no name outside this expression.
                    public void handlePendingResult(BaseJson<List<ResponPending>> json) {
                        // Codes are compared as strings. Any code other than "200" shows the
                        // server message, and a null code makes the switch throw
                        // NullPointerException.
                        switch (json.getCode()) {
                            // For example, a response with code "200" and a list of two entries
                            // hands those two entries straight to renderData, while a code such as
                            // "500" skips renderData and only shows getMsg.
                            case "200":
                                // The second argument is a fixed constant that differs between the
                                // three load methods.
                                mRootView.renderData(json.getData(),693);
                                break;
                            default:
                                // A non-200 reply is a normal emission rather than an error, so
                                // errorHandler is not involved and hideLoading still runs when the
                                // stream ends.
                                UiUtils.SnackbarText(json.getMsg());
                                break;
                        }

                    }

                });

    }
        //获取可申请
    public void loadApply(Map<String, String> params) {
        // Same threading, retry and loading order as loadPending.
        mModel.fetchApply(params).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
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
                        // Also runs after an error has been passed to errorHandler, so a failed
                        // fetch does not leave the indicator showing.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object json) {
                        // Here the payload is a single Apply, not a list.
                        handleApplyResult((BaseJson<Apply>) json);
                    }

                    // Uses the same code dispatch as handlePendingResult; only the payload type
                    // and the renderData constant differ.
                    public void handleApplyResult(BaseJson<Apply> json) {
                        switch (json.getCode()) {
                            case "200":
                                mRootView.renderData(json.getData(),478);
                                break;
                            default:
                                // renderData is not called on this path, so nothing new is
                                // rendered for a rejected application lookup.
                                UiUtils.SnackbarText(json.getMsg());
                                break;
                        }

                    }
                });
    }
    //获取申请历史
    public void loadHistory(Map<String, String> history) {
        // History is fetched through approvePending. The result is a raw BaseJson, so renderData
        // receives untyped data.
        mModel.approvePending(history).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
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
                        // All three loads share the same view indicator, so if two loads overlap,
                        // the first to terminate calls hideLoading while the other is still in
                        // flight.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object json) {
                        // The raw cast accepts any BaseJson, so the type of the data is left
                        // entirely to renderData's handling of its argument.
                        handleHistoryResult((BaseJson) json);
                    }

                    // Keeps the same "200" check and snackbar fallback as the other two handlers.
                    public void handleHistoryResult(BaseJson json) {
                        switch (json.getCode()) {
                            case "200":
                                mRootView.renderData(json.getData(),354);
                                break;
                            default:
                                UiUtils.SnackbarText(json.getMsg());
                                break;
                        }

                    }

                });

    }

}
