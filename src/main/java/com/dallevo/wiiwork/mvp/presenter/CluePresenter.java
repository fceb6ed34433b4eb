/*
 * Sends clue-related requests for one screen and routes each server reply to the view. Every
 * public method builds the same RxJava 1 chain: it gets an observable from mModel, retries once on
 * failure, runs the request on the io scheduler, toggles a loading indicator on the main thread,
 * ties the subscription to the view's lifecycle, and sends errors to the shared RxErrorHandler. A
 * reply whose code is "200" goes to mRootView.renderData together with an int tag, and the view
 * uses that tag to tell which request answered. Most other codes are shown as a snackbar. Each
 * request method stands alone and keeps no state between calls, so callers need no particular call
 * order.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Activity;
import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ClueEditRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ClueRule;
import com.dallevo.wiiwork.mvp.modle.entity.ClueSimilar;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponClueDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCuleAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.ui.adapter.list.AttendanceRecordAdapter;
import com.dallevo.wiiwork.util.UserSession;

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

@ActivityScope
public class CluePresenter extends BasePresenter<ClueContract.Model, ClueContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber below, so request failures are reported in one central
     * place rather than in each method.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;
    /**
     * Built once in the constructor over attendanceRecords and handed to the view there. No
     * request method in this class touches it afterwards.
     */
    private DefaultAdapter adapter;
    /**
     * The adapter's backing list. Nothing in this class adds to it or clears it.
     */
    private List<AttendanceRecord> attendanceRecords = new ArrayList<>();
    private boolean firstLoad = true;
    private int pageNum;

    /**
     * Dagger calls this constructor. super(model, rootView) stores the two as mModel and
     * mRootView, and the last line already relies on mRootView being set. The view therefore
     * receives its adapter at injection time, before any request can run.
     */
    @Inject
    public CluePresenter(ClueContract.Model model, ClueContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = handler;
        this.appManager = appManager;
        this.adapter = new AttendanceRecordAdapter(attendanceRecords);
        mRootView.setAdapter(adapter);
    }

    /**
     * Sends data through mModel.saveClue. On code "200" the untyped payload reaches the view under
     * tag 654. fetchSettings, fetchDetails and fetchClueStatus use the same tag, so the tag alone
     * does not tell the view which of these four answered.
     */
    public void fetchRecords(Map<String, String> data) {
        // retryWhen sits upstream of doOnSubscribe. A retried subscription therefore does not pass
        // through doOnSubscribe again, and showLoading runs only once per call even when the
        // request is retried.
        mModel.saveClue(data)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }

                    // Only delegates to the superclass. How a failure is shown is decided by the
                    // injected RxErrorHandler, not here.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    // The code is a String, so the switch compares it with equals. A null code
                    // throws NullPointerException inside onNext, and subscribe() turns that into
                    // an onError call.
                    private void handleResponse(BaseJson baseJson) {
                        switch (baseJson.getCode()) {
                            // Only the exact string "200" counts as success. For example, "201" or
                            // " 200" fall through to default and only show getMsg().
                            case "200":
                                mRootView.renderData(baseJson.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(baseJson.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches clue rules through mModel.fetchClueRule. On "200" the ClueRule payload reaches the
     * view under tag 200, which matches the success code by value only.
     */
    public void fetchClueRules(Map<String, String> data) {
        mModel.fetchClueRule(data)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ClueRule>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ClueRule> rules) {
                        handleResponse(rules);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson<ClueRule> rules) {
                        switch (rules.getCode()) {
                            case "200":
                                mRootView.renderData(rules.getData(), 200);
                                break;
                            default:
                                UiUtils.SnackbarText(rules.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends dataPoint through mModel.updateClue. A "200" reply delivers the untyped data under tag
     * 654, shared with the other write-style calls.
     */
    public void fetchSettings(Map<String, String> dataPoint) {
        mModel.updateClue(dataPoint)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson point) {
                        handleResponse(point);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson point) {
                        switch (point.getCode()) {
                            case "200":
                                mRootView.renderData(point.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(point.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads attribute tags through mModel.fetchTags and delivers the List<AttrTags> under tag 147.
     * Both lifecycle actions are empty, so this request runs without showing or hiding any loading
     * indicator.
     */
    public void fetchAttrTags(Map<String, String> file) {
        mModel.fetchTags(file)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Left empty: the view's loading state is not changed when this request
                    // starts.
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Left empty for the same reason: nothing is hidden when the request ends.
                    @Override
                    public void call() {
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AttrTags>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<AttrTags>> avatar) {
                        handleResponse(avatar);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    // Non-"200" codes still reach the user as a snackbar even though no loading UI
                    // was shown.
                    private void handleResponse(BaseJson<List<AttrTags>> avatar) {
                        switch (avatar.getCode()) {
                            case "200":
                                mRootView.renderData(avatar.getData(), 147);
                                break;
                            default:
                                UiUtils.SnackbarText(avatar.getMsg());
                        }
                    }
                });
    }

    /**
     * Calls mModel.fetchClues with a raw BaseJson, so the payload is untyped. On "200" it reaches
     * the view under the shared tag 654.
     */
    public void fetchDetails(Map<String, String> file) {
        mModel.fetchClues(file)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson avatar) {
                        handleResponse(avatar);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson avatar) {
                        switch (avatar.getCode()) {
                            case "200":
                                mRootView.renderData(avatar.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(avatar.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取产品属性
     */
    public void fetchProductAttributes(Map<String, String> data) {
        // On "200" the list of ProductAttribut goes to the view under tag 201.
        // fetchProductAttributeOptions sends the same element type under tag 202, so the tag is
        // the only thing that separates the two lists in renderData.
        mModel.fetchProductAttributes(data)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductAttribut>>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<List<ProductAttribut>> detail) {
                        handleResponse(detail);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson<List<ProductAttribut>> detail) {
                        switch (detail.getCode()) {
                            case "200":
                                mRootView.renderData(detail.getData(), 201);
                                break;
                            default:
                                UiUtils.SnackbarText(detail.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends data through mModel.deleteClue. A "200" reply delivers its data under tag 655, one
     * above the 654 used by the update-style calls.
     */
    public void fetchStatistics(Map<String, String> data) {
        mModel.deleteClue(data)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                    @Override
                    public void onNext(BaseJson statistics) {
                        handleResponse(statistics);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson statistics) {
                        switch (statistics.getCode()) {
                            case "200":
                                mRootView.renderData(statistics.getData(), 655);
                                break;
                            default:
                                UiUtils.SnackbarText(statistics.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends data through mModel.transferClue. The reply has three outcomes: "200" goes to the view
     * under tag 555, "400" gets the UserSession handling below, and any other code shows a
     * snackbar.
     */
    public void fetchSummary(Map<String, String> data) {
        mModel.transferClue(data)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson summary) {
                        handleResponse(summary);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson summary) {
                        switch (summary.getCode()) {
                            case "200":
                                mRootView.renderData(summary.getData(), 555);
                                break;
                            case "400":
                                // The cast requires the view to be an Activity. Any other View
                                // implementation throws ClassCastException here, and subscribe()
                                // reports that to onError. Code "400" shows its message through
                                // UserSession instead of a snackbar.
                                UserSession.showMessage((Activity) mRootView, summary.getMsg());
                                break;
                            default:
                                UiUtils.SnackbarText(summary.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads attribute options through mModel.fetchAttributeOptions and delivers the
     * List<ProductAttribut> under tag 202.
     */
    public void fetchProductAttributeOptions(Map<String, String> data) {
        mModel.fetchAttributeOptions(data)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductAttribut>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<ProductAttribut>> rosters) {
                        handleResponse(rosters);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson<List<ProductAttribut>> rosters) {
                        switch (rosters.getCode()) {
                            case "200":
                                mRootView.renderData(rosters.getData(), 202);
                                break;
                            default:
                                UiUtils.SnackbarText(rosters.getMsg());
                        }
                    }
                });
    }

    /**
     * Passes both maps unchanged to mModel.fetchSimilarClues: param holds string values and data
     * holds arbitrary objects. Two codes count as handled, and each uses its own tag and payload
     * shape.
     */
    public void searchSimilarClues(Map<String, String> param, Map<String, Object> data) {
        mModel.fetchSimilarClues(param, data)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ClueSimilar>>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<List<ClueSimilar>> rosters) {
                        handleResponse(rosters);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson<List<ClueSimilar>> rosters) {
                        switch (rosters.getCode()) {
                            case "200":
                                // On "200" the whole BaseJson envelope is passed, not just
                                // getData(), so the view under tag 100 must unwrap code, message
                                // and list itself.
                                mRootView.renderData(rosters, 100);
                                break;
                            // "205" sends only the list, under tag 205. For example, a reply with
                            // code "205" and a list of two ClueSimilar items reaches
                            // renderData(list, 205).
                            case "205":
                                mRootView.renderData(rosters.getData(), 205);
                                break;
                            default:
                                UiUtils.SnackbarText(rosters.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads one clue's detail through mModel.fetchClueDetail. On "200" the ResponClueDetail
     * reaches the view under tag 368.
     */
    public void fetchClueDetail(Map<String, String> param) {
        mModel.fetchClueDetail(param)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponClueDetail>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<ResponClueDetail> rosters) {
                        handleResponse(rosters);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson<ResponClueDetail> rosters) {
                        switch (rosters.getCode()) {
                            case "200":
                                mRootView.renderData(rosters.getData(), 368);
                                break;
                            default:
                                UiUtils.SnackbarText(rosters.getMsg());
                        }
                    }
                });
    }

    /**
     * 线索编辑记录、拾取记录：the page of records reaches the view under tag 358.
     */
    public void fetchClueRecords(Map<String, String> param) {
        mModel.fetchClueRecords(param)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ClueEditRecord>>>(errorHandler) {
                    // This subscriber keeps ErrorHandleSubscriber's inherited onError and sorts
                    // codes inline rather than in a helper method. It behaves the same way as the
                    // other methods.
                    @Override
                    public void onNext(BaseJson<List<ClueEditRecord>> records) {
                        switch (records.getCode()) {
                            case "200":
                                mRootView.renderData(records.getData(), 358);
                                break;
                            default:
                                UiUtils.SnackbarText(records.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends param through mModel.assignClue. A "200" reply delivers its data under the shared tag
     * 654.
     */
    public void fetchClueStatus(Map<String, String> param) {
        mModel.assignClue(param)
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
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                    @Override
                    public void onNext(BaseJson rosters) {
                        handleResponse(rosters);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson rosters) {
                        switch (rosters.getCode()) {
                            case "200":
                                mRootView.renderData(rosters.getData(), 654);
                                break;
                            default:
                                UiUtils.SnackbarText(rosters.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取线索列表
     */
    public void fetchClueBean(Map<String, String> params, final boolean flag) {
        // flag picks the indicator style. With true the full loading view is shown and then
        // hidden. With false, onRefreshComplete is called when the subscription starts and
        // hideEmptyView after the request ends, so no loading view appears. For example, a
        // pull-to-refresh call would pass false.
        mModel.fetchClueInfo(params)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Same branching as startLoading and beginLoading below, written inline.
                        if (flag) mRootView.showLoading();
                        else mRootView.onRefreshComplete();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Must mirror the branch above, so that whichever style was started is the
                        // one that gets closed.
                        if (flag) mRootView.hideLoading();
                        else mRootView.hideEmptyView();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponClueBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponClueBean> clueBean) {
                        handleResponse(clueBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson<ResponClueBean> clueBean) {
                        switch (clueBean.getCode()) {
                            case "200":
                                // On "200" the ResponClueBean page goes to the view under tag 685.
                                mRootView.renderData(clueBean.getData(), 685);
                                break;
                            // "204" does not show a snackbar. Its message String is sent to the
                            // view under tag 404. For example, code "204" with message m becomes
                            // renderData(m, 404), so the view receives a String rather than a
                            // ResponClueBean.
                            case "204":
                                mRootView.renderData(clueBean.getMsg(), 404);
                                break;
                            default:
                                UiUtils.SnackbarText(clueBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the clue analysis through mModel.fetchClueAnalysis. The flag behaves as in
     * fetchClueBean, but through the startLoading and stopLoading helpers. A "200" reply reaches
     * the view under tag 432.
     */
    public void fetchClueAnalysis(Map<String, String> map, final boolean flag) {
        mModel.fetchClueAnalysis(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        startLoading(flag);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        stopLoading(flag);
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCuleAnalysis>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCuleAnalysis> analysisBeans) {
                        handleResponse(analysisBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson<ResponCuleAnalysis> analysisBeans) {
                        switch (analysisBeans.getCode()) {
                            case "200":
                                mRootView.renderData(analysisBeans.getData(), 432);
                                break;
                            default:
                                UiUtils.SnackbarText(analysisBeans.getMsg());
                        }
                    }
                });
    }

    // flag: true uses the loading view, false the list's refresh state
    private void startLoading(boolean flag) {
        // Called from doOnSubscribe, so it runs on the main thread because of the outer
        // subscribeOn.
        if (flag) mRootView.showLoading();
        else mRootView.onRefreshComplete();
    }

    /**
     * Closing counterpart of startLoading, called from doAfterTerminate. The caller must pass the
     * same flag, otherwise the view is left with a loading view that is never hidden.
     */
    private void stopLoading(boolean flag) {
        if (flag) mRootView.hideLoading();
        else mRootView.hideEmptyView();
    }

    /**
     * 客户价值级别分析
     */
    public void fetchCustomerRank(Map<String, String> map, final boolean flag) {
        // Loads customer-rank data through mModel.fetchCustomerRank. The flag works as in
        // fetchClueAnalysis, through beginLoading and endLoading. A "200" reply reaches the view
        // under tag 433, next to the analysis tag 432.
        mModel.fetchCustomerRank(map)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        beginLoading(flag);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        endLoading(flag);
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ResponCustomerRank>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ResponCustomerRank> customerRank) {
                        handleResponse(customerRank);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    private void handleResponse(BaseJson<ResponCustomerRank> customerRank) {
                        switch (customerRank.getCode()) {
                            case "200":
                                mRootView.renderData(customerRank.getData(), 433);
                                break;
                            default:
                                UiUtils.SnackbarText(customerRank.getMsg());
                        }
                    }
                });
    }

    /**
     * Same branching as startLoading: true shows the loading view, false calls onRefreshComplete.
     */
    private void beginLoading(boolean flag) {
        if (flag) mRootView.showLoading();
        else mRootView.onRefreshComplete();
    }

    /**
     * Closing counterpart of beginLoading. It must get the same flag as the matching beginLoading
     * call.
     */
    private void endLoading(boolean flag) {
        if (flag) mRootView.hideLoading();
        else mRootView.hideEmptyView();
    }
}
