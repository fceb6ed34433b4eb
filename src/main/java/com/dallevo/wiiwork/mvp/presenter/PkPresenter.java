/*
 * Sends one screen's requests through a PkModel and hands each successful reply to the view under
 * a numeric tag that is fixed per method. Every public method builds its model Observable and
 * passes it to request(). request() subscribes on io, observes on the main thread and routes the
 * reply by its code. Transport failures go to the RxErrorHandler taken from the application
 * component, through ErrorHandleSubscriber.
 */
package com.dallevo.wiiwork.mvp.presenter;

import com.jess.arms.utils.UiUtils;
import com.dallevo.wiiwork.mvp.contract.PkContract;
import com.dallevo.wiiwork.mvp.modle.PkModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;

import common.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PK contests: runs each request of a screen and hands the reply's data back to it by tag, on the
 * main thread; a refusal shows the server's message.
 */
public class PkPresenter {
    private PkContract.View view;
    /**
     * Created here, so each presenter owns a separate PkModel.
     */
    private PkModel model = new PkModel();

    public PkPresenter(PkContract.View view) {
        this.view = view;
    }

    public void loadPks(Map<String, String> params) {
        // Tags let the view tell replies apart: 685 for listPks, 147 for listTypes, 358 for
        // listRewards, 258 for rule, 999 for upload and 654 for submit.
        request(model.listPks(params), 685);
    }

    public void loadTypes(Map<String, String> params) {
        request(model.listTypes(params), 147);
    }

    public void loadRewards(Map<String, String> params) {
        request(model.listRewards(params), 358);
    }

    public void loadRule(Map<String, String> params) {
        request(model.rule(params), 258);
    }

    /**
     * Each picked image goes as one "images[]" part, typed image/jpg, to the upload path.
     */
    public void upload(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // The file is read only when the request body is written, so a missing path shows up
            // as a request error, not in this loop.
            parts.add(MultipartBody.Part.createFormData("images[]", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file)));
        }
        request(model.upload(parts), 999);
    }

    public void submit(Map<String, String> params) {
        request(model.submit(params), 654);
    }

    /**
     * Accepts any BaseJson subtype. The subscriber is typed with raw BaseJson, so one handler
     * serves every request.
     */
    private void request(Observable<? extends BaseJson> call, final int tag) {
        // The error handler is fetched from MyApplication's component each time a request is made,
        // so the application must be initialised before any call.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(MyApplication.getInstance().getAppComponent().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseJson json) {
                        // The literal comes first, so a null code goes to the else branch instead
                        // of throwing.
                        if ("200".equals(json.getCode())) {
                            view.renderData(json.getData(), tag);
                        } else {
                            UiUtils.SnackbarText(json.getMsg());
                        }
                    }
                });
    }
}
