/*
 * Drives the customer screens: each public method takes a parameter map, gets an Rx Observable
 * from the injected CustomerContract.Model and reports the outcome to CustomerContract.View. Every
 * chain subscribes the request on the io scheduler, retries through RetryWithDelay(1, 5), binds to
 * the view lifecycle via RxUtils and sends failures to the shared RxErrorHandler. Each chain
 * either shows the loading indicator or scrolls the list to the top when it starts, and undoes
 * that when the stream ends. Replies are matched on their string code and passed to
 * mRootView.renderData with an integer tag telling the view which result arrived; most other codes
 * become a snackbar. The upload methods first assemble multipart parts, one of them after
 * compressing an image with Luban.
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
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersion;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersionDetails;
import com.dallevo.wiiwork.mvp.modle.entity.CRMModule;
import com.dallevo.wiiwork.mvp.modle.entity.CustomMapBeen;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerSimilar;
import com.dallevo.wiiwork.mvp.modle.entity.Industry;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomFollowBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFollowRankBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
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
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

@ActivityScope
public class CustomerPresenter extends BasePresenter<CustomerContract.Model, CustomerContract.View> {

    private int count;
    private boolean isFirst = true;
    /**
     * Read each time a request is subscribed and passed to a new ErrorHandleSubscriber, so a
     * request started after onDestroy has cleared this field would get null.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    /**
     * Dagger supplies the model and view, which go to BasePresenter and are used below as mModel
     * and mRootView, plus the error handler, app manager and Application kept in this class.
     */
    @Inject
    public CustomerPresenter(CustomerContract.Model model, CustomerContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = handler;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, and only then are the injected references cleared, so
        // the presenter no longer holds the Application or the app manager once its screen is
        // gone.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Requests similar customers through fetchSimilarCustomers with both maps and sorts the reply
     * by code. For example, a reply with code "205" renders only its payload list under tag 205,
     * while a "200" reply renders the whole BaseJson under tag 100.
     */
    public void getCustomerSimilar(Map<String, String> header, Map<String, Object> args) {
        // Operator order matters: subscribeOn(io) nearest the source puts the network call on an
        // io thread, and the later subscribeOn(mainThread) decides where doOnSubscribe fires, so
        // showLoading touches the view on the main thread. Because retryWhen sits above
        // doOnSubscribe, a retry resubscribes only the request and the indicator is not shown a
        // second time.
        mModel.fetchSimilarCustomers(header, args)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingView)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideLoadingView)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Generic casts are unchecked at runtime because of erasure, so a payload
                        // of another shape would fail only later, where the elements are actually
                        // used.
                        handleResponse((BaseJson<List<CustomerSimilar>>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Handing the error to super keeps the RxErrorHandler path;
                        // doAfterTerminate still runs after onError, so the indicator is hidden on
                        // failure too.
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<List<CustomerSimilar>> data) {
                        // Switching on a String compares with equals, so only the exact text "200"
                        // counts as success, and a null code would make this switch throw inside
                        // onNext.
                        switch (data.getCode()) {

                            case "200":
                                // This branch passes the whole BaseJson, code and message
                                // included, while getOrgBean also uses tag 100 but passes only its
                                // unwrapped payload.
                                mRootView.renderData(data, 100);
                                break;
                            case "202":

                                // The cast requires the view to be an Activity; the server message
                                // is shown through UserSession with that Activity.
                                UserSession.showMessage((Activity) (mRootView), data.getMsg());
                                break;
                            case "205":

                                // Only the payload list travels under tag 205, so the view
                                // receives a List of CustomerSimilar here rather than a BaseJson.
                                mRootView.renderData(data.getData(), 205);
                                break;
                            case "400":
                                UserSession.showMessage((Activity) (mRootView), data.getMsg());
                                break;
                            default:
                                // Any other code renders nothing and only shows the server text in
                                // a snackbar.
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Target of the doOnSubscribe method reference, so it runs once per call on the main thread
     * before the request goes out.
     */
    private void showLoadingView() {
        mRootView.showLoading();//显示下拉刷新的进度条
    }

    /**
     * Runs as the doAfterTerminate action, i.e. after either onCompleted or onError, so the
     * indicator is removed whatever the outcome.
     */
    private void hideLoadingView() {
        mRootView.hideLoading();//隐藏下拉刷新的进度条

    }

    /**
     * Loads product attributes with fetchProductAttributes and renders the list under tag 201 on
     * "200". submitCustomerUpdate also uses tag 201 but passes a whole BaseJson, so the tag alone
     * does not fix the payload type.
     */
    public void getProductAttributes(Map<String, String> header) {
        mModel.fetchProductAttributes(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProductLoadingView)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideProductLoadingView)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<List<ProductAttribut>>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<List<ProductAttribut>> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Same body as showLoadingView, kept as a separate method reference for the product attribute
     * request.
     */
    private void showProductLoadingView() {
        mRootView.showLoading();//显示下拉刷新的进度条
    }

    /**
     * Same body as hideLoadingView; runs after the product attribute stream completes or fails.
     */
    private void hideProductLoadingView() {
        mRootView.hideLoading();//隐藏下拉刷新的进度条

    }

    /**
     * Fetches the CRM module list through fetchCrmModules and renders it under tag 200 on success.
     * submitCustomer renders a whole BaseJson under the same tag 200.
     */
    public void getCrmModules(Map<String, String> header) {
        mModel.fetchCrmModules(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showCrmLoadingView)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideCrmLoadingView)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<List<CRMModule>>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<List<CRMModule>> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Start action for the CRM module request; identical to the other show helpers.
     */
    private void showCrmLoadingView() {
        mRootView.showLoading();//显示下拉刷新的进度条
    }

    /**
     * End action for the CRM module request; identical to the other hide helpers.
     */
    private void hideCrmLoadingView() {
        mRootView.hideLoading();//隐藏下拉刷新的进度条

    }

    /**
     * Sends the header map to the model's saveCrmPerson and, on "200", gives the view the whole
     * BaseJson under tag 500. getCommentList also uses tag 500 but passes a ResponCommentBeanNew
     * payload.
     */
    public void getCustomerMapInfo(Map<String, String> header) {
        mModel.saveCrmPerson(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showCustomerLoadingView)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideCustomerLoadingView)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data, 500);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Start and end helpers for the saveCrmPerson request, with the same bodies as the other show
     * and hide pairs.
     */
    private void showCustomerLoadingView() {
        mRootView.showLoading();//显示下拉刷新的进度条
    }

    private void hideCustomerLoadingView() {
        mRootView.hideLoading();//隐藏下拉刷新的进度条

    }

    /**
     * Requests fetchProductList and renders its ProductAttribut list under tag 202, which keeps it
     * apart from the tag 201 result of getProductAttributes even though both carry the same
     * element type.
     */
    public void getProductAttributeList(Map<String, String> header) {
        mModel.fetchProductList(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Inline version of the private show helpers; it runs on the main thread
                    // because of the subscribeOn(mainThread) placed after it in the chain.
                    mRootView.showLoading();//显示下拉刷新的进度条

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<List<ProductAttribut>>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<List<ProductAttribut>> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 202);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Sends the header map to the model's deleteCustomer and renders the raw payload under tag 654
     * on "200". submitCustomerChange and getCustomerStatusAlt render under 654 too, so that tag
     * alone does not say which of the three requests finished.
     */
    public void getCustomerAttributeInfo(Map<String, String> header) {
        mModel.deleteCustomer(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    // BaseJson is used as a raw type here, so getData yields the erased type and
                    // the view has to cast what it receives.
                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Calls the model's assignCustomer with the header map; "200" renders the payload under tag
     * 655, and any other code only shows the message.
     */
    public void getCustomerDataSet(Map<String, String> header) {
        mModel.assignCustomer(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 655);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Calls fetchLookPersonDetail and unwraps a CRMLookPersionDetails under tag 685 on "200".
     */
    public void getCustomerOrgInfo(Map<String, String> header) {
        mModel.fetchLookPersonDetail(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<CRMLookPersionDetails>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<CRMLookPersionDetails> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 685);
                                break;
                            case "400":
                                // For code "400" the message string itself is rendered under tag
                                // 400 instead of going to a snackbar, leaving the view to decide
                                // how to present it.
                                mRootView.renderData(data.getMsg(), 400);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Fetches the follow list through fetchCustomerFollow. With loadMore true the loading
     * indicator is shown at the start and hidden at the end; with false the list scrolls to the
     * top first and the empty view is hidden when the stream ends.
     */
    public void getCustomerFollow(Map<String, String> header, boolean loadMore) {
        mModel.fetchCustomerFollow(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Runs at subscribe time, before any reply, so in the false case the list is
                    // already at the top when renderData delivers the new data.
                    if (loadMore) {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    } else {
                        mRootView.scrollToTop();//滚动至顶部
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Must test the same loadMore value as the start action so each start step
                    // gets its matching end step; with false, hideEmptyView runs even after a
                    // failure because doAfterTerminate also follows onError.
                    if (loadMore) {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    } else {
                        mRootView.hideEmptyView();//隐藏数据为空视图
                    }

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponCustomFollowBean>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponCustomFollowBean> data) {
                        switch (data.getCode()) {

                            case "200":
                                // Tag 685 is shared by getCustomerOrgInfo, getCustomerFollow,
                                // getFollowRank, getCustomerLook and getCustomerBean, each
                                // delivering a different payload class.
                                mRootView.renderData(data.getData(), 685);
                                break;
                            // Code "204" is mapped to tag 404 and carries only the message text,
                            // so the view must treat a tag 404 result as a String, not a bean.
                            case "204":
                                mRootView.renderData(data.getMsg(), 404);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }


    /**
     * Same loadMore start and end handling as getCustomerFollow, but calls fetchFollowRank; "200"
     * renders a ResponFollowRankBean under tag 685 and "204" renders the message under tag 404.
     */
    public void getFollowRank(Map<String, String> header, boolean loadMore) {
        mModel.fetchFollowRank(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (loadMore) {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    } else {
                        mRootView.scrollToTop();//滚动至顶部
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (loadMore) {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    } else {
                        mRootView.hideEmptyView();//隐藏数据为空视图
                    }

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponFollowRankBean>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponFollowRankBean> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 685);
                                break;
                            case "204":
                                mRootView.renderData(data.getMsg(), 404);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Fetches organisation data with fetchOrgInfo and renders the unwrapped ResponOrgBean under
     * tag 100, the tag getCustomerSimilar uses for a whole BaseJson.
     */
    public void getOrgBean(Map<String, String> header) {
        mModel.fetchOrgInfo(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponOrgBean>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponOrgBean> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 100);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Calls the model's deleteCrmPerson with the header map; "200" renders the payload under tag
     * 600, the same tag getCustomerStatistics uses.
     */
    public void getCustomerSummary(Map<String, String> header) {
        mModel.deleteCrmPerson(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 600);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Calls fetchLookPerson with the usual loadMore handling. Only "200" is rendered, as a
     * CRMLookPersion under tag 685; there is no "204" branch here, so that code ends in the
     * snackbar.
     */
    public void getCustomerLook(Map<String, String> header, boolean loadMore) {
        mModel.fetchLookPerson(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (loadMore) {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    } else {
                        mRootView.scrollToTop();//滚动至顶部
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (loadMore) {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    } else {
                        mRootView.hideEmptyView();//隐藏数据为空视图
                    }

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<CRMLookPersion>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<CRMLookPersion> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 685);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }


    /**
     * Loads the customer list with fetchCustomerList: "200" renders a ResponCustomerBean under tag
     * 685 and "204" renders the message under tag 404, with loadMore choosing between the
     * indicator and scroll-to-top.
     */
    public void getCustomerBean(Map<String, String> header, boolean loadMore) {
        mModel.fetchCustomerList(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (loadMore) {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    } else {
                        mRootView.scrollToTop();//滚动至顶部
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (loadMore) {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    } else {
                        mRootView.hideEmptyView();//隐藏数据为空视图
                    }

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponCustomerBean>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponCustomerBean> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 685);
                                break;
                            case "204":
                                mRootView.renderData(data.getMsg(), 404);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Fetches a List of CustomMapBeen through fetchCustomMap and renders it under tag 999; "204"
     * goes to tag 404 as text. The three upload methods also render under 999, with a
     * ResponVideoImage payload.
     */
    public void getCustomerMap(Map<String, String> header, boolean loadMore) {
        mModel.fetchCustomMap(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (loadMore) {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    } else {
                        mRootView.scrollToTop();//滚动至顶部
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (loadMore) {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    } else {
                        mRootView.hideEmptyView();//隐藏数据为空视图
                    }

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<List<CustomMapBeen>>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<List<CustomMapBeen>> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 999);
                                break;
                            case "204":
                                mRootView.renderData(data.getMsg(), 404);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Builds the multipart body on the calling thread before any Rx work starts: the file at
     * videoPath becomes one "videos[]" part, then every entry of header is appended as a text form
     * field. Despite the parameter name, those entries travel in the body, not as HTTP headers.
     */
    public void uploadVideo(Map<String, String> header, String videoPath, Context context) {

        File File = new File(videoPath);
        List<MultipartBody.Part> parts = new ArrayList<>();

        // A File-backed RequestBody reads the file only when the body is written, so a missing or
        // unreadable path fails during the upload and arrives through onError, not here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), File);
        // The part's filename comes from the file's own name, e.g. a path ending in clip.mp4 sends
        // filename clip.mp4 under the field videos[].
        parts.add(MultipartBody.Part.createFormData("videos[]", File.getName(), requestBody));
        // Fields are appended in the map's iteration order, after the file part; each key becomes
        // a form field holding its value.
        for (Object stringObjectEntry : header.keySet()) {
            String key = stringObjectEntry.toString();
            parts.add(MultipartBody.Part.createFormData(key, header.get(key)));
        }
        // Here subscribeOn(io) comes before retryWhen, so each retry resubscribes through it and
        // the upload stays on io. observeOn(mainThread) moves onNext and the terminate action to
        // the main thread.
        mModel.uploadCustomerFile(parts)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // There is no onError override in this subscriber; failures take the
                        // inherited ErrorHandleSubscriber path.
                        handleResponse((BaseJson<ResponVideoImage>) o);
                    }

                    public void handleResponse(final BaseJson<ResponVideoImage> data) {
                        switch (data.getCode()) {

                            case "200":
                                // A successful upload's ResponVideoImage is rendered under tag
                                // 999; other codes show the message.
                                mRootView.renderData(data.getData(), 999);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Compresses the file at videoPath with Luban at putGear(3), then flatMap hands the compressed
     * File to upload, which sends it as an "images[]" part with baseParams as form fields.
     */
    public void uploadVideoImage(Map<String, String> baseParams, String videoPath, Context context) {
        File imagePath = new File(videoPath);

        // retryWhen sits below the flatMap, so a retry resubscribes everything above it, the Luban
        // observable included, not only the upload request.
        Luban.get(context).load(imagePath).putGear(3).asObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(file ->
                        upload(baseParams, file)
                )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(() -> {
                    // Shown once, on the main thread, when the whole compress-and-upload chain is
                    // subscribed.
                    mRootView.showLoading();//显示下拉刷新的进度条
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The value arriving here is the upload reply produced inside flatMap, not
                        // the compressed file itself.
                        handleResponse((BaseJson<ResponVideoImage>) o);
                    }

                    public void handleResponse(final BaseJson<ResponVideoImage> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 999);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Builds one "images[]" part typed image/jpg from the given file plus one text field per
     * baseParams entry, and returns the model's uploadCustomerFile Observable without subscribing;
     * nothing is sent until the caller's chain subscribes, as uploadVideoImage does through
     * flatMap.
     */
    private Observable<BaseJson<ResponVideoImage>> upload(Map<String, String> baseParams, File imagePath) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), imagePath);
        parts.add(MultipartBody.Part.createFormData("images[]", imagePath.getName(), requestBody));

        for (Object stringObjectEntry : baseParams.keySet()) {
            String key = stringObjectEntry.toString();
            parts.add(MultipartBody.Part.createFormData(key, baseParams.get(key)));
        }

        // Uses uploadCustomerFile, the same model call as uploadVideo, whereas uploadImages sends
        // its parts through uploadCustomerImage.
        return mModel.uploadCustomerFile(parts);
    }

    /**
     * Requests the phone state permission via PermissionUtil with the view's RxPermissions, then
     * submits the header map through the model's submitCustomer. On "200" the whole BaseJson is
     * rendered under tag 200.
     */
    public void submitCustomer(Map<String, String> header) {
        // The permission result is not used here
        PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFail() {
            }
        }, mRootView.getRxPermissions());
        // Nothing waits on the permission callbacks, so the submission is built and subscribed
        // right after readPhonestate returns.
        mModel.submitCustomer(header)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                // The whole BaseJson is passed, not getData, so the view receives
                                // the code and message along with any payload.
                                mRootView.renderData(data, 200);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Same permission request and chain as submitCustomer, but calls submitCustomerUpdate and
     * renders the whole BaseJson under tag 201 on "200".
     */
    public void submitCustomerUpdate(Map<String, String> header) {
        // The permission result is not used here
        PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFail() {
            }
        }, mRootView.getRxPermissions());
        // As in submitCustomer, the request does not depend on the permission outcome and starts
        // immediately.
        mModel.submitCustomerUpdate(header)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data, 201);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Fetches the AttrTags list through fetchAttrTags and renders it under tag 147 on "200".
     */
    public void getAttrTags(Map<String, String> header) {
        mModel.fetchAttrTags(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<List<AttrTags>>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<List<AttrTags>> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 147);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Sends the header map through submitCustomerChange; "200" renders the raw payload under tag
     * 654, shared with getCustomerAttributeInfo and getCustomerStatusAlt.
     */
    public void submitCustomerChange(Map<String, String> header) {
        mModel.submitCustomerChange(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Requests fetchCustomerSettings and renders the raw payload under tag 605 on "200"; any other
     * code only shows the message.
     */
    public void getCustomerSettings(Map<String, String> header) {
        mModel.fetchCustomerSettings(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 605);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Calls checkCustomerStatus and, on "200", renders the whole BaseJson under tag 101.
     */
    public void checkCustomerStatus(Map<String, String> header) {
        mModel.checkCustomerStatus(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data, 101);
                                break;
                            // Every other code is ignored without a message, so the view only
                            // hears of success; transport failures still reach RxErrorHandler
                            // through onError.
                            default:
                                break;
                        }
                    }


                });
    }

    /**
     * Fetches statistics with fetchCustomerStatistics and renders the raw payload under tag 600,
     * the tag also used by getCustomerSummary.
     */
    public void getCustomerStatistics(Map<String, String> header) {
        mModel.fetchCustomerStatistics(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 600);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Fetches the detailed statistics through fetchCustomerStatisticsDetail and renders the
     * payload under tag 601, one above the summary statistics tag.
     */
    public void getCustomerStatisticsDetail(Map<String, String> header) {
        mModel.fetchCustomerStatisticsDetail(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 601);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Loads the Industry list through fetchIndustries and renders it under tag 254.
     */
    public void getIndustries(Map<String, String> header) {
        mModel.fetchIndustries(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<List<Industry>>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<List<Industry>> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 254);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Fetches a ResponCustomDetail via fetchCustomerDetail and renders it under tag 368.
     */
    public void getCustomerDetail(Map<String, String> header) {
        mModel.fetchCustomerDetail(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponCustomDetail>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponCustomDetail> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 368);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Fetches comments through fetchComments with the usual loadMore handling and renders a
     * ResponCommentBeanNew under tag 500; there is no "204" branch, so that code falls to the
     * snackbar.
     */
    public void getCommentList(Map<String, String> header, boolean loadMore) {
        mModel.fetchComments(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (loadMore) {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    } else {
                        mRootView.scrollToTop();//滚动至顶部
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (loadMore) {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    } else {
                        mRootView.hideEmptyView();//隐藏数据为空视图
                    }

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponCommentBeanNew>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponCommentBeanNew> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 500);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Sends the header map to the model's praiseComment and renders the raw payload under tag 654
     * on "200".
     */
    public void getCustomerStatusAlt(Map<String, String> header) {
        mModel.praiseComment(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })

                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Makes the same fetchCustomerDetail call as getCustomerDetail and differs only in rendering
     * under tag 258 instead of 368, so the view can tell which of the two methods asked.
     */
    public void getCustomerDetailSimple(Map<String, String> header) {
        mModel.fetchCustomerDetail(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {

                    mRootView.showLoading();//显示下拉刷新的进度条
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponCustomDetail>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponCustomDetail> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 258);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Builds one "images[]" part per path in files, in list order, then appends the header entries
     * as text form fields, and sends everything through uploadCustomerImage. The images are sent
     * as they are, without Luban compression.
     */
    public void uploadImages(Map<String, String> header, ArrayList<String> files, Context context) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // An empty files list adds no file parts, so the request then carries only the form
        // fields.
        for (String file : files) {
            File File = new File(file);
            // Each file is read only when the body is written, so a bad path fails during the
            // upload and reaches onError.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), File);
            parts.add(MultipartBody.Part.createFormData("images[]", File.getName(), requestBody));
        }
        // Fields are appended after all file parts, in the map's iteration order.
        for (Object stringObjectEntry : header.keySet()) {
            String key = stringObjectEntry.toString();
                parts.add(MultipartBody.Part.createFormData(key, header.get(key)));


            }


        // The io scheduler is applied before retryWhen, so a retry resubscribes on io with the
        // same prebuilt parts.
        mModel.uploadCustomerImage(parts)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条

                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponVideoImage>) o);
                    }

                    public void handleResponse(final BaseJson<ResponVideoImage> data) {
                        switch (data.getCode()) {

                            case "200":
                                // The ResponVideoImage reply is rendered under tag 999, the same
                                // tag the other upload methods use.
                                mRootView.renderData(data.getData(), 999);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Sends the header map to the model's updateCrmModule and renders the raw payload under tag
     * 693 on "200".
     */
    public void getVideoList(Map<String, String> header) {
        mModel.updateCrmModule(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mRootView.showLoading();//显示下拉刷新的进度条

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })

                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 693);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });
    }

    /**
     * Fetches ResponCustomAnalysis through fetchCustomAnalysis and renders it under tag 432. Start
     * and end UI work goes through showOrRefreshLoading and hideOrRefreshLoading with the same
     * loadMore flag.
     */
    public void getCustomerAnalysis(Map<String, String> header, boolean loadMore) {
        mModel.fetchCustomAnalysis(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showOrRefreshLoading(loadMore))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideOrRefreshLoading(loadMore))
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponCustomAnalysis>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponCustomAnalysis> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 432);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Start action: true shows the loading indicator, false scrolls the list to the top. It must
     * be paired with hideOrRefreshLoading given the same flag, or a shown indicator would never be
     * hidden.
     */
    private void showOrRefreshLoading(boolean loadMore) {
        if (loadMore) {
            mRootView.showLoading();//显示下拉刷新的进度条
        } else {
            mRootView.scrollToTop();//滚动至顶部
        }
    }

    /**
     * End action, run after completion or error: true hides the loading indicator, false hides the
     * empty view.
     */
    private void hideOrRefreshLoading(boolean loadMore) {
        if (loadMore) {
            mRootView.hideLoading();//隐藏下拉刷新的进度条
        } else {
            mRootView.hideEmptyView();//隐藏数据为空视图
        }
    }

    /**
     * Fetches ResponCustomerRank through fetchCustomerRank and renders it under tag 433, using its
     * own pair of show and hide helpers keyed on loadMore.
     */
    public void getCustomerRank(Map<String, String> header, boolean loadMore) {
        mModel.fetchCustomerRank(header)
                .retryWhen(new RetryWithDelay(1, 5)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showOrRefreshProgress(loadMore))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideOrRefreshProgress(loadMore))
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponCustomerRank>) o);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(final BaseJson<ResponCustomerRank> data) {
                        switch (data.getCode()) {

                            case "200":
                                mRootView.renderData(data.getData(), 433);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }


                });

    }

    /**
     * Same branching as showOrRefreshLoading, used as the start action of getCustomerRank.
     */
    private void showOrRefreshProgress(boolean loadMore) {
        if (loadMore) {
            mRootView.showLoading();//显示下拉刷新的进度条
        } else {
            mRootView.scrollToTop();//滚动至顶部
        }
    }

    /**
     * Same branching as hideOrRefreshLoading, used as the end action of getCustomerRank; it must
     * receive the same loadMore value as the start action.
     */
    private void hideOrRefreshProgress(boolean loadMore) {
        if (loadMore) {
            mRootView.hideLoading();//隐藏下拉刷新的进度条
        } else {
            mRootView.hideEmptyView();//隐藏数据为空视图
        }
    }

}
