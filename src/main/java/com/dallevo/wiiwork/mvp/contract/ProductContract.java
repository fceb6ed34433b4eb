/*
 * Declares the product screens' MVP contract. ProductView takes an adapter, item refreshes and
 * load-more signals. ProductModel supplies product lists, details, analysis, rankings, tags and
 * edits as RxJava Observables of BaseJson, with string-map requests, and uploadProductImage takes
 * OkHttp multipart parts.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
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

import okhttp3.MultipartBody;

import rx.Observable;

public interface ProductContract {
    interface ProductView extends BaseView{
        RxPermissions getRxPermissions();
        /**
         * The target is typed Object and must be cast by the implementation, and index should be a
         * position in the current list.
         */
        void updateItem(Object view,int index);
        void setAdapter(DefaultAdapter adapter);
        void startLoadMore();
        void endLoadMore();
    }

    interface ProductModel extends IModel{
        Observable<BaseJson<ResponProductBean>> listProducts(Map<String, String> params);

        /**
         * Yields ResponProductBean like listProducts, so one handler can read both results.
         */
        Observable<BaseJson<ResponProductBean>> searchProducts(Map<String, String> params);

        Observable<BaseJson<List<ProductAttribut>>> listProductAttributes(Map<String, String> params);

        Observable<BaseJson<Product>> getProductDetail(Map<String, String> params);

        Observable<BaseJson<ResponProductAnalysis>> getProductAnalysis(Map<String, String> params);

        Observable<BaseJson<ResponProductRank>> getProductRank(Map<String, String> params);

        Observable<BaseJson<ResponVideoImage>> uploadProductImage(List<MultipartBody.Part> files);

        Observable<BaseJson> saveProduct(Map<String, String> params);

        Observable<BaseJson> updateProduct(Map<String, String> params);

        Observable<BaseJson> shelveProduct(Map<String, String> params);

        /**
         * Shares List<AttrTags> with listTagOptions.
         */
        Observable<BaseJson<List<AttrTags>>> listAttrTags(Map<String, String> params);

        Observable<BaseJson<List<AttrTags>>> listTagOptions(Map<String, String> params);

        /**
         * Result is raw BaseJson, so the payload is read by cast.
         */
        Observable<BaseJson> removeProduct(Map<String, String> params);
    }
}
