/*
 * Declares the approval-process MVP contract. ProcessView is the screen the caller updates, and
 * ProcessModel supplies process lists, details and approval actions as RxJava Observables of
 * BaseJson. Most requests take a string map. updateApproval and submitApprovalWithFiles add a
 * second map of Object values, and uploadProcessImage takes OkHttp multipart parts.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Classify;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessEntity;
import com.dallevo.wiiwork.mvp.modle.entity.ProcessType;
import com.dallevo.wiiwork.mvp.modle.entity.ResponApplyBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFillCard;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface ProcessContract {
    /**
     * Like OfficeView, it has no setAdapter, so the caller cannot hand the screen an adapter
     * through this interface.
     */
    interface ProcessView extends BaseView{
        RxPermissions getRxPermissions();

        void updateItem(Object view,int index);

        void startLoadMore();
        void endLoadMore();

    }

    interface ProcessModel extends IModel{
        /**
         * The detail arrives inside ResponCommonBean, not as a bare ProcessEntity, so it must be
         * unwrapped first.
         */
        Observable<BaseJson<ResponCommonBean<ProcessEntity>>> getProcessDetail(Map<String, String> params);

        Observable<BaseJson<List<Classify>>> listClassifies(Map<String, String> params);

        Observable<BaseJson<List<ProcessType>>> listProcessTypes(Map<String, String> params);

        Observable<BaseJson> submitApproval(Map<String, String> params);

        Observable<BaseJson> transferProcess(Map<String, String> params);

        Observable<BaseJson> rejectProcess(Map<String, String> params);

        Observable<BaseJson> approveProcess(Map<String, String> params);

        Observable<BaseJson> deleteProcess(Map<String, String> params);

        Observable<BaseJson<ResponFillCard>> getFillCard(Map<String, String> params);

        Observable<BaseJson<ResponApplyBean>> getApplyDetail(Map<String, String> params);

        /**
         * The second map's values are typed Object, so they get no compile-time check, and each
         * must match the type the implementation expects.
         */
        Observable<BaseJson> updateApproval(Map<String, String> params, Map<String, Object> images);

        Observable<BaseJson> withdrawApproval(Map<String, String> params);

        /**
         * The payload maps a string key to a list of processes. For example, two keys with three
         * and one entries give four ProcessEntity items in two groups.
         */
        Observable<BaseJson<Map<String, List<ProcessEntity>>>> listProcessGroups(Map<String, String> params);

        Observable<BaseJson<List<ProcessEntity>>> listProcesses(Map<String, String> params);

        Observable<BaseJson<ResponVideoImage>> uploadProcessImage(List<MultipartBody.Part> files);

        /**
         * Takes the same string map plus an Object-valued map, as updateApproval does.
         */
        Observable<BaseJson> submitApprovalWithFiles(Map<String, String> params, Map<String, Object> file);
    }
}
