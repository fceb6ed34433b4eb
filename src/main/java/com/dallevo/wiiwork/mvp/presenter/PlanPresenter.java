/*
 * Runs the plan screens' network requests. Each public method passes its request map to one mModel
 * call and runs that call on an IO thread. It shows and hides a loading indicator on the main
 * thread and hands the result to mRootView.updateItem with an integer tag that tells the view
 * which request answered. In most methods a server code of "200" forwards the payload, any other
 * code shows the server message in a snackbar, and thrown errors go to the injected
 * RxErrorHandler; loadPlanDetail and fetchDetail treat codes differently. The methods share no
 * request state, but they all read the injected fields, so every call must come before onDestroy
 * clears them.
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
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanDraft;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPlanRule;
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

@ActivityScope
public class PlanPresenter extends BasePresenter<PlanContract.PlanModel, PlanContract.PlanView> {
    /**
     * Given to every ErrorHandleSubscriber below, which routes onError to it; onDestroy sets it to
     * null.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    private DefaultAdapter mAdapter;
    private int mPage;
    private boolean enabled=true;

    /**
     * Built through PlanPresenterFactory, which supplies all five arguments from its providers;
     * the model and view passed to super become mModel and mRootView, which every request method
     * uses.
     */
    @Inject
    public PlanPresenter(PlanContract.PlanModel model, PlanContract.PlanView rootView
            , RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(model, rootView);
        this.mApplication = application;
        this.mErrorHandler = errorHandler;
        this.mAppManager = appManager;
        mRootView.setAdapter(mAdapter);
    }
    /**
     * Lists plans through mModel.listPlans; on "200" the view receives the ResponCommonBean<Plan>
     * data under tag 100.
     */
    public void loadPlan(Map<String, String> data){
        // Operator order matters: subscribeOn(io), nearest the source, runs the request off the
        // main thread; the later subscribeOn(mainThread) makes the doOnSubscribe action
        // (showLoading) run on the main thread; observeOn(mainThread) delivers results to the UI.
        // On failure, retryWhen with RetryWithDelay(1, 5) resubscribes upstream once after 5
        // seconds. Because doOnSubscribe is downstream of the retry, the indicator is shown only
        // once per call.
        mModel.listPlans(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson<ResponCommonBean<Plan>>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCommonBean<Plan>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCommonBean<Plan>> user) {
                        handleResponse(user);
                    }

                    // Defers to ErrorHandleSubscriber, which passes the throwable to
                    // mErrorHandler; the view gets no updateItem call on failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Branches on the code string in the response body, not on HTTP status. Only
                    // the exact string "200" counts as success and forwards the data; any other
                    // code shows getMsg() in a snackbar and leaves the view's items unchanged.
                    public void handleResponse(BaseJson<ResponCommonBean<Plan>> user){

                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),100);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Clears the injected references after the base cleanup; a request started afterwards would
     * build its subscriber with a null error handler, so no request may begin after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mAdapter = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
    /**
     * Same pipeline as loadPlan, against mModel.getPlanRule; on "200" the ResponPlanRule data goes
     * to the view under tag 478.
     */
    public void loadRules(Map<String, String> data){
        mModel.getPlanRule(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson<ResponPlanRule>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponPlanRule>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponPlanRule> user) {
                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson<ResponPlanRule> user){

                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),478);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Sends the map through mModel.deletePlan, typed as the raw BaseJson; on "200" getData()
     * reaches the view under tag 555.
     */
    public void submitPlan(Map<String, String> data) {
        mModel.deletePlan(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson user) {
                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void handleResponse(BaseJson user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),555);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Sends image files and text fields as one multipart request through mModel.uploadPlanImage;
     * on "200" the ResponVideoImage data goes to the view under tag 999, which loadExtendList also
     * uses.
     */
    public void uploadImages(Map<String, String> upload,List<String> mListImages, Context mContext) {
        // Image parts are added before text fields, so the body carries them in that order.
        // Example: paths [/p/a.jpg, /p/b.jpg] and map {id=7} give three parts: two named images[]
        // with file names a.jpg and b.jpg, then a field id=7. An empty path list sends the text
        // fields only.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path: mListImages) {
            File file = new File(path);
            // Every file is sent with media type image/jpg. OkHttp reads a file body only when the
            // request is written, so a missing file fails during sending and reaches the error
            // handler, not this loop.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("images[]", file.getName(), requestFile));
        }
        // Each map entry becomes a plain form field named by its key; toString on a String key
        // returns the key itself, so the lookup on the next line finds the same entry.
        for(Object key:upload.keySet()){
            String keys=key.toString();
            parts.add(MultipartBody.Part.createFormData(keys,upload.get(keys)));
        }
        // Here subscribeOn(io) is written before observeOn, but it is still the one nearest the
        // source, so the upload runs on the IO thread. The later subscribeOn(mainThread) keeps
        // showLoading on the main thread, and a retry re-runs only the upload, not the start
        // action.
        mModel.uploadPlanImage(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson<ResponVideoImage>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponVideoImage>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponVideoImage> user) {

                        handleResponse(user);
                    }
                    public void handleResponse(BaseJson<ResponVideoImage> user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),999);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }


    /**
     * Sends the map through mModel.updatePlan; on "200" getData() reaches the view under tag 666.
     */
    public void deletePlan(Map<String, String> data) {
        mModel.updatePlan(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson user) {

                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void handleResponse(BaseJson user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),666);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * Sends the map through mModel.copyPlan; on "200" getData() goes to the view under tag 777.
     * loadComments uses the same tag, so the tag alone does not tell the view which of the two
     * answered.
     */
    public void loadPlanList(Map<String, String> data) {
        mModel.copyPlan(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson user) {

                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),777);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * Sends the map through mModel.removeDraft; a "200" payload is reported under tag 777, shared
     * with loadPlanList.
     */
    public void loadComments(Map<String, String> data) {
        mModel.removeDraft(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson user) {

                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),777);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * Fetches a List<PlanDraft> through mModel.listPlanDrafts and reports it under tag 444; unlike
     * most methods here, its one retry waits only 1 second.
     */
    public void loadDrafts(Map<String, String> data) {
        mModel.listPlanDrafts(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1,1))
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
                .compose(RxUtils.<BaseJson<List<PlanDraft>>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<PlanDraft>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<PlanDraft>> user) {
                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResponse(BaseJson<List<PlanDraft>> user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),444);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * Sends the map through mModel.saveDraft, with the same single 1-second retry as loadDrafts;
     * on "200" getData() goes to the view under tag 445.
     */
    public void loadRecords(Map<String, String> data) {
        mModel.saveDraft(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1,1))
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
                .compose(RxUtils.<BaseJson>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson user) {

                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void handleResponse(BaseJson user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),445);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * Fetches one plan through mModel.getPlanDetail. The loading flag picks the indicator pair:
     * showLoading with hideLoading, or startLoadMore with endLoadMore. Both actions read the same
     * captured flag, so every call hides the kind of indicator it showed.
     */
    public void loadPlanDetail(Map<String, String> data,boolean loading) {
        mModel.getPlanDetail(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(loading){
                            mRootView.showLoading();
                        }else{
                            mRootView.startLoadMore();
                        }

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if(loading){
                            mRootView.hideLoading();
                        }else{
                            mRootView.endLoadMore();
                        }
                    }
                })
                .compose(RxUtils.<BaseJson<Plan>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Plan>>(this.mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Plan> user) {

                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    // Unlike the other handlers, code "400" also forwards getData() to the view,
                    // under tag 889 instead of 888, so the view decides what to show; only codes
                    // other than "200" and "400" produce a snackbar.
                    public void handleResponse(BaseJson<Plan> user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),888);
                                break;
                            case "400":
                                mRootView.updateItem(user.getData(),889);
                                break;
                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Sends the map through mModel.cancelPlan. On "200" the whole BaseJson, not getData(), reaches
     * the view under tag 101, so the view also gets the code and message. Any other code leaves
     * the view untouched and shows no message, while thrown errors still go to mErrorHandler.
     */
    public void fetchDetail(Map<String, String> data) {
        mModel.cancelPlan(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson user) {

                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void handleResponse(BaseJson user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user,101);
                                break;

                            default:

                                break;
                        }
                    }
                });
    }

    /**
     * Sends the map through mModel.publishPlan; on "200" getData() goes to the view under tag 951.
     */
    public void loadExtends(Map<String, String> data) {
        mModel.publishPlan(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson user) {

                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void handleResponse(BaseJson user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),951);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * Fetches a List<PlanExtend> through mModel.listPlanExtends and reports it under tag 999.
     * uploadImages uses the same tag for its ResponVideoImage, so the tag alone does not tell the
     * view which call answered.
     */
    public void loadExtendList(Map<String, String> data) {
        mModel.listPlanExtends(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson<List<PlanExtend>>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<PlanExtend>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<PlanExtend>> user) {
                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void handleResponse(BaseJson<List<PlanExtend>> user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),999);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }
    /**
     * Sends the map through mModel.closePlan; on "200" getData() reaches the view under tag 601.
     */
    public void loadStatistics(Map<String, String> data) {
        mModel.closePlan(data)
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(1, 5))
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
                .compose(RxUtils.<BaseJson>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson user) {
                        handleResponse(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    public void handleResponse(BaseJson user){
                        switch (user.getCode()){
                            case "200":
                                mRootView.updateItem(user.getData(),601);
                                break;

                            default:
                                UiUtils.SnackbarText(user.getMsg());
                                break;
                        }
                    }
                });
    }
}
