/*
 * Presenter for the contract screens. Each public method sends one request through the injected
 * model, shows and hides the view's progress around it, and passes a successful result to
 * mRootView.renderData with an int tag that tells the view which request produced it. Every
 * request uses the same Rx chain: one retry after a delay, the request subscribed on an io thread,
 * progress callbacks at subscription and termination, and unsubscription bound to the view's
 * lifecycle. A response code of "200" renders; most other codes only show the server message in a
 * snackbar. The constructor gives the view its adapter, and onDestroy drops the held references.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ContractDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.ui.adapter.list.AttendanceRecordAdapter;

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
 * One instance per activity scope, built through ContractPresenterFactory with the model, the view
 * and the shared error handler.
 */
@ActivityScope
public class ContractPresenter extends BasePresenter<ContractContract.Model, ContractContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    //适配器
    private DefaultAdapter adapter;

    //是否首次加载数据
    private boolean firstLoad = true;
    private int pageIndex;
    /**
     * The same list object is given to the adapter in the constructor, so adapter and presenter
     * refer to one list until onDestroy nulls this field.
     */
    private List<AttendanceRecord> records = new ArrayList<>();

    /**
     * Builds the adapter straight away, so the view receives it before any request is made.
     */
    @Inject
    public ContractPresenter(ContractContract.Model model, ContractContract.View rootView, RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.adapter = new AttendanceRecordAdapter(records);
        // The view must already accept setAdapter while the presenter is still being constructed,
        // because this call runs before any request method.
        mRootView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // The base class runs its own teardown first; the fields below are then nulled so the
        // presenter no longer holds the application, the adapter or the list.
        super.onDestroy();
        this.adapter = null;
        this.records = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    //加载产品属性
    public void loadProducts(Map<String,String> kvmaps ){
        // retryWhen resubscribes once after a failure, with the delay given by its second
        // argument. The later subscribeOn(mainThread) makes subscription, and so the doOnSubscribe
        // showLoading, happen on the main thread, while the earlier subscribeOn(io) moves the
        // request itself to an io thread. doAfterTerminate hides the progress after success or
        // error.
        mModel.fetchProductAttributes(kvmaps)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })//绑定生命周期
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    //处理响应数据
                    @Override
                    public void onNext(Object o) {
                        // The generic cast is unchecked: only the raw BaseJson type is checked at
                        // runtime, so a wrong element type shows up only where the view reads the
                        // list.
                        handleResponse((BaseJson<List<ProductAttribut>>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson<List<ProductAttribut>> bean) {
                        String code = bean.getCode();
                        // A switch on a String throws NullPointerException if getCode() returns
                        // null, so the server must always send a code.
                        switch (code) {
                            case "200":
                                // The list is rendered under tag 201; an empty list is still
                                // passed on as a success.
                                mRootView.renderData(bean.getData(), 201);
                                break;
                            default:
                                // Any code other than "200" renders nothing and only shows the
                                // server message.
                                UiUtils.SnackbarText(bean.getMsg());
                                break;
                        }
                    }
                });
    }

    public void queryRecords(Map<String, String> kvmaps) {
        // Sends the map to the model's deleteContract and, on "200", renders the raw data under
        // tag 654.
        mModel.deleteContract(kvmaps)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })//绑定生命周期
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    //处理响应数据
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson bean) {
                        String code = bean.getCode();
                        switch (code) {
                            case "200":
                                mRootView.renderData(bean.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(bean.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Builds one multipart request from image paths and form fields. For example, two paths and a
     * map {"id" -> "7"} give three parts: two "images[]" file parts, then one "id" field. An empty
     * path list sends only the fields; a null list or map throws before any request.
     */
    public void uploadImages(Map<String, String> kvmaps, List<String> arrImages, Context context) {
        RequestBody requestFile;
        MultipartBody.Part body;
        List<MultipartBody.Part> photos = new ArrayList<>();

        for (String path : arrImages) {
            File file = new File(path);
            // Every file is labelled image/jpg whatever its real format, and keeps its own file
            // name in the part.
            requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            body = MultipartBody.Part.createFormData("images[]", file.getName(), requestFile);
            photos.add(body);
        }

        // Form fields are added after all the images, in the map's key-set order.
        for (Object key : kvmaps.keySet()) {
            String sKey = key.toString();
            photos.add(MultipartBody.Part.createFormData(sKey, kvmaps.get(sKey)));
        }

        // Here subscribeOn(io) comes before retryWhen, so a retry resubscribes through it and
        // sends the same list of parts again.
        mModel.uploadContractFiles(photos)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))//请求与View周期同步
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    //处理响应数据
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponVideoImage>) o);
                    }

                    public void handleResponse(BaseJson<ResponVideoImage> bean) {
                        String code = bean.getCode();
                        switch (code) {
                            case "200":
                                // The upload result is rendered under tag 999.
                                mRootView.renderData(bean.getData(), 999);
                                break;
                            default:
                                UiUtils.SnackbarText(bean.getMsg());
                                break;
                        }
                    }
                });
    }


    //提交表单
    public void submitForm(Map<String, String> kvmaps, Map<String, Object> objs) {
        // Passes both maps to the model's saveContract; the caller decides which values go in
        // each.
        mModel.saveContract(kvmaps, objs)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })//绑定生命周期
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    //处理响应数据
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson bean) {
                        String code = bean.getCode();
                        switch (code) {
                            case "200":
                                // Unlike the other handlers, the whole BaseJson, not getData(), is
                                // passed to the view under tag 100.
                                mRootView.renderData(bean, 100);
                                break;
                            default:
                                UiUtils.SnackbarText(bean.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * pullToRefresh picks the feedback: true shows and hides the progress view; false calls
     * onRefreshComplete at subscription and hideEmptyView at termination.
     */
    public void fetchContract(Map<String, String> kvmaps, final boolean pullToRefresh) {
        mModel.fetchContracts(kvmaps)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs at subscription, on the main thread, before the request
                        // starts.
                        if (pullToRefresh) mRootView.showLoading();//显示进度条
                        else mRootView.onRefreshComplete();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after success or error, so the same branch always closes what the
                        // start branch opened.
                        if (pullToRefresh) mRootView.hideLoading();//隐藏进度条
                        else mRootView.hideEmptyView();
                    }
                })//绑定生命周期
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    //处理响应数据
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponContractBean>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson<ResponContractBean> bean) {
                        String code = bean.getCode();
                        switch (code) {
                            case "200":
                                // Contract data is rendered under tag 685.
                                mRootView.renderData(bean.getData(), 685);
                                break;
                            case "204":
                                // For "204" the message String, not data, goes to the view under
                                // tag 404, so the view must check the tag before casting the
                                // object.
                                mRootView.renderData(bean.getMsg(), 404);
                                break;
                            default:
                                UiUtils.SnackbarText(bean.getMsg());
                                break;
                        }
                    }
                });
    }

    public void fetchContractAnalysis(Map<String, String> kvmaps, final boolean pullToRefresh) {
        // Same flow and pullToRefresh handling as fetchContract, and the same tags 685 and 404, so
        // the view cannot tell the two results apart by tag alone.
        mModel.fetchContractAnalysis(kvmaps)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh) mRootView.showLoading();//显示进度条
                        else mRootView.onRefreshComplete();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh) mRootView.hideLoading();//隐藏进度条
                        else mRootView.hideEmptyView();
                    }
                })//绑定生命周期
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    //处理响应数据
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ResponContractAnalysis>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson<ResponContractAnalysis> bean) {
                        String code = bean.getCode();
                        switch (code) {
                            case "200":
                                mRootView.renderData(bean.getData(), 685);
                                break;
                            case "204":
                                mRootView.renderData(bean.getMsg(), 404);
                                break;
                            default:
                                UiUtils.SnackbarText(bean.getMsg());
                                break;
                        }
                    }
                });
    }

    //加载合同详情
    public void loadContractDetail(Map<String, String> kvmaps) {
        // Loads one contract's detail and renders it under tag 256.
        mModel.fetchContractDetail(kvmaps)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })//绑定生命周期
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    //处理响应数据
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson<ContractDetail>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson<ContractDetail> bean) {
                        String code = bean.getCode();
                        switch (code) {
                            case "200":
                                mRootView.renderData(bean.getData(), 256);
                                break;
                            default:
                                UiUtils.SnackbarText(bean.getMsg());
                                break;
                        }
                    }
                });
    }

    public void loadRecords(Map<String, String> kvmaps) {
        // The records are rendered on the view under tag 358; this method does not add to the
        // records list behind the adapter.
        mModel.fetchRecords(kvmaps)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })//绑定生命周期
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    //处理响应数据
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson bean) {
                        String code = bean.getCode();
                        switch (code) {
                            case "200":
                                mRootView.renderData(bean.getData(), 358);
                                break;
                            default:
                                UiUtils.SnackbarText(bean.getMsg());
                                break;
                        }
                    }
                });
    }


}
