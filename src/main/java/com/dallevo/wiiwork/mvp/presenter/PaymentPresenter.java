/*
 * Turns form maps from the view into model requests and routes the parsed responses back to the
 * view by integer tag. Eleven public methods each build one Rx chain. The two uploads first
 * assemble a multipart body, one of them after compressing a single image, while the others pass
 * the map straight to a model call. Every chain reads the shared mModel, mRootView and
 * errorHandler, so calls belong between construction and onDestroy. The view tells results apart
 * only by the tag passed to renderData, and every chain passes through
 * RxUtils.bindToLifecycle(mRootView).
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Drives PaymentContract.View from PaymentContract.Model requests. Every request method has one
 * shape: on error it retries once after a delay. It shows loading when subscribed and hides it
 * after termination. A "200" response goes to renderData with a fixed tag, and any other code
 * shows the server message in a snackbar.
 */
@ActivityScope
public class PaymentPresenter extends BasePresenter<PaymentContract.Model, PaymentContract.View> {

    private boolean showLoading = true;
    private int pageIndex;
    private Application application;
    /**
     * Given to every ErrorHandleSubscriber below, so this handler receives any error that is still
     * failing after the single retry.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;

    /**
     * Injected at activity scope. The handler, manager and application stay in fields until
     * onDestroy clears them.
     */
    @Inject
    public PaymentPresenter(PaymentContract.Model model, PaymentContract.View rootView, RxErrorHandler errorHandler, AppManager appManager, Application application) {
        // The base class keeps model and view as mModel and mRootView, which every request method
        // below reads.
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, while the three fields are still set, and only then are they
        // cleared.
        super.onDestroy();
        // From here the handler is null, so a request method called after destroy would build its
        // ErrorHandleSubscriber from null. Requests must not start after this.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    //单张图片上传（先压缩）
    public void uploadCompressedImage(Map<String, String> map, String compressedPath, Context context) {
        // Compression and upload both happen inside the Rx chain on io threads. The upload request
        // is built only after Luban emits the compressed file.
        File imgFile = new File(compressedPath);
        // Luban compresses imgFile with the gear setting 3 and emits the resulting File once.
        // flatMap then turns that file into the upload Observable, so nothing is sent until
        // compression finishes.
        Luban.get(context).load(imgFile).putGear(3).asObservable().
                subscribeOn(rx.schedulers.Schedulers.io()).
                flatMap(new Func1<File, Observable<BaseJson<ResponVideoImage>>>() {
                    @Override
                    public Observable<BaseJson<ResponVideoImage>> call(File compressedImage) {
                        // The image part comes first under "images[]", and each map entry follows
                        // as a plain form field.
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        // The media type is always image/jpg, whatever format the compressed file
                        // has.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), compressedImage);

                        //file
                        parts.add(MultipartBody.Part.createFormData("images[]", compressedImage.getName(), requestBody));

                        // Keys come from a Map<String, String>, so toString returns the same key
                        // and map.get finds its value. Each entry becomes one text form field
                        // after the image part.
                        for (Object key : map.keySet()) {
                            String keyString = key.toString();
                            //param
                            parts.add(MultipartBody.Part.createFormData(keyString, map.get(keyString)));
                        }
                        // This is the same model call that uploadImages makes, so both upload
                        // paths get the same response type and handling.
                        return mModel.uploadPaymentFile(parts);
                    }
                }).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    // doOnSubscribe sits below retryWhen, so loading is shown once per call, not
                    // once per attempt. The subscribeOn(mainThread) after it runs this callback on
                    // the main thread. A retry resubscribes everything above retryWhen, so the
                    // image is compressed again before the second attempt.
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Runs after onNext or onError has been delivered, so loading is hidden on
                    // both success and failure.
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // Because of observeOn(mainThread) above, this runs on the main thread. Failed
                    // requests skip onNext and go to the inherited onError, which uses
                    // errorHandler.
                    @Override
                    public void onNext(Object data) {
                        // This cast is unchecked: the subscriber is raw, and the generic type on
                        // handleResult is not verified at runtime.
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    // Declared on the anonymous subscriber, so only onNext in this same chain can
                    // call it.
                    public void handleResult(BaseJson<ResponVideoImage> baseJson) {
                        // The code is matched as a String, so a null code makes this switch throw
                        // NullPointerException.
                        switch (baseJson.getCode()) {
                            case "200":
                                // Both upload methods pass tag 999, so the tag alone does not tell
                                // the view which one ran.
                                mRootView.renderData(baseJson.getData(), 999);
                                break;
                            default:
                                // On this branch the view receives no data and no tag, only the
                                // snackbar text from getMsg.
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }


    //多张图片上传
    public void uploadImages(Map<String, String> map, ArrayList<String> imgPlist,Context context) {
        // Parts are built on the caller's thread before subscribing. Files are sent uncompressed,
        // and an empty list sends only the map fields.
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each path becomes one "images[]" part in list order. For example, a list of [a.jpg,
        // b.jpg] gives two image parts, a.jpg first, followed by the map fields.
        for (String itemPath : imgPlist) {
            File imgFile = new File(itemPath);
            // OkHttp reads the file when the body is written, so a missing or unreadable path
            // fails during the request, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), imgFile);

            //file
            parts.add(MultipartBody.Part.createFormData("images[]", imgFile.getName(), requestBody));
        }

        // Form fields go after every image part, the same order as in uploadCompressedImage.
        for (Object key : map.keySet()) {
            String keyString = key.toString();
            //param
            parts.add(MultipartBody.Part.createFormData(keyString, map.get(keyString)));
        }
        // Here retryWhen wraps only the model call, so a retry reuses the same parts list instead
        // of rebuilding it.
        mModel.uploadPaymentFile(parts).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Pairs with showLoading above. doAfterTerminate fires on both completion
                        // and error, so the loading state never outlives the request.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson<ResponVideoImage> baseJson) {
                        // Same code handling and tag 999 as the single-image upload, so the view
                        // treats both upload results alike.
                        switch (baseJson.getCode()) {
                            case "200":
                                mRootView.renderData(baseJson.getData(), 999);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }


    //for_refresh 为 true 时用加载框，否则用下拉刷新的状态
    public void fetchPaymentInfo(Map<String, String> map, final boolean for_refresh) {
        // Here retryWhen comes before subscribeOn, unlike in the upload methods. Either way
        // doOnSubscribe sits below it, so the start callback runs once per call.
        mModel.fetchPaymentList(map).retryWhen(new RetryWithDelay(1, 5)).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            // Trace for for_refresh false: subscribing calls onRefreshComplete, termination calls
            // hideEmptyView, and showLoading and hideLoading are never called. For true, only
            // showLoading and hideLoading run.
            @Override
            public void call() {
                // The start and end callbacks branch on the same flag. showLoading pairs with
                // hideLoading, and onRefreshComplete pairs with hideEmptyView.
                if (for_refresh) {
                    mRootView.showLoading();
                } else {
                    mRootView.onRefreshComplete();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                if (for_refresh) {
                    mRootView.hideLoading();
                } else {
                    mRootView.hideEmptyView();
                }
            }
        }).compose(RxUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object data) {
                BaseJson baseJson = (BaseJson) data;
                handleResult(baseJson);
            }

            // Only delegates to super, so errors here are handled exactly as in a subscriber with
            // no override.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            public void handleResult(BaseJson<ResponPaymentBean> baseJson) {
                // Three outcomes: "200" sends the ResponPaymentBean data under tag 685, "204"
                // sends the message string under tag 404, and anything else shows a snackbar. For
                // example, a "204" whose msg is "none" calls renderData("none", 404).
                switch (baseJson.getCode()) {
                    case "200":
                        mRootView.renderData(baseJson.getData(), 685);
                        break;
                    // A "204" response passes the message string, not data, under tag 404. Any
                    // other non-200 code only raises a snackbar.
                    case "204":
                        mRootView.renderData( baseJson.getMsg(), 404);
                        break;
                    default:
                        UiUtils.SnackbarText(baseJson.getMsg());
                        break;
                }
            }
        });
    }


    /**
     * Loads List<AttrTags> and hands it to the view under tag 201.
     */
    public void fetchAttrTags(Map<String, String> map) {
        // RetryWithDelay(1, 5) resubscribes once, 5 seconds after the first failure. For example,
        // if both attempts fail, the subscriber's onError runs about 5 seconds after the first
        // error, and hideLoading runs only then.
        mModel.fetchAttrTags(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    // Delegates to super only, so a failure reaches errorHandler and then
                    // doAfterTerminate still hides the loading state.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<List<AttrTags>> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Tag 201 delivers whatever List<AttrTags> the response holds. An
                                // empty list still takes this branch and reaches the view.
                                mRootView.renderData(baseJson.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Calls mModel.savePayment; on "200" the data goes to the view under tag 654. handleResult
     * takes a raw BaseJson, so that data has no declared type.
     */
    public void fetchRecord(Map<String, String> map) {
        // The map goes straight to savePayment with no local checks, so any required keys must
        // already be in the map the caller builds.
        mModel.savePayment(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Delegates to super only. The loading state is cleared by
                        // doAfterTerminate, not here.
                        super.onError(t);

                    }

                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                mRootView.renderData(baseJson.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Calls mModel.deletePayment and reports the result under tag 100.
     */
    public void fetchOrderInfo(Map<String, String> map) {
        // The view hears about this request only through tag 100 or the snackbar. The presenter
        // keeps no state from the response.
        mModel.deletePayment(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Delegates to super only, so error handling matches the other request
                        // methods.
                        super.onError(t);

                    }

                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Passes the whole BaseJson rather than getData(), so the view
                                // also gets the code and message.
                                mRootView.renderData(baseJson, 100);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Calls mModel.submitPayment; on "200" its data goes to the view under tag 300.
     */
    public void fetchSettings(Map<String, String> map) {
        // The map goes straight to submitPayment. On a non-"200" code the view gets nothing
        // through renderData, only the snackbar.
        mModel.submitPayment(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // getData on the raw BaseJson is typed Object, so the view must
                                // cast the tag 300 payload itself.
                                mRootView.renderData(baseJson.getData(), 300);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Loads PaymentDetail and hands it to the view under tag 256.
     */
    public void fetchPaymentDetail(Map<String, String> map) {
        // The shape is the same as fetchAttrTags: one delayed retry on the model call, then
        // main-thread delivery.
        mModel.fetchPaymentDetail(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<PaymentDetail> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Tag 256 carries the PaymentDetail from getData.
                                mRootView.renderData(baseJson.getData(), 256);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Calls mModel.cancelPayment and reports the result under tag 321.
     */
    public void fetchRecordList(Map<String, String> map) {
        // The map goes straight to cancelPayment, and the result is reported under tag 321 or
        // shown as a snackbar.
        mModel.cancelPayment(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // As in fetchOrderInfo, the whole BaseJson is passed rather than
                                // its data.
                                mRootView.renderData(baseJson, 321);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Like every request here, this uses observeOn(mainThread). Placed before doAfterTerminate, it
     * moves onNext, hideLoading and the snackbar onto the main thread. Here retryWhen follows
     * subscribeOn, and the loaded Apply goes out under tag 478.
     */
    public void fetchApply(Map<String, String> map) {
        // subscribeOn(io) sits above retryWhen, so the retry resubscribes through it and the model
        // call runs again on an io thread.
        mModel.fetchApply(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // With no onError override, errors go to the inherited ErrorHandleSubscriber
                    // handling, the same path the other methods reach by calling super.
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson<Apply> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Tag 478 carries the Apply object from getData.
                                mRootView.renderData(baseJson.getData(), 478);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });

    }

    /**
     * Calls mModel.submitApply; on "200" its data goes to the view under tag 555.
     */
    public void fetchItems(Map<String, String> map) {
        // The map goes straight to submitApply, and a "200" response is reported under tag 555.
        mModel.submitApply(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        BaseJson baseJson = (BaseJson) data;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Raw BaseJson, so the tag 555 payload reaches the view typed as
                                // Object.
                                mRootView.renderData(baseJson.getData(), 555);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }
}
