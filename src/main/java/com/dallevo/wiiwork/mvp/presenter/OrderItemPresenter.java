/*
 * Loads the order item list for a view typed by EmptyContract. At construction the presenter
 * builds an AttendanceRecordAdapter over its own record list and gives it to the view.
 * loadOrderItems then fetches a page through the model, calls the view's refresh and empty-view
 * methods around the request, and passes a successful page to renderData. onDestroy drops the
 * presenter's references, so requests may only be started between injection and destruction.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.OrderItem;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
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
 * Activity-scoped, so one instance serves one activity's component. Paging state and the record
 * list live here.
 */
@ActivityScope
public class OrderItemPresenter extends BasePresenter<EmptyContract.Model, EmptyContract.View> {

    private int pageIndex;
    private RxErrorHandler errorHandler;
    /**
     * Field initializers run after super() and before the constructor body, so this list already
     * exists when the adapter is built from it.
     */
    private List<AttendanceRecord> records = new ArrayList<>();

    private Application application;
    private AppManager appManager;
    private DefaultAdapter adapter;
    private boolean firstLoad = true;

    @Inject
    public OrderItemPresenter(EmptyContract.Model model, EmptyContract.View rootView,
                               RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        // The adapter is created and handed to the view inside the constructor. The view must
        // therefore accept setAdapter by the time this presenter is injected.
        adapter = new AttendanceRecordAdapter(records);
        // mRootView is usable here only because super(model, rootView) has already run.
        mRootView.setAdapter(adapter);
    }

    /**
     * 订单项目列表：the page reaches the view under tag 685; the view's loading flag is held
     * (onRefreshComplete) until the reply is in (hideEmptyView).
     */
    public void loadOrderItems(Map<String, String> params) {
        // RetryWithDelay(1, 5) allows one more attempt 5 seconds after a failure. The retry
        // resubscribes only the model call, so onRefreshComplete runs once. observeOn(mainThread)
        // sits above doAfterTerminate and the subscriber, so hideEmptyView and onNext run on the
        // main thread.
        mModel.fetchOrderItems(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.onRefreshComplete();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideEmptyView();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCommonBean<OrderItem>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCommonBean<OrderItem>> items) {
                        // A null code throws inside this switch. RxJava routes that exception to
                        // onError, so neither renderData nor the snackbar runs.
                        switch (items.getCode()) {
                            case "200":
                                // Tag 685 is also the tag OrderPresenter.loadPayment sends its
                                // payment data under.
                                mRootView.renderData(items.getData(), 685);
                                break;
                            default:
                                // Any code other than "200" leaves the view untouched; only the
                                // server message appears, as a snackbar.
                                UiUtils.SnackbarText(items.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //内存泄漏 使用某些 Android API 时, 如果我们对象的声明周期比 Activity 长, 请注意这种情况下使用 Application 的 Context , 因为需要 Context 的 API 都会持有该 View 的引用, 如果这些 API 的生命周期比 Activity 长, 就会导致内存泄漏
        this.adapter = null;
        // These fields are cleared after super.onDestroy(). Any later use of this presenter sees a
        // null adapter, record list and handler.
        this.records = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

}
