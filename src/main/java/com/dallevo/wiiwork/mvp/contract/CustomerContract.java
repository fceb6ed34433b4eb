/*
 * Customer module contract in the jess.arms MVP form. Unlike most of the other CRM views here,
 * this View declares no onRefreshComplete. The Model gathers customer lists and details,
 * follow-ups, similar-customer checks, comments, organisation filters and CRM viewer settings, and
 * each method returns an rx Observable of BaseJson. The two upload methods take multipart parts,
 * updateCustomer and fetchSimilarCustomers take a String map plus an Object map, and the others
 * take one String map.
 */
package com.dallevo.wiiwork.mvp.contract;

import android.app.Activity;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersion;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersionDetails;
import com.dallevo.wiiwork.mvp.modle.entity.CRMModule;
import com.dallevo.wiiwork.mvp.modle.entity.CustomMapBeen;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerSimilar;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * View adds scrollToTop and getHostActivity to the usual CRM callbacks. Model holds every
 * customer, follow-up, comment and CRM-viewer request.
 */
public interface CustomerContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        /**
         * The view receives a ready-built adapter to attach to its list.
         */
        void setAdapter(DefaultAdapter adapter);

        /**
         * fileType tells the view how to cast data, which is typed only as Object.
         */
        void renderData(Object data, int fileType);

        void hideEmptyView();

        /**
         * Gives the presenter the view's RxPermissions instance for runtime permission requests.
         */
        com.tbruyelle.rxpermissions.RxPermissions getRxPermissions();

        /**
         * Lets the presenter send the list back to its first row.
         */
        void scrollToTop();

        /**
         * Hands the presenter an Activity reference. Keeping it after the view is destroyed would
         * keep that Activity in memory.
         */
        Activity getHostActivity();
    }

    /**
     * Payloads are declared per call. Many write calls return raw BaseJson, which the caller has
     * to read itself.
     */
    interface Model extends IModel {
        /**
         * The payload is a ResponFollowRankBean.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponFollowRankBean>> fetchFollowRank(Map<String, String> params);

        /**
         * The payload is a ResponCustomAnalysis.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponCustomAnalysis>> fetchCustomAnalysis(Map<String, String> params);

        /**
         * Same ResponCustomerRank payload type as OrderContract.getCustomerRank.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<ResponCustomerRank>> fetchCustomerRank(Map<String, String> params);

        /**
         * Returns a list of CustomMapBeen inside BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<List<CustomMapBeen>>> fetchCustomMap(Map<String, String> params);

        /**
         * Takes the same multipart part list and returns the same ResponVideoImage type as
         * uploadCustomerImage.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage>> uploadCustomerFile(List<MultipartBody.Part> requestBody);

        /**
         * Returns a list of ProductAttribut, the same type as fetchProductList.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<List<com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut>>> fetchProductAttributes(Map<String, String> params);

        /**
         * The first map carries String values and the second Object values, so both are needed for
         * one update.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> updateCustomer(Map<String, String> params,Map<String, Object> params2);

        /**
         * Same signature and response type as uploadCustomerFile.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage>> uploadCustomerImage(List<MultipartBody.Part> data);

        /**
         * Returns raw BaseJson with no declared payload.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> deleteCustomer(Map<String, String> params);

        /**
         * Has the same two-map shape as updateCustomer, String values first and Object values
         * second, and returns a list of CustomerSimilar.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<List<CustomerSimilar>>> fetchSimilarCustomers(Map<String, String> params,Map<String, Object> params2);

        /**
         * Parses to the same List of ProductAttribut as fetchProductAttributes.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut>>> fetchProductList(Map<String, String> params);

        /**
         * Returns raw BaseJson.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> assignCustomer(Map<String, String> params);

         /**
          * The payload is a ResponCustomFollowBean.
          */
         Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponCustomFollowBean>> fetchCustomerFollow(Map<String, String> params);

        /**
         * 客户列表.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<ResponCustomerBean>> fetchCustomerList(Map<String, String> params);

        /**
         * 新增跟进.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> fetchCustomerStatisticsDetail(Map<String, String> params);

        /**
         * 修改跟进.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> submitCustomerUpdate(Map<String, String> params);

        /**
         * 标签数据列表
         */
        Observable<BaseJson<List<AttrTags>>> fetchAttrTags(Map<String, String> params);

        /**
         * 跟进标签修改.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> fetchCustomerStatistics(Map<String, String> params);

        /**
         * 跟进详情.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<CustomerFollow>> fetchFollowDetail(Map<String, String> params);

        /**
         * 删除跟进.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> checkCustomerStatus(Map<String, String> params);

        /**
         * 行业.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<java.util.List<com.dallevo.wiiwork.mvp.modle.entity.Industry>>> fetchIndustries(Map<String, String> params);

        /**
         * 客户详情.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ResponCustomDetail>> fetchCustomerDetail(Map<String, String> params);

        /**
         * 分享客户.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> submitCustomer(Map<String, String> params);

        /**
         * 获取评论集合
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<ResponCommentBeanNew>> fetchComments(Map<String, String> params);

        /**
         * 客户评论 .
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> submitCustomerChange(Map<String, String> body);

        /**
         * 评论删除 .
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> fetchCustomerSettings(Map<String, String> body);

        /**
         * 客户评论点赞 .
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> praiseComment(Map<String, String> body);

        /***
         * 组织筛选
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<ResponOrgBean>> fetchOrgInfo(Map<String, String> params);

        /**
         * 招待看一看--查看人员
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<CRMLookPersion>> fetchLookPerson(Map<String, String> params);

        /**
         * 招待看一看--自定义模块
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<List<CRMModule>>> fetchCrmModules(Map<String, String> params);

        /**
         * 招待看一看--保存查看人
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> saveCrmPerson(Map<String, String> params);

        /**
         * 删除CRM人员
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> deleteCrmPerson(Map<String, String> params);

        /**
         * 招待看一看--查看人员详情
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson<CRMLookPersionDetails>> fetchLookPersonDetail(Map<String, String> params);

        /**
         * Returns raw BaseJson; the argument is a single String map.
         */
        Observable<com.dallevo.wiiwork.mvp.modle.entity.BaseJson> updateCrmModule(Map<String, String> map);
    }
}
