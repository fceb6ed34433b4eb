/*
 * Declares the plan screens' MVP contract. PlanView takes an adapter, single-item refreshes and
 * load-more signals from the caller. PlanModel supplies plan data and actions as RxJava
 * Observables of BaseJson, with string-map requests, and uploadPlanImage takes OkHttp multipart
 * parts.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.PlanDraft;
import com.dallevo.wiiwork.mvp.modle.entity.PlanExtend;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPlanRule;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Function: 方案 MVP 契约
 */
public interface PlanContract {
    interface PlanView extends BaseView{
        RxPermissions getRxPermissions();

        /**
         * The view receives its MVPArms DefaultAdapter from the caller, and updateItem later
         * refreshes single entries in that list.
         */
        void setAdapter(DefaultAdapter adapter);

        void updateItem(Object view,int index);

        /**
         * startLoadMore and endLoadMore form a pair: a view that shows progress on the first must
         * clear it on the second.
         */
        void startLoadMore();
        /**
         * Call order, not declaration order, matters here.
         */
        void endLoadMore();

    }

    interface PlanModel extends IModel{
        Observable<BaseJson<List<PlanDraft>>> listPlanDrafts(Map<String, String> params);

        Observable<BaseJson<Plan>> getPlanDetail(Map<String, String> params);

        Observable<BaseJson<List<PlanExtend>>> listPlanExtends(Map<String, String> params);

        /**
         * listPlans wraps plans in ResponCommonBean, while listPlanDrafts and listPlanExtends
         * return bare lists, so their results need different unwrapping.
         */
        Observable<BaseJson<ResponCommonBean<Plan>>> listPlans(Map<String, String> params);

        Observable<BaseJson> removeDraft(Map<String, String> params);

        Observable<BaseJson> updatePlan(Map<String, String> params);

        Observable<BaseJson> deletePlan(Map<String, String> params);

        Observable<BaseJson> publishPlan(Map<String, String> params);

        Observable<BaseJson> closePlan(Map<String, String> params);

        Observable<BaseJson> cancelPlan(Map<String, String> params);

        Observable<BaseJson> copyPlan(Map<String, String> params);

        Observable<BaseJson> saveDraft(Map<String, String> params);

        Observable<BaseJson<ResponPlanRule>> getPlanRule(Map<String, String> params);

        /**
         * Returns ResponVideoImage, the same payload type as the image uploads in the other
         * contracts.
         */
        Observable<BaseJson<ResponVideoImage>> uploadPlanImage(List<MultipartBody.Part> files);

    }
}
