/*
 * Loads wage data through the WagesModel and pushes it to the WagesView. fetchWages requests a
 * list and fetchWagesDetail requests a single record. Both use a RetryWithDelay policy, run the
 * request on the io scheduler, show loading UI on subscribe and clear it after termination, and
 * bind to the view's lifecycle. Responses with code "200" go to updateItem with a tag number that
 * separates the two kinds, and any other code shows the server message in a snackbar. The error
 * handler, AppManager and Application are held until onDestroy clears them.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.WagesContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class WagesPresenter extends BasePresenter<WagesContract.WagesModel,WagesContract.WagesView> {

    /**
     * Passed to every ErrorHandleSubscriber. It is null after onDestroy, so fetch calls have to
     * happen before teardown.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application   application;

    @Inject
    public WagesPresenter(WagesContract.WagesModel model,
                          WagesContract.WagesView view,
                          RxErrorHandler     errorHandler,
                          AppManager         appManager,
                          Application application
    ) {
        super(model, view);
        this.application  = application;
        this.errorHandler = errorHandler;
        this.appManager   = appManager;
    }

    @Override
    public void onDestroy() {
        // Parent teardown runs first; then the references are dropped so the presenter no longer
        // holds application-wide objects.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager   = null;
        this.application  = null;
    }



    /**
     * The loading flag picks which pair of view callbacks frames the request. true uses
     * showLoading and hideLoading, and false uses startLoadMore and endLoadMore. The same flag is
     * read in both actions, so each start is matched by its own end.
     */
    public void fetchWages(Map<String, String> params,final boolean loading){
        mModel.listWages(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())//请求数据网络在io线程。
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(loading)mRootView.showLoading();
                        else mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//渲染界面 在主线程。
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if(loading)mRootView.hideLoading();
                        else mRootView.endLoadMore();
                    }
                })
                .compose(RxUtils.<BaseJson<List<Wages>>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Wages>>>(errorHandler){
                    @Override
                    public void onNext(BaseJson<List<Wages>> tListBaseJson) {
                        handleResult(tListBaseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResult(BaseJson<List<Wages>> baseJson){
                        // The code is compared as a string, so any value other than exactly "200"
                        // falls through to the snackbar.
                        switch (baseJson.getCode()){
                            case "200":
                                //请求成功
                                mRootView.updateItem(baseJson.getData(),666);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Same pipeline as fetchWages, but it always uses showLoading and hideLoading and expects a
     * single Wages object rather than a list.
     */
    public void fetchWagesDetail(Map<String, String> params){
        mModel.getWages(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())//请求数据网络在io线程。
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//渲染界面 在主线程。
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.<BaseJson<Wages>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Wages>>(errorHandler){
                    @Override
                    public void onNext(BaseJson<Wages> tListBaseJson) {
                        handleResult(tListBaseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResult(BaseJson<Wages> baseJson){
                        switch (baseJson.getCode()){
                            case "200":
                                //请求成功
                                mRootView.updateItem(baseJson.getData(),777);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }

                    }
                });
    }

}
