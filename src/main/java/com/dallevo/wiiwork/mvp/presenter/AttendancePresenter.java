/*
 * Connects the attendance screens to AttendanceContract.Model. A caller passes a map of request
 * parameters, the matching model call runs on an io thread, and most methods check the reply and
 * forward its payload to AttendanceContract.View.renderData together with a request number. The
 * constructor builds an AttendanceRecordAdapter over the records list and gives it to the view, so
 * the view must accept an adapter at the moment the presenter is created. The two upload methods
 * first turn a file and the parameter map into multipart parts. The numbers shared by several
 * requests are 200, 100 and 999, and onDestroy drops the references held in this class.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceDay;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceInfo;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.BlessWord;
import com.dallevo.wiiwork.mvp.modle.entity.DayAttendance;
import com.dallevo.wiiwork.mvp.modle.entity.FieldRecord;
import com.dallevo.wiiwork.mvp.modle.entity.LeaveType;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ReportBirthdayBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponAttendanceBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCardReissueRecords;
import com.dallevo.wiiwork.mvp.modle.entity.ResponLeaveRecord;
import com.dallevo.wiiwork.mvp.modle.entity.ResponMonthlyStatistics;
import com.dallevo.wiiwork.mvp.modle.entity.ResponNoSignPerson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPunchClock;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.ResponWishBean;
import com.dallevo.wiiwork.mvp.modle.entity.Rule;
import com.dallevo.wiiwork.mvp.modle.entity.RuleEffective;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Presenter for AttendanceContract.View, one instance per activity scope. Every public method
 * sends one model request and follows the same pattern. A loading indicator wraps the call, one
 * retry is allowed, and compose(RxUtils.bindToLifecycle(mRootView)) ties the subscription to the
 * view's lifecycle. On code "200", renderData receives the data and a fixed number naming the
 * request; any other code shows the server's msg in a snackbar. Numbers in use:
 */
@ActivityScope
public class AttendancePresenter extends BasePresenter<AttendanceContract.Model, AttendanceContract.View> {
    /**
     * Handed to each ErrorHandleSubscriber when a request is subscribed, so failures that reach
     * onError, including a retry that also fails, are handled by this one shared RxErrorHandler.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;
    private DefaultAdapter adapter;
    /**
     * Backing list for the AttendanceRecordAdapter built in the constructor. It is initialised at
     * its declaration so that it already exists when the constructor body runs, and onDestroy sets
     * it to null.
     */
    private List<AttendanceRecord> records = new ArrayList<>();
    private int pageNumber;

    private boolean firstLoad = true;

    /**
     * Dagger builds the presenter through this constructor, as AttendancePresenterFactory shows.
     * The adapter is created only here, once per presenter, so the view holds the same adapter
     * instance for the presenter's whole life.
     */
    @Inject
    public AttendancePresenter(AttendanceContract.Model model, AttendanceContract.View rootView, RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        // No request has run yet, so the view receives an adapter over an empty list.
        adapter = new AttendanceRecordAdapter(records);
        mRootView.setAdapter(adapter);
    }


    /**
     * Sends param through mModel.saveRule and passes the whole BaseJson to renderData under 200.
     * The PermissionUtil.readPhonestate call made first does not gate the network call: both
     * callbacks given to it are empty, and the saveRule chain is subscribed right after it
     * returns.
     */
    public void fetchSignInfo(Map<String, String> param) {

        PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFail() {

            }
        }, mRootView.getRxPermissions());


        // Operator order matters. retryWhen sits above doOnSubscribe, so a retry resubscribes only
        // to the request and does not call showLoading again; the 5 in RetryWithDelay is the delay
        // in seconds before that retry. The first subscribeOn(Schedulers.io()) decides where the
        // request is subscribed, while the later subscribeOn(mainThread) makes the subscription,
        // and with it the doOnSubscribe action, start on the main thread. observeOn(mainThread)
        // then delivers onNext and doAfterTerminate there.
        mModel.saveRule(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs once per call to fetchSignInfo, on the main thread, before the
                        // request is sent.
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after onCompleted or after onError, so the
                        // indicator is hidden both on success and when the retry has also failed.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // ErrorHandleSubscriber is used raw, so onNext receives Object and the
                        // cast to BaseJson is unchecked.
                        BaseJson results = (BaseJson) o;
                        // handleResult belongs to this anonymous subscriber, not to the presenter;
                        // each request defines its own, so changing one request's handling leaves
                        // the others as they are.
                        handleResult(results);
                    }

                    public void handleResult(BaseJson results) {
                        // A switch on a String compares with equals, so only the exact text "200"
                        // counts as success. A null code would make the switch throw
                        // NullPointerException.
                        switch (results.getCode()) {
                            case "200":
                                int from = 200;
                                // Unlike most methods here, the whole BaseJson is passed rather
                                // than getData(), so the view receives code and msg as well.
                                mRootView.renderData(results, from);
                                break;
                            default:
                                // renderData is not called for this reply; the server's msg is the
                                // only feedback.
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });

    }


    /**
     * Calls the base class first, then clears the references this class holds, so a presenter that
     * outlives its screen no longer keeps the adapter, the record list, the error handler, the app
     * manager or the Application reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
        this.records = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Sends param through mModel.deleteRule and, on "200", passes the whole BaseJson under 200.
     * fetchSignInfo delivers the same number with the same payload type, so renderData cannot tell
     * these two replies apart by its arguments.
     */
    public void fetchAttendanceList(Map<String, String> param) {
        // Same operator order as in fetchSignInfo: io subscription, one delayed retry, loading
        // shown on the main thread and results observed there.
        mModel.deleteRule(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson results = (BaseJson) o;
                        handleResult(results);
                    }

                    public void handleResult(BaseJson results) {
                        switch (results.getCode()) {
                            case "200":
                                int from = 200;
                                mRootView.renderData(results, from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads rules through mModel.fetchRules and passes getData(), a List<Rule>, under 200.
     * fetchSignInfo, fetchAttendanceList and fetchRuleEffective use the same number with a whole
     * BaseJson or a List<RuleEffective>, so the number alone does not identify the request.
     */
    public void fetchRules(Map<String, String> param) {
        mModel.fetchRules(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Generic types are erased at run time, so this cast only checks for
                        // BaseJson; a wrongly typed list element fails only when the view reads
                        // it.
                        BaseJson<List<Rule>> results = (BaseJson<List<Rule>>) o;
                        handleResult(results);
                    }

                    public void handleResult(BaseJson<List<Rule>> results) {
                        // from is set before the switch but read only on success.
                        int from = 200;
                        switch (results.getCode()) {
                            case "200":
                                // An empty list is forwarded like any other; nothing here checks
                                // its size.
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads effective-rule entries through mModel.fetchRuleEffective and passes getData(), a
     * List<RuleEffective>, under 200. The chain matches fetchRules; only the model call and the
     * element type differ.
     */
    public void fetchRuleEffective(Map<String, String> param) {
        mModel.fetchRuleEffective(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<List<RuleEffective>> results = (BaseJson<List<RuleEffective>>) o;
                        handleResult(results);
                    }

                    public void handleResult(BaseJson<List<RuleEffective>> results) {
                        int from = 200;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });

    }

    /**
     * Sends param through mModel.updateRule and passes getData() under 444. results is a raw
     * BaseJson, so the data reaches renderData as a plain Object.
     */
    public void fetchDayRecords(Map<String, String> param) {
        mModel.updateRule(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson results = (BaseJson) o;
                        handleResult(results);
                    }

                    public void handleResult(BaseJson results) {
                        switch (results.getCode()) {
                            case "200":
                                int from = 444;
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Sends param through mModel.punchClock, whose reply is a ResponPunchClock rather than a
     * BaseJson. Success is read from getState(), only getClocktype() is forwarded, under 777, and
     * on any other state the reply's msg is shown.
     */
    public void punchClock(Map<String, String> param) {
        mModel.punchClock(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // This is the only handler in the class whose cast target is not a
                        // BaseJson.
                        ResponPunchClock results = (ResponPunchClock) o;
                        handleResult(results);
                    }

                    public void handleResult(ResponPunchClock results) {
                        // The status comes from getState here, compared with "200" in the same way
                        // the other handlers compare getCode.
                        switch (results.getState()) {
                            case "200":
                                int from = 777;
                                mRootView.renderData(results.getClocktype(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a single Rule through mModel.fetchRuleDetail and passes it under 568, while fetchRules
     * delivers the list form under 200.
     */
    public void fetchRuleDetail(Map<String, String> param) {
        mModel.fetchRuleDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<Rule> results = (BaseJson<Rule>) o;
                        handleResult(results);
                    }

                    public void handleResult(BaseJson<Rule> results) {
                        int from = 568;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a DayAttendance through mModel.fetchDayAttendance and passes it under 3587.
     */
    public void fetchDayAttendance(Map<String, String> param) {
        mModel.fetchDayAttendance(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<DayAttendance> results = (BaseJson<DayAttendance>) o;
                        handleResult(results);
                    }

                    public void handleResult(BaseJson<DayAttendance> results) {
                        int from = 3587;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a ResponOrgBean through mModel.fetchOrganization and passes it under 100, a number
     * fetchDepartments and fetchBlessWords also use. retryWhen comes before subscribeOn here, and
     * a retry still resubscribes to the model Observable above it.
     */
    public void fetchOrganization(Map<String, String> param) {
        mModel.fetchOrganization(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponOrgBean> results = (BaseJson<ResponOrgBean>) o;
                        handleResult(results);
                    }

                    // Only delegates to ErrorHandleSubscriber.onError. handleResult is not
                    // reached, so errors follow the same path as in the methods without this
                    // override.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResult(BaseJson<ResponOrgBean> results) {
                        int from = 100;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a ResponAttendanceBean through mModel.fetchAttendanceInfo and passes it under 265.
     * loading chooses the feedback. For example, fetchAttendanceInfo(p, true) shows and later
     * hides the loading indicator, while fetchAttendanceInfo(p, false) calls hideEmptyView, sends
     * the request, then calls onRefreshComplete whether it succeeded or failed.
     */
    public void fetchAttendanceInfo(Map<String, String> param, boolean loading) {
        mModel.fetchAttendanceInfo(param)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The anonymous Action0 can read loading because the parameter is never
                        // reassigned, which makes it effectively final.
                        if (loading) mRootView.showLoading();
                        else mRootView.hideEmptyView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // This branch mirrors the one at subscribe time, so each showLoading is
                        // paired with hideLoading and each hideEmptyView with onRefreshComplete.
                        if (loading) mRootView.hideLoading();
                        else mRootView.onRefreshComplete();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The cast only checks for BaseJson; the ResponAttendanceBean type is not
                        // verified until the data is used.
                        BaseJson<ResponAttendanceBean> results = (BaseJson<ResponAttendanceBean>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<ResponAttendanceBean> results) {
                        int from = 265;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a ResponMonthlyStatistics through mModel.fetchMonthlyStatistics and passes it under
     * 4562.
     */
    public void fetchMonthlyStatistics(Map<String, String> param) {
        mModel.fetchMonthlyStatistics(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponMonthlyStatistics> results = (BaseJson<ResponMonthlyStatistics>) o;
                        handleResult(results);
                    }

                    public void handleResult(BaseJson<ResponMonthlyStatistics> results) {
                        int from = 4562;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }


    /**
     * Compresses the image at path with Luban, then sends the result together with each entry of
     * param as one multipart request through mModel.uploadAttendanceImage, and passes the
     * ResponVideoImage under 999. Compression and building the parts both happen inside the chain,
     * on an io thread, after subscription.
     */
    public void uploadImage(Map<String, String> param, String path, Context context) {
        // new File does not touch the disk, so a bad path is only noticed once the chain runs.
        File file = new File(path);

        // compress the picture first, then upload it together with the form fields
        Luban.get(context).load(file).putGear(3).asObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<File, Observable<BaseJson<ResponVideoImage>>>() {
                    @Override
                    public Observable<BaseJson<ResponVideoImage>> call(File file) {
                        // flatMap swaps the compressed File for the upload Observable, so the
                        // response, not the file, flows downstream. retryWhen sits below this
                        // flatMap, so a retry compresses the file again before uploading.
                        return uploadImageFile(file);
                    }


                    // Builds the parts in a fixed order: the image first, under the field name
                    // images[] with its file name and type image/jpg, then one plain form field
                    // per param entry. For param {uid=7, day=3} the request holds three parts: the
                    // image, uid=7 and day=3.
                    public Observable<BaseJson<ResponVideoImage>> uploadImageFile(File file) {
                        List<MultipartBody.Part> images = new ArrayList<MultipartBody.Part>();
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                        images.add(MultipartBody.Part.createFormData("images[]", file.getName(), requestFile));
                        // param is read here, after compression on an io thread, not when
                        // uploadImage is called, so the caller should not change the map in
                        // between. Because the map is typed Map<String, String>, key.toString() is
                        // the key itself.
                        for (Object key : param.keySet()) {
                            String value1 = param.get(key.toString());
                            String type = key.toString();
                            images.add(MultipartBody.Part.createFormData(type, value1));
                        }
                        return mModel.uploadAttendanceImage(images);
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponVideoImage> baseJson = (BaseJson<ResponVideoImage>) o;

                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson<ResponVideoImage> results) {
                        // 999 is also used by uploadVideo and fetchFieldRecords. uploadVideo sends
                        // the same ResponVideoImage payload, so renderData receives identical
                        // arguments for both uploads.
                        int from = 999;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });

    }

    /**
     * Uploads the video at path uncompressed, through the same mModel.uploadAttendanceImage call
     * used for images, with the file under videos[] as application/octet-stream, and passes the
     * ResponVideoImage under 999. Unlike uploadImage, the parts are built at once on the calling
     * thread. OkHttp opens the file only when it writes the request body, so a missing file fails
     * inside the request and reaches onError.
     */
    public void uploadVideo(Map<String, String> param, String path, Context context) {
        File file = new File(path);
        List<MultipartBody.Part> images = new ArrayList<MultipartBody.Part>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        images.add(MultipartBody.Part.createFormData("videos[]", file.getName(), requestFile));
        // Adds one form field per param entry after the file part, in the same way as uploadImage.
        for (Object key : param.keySet()) {
            String value1 = param.get(key.toString());
            String type = key.toString();
            images.add(MultipartBody.Part.createFormData(type, value1));
        }
        // A retry resends the same part list, so the file is read from disk again.
        mModel.uploadAttendanceImage(images)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 5))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponVideoImage> baseJson = (BaseJson<ResponVideoImage>) o;

                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson<ResponVideoImage> results) {
                        int from = 999;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads AttendanceDay values keyed by String through mModel.fetchAttendanceDays and passes the
     * whole map under 888.
     */
    public void fetchAttendanceDays(Map<String, String> param) {
        mModel.fetchAttendanceDays(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The key and value types rest only on this unchecked cast; the map is
                        // forwarded without being read here.
                        BaseJson<Map<String, AttendanceDay>> results = (BaseJson<Map<String, AttendanceDay>>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<Map<String, AttendanceDay>> results) {
                        int from = 888;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a ResponNoSignPerson through mModel.fetchNoSignPersons and passes it under 789.
     */
    public void fetchNoSignPersons(Map<String, String> param) {
        mModel.fetchNoSignPersons(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponNoSignPerson> results = (BaseJson<ResponNoSignPerson>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<ResponNoSignPerson> results) {
                        int from = 789;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Sends param through mModel.submitRequest and never calls renderData. Both branches show the
     * server's msg, so on "200" the snackbar text is the only sign of success the view gets from
     * here.
     */
    public void submitRequest(Map<String, String> param) {
        mModel.submitRequest(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson results = (BaseJson) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void handleResult(BaseJson results) {
                        switch (results.getCode()) {
                            case "200":
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads an AttendanceInfo through mModel.fetchAttendanceDetail and passes it under 666.
     */
    public void fetchAttendanceDetail(Map<String, String> param) {
        mModel.fetchAttendanceDetail(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<AttendanceInfo> results = (BaseJson<AttendanceInfo>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<AttendanceInfo> results) {
                        int from = 666;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a List<ProcessEntity> through mModel.fetchProcessList and passes it under 258.
     */
    public void fetchProcessList(Map<String, String> param) {
        mModel.fetchProcessList(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<List<ProcessEntity>> results = (BaseJson<List<ProcessEntity>>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<List<ProcessEntity>> results) {
                        int from = 258;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a List<LeaveType> through mModel.fetchLeaveTypes and passes it under 475.
     */
    public void fetchLeaveTypes(Map<String, String> param) {
        mModel.fetchLeaveTypes(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<List<LeaveType>> results = (BaseJson<List<LeaveType>>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<List<LeaveType>> results) {
                        int from = 475;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a ResponLeaveRecord through mModel.fetchLeaveRecords and passes it under 963.
     */
    public void fetchLeaveRecords(Map<String, String> param) {
        mModel.fetchLeaveRecords(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponLeaveRecord> results = (BaseJson<ResponLeaveRecord>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<ResponLeaveRecord> results) {
                        int from = 963;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a ResponCardReissueRecords through mModel.fetchCardReissueRecords and passes it under
     * 689.
     */
    public void fetchCardReissueRecords(Map<String, String> param) {
        mModel.fetchCardReissueRecords(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponCardReissueRecords> results = (BaseJson<ResponCardReissueRecords>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<ResponCardReissueRecords> results) {
                        int from = 689;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a List<FieldRecord> through mModel.fetchFieldRecords and passes it under 999, a number
     * both uploads also use with a ResponVideoImage. loading picks the loading indicator or the
     * hideEmptyView and onRefreshComplete pair, as in fetchAttendanceInfo.
     */
    public void fetchFieldRecords(Map<String, String> param, boolean loading) {
        mModel.fetchFieldRecords(param)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // With loading false, no indicator is shown; the empty view is hidden
                        // before the request starts.
                        if (loading) mRootView.showLoading();
                        else mRootView.hideEmptyView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (loading) mRootView.hideLoading();
                        else mRootView.onRefreshComplete();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<List<FieldRecord>> results = (BaseJson<List<FieldRecord>>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<List<FieldRecord>> results) {
                        switch (results.getCode()) {
                            case "200":
                                // The number is assigned inside the success case, so the failure
                                // branch never touches it.
                                int from = 999;
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a ReportBirthdayBean through mModel.fetchBirthdayReport and passes it under 267.
     */
    public void fetchBirthdayReport(Map<String, String> param) {
        mModel.fetchBirthdayReport(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ReportBirthdayBean> results = (BaseJson<ReportBirthdayBean>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<ReportBirthdayBean> results) {
                        int from = 267;
                        switch (results.getCode()) {
                            case "200":
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads departments through mModel.fetchDepartments and passes getData() under 100, with the
     * same loading choice as fetchAttendanceInfo. The shared 100 also carries fetchOrganization's
     * ResponOrgBean and fetchBlessWords' list.
     */
    public void fetchDepartments(Map<String, String> param, boolean loading) {
        mModel.fetchDepartments(param)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loading) mRootView.showLoading();
                        else mRootView.hideEmptyView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (loading) mRootView.hideLoading();
                        else mRootView.onRefreshComplete();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Raw BaseJson, so getData() below returns Object and is passed on without
                        // a cast.
                        BaseJson results = (BaseJson) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson results) {
                        switch (results.getCode()) {
                            case "200":
                                int from = 100;
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads a List<BlessWord> through mModel.fetchBlessWords and passes it under 100, with the
     * same loading choice as fetchAttendanceInfo.
     */
    public void fetchBlessWords(Map<String, String> param, boolean loading) {
        mModel.fetchBlessWords(param)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // With loading false, the empty view is hidden at the start and
                        // onRefreshComplete runs at the end instead of the indicator.
                        if (loading) mRootView.showLoading();
                        else mRootView.hideEmptyView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (loading) mRootView.hideLoading();
                        else mRootView.onRefreshComplete();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<List<BlessWord>> results = (BaseJson<List<BlessWord>>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<List<BlessWord>> results) {
                        switch (results.getCode()) {
                            case "200":
                                int from = 100;
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads settings through mModel.fetchSettings and passes getData(), typed only as Object
     * because results is raw, under 103.
     */
    public void fetchSettings(Map<String, String> param) {
        mModel.fetchSettings(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson results = (BaseJson) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson results) {
                        switch (results.getCode()) {
                            case "200":
                                int from = 103;
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads user data through mModel.fetchUserInfo and passes getData(), typed only as Object
     * because results is raw, under 104.
     */
    public void fetchUserInfo(Map<String, String> param) {
        mModel.fetchUserInfo(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson results = (BaseJson) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson results) {
                        switch (results.getCode()) {
                            case "200":
                                int from = 104;
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads wishes as a ResponWishBean under 101 (the wish list of BirthdaycommentActivity). The loading flag works as in
     * fetchAttendanceInfo.
     */
    public void fetchWishes(Map<String, String> param, boolean loading) {
        mModel.fetchWishes(param)
                .retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loading) mRootView.showLoading();
                        else mRootView.hideEmptyView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (loading) mRootView.hideLoading();
                        else mRootView.onRefreshComplete();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<ResponWishBean> results = (BaseJson<ResponWishBean>) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson<ResponWishBean> results) {
                        switch (results.getCode()) {
                            case "200":
                                // 101 is used by no other method in this class.
                                int from = 101;
                                mRootView.renderData(results.getData(), from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }

    /**
     * Loads the punch state. Like fetchSignInfo it passes the whole BaseJson, not getData, here
     * under 105 (a wish added on BirthdaycommentActivity).
     */
    public void fetchPunchState(Map<String, String> param) {
        mModel.fetchPunchState(param)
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
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson results = (BaseJson) o;
                        handleResult(results);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }

                    public void handleResult(BaseJson results) {
                        switch (results.getCode()) {
                            case "200":
                                int from = 105;
                                // 105 is used by no other method in this class.
                                mRootView.renderData(results, from);
                                break;
                            default:
                                UiUtils.SnackbarText(results.getMsg());
                                break;
                        }

                    }
                });
    }
}
