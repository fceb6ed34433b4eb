/*
 * Supplies the contract screens with Observables from the cache manager, reached through the
 * inherited mServiceManager; each method passes its arguments on untouched. Saving is the only
 * call that takes two maps, and uploads take multipart parts the caller has already built, so file
 * handling stays with the caller.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ContractDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponContractBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class ContractModel extends BaseModel<UserServiceManager, UserCacheManager>
        implements ContractContract.Model {

    @Inject
    public ContractModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * 获取属性下拉值枚举值
     *
     * @param hashMap
     * @return
     */
    @Override
    public Observable<BaseJson<List<ProductAttribut>>> fetchProductAttributes(Map<String, String> hashMap) {
        // This is the same listProductAttributes call ClueModel uses for quick entry, so contract
        // and clue forms read one attribute source.
        return mServiceManager.getCacheManager().listProductAttributes(hashMap);
    }

    /**
     * 删除合同
     *
     * @param hashMap
     * @return
     */
    @Override
    public Observable<BaseJson> deleteContract(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().deleteAttrTagsB(hashMap);
    }

    /**
     * 上传合同图片
     *
     * @param parts
     * @return
     */
    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadContractFiles(List<MultipartBody.Part> parts) {
        // Reuses uploadImageFiles, the attendance image upload call; the caller must build the
        // parts beforehand.
        return mServiceManager.getCacheManager().uploadImageFiles(parts);
    }

    @Override
    public Observable<BaseJson> saveContract(Map<String, String> staticMap, Map<String, Object> listMap) {
        // staticMap carries the string fields and listMap the object values; submitCrmJson
        // combines the two into one request.
        return mServiceManager.getCacheManager().submitCrmJson(staticMap, listMap);
    }

    @Override
    public Observable<BaseJson<ResponContractBean>> fetchContracts(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchContractBean(hashMap);
    }

    @Override
    public Observable<BaseJson<ContractDetail>> fetchContractDetail(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchContractDetail(hashMap);
    }

    /**
     * 合同审批提交
     *
     * @param hashMap 请求参数
     * @return
     */
    @Override
    public Observable<BaseJson> submitContract(Map<String, String> hashMap) {
        // Shares postCrmAction with fetchRecords, so only the map keys distinguish an approval
        // submission from a records request.
        return mServiceManager.getCacheManager().postCrmAction(hashMap);
    }

    /**
     * 合同分析
     *
     * @param hashMap 请求参数
     * @return BaseJson<ResponContractAnalysis>
     */
    @Override
    public Observable<BaseJson<ResponContractAnalysis>> fetchContractAnalysis(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchContractAnalysis(hashMap);
    }

    @Override
    public Observable<BaseJson> fetchRecords(Map<String, String> hashMap) {
        // The result is an untyped BaseJson, so callers read any record data out of the untyped
        // payload themselves.
        return mServiceManager.getCacheManager().postCrmAction(hashMap);
    }

}
