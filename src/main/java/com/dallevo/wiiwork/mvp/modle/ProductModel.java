/*
 * Supplies the data layer for the product screens. Each method hands the caller's parameter map,
 * or a list of multipart parts, to a single call on the cache manager obtained from the service
 * manager, and returns the resulting Observable as is. The class adds no state of its own, so
 * methods can be called in any order. Interpreting the BaseJson envelope is left to the
 * subscriber.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Product;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponProductRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class ProductModel extends BaseModel<UserServiceManager, UserCacheManager> implements ProductContract.ProductModel {

    @Inject
    public ProductModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        // cacheManager is used only by BaseModel. The methods below use the one that
        // mServiceManager returns.
        super(serviceManager, cacheManager);
    }


    @Override
    public Observable<BaseJson> saveProduct(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().disableProduct(paramsMap);
    }

    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadProductImage(List<MultipartBody.Part> filedatas) {
        // This is the same uploadImageFiles call that PlanModel and ProcessModel make, so a change
        // there affects product image upload too.
        return mServiceManager.getCacheManager().uploadImageFiles(filedatas);
    }

    @Override
    public Observable<BaseJson<List<ProductAttribut>>> listProductAttributes(Map<String, String> paramsMap) {
        // Attributes arrive as a plain list of ProductAttribut inside BaseJson.
        return mServiceManager.getCacheManager().listProductAttributes(paramsMap);
    }

    @Override
    public Observable<BaseJson> removeProduct(Map<String, String> map) {
        return mServiceManager.getCacheManager().removeProduct(map);
    }

    @Override
    public Observable<BaseJson<Product>> getProductDetail(Map<String, String> map) {
        // A single Product is returned, not the ResponProductBean that the list and search calls
        // produce.
        return mServiceManager.getCacheManager().fetchProduct(map);
    }

    @Override
    public Observable<BaseJson> shelveProduct(Map<String, String> map) {
        return mServiceManager.getCacheManager().removeProduct(map);
    }

    @Override
    public Observable<BaseJson<ResponProductAnalysis>> getProductAnalysis(Map<String, String> paramsMap) {
        // Analysis and rank each come through their own call and their own response type, so they
        // can be requested independently.
        return mServiceManager.getCacheManager().fetchProductAnalysis(paramsMap);
    }

    @Override
    public Observable<BaseJson<ResponProductRank>> getProductRank(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().fetchProductRank(paramsMap);
    }

    @Override
    public Observable<BaseJson> updateProduct(Map<String, String> map) {
        return mServiceManager.getCacheManager().postCustomAttrAction(map);
    }

    @Override
    public Observable<BaseJson<List<AttrTags>>> listAttrTags(Map<String, String> paramsMap) {
        // listAttrTags and listTagOptions both yield lists of AttrTags, but they reach the cache
        // manager through separate calls: listAttrTags and listAttrTagOptions.
        return mServiceManager.getCacheManager().listAttrTags(paramsMap);
    }

    @Override
    public Observable<BaseJson<List<AttrTags>>> listTagOptions(Map<String, String> paramsMap) {
        return mServiceManager.getCacheManager().listAttrTagOptions(paramsMap);
    }

    @Override
    public Observable<BaseJson<ResponProductBean>> listProducts(Map<String, String> map) {
        // listProducts and searchProducts both call fetchProductBean with the caller's map. They
        // differ only in what that map contains, and a change to fetchProductBean affects both.
        return mServiceManager.getCacheManager().fetchProductBean(map);
    }

    @Override
    public Observable<BaseJson<ResponProductBean>> searchProducts(Map<String, String> map) {
        return mServiceManager.getCacheManager().fetchProductBean(map);
    }

}
