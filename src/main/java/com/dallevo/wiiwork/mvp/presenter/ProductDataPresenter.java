/*
 * Sends product requests through the injected ProductModel and hands each reply to the product
 * view. Each request method builds one pipeline: the model call, a delayed retry, a
 * subscribeOn(io) that runs the request off the main thread, a doOnSubscribe that starts a loading
 * indicator, a subscribeOn(mainThread) so that start happens on the UI thread, a doAfterTerminate
 * that stops it, and an ErrorHandleSubscriber that passes failures to the RxErrorHandler. A reply
 * whose code is "200" goes to mRootView.updateItem with an integer tag fixed per method, and any
 * other code shows the server message in a snackbar. The two upload methods first build a
 * multipart request from image files plus the params map. The four load methods take an isFirst
 * flag that chooses between the main indicator and the load-more indicator.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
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
 * Scoped to the activity component, so injections within one activity graph share a single
 * presenter. mModel and mRootView, used throughout, are inherited from BasePresenter.
 */
@ActivityScope
public class ProductDataPresenter extends BasePresenter<ProductContract.ProductModel, ProductContract.ProductView> {

    /**
     * Given to every ErrorHandleSubscriber below, so request failures from all methods are
     * reported through this one handler.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;
    private boolean enabled = true;
    private int pageIndex;

    /**
     * Filled by Dagger. Model and view go to the BasePresenter constructor, and the other three
     * arguments are kept in fields until onDestroy.
     */
    @Inject
    public ProductDataPresenter(ProductContract.ProductModel model, ProductContract.ProductView rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = handler;
        this.appManager = appManager;
    }

    /**
     * Runs the base teardown first, then drops the handler, manager and application references so
     * the presenter holds none of them after its screen ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * 保存商品详情
     *
     * @param params
     */
    public void saveProduct(Map<String, String> params) {
        // The retry is attached straight to the model call, before any scheduler. A failed save is
        // resubscribed once, after a five-second delay, before the error reaches the subscriber.
        Observable observable1 = mModel.saveProduct(params)
                .retryWhen(new RetryWithDelay(1, 5));

        // The io subscribeOn nearest the source decides where the request runs. The later
        // mainThread subscribeOn cannot move it. The observeOn below moves results to the main
        // thread, so onNext and hideLoading run there.
        observable1
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Runs when the chain is subscribed. The mainThread subscribeOn beneath it
                    // makes this call happen on the UI thread, so showLoading may touch views.
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Fires after completion or after an error reaches the subscriber, so the
                    // indicator is hidden on success and on failure alike.
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // The Observable is raw, so each item arrives as Object and is cast to
                    // BaseJson before its code is read.
                    @Override
                    public void onNext(Object o) {
                        BaseJson baseJson = (BaseJson) o;
                        handleResult(baseJson);
                    }

                    // Only delegates to ErrorHandleSubscriber, which hands the throwable to the
                    // RxErrorHandler passed to its constructor.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The code is compared as a string, so only exactly "200" counts as success. A
                    // null code makes the String switch throw NullPointerException.
                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Unlike the other methods, this passes the reply's id rather than
                                // its data, under tag 358, so updateItem can tell this reply apart
                                // from the others.
                                mRootView.updateItem(baseJson.getId(), 358);
                                break;
                            default:
                                // Any non-200 code leaves the view untouched apart from the
                                // snackbar showing getMsg.
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 商品上传到服务器
     *
     * @param params
     */
    public void uploadImage(final Map<String, String> params, String path, Context context) {
        // The path is wrapped without any check. The file itself is first read by the compression
        // step.
        final File file = new File(path);
        // Luban compresses the image at gear 3 and emits the compressed File. The io subscribeOn
        // right after it is nearest the source, so compression runs on a background thread.
        Luban.get(context)
                .load(file)
                .putGear(3)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<File, Observable<BaseJson<ResponVideoImage>>>() {
                    @Override
                    public Observable<BaseJson<ResponVideoImage>> call(File file) {
                        // Swaps the compressed file for the upload Observable, so downstream
                        // receives the server's reply rather than the file.
                        return uploadFile(file);
                    }

                    // Builds one multipart request. The image is sent under the field name
                    // images[] with the compressed file's name, and each params entry follows as a
                    // plain form field. Example: params {a=1, b=2} gives three parts: the image,
                    // then a and b in the map's key order.
                    public Observable<BaseJson<ResponVideoImage>> uploadFile(final File file) {
                        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
                        // The content type is image/jpg whatever the compressed file holds. OkHttp
                        // reads the file only when the body is written.
                        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("images[]", file.getName(), body);
                        parts.add(part);
                        Iterator iterator = params.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            // Each value is sent as text. Keys come from params.keySet, so a key
                            // appears once however the map was filled.
                            MultipartBody.Part part1 = MultipartBody.Part.createFormData(key, params.get(key));
                            parts.add(part1);
                        }
                        // The reply Observable from the model becomes the item flatMap emits.
                        return mModel.uploadProductImage(parts);
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    // The retry sits above this point and wraps the whole chain from Luban. A
                    // failed upload therefore compresses the file again before re-sending it.
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Clears the indicator after the upload completes or fails.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: the generic type is not verified at runtime, so a
                        // different payload would only fail where getData is used.
                        BaseJson<ResponVideoImage> baseJson = (BaseJson<ResponVideoImage>) o;
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson<ResponVideoImage> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // On success the ResponVideoImage data goes to the view under tag
                                // 999. uploadImages uses the same tag, so the view handles both
                                // upload replies alike.
                                mRootView.updateItem(baseJson.getData(), 999);
                                break;
                            default:
                                // A non-200 upload reply only shows the server message.
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 获取商品类型下商品属性
     *
     * @param params
     */
    public void listProductAttributes(Map<String, String> params) {
        // Sends params through mModel.listProductAttributes with the same single delayed retry as
        // the other requests.
        Observable observable1 = mModel.listProductAttributes(params)
                .retryWhen(new RetryWithDelay(1, 5));

        observable1
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Started on the UI thread because of the mainThread subscribeOn that
                        // follows.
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson baseJson = (BaseJson) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Success passes the list of ProductAttribut under tag 201. searchProducts and
                    // removeProduct pass tag 201 too, so the view receives all three replies under
                    // one tag.
                    public void handleResult(BaseJson<List<ProductAttribut>> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                mRootView.updateItem(baseJson.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 获取商品标签选项
     *
     * @param params
     */
    public void listAttrTags(Map<String, String> params) {
        // Issues its request through mModel.updateProduct with the given params.
        Observable observable1 = mModel.updateProduct(params)
                .retryWhen(new RetryWithDelay(1, 5));

        observable1
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Same indicator start as the other single-shot requests; there is no
                        // load-more branch here.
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson baseJson = (BaseJson) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Raw BaseJson, so getData is passed on as whatever the model produced.
                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Tag 654 marks this reply for updateItem.
                                mRootView.updateItem(baseJson.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 获取标签的选项
     *
     * @param id
     */
    public void listTagOptions(Map<String, String> id) {
        // Calls mModel.removeProduct with the map received as id.
        Observable observable1 = mModel.removeProduct(id)
                .retryWhen(new RetryWithDelay(1, 5));

        observable1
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
                        // Hides the indicator whether the request ended normally or with an error.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson baseJson = (BaseJson) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Success forwards the untyped data under tag 600.
                                mRootView.updateItem(baseJson.getData(), 600);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 上下架商品
     *
     * @param id
     */
    public void updateProduct(Map<String, String> id) {
        // Calls mModel.shelveProduct with the given map.
        Observable observable1 = mModel.shelveProduct(id)
                .retryWhen(new RetryWithDelay(1, 5));

        observable1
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson baseJson = (BaseJson) o;
                        // Cast from Object, as in every subscriber here, because the chain is raw.
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResult(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Success forwards the untyped data under tag 603.
                                mRootView.updateItem(baseJson.getData(), 603);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 查看商品详情
     *
     * @param id
     */
    public void listProducts(Map<String, String> id) {
        // Calls mModel.getProductDetail with the given map.
        Observable observable1 = mModel.getProductDetail(id)
                .retryWhen(new RetryWithDelay(1, 5));

        observable1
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson baseJson = (BaseJson) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Success passes a single Product to the view under tag 601.
                    public void handleResult(BaseJson<Product> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                mRootView.updateItem(baseJson.getData(), 601);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 搜索商品
     *
     * @param params
     */
    public void searchProducts(Map<String, String> params) {
        // Calls mModel.listAttrTags with the given params.
        Observable observable1 = mModel.listAttrTags(params)
                .retryWhen(new RetryWithDelay(1, 5));

        observable1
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson baseJson = (BaseJson) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The reply is typed as a list of AttrTags and goes out under the shared tag
                    // 201.
                    public void handleResult(BaseJson<List<AttrTags>> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                mRootView.updateItem(baseJson.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 删除商品
     *
     * @param id
     */
    public void removeProduct(Map<String, String> id) {
        // Calls mModel.listTagOptions with the map received as id.
        Observable observable1 = mModel.listTagOptions(id)
                .retryWhen(new RetryWithDelay(1, 5));

        observable1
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson baseJson = (BaseJson) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Same handling as searchProducts: an AttrTags list under tag 201.
                    public void handleResult(BaseJson<List<AttrTags>> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                mRootView.updateItem(baseJson.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 多张图片和商品详情上传服务器
     *
     * @param params
     */
    public void uploadImages(final Map<String, String> params, ArrayList<String> list, Context context) {
        // The parts are built on the calling thread before any subscription. Only the network call
        // below runs on the io scheduler.
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
        Iterator iterator1 = list.iterator();
        // Each path becomes one images[] part named after its file. An empty list leaves only the
        // params fields. Example: two paths and one param give three parts, the two images
        // followed by the field.
        while (iterator1.hasNext()) {
            String object = (String) iterator1.next();
            File file = new File(object);
            // The files are not compressed here, unlike in uploadImage, and are read only when
            // OkHttp writes the request.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("images[]", file.getName(), body);
            parts.add(part);
        }
        // Params are appended after all the images, one plain form field per key.
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            MultipartBody.Part part1 = MultipartBody.Part.createFormData(key, params.get(key));
            parts.add(part1);
        }
        // Here the retry follows the io subscribeOn and wraps only the model call. A retry
        // re-sends the same prebuilt parts list, and the file bodies are read from disk again.
        mModel.uploadProductImage(parts)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Started on the UI thread through the mainThread subscribeOn below.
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponVideoImage> baseJson = (BaseJson<ResponVideoImage>) o;
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson<ResponVideoImage> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Success forwards the ResponVideoImage data under tag 999,
                                // matching uploadImage.
                                mRootView.updateItem(baseJson.getData(), 999);
                                break;
                            default:
                                // A non-200 reply shows only the server message; nothing is passed
                                // to the view.
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 产品概览
     *
     * @param map
     */
    public void loadProductSummary(Map<String, String> map, final boolean isFirst) {
        // Calls mModel.listProducts. isFirst is final so the anonymous callbacks can read it, and
        // it picks the indicator at both start and end.
        mModel.listProducts(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // true uses the primary indicator, and false uses startLoadMore, which
                        // marks a page load in flight on the view.
                        if (isFirst) {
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
                        // Mirrors the start branch. A call begun with showLoading ends with
                        // hideLoading, and one begun with startLoadMore ends with endLoadMore, so
                        // each indicator is stopped by the same flag value that started it.
                        if (isFirst) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The item is cast to a ResponProductBean reply, as the handler below
                        // expects.
                        BaseJson<ResponProductBean> baseJson = (BaseJson<ResponProductBean>) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResult(BaseJson<ResponProductBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Success passes the ResponProductBean under tag 685.
                                mRootView.updateItem(baseJson.getData(), 685);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 产品统计
     *
     * @param map
     */
    public void loadProductStats(Map<String, String> map, final boolean isFirst) {
        // Calls mModel.searchProducts with the same isFirst indicator handling as
        // loadProductSummary.
        mModel.searchProducts(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // isFirst true shows the main indicator. false marks a further page as
                        // loading.
                        if (isFirst) {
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
                        // Stops whichever indicator the start branch chose.
                        if (isFirst) {
                            mRootView.hideLoading();
                        } else {
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponProductBean> baseJson = (BaseJson<ResponProductBean>) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResult(BaseJson<ResponProductBean> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Same ResponProductBean type as loadProductSummary but tag 686,
                                // so the view tells the two replies apart only by the tag.
                                mRootView.updateItem(baseJson.getData(), 686);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 产品分析
     *
     * @param map
     */
    public void loadProductAnalysis(Map<String, String> map, final boolean isFirst) {
        // Calls mModel.getProductAnalysis. The lambdas below behave like the anonymous Action0
        // classes in the other methods.
        mModel.getProductAnalysis(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // isFirst chooses the full loading view or the load-more indicator, as in the
                    // methods above.
                    if (isFirst) {
                        mRootView.showLoading();
                    } else {
                        mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Ends the indicator that the matching doOnSubscribe branch started.
                    if (isFirst) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.endLoadMore();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponProductAnalysis> baseJson = (BaseJson<ResponProductAnalysis>) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResult(BaseJson<ResponProductAnalysis> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Success passes the ResponProductAnalysis under tag 432.
                                mRootView.updateItem(baseJson.getData(), 432);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * 产品排名数据
     *
     * @param map
     */
    public void loadProductRank(Map<String, String> map, final boolean isFirst) {
        // Calls mModel.getProductRank with the same flow as loadProductAnalysis.
        mModel.getProductRank(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (isFirst) {
                        mRootView.showLoading();
                    } else {
                        mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Stops the indicator chosen at start, on success or failure.
                    if (isFirst) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.endLoadMore();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Cast to a ResponProductRank reply for the handler below.
                        BaseJson<ResponProductRank> baseJson = (BaseJson<ResponProductRank>) o;
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResult(BaseJson<ResponProductRank> baseJson) {
                        switch (baseJson.getCode()) {
                            case "200":
                                // Success passes the ResponProductRank under tag 594. Other codes
                                // show getMsg in a snackbar.
                                mRootView.updateItem(baseJson.getData(), 594);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                                break;
                        }
                    }
                });
    }


}
