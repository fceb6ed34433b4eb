/*
 * Drives the order screens: each public method sends one model request and routes the reply to the
 * view. Every chain runs the request on an io thread, retries it once, binds it to the view's
 * lifecycle and ends in an ErrorHandleSubscriber that uses the shared errorHandler. The view tells
 * payloads apart only by the integer tag given to renderData. Requests are valid between the
 * constructor, which gives the view its adapter, and onDestroy, which clears errorHandler. Methods
 * that take pullToRefresh choose either the loading calls or the refresh and empty-view calls,
 * inline or through the package-private helpers.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderApprover;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrderAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrders;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;
import com.dallevo.wiiwork.ui.adapter.list.AttendanceRecordAdapter;

import java.util.ArrayList;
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
 * Runs the requests for attendance, product attributes, forms, orders, approvals, payments,
 * reimbursements and customer rank. Each one shows loading on subscribe and hides it after
 * termination. A "200" goes to renderData with a numeric tag, and any other code's message is
 * shown as a snackbar.
 */
@ActivityScope
public class OrderPresenter extends BasePresenter<OrderContract.Model, OrderContract.View> {

    private int pageNumber;
    private boolean isFirstLoad = true;
    /**
     * app
     */
    private Application application;
    /**
     * 全局错误处理句柄
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private DefaultAdapter adapter;

    /**
     * The adapter is built over this list in the constructor, so the list must not be null at
     * construction.
     */
    private List<AttendanceRecord> records = new ArrayList<>();

    /**
     * OrderPresenter
     *
     * @param model       OrderContract.Model
     * @param rootView    OrderContract.View
     * @param handler     RxErrorHandler
     * @param appManager  AppManager
     * @param application Application
     */
    @Inject
    public OrderPresenter(OrderContract.Model model, OrderContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        // mRootView, used below, is available because super(model, rootView) has already run.
        super(model, rootView);
        this.application = application;
        // The same handler object goes into every ErrorHandleSubscriber this presenter builds, so
        // request failures from all methods are reported through one place.
        this.errorHandler = handler;
        this.appManager = appManager;
        // The view gets its adapter during construction, before any request can run.
        this.adapter = new AttendanceRecordAdapter(records);
        mRootView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are cleared after super.onDestroy(). Request methods must not be called after
        // this point, because each one passes errorHandler to its subscriber.
        this.adapter = null;
        this.records = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


    /**
     * 获取打卡列表
     *
     * @param params Map
     */
    public void fetchAttendance(Map<String, String> params) {
        // Order matters here. retryWhen sits above doOnSubscribe, so a retry resubscribes only the
        // request and does not call showLoading again. The first subscribeOn(io) decides where the
        // request runs. The later subscribeOn(mainThread) only moves the doOnSubscribe below it
        // onto the main thread, so showLoading runs there. A failed request is retried once, 5
        // seconds later, before the subscriber's onError sees it.
        mModel.getAttendance(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after either onCompleted or onError, so the
                        // indicator is hidden on success and on failure. It does not run when the
                        // subscription is dropped without a terminal event.
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    // Each call builds a new subscriber and a new request, and nothing here
                    // cancels an earlier one. Example: calling fetchAttendance twice in quick
                    // succession gives showLoading twice, and the first reply to terminate
                    // triggers hideLoading while the second request is still open.
                    @Override
                    public void onNext(BaseJson attendanceListBaseJson) {
                        // Nothing in this chain uses observeOn. onNext and the doAfterTerminate
                        // action therefore run on the thread that emits the model's reply; they
                        // are not moved to the main thread.
                        handleResponse(attendanceListBaseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding only to call super leaves failure handling to
                        // ErrorHandleSubscriber and errorHandler. The loading indicator is still
                        // cleared afterwards by doAfterTerminate.
                        super.onError(t);
                    }

                    // handleResponse is a public method of this anonymous subscriber, so only its
                    // own onNext can reach it. The methods share no handler, so a change to the
                    // code rules has to be made in each method.
                    public void handleResponse(BaseJson data) {
                        // The code is compared as a string, not a number. A null code throws in
                        // this switch, and RxJava routes that exception to onError.
                        switch (data.getCode()) {
                            case "200":
                                // The second argument is a tag delivered with the payload. Keep
                                // each value in step with whatever the view matches it against.
                                mRootView.renderData(data.getData(), 654);
                                break;
                            // Codes other than "200" arrive as ordinary onNext values, so
                            // retryWhen does not retry them. Only an error from the request
                            // itself, such as a network failure, gets the second attempt after 5
                            // seconds.
                            default:
                                // Any code other than "200" never reaches the view; only the
                                // server message is shown as a snackbar.
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 获取产品属性名
     *
     * @param params Map
     */
    public void fetchProductAttributes(Map<String, String> params) {
        // Uses the same operator order and retry rule as fetchAttendance.
        mModel.getProductAttributes(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductAttribut>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ProductAttribut>> baseJson) {
                        // A "200" reply with an empty list still goes to renderData. The branch
                        // depends on the code alone, never on the size or presence of the data.
                        handleResponse(baseJson);
                    }

                    // On failure hideLoading is called here and again by doAfterTerminate, so
                    // hideLoading has to cope with a second call.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        //隐藏进度条
                        mRootView.hideLoading();
                    }

                    public void handleResponse(BaseJson<List<ProductAttribut>> data) {
                        switch (data.getCode()) {
                            case "200":
                                // The payload here is the list of ProductAttribut, not the whole
                                // response.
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
     * 填报表单
     *
     * @param params Map
     */
    public void submitForm(Map<String, String> params, Map<String, Object> body) {
        // Posts body together with the query params. With the single retry, a failed submit can be
        // sent twice.
        mModel.submitForm(params, body)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // After a successful submit, hideLoading runs only once renderData(data, 996)
                    // has returned, because doAfterTerminate fires after onCompleted has been
                    // passed on.
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        //隐藏进度条
                        mRootView.hideLoading();
                    }

                    public void handleResponse(BaseJson data) {
                        // Only a reply that arrives reaches this switch. A submit that fails on
                        // both attempts ends in onError instead, so the view gets neither tag 996
                        // nor a snackbar from this method, and errorHandler alone reports the
                        // outcome.
                        switch (data.getCode()) {
                            case "200":
                                // The whole response object is passed, not just getData(), so the
                                // view also gets code and message.
                                mRootView.renderData(data, 996);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 获取订单列表
     *
     * @param params Map
     */
    public void loadOrders(Map<String, String> params, boolean pullToRefresh) {
        // pullToRefresh picks which loading calls run at start and end. Both places must branch on
        // the same value.
        mModel.getOrders(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The anonymous classes here read pullToRefresh, so the parameter is captured
                    // and cannot be reassigned anywhere in this method.
                    @Override
                    public void call() {
                        // pullToRefresh true shows the loading indicator. False calls
                        // onRefreshComplete at the start and hideEmptyView at the end instead.
                        if (pullToRefresh) {
                            //显示进度条
                            mRootView.showLoading();
                        } else {
                            mRootView.onRefreshComplete();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Example with pullToRefresh true: the first attempt fails, RetryWithDelay
                    // waits 5 seconds, and the second attempt succeeds. The view sees showLoading
                    // once, renderData with tag 528, and then hideLoading once, because the first
                    // error never reaches doAfterTerminate.
                    @Override
                    public void call() {
                        // Must mirror the branch chosen in doOnSubscribe for the same
                        // pullToRefresh value.
                        if (pullToRefresh) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.hideEmptyView();
                        }
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponOrders>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponOrders> bean) {
                        handleResponse(bean);
                    }

                    // Repeats the doAfterTerminate branch, so on failure the matching hide call
                    // happens twice.
                    @Override
                    public void onError(Throwable t) {
                        // Trace with pullToRefresh false when both attempts fail:
                        // onRefreshComplete at subscribe, the handler's reporting inside
                        // super.onError, hideEmptyView here, then hideEmptyView again from
                        // doAfterTerminate.
                        super.onError(t);
                        if (pullToRefresh) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.hideEmptyView();
                        }
                    }

                    public void handleResponse(BaseJson<ResponOrders> data) {
                        // Example: a reply with code "204" and message "no orders" calls
                        // renderData("no orders", 404). A reply with code "500" and message "busy"
                        // shows the snackbar "busy" and sends nothing to the view.
                        switch (data.getCode()) {
                            case "200":
                                mRootView.renderData(data.getData(), 528);
                                break;
                            // Code "204" is not an error here. The view gets the message text
                            // instead of data, under its own tag.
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
     * 获取订单分析数据
     *
     * @param params Map
     */
    public void loadOrderAnalysis(Map<String, String> params, boolean pullToRefresh) {
        // This follows the same loading rules as loadOrders, reached through updateLoadingStart
        // and updateLoadingEnd via the action classes. Unlike loadOrders, onError adds no extra
        // hide call.
        mModel.getOrderAnalysis(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ShowLoadingAction.of(this, pullToRefresh))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideLoadingAction.of(this, pullToRefresh))
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponOrderAnalysis>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponOrderAnalysis> bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<ResponOrderAnalysis> data) {
                        // Code "204" is not handled separately here as it is in loadOrders; it
                        // falls to default and shows a snackbar. Tag 432 sits next to
                        // loadCustomerRank's 433, and each must match its own branch in the view.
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
     * Package-private so the action classes in this package can call it. true shows the loading
     * indicator; false ends the pull-to-refresh state.
     */
    void updateLoadingStart(boolean pullToRefresh) {
        if (pullToRefresh) {
            //显示进度条
            mRootView.showLoading();
        } else {
            mRootView.onRefreshComplete();
        }
    }

    /**
     * Counterpart of updateLoadingStart. The flag must match the one passed at start, or the wrong
     * indicator is cleared.
     */
    void updateLoadingEnd(boolean pullToRefresh) {
        // Example of a mismatch: updateLoadingStart(false) followed by updateLoadingEnd(true)
        // calls onRefreshComplete and then hideLoading. hideEmptyView never runs, and hideLoading
        // clears an indicator that was never shown.
        if (pullToRefresh) {
            mRootView.hideLoading();
        } else {
            mRootView.hideEmptyView();
        }
    }

    /**
     * 获取订单详情
     *
     * @param params
     */
    public void loadOrder(Map<String, String> params) {
        // Shows loading and hides it once on either outcome; no extra hide call runs in onError.
        mModel.getOrderDetail(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Order>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Order> bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<Order> data) {
                        // As in loadOrderAnalysis, a "204" reply gets no special case here and
                        // shows a snackbar. Tag 529 is one above loadOrders' 528, so the view
                        // tells the detail from the list by this value.
                        switch (data.getCode()) {
                            case "200":
                                mRootView.renderData(data.getData(), 529);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * 获取订单审核等级
     *
     * @param params Map
     */
    public void loadApprovers(Map<String, String> params) {
        // The reply is the raw BaseJson type, so nothing checks the shape of getData() at compile
        // time. The view has to cast the payload it receives under tag 666 itself.
        mModel.getApprovers(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson data) {
                        switch (data.getCode()) {
                            case "200":
                                mRootView.renderData(data.getData(), 666);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 获取审批人
     *
     * @param params
     */
    public void loadApproverList(Map<String, String> params) {
        // Same loading rule as loadOrder: showLoading once on subscribe, hideLoading once after
        // termination, and no extra hide in onError.
        mModel.getApproverList(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<OrderApprover>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<OrderApprover>> bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<List<OrderApprover>> data) {
                        switch (data.getCode()) {
                            case "200":
                                // This is the same tag, 666, that loadApprovers uses. The view
                                // receives both the approver list and the approver-level data
                                // under one value.
                                mRootView.renderData(data.getData(), 666);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 提交数据
     *
     * @param params
     */
    public void submitWithStatus(Map<String, String> params, Map<String, Object> body) {
        // With the single retry, a failed submit can be sent twice.
        mModel.submitWithStatus(params, body)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A request that fails on both attempts ends here, so the view receives
                        // neither tag 888 nor 889; only errorHandler reports it.
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson data) {
                        // Example: code "200" calls renderData(data, 888) and code "400" calls
                        // renderData(data, 889), with no snackbar in either case, while code "500"
                        // only shows getMsg() as a snackbar. Both rendered cases pass the same
                        // object, so the tag is what tells them apart unless the view reads
                        // getCode() itself.
                        switch (data.getCode()) {
                            case "200":
                                mRootView.renderData(data, 888);
                                break;
                            // Code "400" also goes to the view under its own tag instead of a
                            // snackbar. In both cases the whole response is handed over, so the
                            // view can read code and message.
                            case "400":
                                mRootView.renderData(data, 889);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * 拒绝订单
     *
     * @param params
     */
    public void rejectOrder(Map<String, String> params) {
        // The view receives the whole response, not getData().
        mModel.rejectOrder(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As with the submit methods, the single retry means a reject whose first
                        // attempt errored may be sent to the server a second time before this
                        // runs.
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson data) {
                        switch (data.getCode()) {
                            // On any code other than "200" the view receives nothing and keeps its
                            // current state. The snackbar with the server message is the only
                            // report of the outcome.
                            case "200":
                                mRootView.renderData(data, 321);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 加载款项管理列表
     */
    public void loadPayment(Map<String, String> params, boolean pullToRefresh) {
        // Unlike loadOrders, a "204" reply here has no case of its own. It falls to default and
        // shows a snackbar instead of reaching the view.
        mModel.getPayments(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Same pullToRefresh rule as loadOrders: true shows and hides the loading
                        // indicator, false calls onRefreshComplete at the start and hideEmptyView
                        // at the end.
                        if (pullToRefresh) {
                            //显示进度条
                            mRootView.showLoading();
                        } else {
                            mRootView.onRefreshComplete();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.hideEmptyView();
                        }
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponPaymentBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponPaymentBean> bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson<ResponPaymentBean> data) {
                        switch (data.getCode()) {
                            case "200":
                                // Tag 685 is also the tag OrderItemPresenter.loadOrderItems uses
                                // for its order items.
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
     * 获取报销单 列表
     *
     * @param params Map
     */
    public void fetchRecordList(Map<String, String> params) {
        // Here subscribeOn(io) comes before retryWhen. Only the first subscribeOn decides where
        // the request runs, so this order gives the same result as in the other methods. Unlike
        // them, this chain has observeOn(mainThread), so onNext, onError and doAfterTerminate are
        // delivered on the main thread.
        mModel.getRecordList(params).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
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
                .subscribe(new ErrorHandleSubscriber<BaseJson<Apply>>(errorHandler) {
                    // There is no onError override, so failures are handled only by
                    // ErrorHandleSubscriber with errorHandler.
                    @Override
                    public void onNext(BaseJson<Apply> bean) {
                        // observeOn(mainThread) sits above this subscriber, so onNext and
                        // renderData run on the main thread even when the reply comes from the
                        // second attempt after the 5-second delay.
                        handleResponse(bean);
                    }

                    public void handleResponse(BaseJson<Apply> data) {
                        switch (data.getCode()) {
                            case "200":
                                // Tag 478 carries the typed Apply payload, while loadApplyDetail
                                // sends its untyped detail under 555.
                                mRootView.renderData(data.getData(), 478);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * 获取报销单 详情
     *
     * @param params Map
     */
    public void loadApplyDetail(Map<String, String> params) {
        // The response is untyped, so getData() reaches the view as a plain Object.
        mModel.getApplyDetail(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //显示进度条
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResponse(BaseJson data) {
                        switch (data.getCode()) {
                            case "200":
                                // A "200" reply whose data field is null still calls renderData,
                                // with null as the payload, so the view must cope with that.
                                mRootView.renderData(data.getData(), 555);
                                break;
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 获取客户排名
     *
     * @param params
     */
    public void loadCustomerRank(Map<String, String> params, boolean pullToRefresh) {
        // Example with pullToRefresh false: ShowLoadingFallbackAction leads to
        // updateLoadingStartAlt(false), so onRefreshComplete runs on subscribe, and LoadingAction
        // is built with this presenter and the same false. onError adds no hide call, so the end
        // action is the only one.
        mModel.getCustomerRank(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ShowLoadingFallbackAction.of(this, pullToRefresh))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(LoadingAction.create(this, pullToRefresh))
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCustomerRank>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCustomerRank> bean) {
                        handleResponse(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    // Only "200" reaches the view; every other code is shown as a snackbar.
                    public void handleResponse(BaseJson<ResponCustomerRank> data) {
                        switch (data.getCode()) {
                            case "200":
                                mRootView.renderData(data.getData(), 433);
                                break;
                            // Code "204" has no case here either, so it shows a snackbar instead
                            // of reaching the view as it does in loadOrders.
                            default:
                                UiUtils.SnackbarText(data.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Same branches as updateLoadingStart. ShowLoadingFallbackAction calls this one.
     */
    void updateLoadingStartAlt(boolean pullToRefresh) {
        // Changing these branches alters the start of loadCustomerRank but not of
        // loadOrderAnalysis, which goes through updateLoadingStart instead.
        if (pullToRefresh) {
            //显示进度条
            mRootView.showLoading();
        } else {
            mRootView.onRefreshComplete();
        }
    }

    /**
     * Same branches as updateLoadingEnd.
     */
    void updateLoadingEndAlt(boolean pullToRefresh) {
        // Must stay paired with updateLoadingStartAlt: a load started with true ends with
        // hideLoading, and one started with false ends with hideEmptyView.
        if (pullToRefresh) {
            mRootView.hideLoading();
        } else {
            mRootView.hideEmptyView();
        }
    }

}
