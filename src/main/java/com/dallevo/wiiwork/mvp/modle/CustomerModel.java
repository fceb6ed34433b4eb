/*
 * Data layer for the customer screens. Each method takes request headers, or a multipart part list
 * for the two uploads, and hands them unchanged to one call on the cache manager reached through
 * mServiceManager.getCacheManager(). It returns that call's Observable of BaseJson as is. Nothing
 * is cached, checked or transformed in this class. Several contract methods share one backing
 * call, so their requests differ only by the headers and parameters the caller supplies.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersion;
import com.dallevo.wiiwork.mvp.modle.entity.CRMLookPersionDetails;
import com.dallevo.wiiwork.mvp.modle.entity.CRMModule;
import com.dallevo.wiiwork.mvp.modle.entity.CustomMapBeen;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerFollow;
import com.dallevo.wiiwork.mvp.modle.entity.CustomerSimilar;
import com.dallevo.wiiwork.mvp.modle.entity.Industry;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommentBeanNew;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomFollowBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponFollowRankBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrgBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * ActivityScope ties this model to the activity graph. It extends BaseModel with the service and
 * cache manager types and provides the CustomerContract.Model operations.
 */
@ActivityScope

public class CustomerModel extends BaseModel<UserServiceManager, UserCacheManager> implements CustomerContract.Model {
    /**
     * Dagger supplies both managers here and BaseModel receives them. The methods below reach the
     * cache manager only through mServiceManager, not through the cacheManager argument.
     */
    @Inject
    public CustomerModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * Only this method and fetchSimilarCustomers pass a parameter map along with the headers, and
     * param goes to submitCrmJson exactly as given.
     */
    @Override
    public Observable<BaseJson> updateCustomer(Map<String, String> headers, Map<String, Object> param) {
        return mServiceManager.getCacheManager().submitCrmJson(headers, param);
    }

    @Override
    public Observable<BaseJson<List<CustomerSimilar>>> fetchSimilarCustomers(Map<String, String> headers, Map<String, Object> param) {
        return mServiceManager.getCacheManager().listCustomerSimilar(headers, param);
    }

    /**
     * fetchProductAttributes and fetchProductList both call listProductAttributes, so the same
     * headers produce the same request and result type from either method.
     */
    @Override
    public Observable<BaseJson<List<ProductAttribut>>> fetchProductAttributes(Map<String, String> headers) {
        return mServiceManager.getCacheManager().listProductAttributes(headers);
    }

    @Override
    public Observable<BaseJson> deleteCustomer(Map<String, String> headers) {
        return mServiceManager.getCacheManager().removeCustomer(headers);
    }

    @Override
    public Observable<BaseJson<List<ProductAttribut>>> fetchProductList(Map<String, String> headers) {
        return mServiceManager.getCacheManager().listProductAttributes(headers);
    }

    /**
     * assignCustomer and submitCustomerChange both go to saveCustomAttribute, so only the headers
     * map tells their requests apart.
     */
    @Override
    public Observable<BaseJson> assignCustomer(Map<String, String> headers) {
        return mServiceManager.getCacheManager().saveCustomAttribute(headers);
    }

    @Override
    public Observable<BaseJson<ResponCustomFollowBean>> fetchCustomerFollow(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCustomFollow(headers);
    }

    @Override
    public Observable<BaseJson<ResponCustomerBean>> fetchCustomerList(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCustomer(headers);
    }

    /**
     * uploadCustomerFile and uploadCustomerImage both send the part list to uploadImageFiles. They
     * are the only methods here that take no headers map.
     */
    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadCustomerFile(List<MultipartBody.Part> partList) {
        return mServiceManager.getCacheManager().uploadImageFiles(partList);
    }

    /**
     * submitCustomerUpdate, submitCustomer and fetchCustomerStatistics all delegate to
     * removeCustomerFollow and return a BaseJson with no typed payload.
     */
    @Override
    public Observable<BaseJson> submitCustomerUpdate(Map<String, String> headers) {
        return mServiceManager.getCacheManager().removeCustomerFollow(headers);
    }

    @Override
    public Observable<BaseJson> submitCustomer(Map<String, String> headers) {
        return mServiceManager.getCacheManager().removeCustomerFollow(headers);
    }

    /**
     * Uses listCustomAttrTags, while PaymentModel.fetchAttrTags uses listAttrTags. Both yield a
     * List of AttrTags.
     */
    @Override
    public Observable<BaseJson<List<AttrTags>>> fetchAttrTags(Map<String, String> headers) {
        return mServiceManager.getCacheManager().listCustomAttrTags(headers);
    }

    /**
     * Delegates to removeComment. The raw BaseJson it returns carries no typed payload.
     */
    @Override
    public Observable<BaseJson> fetchCustomerStatisticsDetail(Map<String, String> headers) {
        return mServiceManager.getCacheManager().removeComment(headers);
    }

    /**
     * Calls fetchCustomerFollow, which is not the fetchCustomFollow used by fetchCustomerFollow
     * above. This one yields a single CustomerFollow, while that one yields a
     * ResponCustomFollowBean.
     */
    @Override
    public Observable<BaseJson<CustomerFollow>> fetchFollowDetail(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCustomerFollow(headers);
    }

    @Override
    public Observable<BaseJson> submitCustomerChange(Map<String, String> headers) {
        return mServiceManager.getCacheManager().saveCustomAttribute(headers);
    }

    @Override
    public Observable<BaseJson<List<Industry>>> fetchIndustries(Map<String, String> headers) {
        return mServiceManager.getCacheManager().listIndustries(headers);
    }

    @Override
    public Observable<BaseJson<ResponCustomDetail>> fetchCustomerDetail(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCustomDetail(headers);
    }

    /**
     * Delegates to submitComment and returns an untyped BaseJson.
     */
    @Override
    public Observable<BaseJson> checkCustomerStatus(Map<String, String> headers) {
        return mServiceManager.getCacheManager().submitComment(headers);
    }

    @Override
    public Observable<BaseJson<ResponCommentBeanNew>> fetchComments(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCommentNew(headers);
    }

    @Override
    public Observable<BaseJson> fetchCustomerStatistics(Map<String, String> headers) {
        return mServiceManager.getCacheManager().removeCustomerFollow(headers);
    }

    /**
     * fetchCustomerSettings and praiseComment both call submitSupport with the headers unchanged.
     */
    @Override
    public Observable<BaseJson> fetchCustomerSettings(Map<String, String> headers) {
        return mServiceManager.getCacheManager().submitSupport(headers);
    }

    @Override
    public Observable<BaseJson> praiseComment(Map<String, String> headers) {
        return mServiceManager.getCacheManager().submitSupport(headers);
    }

    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadCustomerImage(List<MultipartBody.Part> partList) {
        return mServiceManager.getCacheManager().uploadImageFiles(partList);
    }

    @Override
    public Observable<BaseJson<ResponOrgBean>> fetchOrgInfo(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchOrgBean(headers);
    }

    /**
     * fetchLookPerson returns a CRMLookPersion through fetchCrmLookPerson. fetchLookPersonDetail
     * returns CRMLookPersionDetails through fetchCrmLookPersonDetails, and both are driven only by
     * headers.
     */
    @Override
    public Observable<BaseJson<CRMLookPersion>> fetchLookPerson(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCrmLookPerson(headers);
    }

    @Override
    public Observable<BaseJson<List<CRMModule>>> fetchCrmModules(Map<String, String> headers) {
        return mServiceManager.getCacheManager().listCrmModules(headers);
    }

    /**
     * saveCrmPerson and updateCrmModule share postAccessChange, while deleteCrmPerson uses
     * removeAccess.
     */
    @Override
    public Observable<BaseJson> saveCrmPerson(Map<String, String> headers) {
        return mServiceManager.getCacheManager().postAccessChange(headers);
    }

    @Override
    public Observable<BaseJson> deleteCrmPerson(Map<String, String> headers) {
        return mServiceManager.getCacheManager().removeAccess(headers);
    }

    @Override
    public Observable<BaseJson<CRMLookPersionDetails>> fetchLookPersonDetail(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCrmLookPersonDetails(headers);
    }

    @Override
    public Observable<BaseJson> updateCrmModule(Map<String, String> headers) {
        return mServiceManager.getCacheManager().postAccessChange(headers);
    }

    @Override
    public Observable<BaseJson<ResponFollowRankBean>> fetchFollowRank(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchFollowRank(headers);
    }

    @Override
    public Observable<BaseJson<ResponCustomAnalysis>> fetchCustomAnalysis(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCustomAnalysis(headers);
    }

    /**
     * This is the same fetchCustomerRank call that OrderModel.getCustomerRank makes, so both
     * screens receive the same ResponCustomerRank shape.
     */
    @Override
    public Observable<BaseJson<ResponCustomerRank>> fetchCustomerRank(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCustomerRank(headers);
    }

    @Override
    public Observable<BaseJson<List<CustomMapBeen>>> fetchCustomMap(Map<String, String> headers) {
        // listCustomMaps returns a list inside BaseJson. Whatever arrives, including an empty
        // list, passes straight to the subscriber because nothing here inspects it.
        return mServiceManager.getCacheManager().listCustomMaps(headers);
    }
}
