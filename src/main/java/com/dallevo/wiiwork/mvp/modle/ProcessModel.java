/*
 * Supplies the data layer for the approval-process screens. Each method forwards the caller's
 * parameter maps, or multipart parts, to one call on the cache manager exposed by the service
 * manager, and returns that call's Observable unchanged. Most methods take a single string map.
 * Two of them also take a map of Object values for file payloads. The class keeps no fields of its
 * own, so calls are independent of one another and of their order.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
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

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class ProcessModel extends BaseModel<UserServiceManager, UserCacheManager> implements ProcessContract.ProcessModel {

    @Inject
    public ProcessModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        // Only BaseModel receives cacheManager. The methods below fetch their cache manager from
        // mServiceManager each time.
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson> submitApproval(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().submitProcessAlt(paramsMap);
    }

    @Override
    public Observable<BaseJson> withdrawApproval(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().submitProcessAlt(paramsMap);
    }

    @Override
    public Observable<BaseJson<Map<String, List<ProcessEntity>>>> listProcessGroups(Map<String, String> paramsMap) {
        // The response maps a string key to a list of ProcessEntity, grouping the entries.
        // listProcesses returns the same entity type as a flat list through a separate call.
        return mServiceManager.getCacheManager().listProcessEntities(paramsMap);
    }

    @Override
    public Observable<BaseJson<ResponApplyBean>> getApplyDetail(Map<String, String> paramsMap) {
        // The map is forwarded as given, so every key the request needs must already be filled in
        // by the caller.
        return mServiceManager.getCacheManager().fetchApplyBean(paramsMap);
    }

    @Override
    public Observable<BaseJson<ResponCommonBean<ProcessEntity>>> getProcessDetail(Map<String, String> map) {
        // The detail comes wrapped in the same ResponCommonBean type that PlanModel.listPlans uses
        // for plans.
        return mServiceManager.getCacheManager().fetchProcessEntity(map);
    }

    @Override
    public Observable<BaseJson> submitApprovalWithFiles(Map<String, String> fields, Map<String, Object> files) {
        // Text fields and a map of Object values travel together here, so non-string payloads can
        // go alongside plain parameters. Both maps go to submitProcessJson, whereas
        // updateApproval, which has the same signature, goes to submitProcessData.
        return mServiceManager.getCacheManager().submitProcessJson(fields, files);
    }

    @Override
    public Observable<BaseJson<List<Classify>>> listClassifies(Map<String, String> paramMap) {
        // Classifications come back as a plain list inside BaseJson.
        return mServiceManager.getCacheManager().listProcessClassifies(paramMap);
    }

    @Override
    public Observable<BaseJson> updateApproval(Map<String, String> fields, Map<String, Object> files) {
        return mServiceManager.getCacheManager().submitProcessData(fields, files);
    }

    @Override
    public Observable<BaseJson<ResponVideoImage>>  uploadProcessImage(List<MultipartBody.Part> filedatas) {
        // Image upload shares uploadImageFiles with PlanModel and ProductModel, so a change there
        // reaches all three screens.
        return mServiceManager.getCacheManager().uploadImageFiles(filedatas);
    }

    @Override
    public Observable<BaseJson> approveProcess(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().archiveProcess(paramsMap);
    }

    @Override
    public Observable<BaseJson> rejectProcess(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().revokeProcess(paramsMap);
    }

    @Override
    public Observable<BaseJson> transferProcess(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().cancelProcess(paramsMap);
    }

    @Override
    public Observable<BaseJson<List<ProcessEntity>>> listProcesses(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().listProcessEntitiesB(paramsMap);
    }

    @Override
    public Observable<BaseJson> deleteProcess(Map<String, String> map) {
        return mServiceManager.getCacheManager().revokeProcess(map);
    }

    @Override
    public Observable<BaseJson<List<ProcessType>>> listProcessTypes(Map<String, String> map) {
        // The process types are returned as a plain list, with nothing between BaseJson and the
        // items.
        return mServiceManager.getCacheManager().listProcessTypes(map);
    }

    @Override
    public Observable<BaseJson<ResponFillCard>> getFillCard(Map<String, String> map) {
        // The fill-card data arrives as a single ResponFillCard object rather than a list.
        return mServiceManager.getCacheManager().fetchFillCard(map);
    }
}
