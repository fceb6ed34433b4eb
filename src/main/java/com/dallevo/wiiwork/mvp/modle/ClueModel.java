/*
 * Supplies the clue screens with Observables for creating, checking, editing, deleting,
 * transferring and analysing clues, and for reading their attributes and tags. Every method passes
 * its arguments untouched to one cache manager call, reached through the inherited
 * mServiceManager, and returns that Observable. Request keys and error handling are therefore left
 * to the caller and the cache layer. Some operations share a cache call, so only the map contents
 * separate them.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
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

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class ClueModel extends BaseModel<UserServiceManager, UserCacheManager> implements ClueContract.Model {

    /**
     * Injected in activity scope; the arguments go only to BaseModel, and the methods read the
     * cache manager through mServiceManager.
     */
    @Inject
    public ClueModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * 线索录入接口
     *
     * @param hashMap   请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> saveClue(Map<String, String> hashMap) {
        // Creates a clue through removeCustomer; the map has to hold all clue fields, since none
        // are added or checked here.
        return mServiceManager.getCacheManager().removeCustomer(hashMap);
    }

    /**
     * 线索重复校验接口
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> fetchClues(Map<String, String> hashMap) {
        // Uses deleteCustomItem, the same call deleteClue makes, so a duplicate check and a delete
        // differ only in their map keys; changing that cache method changes both.
        return mServiceManager.getCacheManager().deleteCustomItem(hashMap);
    }

    /**
     * 获取快捷录入产品属性
     *
     * @param hashMap   请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<List<ProductAttribut>>> fetchProductAttributes(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().listProductAttributes(hashMap);
    }

    /**
     * 删除或者批量删除线索
     *
     * @param hashMap
     * @return
     */
    @Override
    public Observable<BaseJson> deleteClue(Map<String, String> hashMap) {
        // For batch deletion, the several ids travel inside the single string-to-string map, in
        // whatever string format the caller encodes them.
        return mServiceManager.getCacheManager().deleteCustomItem(hashMap);
    }

    /**
     * 产品参数属性枚举
     *
     * @param hashMap   请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<List<ProductAttribut>>> fetchAttributeOptions(Map<String, String> hashMap) {
        // Lists option values through listProductAttributeOptions, a separate call from the
        // listProductAttributes used for quick-entry attributes.
        return mServiceManager.getCacheManager().listProductAttributeOptions(hashMap);
    }

    /**
     * 获取线索画像
     *
     * @param hashMap   请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<List<AttrTags>>> fetchTags(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().listCustomAttrTags(hashMap);
    }

    /**
     * 线索编辑功能
     *
     * @param hashMap  请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> updateClue(Map<String, String> hashMap) {
        // Sends edits through updateCrm with the map unchanged; nothing here compares the edit
        // against the stored clue.
        return mServiceManager.getCacheManager().updateCrm(hashMap);
    }

    /**
     * 获取线索同行业线索
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<List<ClueSimilar>>> fetchSimilarClues(Map<String, String> hashMap, Map<String, Object> mapJson) {
        // The only method here that takes two maps: hashMap holds string parameters and mapJson
        // holds object values, and both go as given to listClueSimilar, which decides how each is
        // sent.
        return mServiceManager.getCacheManager().listClueSimilar(hashMap, mapJson);
    }

    @Override
    public Observable<BaseJson<ResponClueBean>> fetchClueInfo(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchClueBean(hashMap);
    }

    /**
     * 获取线索详情
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<ResponClueDetail>> fetchClueDetail(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchClueDetail(hashMap);
    }

    @Override
    public Observable<BaseJson<List<ClueEditRecord>>> fetchClueRecords(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchClueRecords(hashMap);
    }


    @Override
    public Observable<BaseJson<ClueRule>> fetchClueRule(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchClueRule(hashMap);
    }

    /**
     * 转移线索接口
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> transferClue(Map<String, String> hashMap) {
        // Transfer goes through postCrmChange with the map as given, and the result is an untyped
        // BaseJson.
        return mServiceManager.getCacheManager().postCrmChange(hashMap);
    }

    /**
     * 分配接口
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> assignClue(Map<String, String> hashMap) {
        // Assignment is routed to cancelOrder with the map unchanged, so any edit to that cache
        // method also changes clue assignment.
        return mServiceManager.getCacheManager().cancelOrder(hashMap);
    }

    /**
     * 线索分析
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson<ResponCuleAnalysis>> fetchClueAnalysis(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchClueAnalysis(hashMap);
    }

    /**
     * 获取客户排名统计
     *
     * @param hashMap 请求参数
     * @return BaseJson<ResponCustomerRank>
     */
    @Override
    public Observable<BaseJson<ResponCustomerRank>> fetchCustomerRank(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchCustomerRank(hashMap);
    }


}
