/*
 * Runs five model requests for one list screen and hands each successful payload to the view's
 * responseData, together with a number that tells the view which request answered. Every fetch
 * method builds the same Rx chain: the model call, one delayed retry, io work, the loading view
 * shown on subscribe and hidden after termination, a lifecycle binding, and an
 * ErrorHandleSubscriber that reports transport errors through the injected handler. Response codes
 * are compared as strings. Only "200" reaches the view; any other code becomes a snackbar.
 * onDestroy clears the injected references, so no fetch may start after it.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.ListContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for one list screen. Each of the five fetch methods shows the loading view around one
 * model call and passes a successful payload to the view with its own number.
 */
@ActivityScope
public class GroupPresenter extends BasePresenter<ListContract.Model, ListContract.View> {
    /**
     * Passed to each new ErrorHandleSubscriber as the place where transport errors are reported.
     * Because every fetch reads this field when it subscribes, a fetch after onDestroy would pass
     * null.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private DefaultAdapter adapter;
    private int page;
    private boolean enabled = true;

    @Inject
    public GroupPresenter(ListContract.Model model, ListContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        // The model and view go to the base class, which exposes them to the fetch methods as
        // mModel and mRootView.
        super(model, rootView);
        // Only these three dependencies are kept in this class, and onDestroy sets all three back
        // to null.
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * These fields are cleared after the base teardown, so the error handler, app manager,
     * application and adapter are no longer referenced from here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Loads through fetchList; on success the view receives the data with 1204.
     */
    public void fetchFirst(Map<String, String> params) {
        // The order matters. The request runs on the io thread because that subscribeOn is nearest
        // the source. doOnSubscribe sits under the mainThread subscribeOn, so showLoading runs on
        // the main thread. A failed request is retried once, 5 seconds later. doAfterTerminate
        // hides the loading view only after success or error; if the lifecycle binding
        // unsubscribes first, hideLoading is not called.
        mModel.fetchList(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingFirst())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingFirst())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // The subscriber is raw, so onNext receives a plain Object and has to cast it
                    // before any field can be read.
                    @Override
                    public void onNext(Object response) {
                        // A value that is not a BaseJson throws ClassCastException here. RxJava's
                        // safe subscriber wrapper turns that into onError, so it reaches
                        // errorHandler like a transport failure.
                        BaseJson response1 = (BaseJson) response;
                        handleResponse(response1);
                    }

                    // The error goes through the base class to the injected RxErrorHandler;
                    // nothing else is done here.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    // The code is compared as a string. Only "200" passes the data on; any other
                    // code shows the server message in a snackbar and the view gets nothing.
                    public void handleResponse(BaseJson response) {
                        // A null code would make this String switch throw NullPointerException,
                        // which takes the same onError route as a failed cast.
                        switch (response.getCode()) {
                            case "200":
                                // Only getData() is passed, not the envelope, so the code and
                                // message stay inside the presenter.
                                mRootView.responseData(response.getData(), 1204);
                                break;
                            default:
                                // The message is shown as the server sent it. No request number
                                // goes with it, so the view cannot tell which of the five fetches
                                // was refused.
                                UiUtils.SnackbarText(response.getMsg());
                        }
                    }
                });
    }

    /**
     * There is one private show/hide pair per fetch method, and all five pairs call the same two
     * view methods.
     */
    private void showLoadingFirst() {
        mRootView.showLoading();
    }

    private void hideLoadingFirst() {
        mRootView.hideLoading();
    }


    /**
     * Same pipeline as fetchFirst, but it calls fetchMoreList and reports with 1205.
     */
    public void fetchSecond(Map<String, String> params) {
        // Uses fetchMoreList, with the same single retry after five seconds. The retry
        // resubscribes only the part above retryWhen, so showLoadingSecond runs once per call even
        // when the request is tried twice.
        mModel.fetchMoreList(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingSecond())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingSecond())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        // Same raw cast as in fetchFirst. A non-BaseJson value ends up in onError
                        // instead of handleResponse.
                        BaseJson response1 = (BaseJson) response;
                        handleResponse(response1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Adds nothing to the base handling. The error goes to errorHandler, and
                        // the view receives no number for this failure.
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson response) {
                        switch (response.getCode()) {
                            case "200":
                                // 1205 marks a fetchMoreList reply. The payload is getData()
                                // passed on unchanged.
                                mRootView.responseData(response.getData(), 1205);
                                break;
                            default:
                                UiUtils.SnackbarText(response.getMsg());
                        }
                    }
                });
    }
    /**
     * Same effect as showLoadingFirst. It exists as the lambda target for fetchSecond's
     * doOnSubscribe.
     */
    private void showLoadingSecond() {
        mRootView.showLoading();
    }

    private void hideLoadingSecond() {
        mRootView.hideLoading();
    }

    /**
     * Same pipeline, calling fetchCount and reporting with 1206.
     */
    public void fetchThird(Map<String, String> params){
        // Uses fetchCount. The loading view shows on the main thread because of the
        // subscribeOn(mainThread) under doOnSubscribe, while the request itself runs on io.
        mModel.fetchCount(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingThird())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingThird())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        BaseJson response1 = (BaseJson) response;
                        handleResponse(response1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson response) {
                        switch (response.getCode()) {
                            case "200":
                                // 1206 is sent only by this method, for a fetchCount reply.
                                mRootView.responseData(response.getData(), 1206);
                                break;
                            default:
                                UiUtils.SnackbarText(response.getMsg());
                        }
                    }
                });

    }
    private void showLoadingThird() {
        mRootView.showLoading();
    }

    private void hideLoadingThird() {
        mRootView.hideLoading();
    }

    /**
     * Calls the same fetchCount as fetchThird; only the number handed to the view, 1207, differs.
     */
    public void fetchFourth(Map<String, String> params){
        // Sends exactly the request fetchThird sends. A caller picks this method only to get the
        // reply under 1207 instead of 1206.
        mModel.fetchCount(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingFourth())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingFourth())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        BaseJson response1 = (BaseJson) response;
                        handleResponse(response1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson response) {
                        switch (response.getCode()) {
                            case "200":
                                // 1207 carries the same kind of getData() payload as 1206. Only
                                // the number differs.
                                mRootView.responseData(response.getData(), 1207);
                                break;
                            default:
                                UiUtils.SnackbarText(response.getMsg());
                        }
                    }
                });

    }
    private void showLoadingFourth() {
        mRootView.showLoading();
    }

    private void hideLoadingFourth() {
        mRootView.hideLoading();
    }

    /**
     * Same pipeline, calling fetchDetail and reporting with 1208.
     */
    public void fetchFifth(Map<String, String> params) {
        // Uses fetchDetail. The rest of the chain matches fetchFirst step for step, including the
        // five-second retry.
        mModel.fetchDetail(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingFifth())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingFifth())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        BaseJson response1 = (BaseJson) response;
                        handleResponse(response1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson response) {
                        switch (response.getCode()) {
                            case "200":
                                // 1208 marks a fetchDetail reply and is sent only here.
                                mRootView.responseData(response.getData(), 1208);
                                break;
                            default:
                                UiUtils.SnackbarText(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Paired with hideLoadingFifth. Both are called only from fetchFifth's chain.
     */
    private void showLoadingFifth() {
        mRootView.showLoading();
    }

    private void hideLoadingFifth() {
        mRootView.hideLoading();
    }
}
