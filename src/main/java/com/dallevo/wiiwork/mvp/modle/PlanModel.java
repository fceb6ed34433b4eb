/*
 * Supplies the data layer for the plan screens. Each method takes a string parameter map, or a
 * list of multipart parts, from the caller and returns the Rx Observable produced by a single call
 * on the cache manager that the service manager exposes. The class declares no fields of its own,
 * and no method relies on another having run first. Subscribing, threading and unwrapping the
 * BaseJson envelope are left to whoever consumes the returned Observable.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanDraft;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPlanRule;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class PlanModel extends BaseModel<UserServiceManager, UserCacheManager> implements PlanContract.PlanModel  {

    /**
     * Instances come from this constructor, which PlanModel_Factory calls with both managers
     * already resolved.
     */
    @Inject
    public PlanModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        // The cacheManager argument is only forwarded to BaseModel here. Every method below
        // reaches its cache manager through mServiceManager.getCacheManager() instead.
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<ResponCommonBean<Plan>>> listPlans(Map<String, String> map) {
        // The map is passed through unchanged, so any filter or paging keys must already be set by
        // the caller. The result arrives as a ResponCommonBean of Plan items inside BaseJson.
        return mServiceManager.getCacheManager().fetchPlanCommon(map);
    }

    @Override
    public Observable<BaseJson<ResponPlanRule>> getPlanRule(Map<String, String> map) {
        return mServiceManager.getCacheManager().fetchPlanRule(map);
    }

    @Override
    public Observable<BaseJson> deletePlan(Map<String, String> map) {
        return mServiceManager.getCacheManager().removePlan(map);
    }

    @Override
    public Observable<BaseJson<ResponVideoImage>>  uploadPlanImage(List<MultipartBody.Part> filedatas) {
        // This goes through the same uploadImageFiles call that ProcessModel and ProductModel use,
        // so changing that call changes image upload on all three screens.
        return mServiceManager.getCacheManager().uploadImageFiles(filedatas);
    }

    @Override
    public Observable<BaseJson> updatePlan(Map<String, String> map) {
        return mServiceManager.getCacheManager().updatePlan(map);
    }

    @Override
    public Observable<BaseJson<Plan>> getPlanDetail(Map<String, String> map) {
        // This returns a single Plan rather than the ResponCommonBean wrapper that listPlans gets.
        return mServiceManager.getCacheManager().fetchPlan(map);
    }

    @Override
    public Observable<BaseJson> publishPlan(Map<String, String> map) {
        return mServiceManager.getCacheManager().postPlanAction(map);
    }

    @Override
    public Observable<BaseJson<List<PlanExtend>>> listPlanExtends(Map<String, String> map) {
        // The extensions come back as a bare list inside BaseJson, with no wrapper bean, unlike
        // listPlans.
        return mServiceManager.getCacheManager().listPlanExtends(map);
    }
    @Override
    public Observable<BaseJson> cancelPlan(Map<String, String> map) {
        return mServiceManager.getCacheManager().postCommentAction(map);
    }



    @Override
    public Observable<BaseJson> closePlan(Map<String, String> map) {
        return mServiceManager.getCacheManager().postCommentAction(map);
    }

    @Override
    public Observable<BaseJson> copyPlan(Map<String, String> map) {
        return mServiceManager.getCacheManager().removePlan(map);
    }

    @Override
    public Observable<BaseJson<List<PlanDraft>>> listPlanDrafts(Map<String, String> map) {
        // Drafts have their own entity type, PlanDraft, and are listed through a call separate
        // from the one listPlans uses.
        return mServiceManager.getCacheManager().listPlanDrafts(map);
    }

    @Override
    public Observable<BaseJson> saveDraft(Map<String, String> map) {
        return mServiceManager.getCacheManager().archivePlan(map);
    }

    @Override
    public Observable<BaseJson> removeDraft(Map<String, String> map) {
        return mServiceManager.getCacheManager().removePlan(map);
    }
}
