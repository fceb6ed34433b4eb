/*
 * Turns task-screen requests into view updates. Each public method passes the caller's field map
 * to one model operation and builds the same kind of Rx chain. The chain retries once after a
 * delay, runs the request on the io scheduler, shows feedback when subscribed, hides it after the
 * stream ends, ties the subscription to the view's lifecycle, and switches on the reply's string
 * code. A "200" reply goes to updateItem, most other codes show the server message, and transport
 * errors go to the shared RxErrorHandler. The constructor gives the view its list adapter before
 * any request can run, and onDestroy releases the held references.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxUtils;
import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.ui.adapter.list.AttendanceRecordAdapter;
import com.dallevo.wiiwork.mvp.modle.entity.AttendanceRecord;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponSonTaskBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;
import com.dallevo.wiiwork.mvp.modle.entity.Task;
import com.dallevo.wiiwork.mvp.modle.entity.TaskDetail;
import com.dallevo.wiiwork.mvp.modle.entity.TaskProgressBeen;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Presenter for the task screens. Each public method sends one model request and passes a
 * successful response to the view through updateItem with a numeric tag. The view tells the
 * responses apart only by that tag.
 */
@ActivityScope
public class TaskPresenter extends BasePresenter<TaskContract.TaskModel, TaskContract.TaskView> {
    /**
     * Given to every ErrorHandleSubscriber built below. Both transport errors and exceptions
     * thrown while a reply is being handled end up in this handler. onDestroy sets it to null.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * Shared with the adapter built in the constructor, so changes to this list are what the
     * adapter sees. It is set to null in onDestroy.
     */
    private List<AttendanceRecord> records = new ArrayList<>();
    /**
     * Holds the AttendanceRecordAdapter built in the constructor. The view receives this same
     * instance through setAdapter, so both refer to one adapter until onDestroy clears this field.
     */
    private DefaultAdapter adapter;
    private int page;
    private boolean firstLoad = true;

    /**
     * Dagger builds this presenter from the model, the view and three app-level objects.
     * super(model, rootView) must run first, because mRootView and mModel come from the base
     * class: setAdapter is called on mRootView below, and every request method uses mModel. The
     * error handler stored here is the one shared by all chains this presenter starts.
     */
    @Inject
    public TaskPresenter(TaskContract.TaskModel model, TaskContract.TaskView rootView, RxErrorHandler errorHandler,
                          AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        // The adapter is created once per presenter and handed to the view right away, so the view
        // has an adapter before any request finishes.
        adapter = new AttendanceRecordAdapter(records);
        mRootView.setAdapter(adapter);
    }


    /**
     * Success goes to updateItem with tag 800, which loadTaskList also uses, so the view cannot
     * tell the two apart by tag. Any other code shows the server message in a snackbar.
     */
    public void loadAttendance(Map<String, String> userInfo) {
        // retryWhen sits above doOnSubscribe, so a retry subscribes to the request again without
        // showing the loading indicator a second time. The first subscribeOn(io) decides where the
        // request runs. The later subscribeOn(mainThread) decides where doOnSubscribe runs, so
        // showLoading is called on the main thread.
        mModel.submitTaskProgress(userInfo).retryWhen(new RetryWithDelay(1, 5))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    // Runs once per call of loadAttendance, before the request is sent. Nothing
                    // here cancels an earlier request, so two calls in a row start two requests
                    // and call showLoading twice.
                    mRootView.showLoading();
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(new Action0() {
                @Override
                public void call() {
                    // doAfterTerminate comes after observeOn, so hideLoading runs on the main
                    // thread, and only after onNext and then onCompleted or onError have reached
                    // the subscriber. The view therefore sees updateItem or the snackbar while the
                    // indicator is still up. A retried first attempt does not end the stream, so
                    // the indicator stays up across the retry.
                    mRootView.hideLoading();
                }
            })
            .compose(RxUtils.bindToLifecycle(mRootView))
            .subscribe(new ErrorHandleSubscriber(errorHandler) {
                           // subscribe wraps this subscriber in RxJava's SafeSubscriber. An
                           // exception thrown from onNext, such as a ClassCastException from the
                           // cast or a NullPointerException from a null code, is therefore turned
                           // into onError and reaches errorHandler.
                           @Override
                           public void onNext(Object o) {

                               // The cast assumes the model emits BaseJson objects and checks only
                               // that outer type.
                               handleResponse((BaseJson) o);

                           }

                           @Override
                           public void onError(Throwable t) {
                               // Only passes the error on to RxErrorHandler. No snackbar is shown
                               // here.
                               super.onError(t);
                           }

                           // getCode is compared as a String, so "200" must match exactly. A
                           // numeric 200 turned into "200.0" would fall into default. A null code
                           // throws NullPointerException when the switch runs.
                           public void handleResponse(BaseJson responData) {
                               switch (responData.getCode()) {
                                   case "200":
                                       // Example: a reply with code "200" and data D calls
                                       // updateItem(D, 800) and then hideLoading. A reply with
                                       // code "500" and message M shows M in a snackbar, never
                                       // calls updateItem, and still ends with hideLoading.
                                       mRootView.updateItem(responData.getData(), 800);
                                       break;
                                   default:
                                       UiUtils.SnackbarText(responData.getMsg());
                                       break;
                               }
                           }
                       }
            );

    }


    /**
     * Builds one multipart request. It contains one "images[]" part for each path, in list order,
     * followed by one text part for each userInfo entry. With an empty images list, only the text
     * fields are sent.
     */
    public   void uploadImages(Map<String, String> userInfo, List<String> images, final Context context) {

        // Example: images ["/a/x.jpg", "/b/y.png"] and userInfo {k=v} give three parts in this
        // order: images[] with file name x.jpg, images[] with y.png, then a text part k=v. The
        // model receives this list exactly as built.
        List<MultipartBody.Part> parts=new ArrayList<>();
        // A null images list throws NullPointerException here, before any request is made or any
        // loading indicator is shown.
        for (String s:images){
            File f = new File(s);
            // Every file is labelled image/jpg, whatever its real format. OkHttp reads a File body
            // when the request is written, not here. A path that no longer exists fails during
            // sending, not while the parts are built.
            RequestBody fileRQ = RequestBody.create(MediaType.parse("image/jpg"), f);
            // The part takes the file name from the last segment of the path. Two paths with the
            // same name give two parts with the same file name.
            parts.add(MultipartBody.Part.createFormData("images[]", f.getName(), fileRQ));
        }
        // Text fields follow the keySet iteration order of the map that is passed in.
        for (String key:userInfo.keySet()){
            // This overload makes a plain text part with no file name. A null value in userInfo
            // makes it throw inside OkHttp, so the method fails before any request is sent.
            parts.add(MultipartBody.Part.createFormData(key, userInfo.get(key)));
        }


        // Here retryWhen comes after subscribeOn(io), while the other methods put it first. Either
        // way the retry resubscribes to the upload with the same part list. A File body can be
        // written again, so the retried request sends the files again.
        mModel.uploadTaskImage(parts)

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
                        // Runs once after the upload stream ends: after success, after another
                        // reply code, or after the retry has also failed.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // This subscriber has no onError override. The overrides in the other methods
                    // only call super, so an upload error takes the same path:
                    // ErrorHandleSubscriber's onError, then errorHandler, then hideLoading.
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseJson) o);
                    }
                    // The generic type is not checked at runtime. The cast in onNext is raw, and a
                    // data object of another type reaches updateItem unchanged.
                    public void handleResponse(BaseJson<ResponVideoImage> response) {
                        switch (response.getCode()) {
                            case "200":
                                // Tag 999 is used only by this method.
                                mRootView.updateItem(response.getData(), 999);
                                break;
                            default:
                                UiUtils.SnackbarText(response.getMsg());
                                break;
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, then the references are dropped. A response that
        // arrives after this, and that reaches the view, cannot use adapter or records.
        super.onDestroy();
        this.adapter = null;
        this.records = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Success goes to updateItem with tag 800, which loadAttendance also uses.
     */
    public void loadTaskList(Map<String, String> userInfo) {

        // Passes userInfo to mModel.saveTask as given. This presenter adds no fields and checks
        // none, so supplying the required keys is the caller's job, and the same holds for every
        // method below. The Subscription returned by subscribe is not stored, so this presenter
        // cannot cancel the request itself. Ending it early is left to the lifecycle binding
        // composed into the chain.
        mModel.saveTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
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

                                   handleResponse((BaseJson) o);

                               }

                               @Override
                               public void onError(Throwable t) {
                                   // Only calls super, so removing this override would not change
                                   // how errors are handled.
                                   super.onError(t);
                               }

                               public void handleResponse(BaseJson json) {
                                   switch (json.getCode()) {
                                       case "200":
                                           mRootView.updateItem(json.getData(), 800);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(json.getMsg());
                                           break;
                                   }
                               }
                           }
                );

    }



    /**
     * showMode chooses the feedback. When true, the loading indicator is shown and hidden. When
     * false, startLoadMore runs at subscribe time and endLoadMore runs at termination.
     */
    public void loadTask(Map<String, String> userInfo,boolean showMode) {

        // Both anonymous actions read showMode, so Java requires it to be effectively final. The
        // start and end callbacks therefore always pair up: showLoading with hideLoading, and
        // startLoadMore with endLoadMore. The list comes from mModel.listTasks, with the caller's
        // map unchanged.
        mModel.listTasks(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                       // The startLoadMore branch runs when the request starts, not when it
                       // ends. The end of the request is signalled only by endLoadMore in
                       // doAfterTerminate.
                       if (showMode)
                        mRootView.showLoading();
                       else
                           mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after success, a server error and a transport
                        // error alike, so a request started with startLoadMore always finishes
                        // with endLoadMore. Nothing is signalled between a failed first attempt
                        // and its retry, because neither callback runs for that attempt.
                        if (showMode)
                            mRootView.hideLoading();
                        else
                            mRootView.endLoadMore();

                    }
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

                               // Tag 444 is also used by loadTaskStatus. A view that receives both
                               // cannot tell by tag which request produced the data.
                               public void handleResponse(BaseJson<ResponCommonBean<Task>> json) {
                                   switch (json.getCode()) {
                                       case "200":
                                           // Example: showMode false and a "200" reply with data D
                                           // give startLoadMore, updateItem(D, 444), then
                                           // endLoadMore. The same call with a "500" reply and
                                           // message M gives startLoadMore, a snackbar with M,
                                           // then endLoadMore.
                                           mRootView.updateItem(json.getData(), 444);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(json.getMsg());
                                           break;
                                   }
                               }
                           }
                );

    }





    /**
     * Same flow and tag as loadTask, but the data comes from searchTasks instead of listTasks.
     */
    public void loadTaskStatus(Map<String, String> userInfo,boolean showMode) {

        // Calls mModel.searchTasks. Apart from that call, the chain matches loadTask operator for
        // operator, so both react the same way to showMode, reply codes and errors.
        mModel.searchTasks(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs once per call, not once per attempt. With showMode false, a search
                        // that needs its retry still gets only one startLoadMore.
                        if (showMode)
                            mRootView.showLoading();
                        else
                            mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (showMode)
                            mRootView.hideLoading();
                        else
                            mRootView.endLoadMore();
                    }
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

                               public void handleResponse(BaseJson<ResponCommonBean<Task>> json) {
                                   switch (json.getCode()) {
                                       case "200":
                                           mRootView.updateItem(json.getData(), 444);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(json.getMsg());
                                           break;
                                   }
                               }
                           }
                );

    }




    /**
     * Unlike the list loaders, this chain has no second subscribeOn.
     * showLoading therefore runs on the io thread, and hideLoading runs on the main thread after termination.
     */
    public void submitRecord(Map<String, String> userInfo) {
        // Calls mModel.updateTask. observeOn(mainThread) comes before doAfterTerminate and the
        // subscriber, so updateItem, the snackbar and hideLoading all run on the main thread.
        // There is no showMode here, so the full loading indicator is used every time.
        mModel.updateTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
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

                                   handleResponse((BaseJson) o);

                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }


                               // For any code other than "200" only getMsg is shown. The view gets
                               // no tagged call for a failure, so it can react to a rejected
                               // update only through the snackbar and the hidden indicator.
                               public void handleResponse(BaseJson response) {
                                   switch (response.getCode()) {
                                       case "200":
                                           // Tag 601 is also used by submitReport.
                                           mRootView.updateItem(response.getData(), 601);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(response.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }

    /**
     * Success goes to updateItem with tag 605, which submitAttendance also uses.
     */
    public void loadChildren(Map<String, String> userInfo) {
        // Calls mModel.reopenTask and always uses the loading indicator. submitAttendance shares
        // tag 605 but has a flag for load-more feedback; this method has none.
        mModel.reopenTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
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
                                   handleResponse((BaseJson) o);
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }

                               public void handleResponse(BaseJson response) {
                                   switch (response.getCode()) {
                                       case "200":

                                           // Only getData reaches the view. The message of a
                                           // successful reply is neither shown nor passed on, as
                                           // in every method here except loadSummary.
                                           mRootView.updateItem(response.getData(), 605);
                                           break;
                                       default:

                                           UiUtils.SnackbarText(response.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }


    /**
     * This is the only method that gives updateItem the whole response instead of getData. On any
     * other code it shows nothing.
     */
    public void loadSummary(Map<String, String> userInfo) {
        // Calls mModel.deleteTask, with the loading indicator shown for the whole request,
        // including any retry.
        mModel.deleteTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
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
                                   handleResponse((BaseJson) o);

                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }

                               // Because the view gets the whole BaseJson under tag 101, it can
                               // read the code and message of a success as well as the data. A
                               // reply with any other code reaches the view only as the
                               // hideLoading call.
                               public void handleResponse(BaseJson response) {
                                   switch (response.getCode()) {
                                       case "200":

                                           // The view gets the BaseJson wrapper itself under tag
                                           // 101, so its handler must unwrap the data.
                                           mRootView.updateItem(response, 101);
                                           break;
                                       // A non-200 code ends here without a message. Only a
                                       // transport error reaches the error handler.
                                       default:

                                           break;
                                   }
                               }
                           }
                );
    }


    /**
     * showMode works as in loadTask. Success goes to updateItem with tag 500.
     */
    public void loadComments(Map<String, String> userInfo,boolean showMode) {
        // Calls mModel.listTaskComments. observeOn(mainThread) comes before doAfterTerminate and
        // the subscriber, so updateItem or the snackbar runs on the main thread first, then
        // endLoadMore or hideLoading.
        mModel.listTaskComments(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showMode)
                        mRootView.showLoading();
                        else
                        mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (showMode)
                            mRootView.hideLoading();
                        else
                            mRootView.endLoadMore();
                    }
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

                               // Only the "200" branch reads the data. Any other code shows getMsg
                               // in a snackbar.
                               public void handleResponse(BaseJson<ResponCommentBeanNew> response) {
                                   switch (response.getCode()) {
                                       case "200":

                                           // Example: showMode true and a "200" reply with data D
                                           // give showLoading, updateItem(D, 500), then
                                           // hideLoading.
                                           mRootView.updateItem(response.getData(), 500);
                                           break;
                                       default:

                                           UiUtils.SnackbarText(response.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }


    /**
     * Always shows and hides the loading indicator. Success goes to updateItem with tag 256.
     */
    public void loadTaskDetail(Map<String, String> userInfo) {
        // Calls mModel.getTaskDetail. Example of the retry: the first attempt fails with a
        // transport error, RetryWithDelay resubscribes once after its delay, and the second
        // attempt succeeds. showLoading ran only once, at the start, hideLoading runs once, at the
        // end, and errorHandler never sees the first error. If the second attempt also fails, that
        // error reaches onError and then hideLoading runs.
        mModel.getTaskDetail(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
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
                                   handleResponse((BaseJson) o);
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }

                               public void handleResponse(BaseJson<TaskDetail> response) {
                                   switch (response.getCode()) {
                                       case "200":

                                           mRootView.updateItem(response.getData(), 256);
                                           break;
                                       default:

                                           UiUtils.SnackbarText(response.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }

    /**
     * Like submitRecord, this chain has no main-thread subscribeOn, and
     * hideLoading runs after termination. Success goes to updateItem with tag 606.
     */
    public void submitLeave(Map<String, String> userInfo) {
        // Calls mModel.commentTask with userInfo unchanged and always uses the full loading
        // indicator.
        mModel.commentTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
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

                                   handleResponse((BaseJson) o);

                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }


                               // Any code other than "200" shows only the snackbar. The view
                               // receives no updateItem call for a rejected request, so tag 606
                               // arrives only on success.
                               public void handleResponse(BaseJson response) {
                                   switch (response.getCode()) {
                                       case "200":
                                           mRootView.updateItem(response.getData(), 606);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(response.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }

    /**
     * Same shape as submitLeave. showLoading runs on the io thread and hideLoading hides the
     * indicator after termination. Success goes to updateItem with tag 600.
     */
    public void loadStatistics(Map<String, String> userInfo) {
        // Calls mModel.completeTask with userInfo unchanged and always uses the full loading
        // indicator.
        mModel.completeTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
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
                                   handleResponse((BaseJson) o);
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }

                               public void handleResponse(BaseJson response) {
                                   switch (response.getCode()) {
                                       case "200":
                                           // Example: a "200" reply with data D gives
                                           // updateItem(D, 600) on the main thread, then
                                           // hideLoading. A "500" reply with message M gives a
                                           // snackbar with M, then hideLoading.
                                           mRootView.updateItem(response.getData(), 600);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(response.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }


    /**
     * Same shape as submitRecord and uses the same tag 601. The view handles addSubTask and
     * updateTask results the same way when it looks only at the tag.
     */
    public void submitReport(Map<String, String> userInfo) {
        // Calls mModel.addSubTask with userInfo unchanged.
        mModel.addSubTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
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

                                   handleResponse((BaseJson) o);

                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }


                               public void handleResponse(BaseJson response) {
                                   switch (response.getCode()) {
                                       case "200":
                                           mRootView.updateItem(response.getData(), 601);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(response.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }

    /**
     * Same shape as submitRecord. Tag 602 is also used by loadTaskProgress, even though the data
     * objects differ.
     */
    public void loadSchedule(Map<String, String> userInfo) {
        // Calls mModel.assignTask with userInfo unchanged.
        mModel.assignTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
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

                                   handleResponse((BaseJson) o);

                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }


                               public void handleResponse(BaseJson response) {
                                   switch (response.getCode()) {
                                       case "200":
                                           mRootView.updateItem(response.getData(), 602);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(response.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }

    /**
     * showMode works as in loadTask. Success goes to updateItem with tag 685.
     */
    public void loadSubTasks(Map<String, String> userInfo,boolean showMode) {

        // Calls mModel.listSubTasks. The showMode choice works as in loadTask. No other method
        // here uses tag 685, so the view can tell these replies apart by tag alone.
        mModel.listSubTasks(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showMode)
                            mRootView.showLoading();
                        else
                            mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (showMode)
                            mRootView.hideLoading();
                        else
                            mRootView.endLoadMore();
                    }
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

                               // The data is passed on as whatever the response holds. The
                               // ResponSonTaskBean type is not checked at runtime because the cast
                               // in onNext is raw.
                               public void handleResponse(BaseJson<ResponSonTaskBean> json) {
                                   switch (json.getCode()) {
                                       case "200":
                                           mRootView.updateItem(json.getData(), 685);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(json.getMsg());
                                           break;
                                   }
                               }
                           }
                );

    }

    /**
     * showMode works as in loadTask. Tag 602 is also used by loadSchedule, so the view must not
     * assume the data type from the tag alone.
     */
    public void loadTaskProgress(Map<String, String> userInfo,boolean showMode) {
        // Calls mModel.getTaskProgress. showMode pairs the start and end callbacks as in loadTask.
        mModel.getTaskProgress(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showMode)
                            mRootView.showLoading();
                        else
                            mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (showMode)
                            mRootView.hideLoading();
                        else
                            mRootView.endLoadMore();
                    }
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

                               public void handleResponse(BaseJson<TaskProgressBeen> json) {
                                   switch (json.getCode()) {
                                       case "200":
                                           mRootView.updateItem(json.getData(), 602);
                                           break;
                                       default:
                                           UiUtils.SnackbarText(json.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }

    /**
     * Success goes to updateItem with tag 605, which loadChildren also uses. A "400" code is
     * handled apart from other failures.
     */
    public void submitAttendance(Map<String, String> userInfo,boolean show) {
        // Calls mModel.cancelTask. The show flag plays the role of showMode in loadTask: true uses
        // showLoading and hideLoading, false uses startLoadMore and endLoadMore, on success and
        // failure alike.
        mModel.cancelTask(userInfo).retryWhen(new RetryWithDelay(1, 5))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (show)
                            mRootView.showLoading();
                        else
                            mRootView.startLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (show)
                            mRootView.hideLoading();
                        else
                            mRootView.endLoadMore();
                    }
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

                               // Example: code "400" with message M passes M to
                               // UserSession.showMessage, with the view as the Activity. Code
                               // "403" with M shows M in a snackbar. Both end with hideLoading or
                               // endLoadMore, and neither calls updateItem.
                               public void handleResponse(BaseJson json) {
                                   switch (json.getCode()) {
                                       case "200":
                                           mRootView.updateItem(json.getData(), 605);
                                           break;
                                       // mRootView is cast to Activity. This throws
                                       // ClassCastException unless the view is an Activity, so
                                       // this method needs an Activity-backed view.
                                       case "400":
                                           UserSession.showMessage((Activity) mRootView, json.getMsg());
                                           break;
                                       // Any code other than "200" or "400" shows the server
                                       // message in a snackbar.
                                       default:
                                           UiUtils.SnackbarText(json.getMsg());
                                           break;
                                   }
                               }
                           }
                );
    }
}
