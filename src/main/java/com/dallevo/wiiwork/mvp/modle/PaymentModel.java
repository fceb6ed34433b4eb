/*
 * Data layer for the payment screens. Each method forwards its headers, or a multipart part list
 * for the upload, to one cache manager call reached through mServiceManager.getCacheManager(). It
 * returns that call's Observable untouched. Some contract methods share a backing call, so two of
 * them given the same headers send the same request.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.AttrTags;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.PaymentDetail;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;
import com.dallevo.wiiwork.mvp.modle.entity.ResponVideoImage;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class PaymentModel extends BaseModel<UserServiceManager, UserCacheManager> implements PaymentContract.Model {

    @Inject
    public PaymentModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<ResponPaymentBean>> fetchPaymentList(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchPaymentBean(headers);
    }

    /**
     * Sends the part list to the same uploadImageFiles call the customer uploads use, with no
     * headers map.
     */
    @Override
    public Observable<BaseJson<ResponVideoImage>> uploadPaymentFile(List<MultipartBody.Part> partList) {
        return mServiceManager.getCacheManager().uploadImageFiles(partList);
    }

    /**
     * Uses listAttrTags, not the listCustomAttrTags used by CustomerModel.
     */
    @Override
    public Observable<BaseJson<List<AttrTags>>> fetchAttrTags(Map<String, String> headers) {
        return mServiceManager.getCacheManager().listAttrTags(headers);
    }

    /**
     * savePayment goes to saveCustomAttribute and yields an untyped BaseJson.
     */
    @Override
    public Observable<BaseJson> savePayment(Map<String, String> headers) {
        return mServiceManager.getCacheManager().saveCustomAttribute(headers);
    }

    /**
     * deletePayment and submitPayment both call removePayment, so only the headers tell their
     * requests apart.
     */
    @Override
    public Observable<BaseJson> deletePayment(Map<String, String> headers) {
        return mServiceManager.getCacheManager().removePayment(headers);
    }

    @Override
    public Observable<BaseJson<PaymentDetail>> fetchPaymentDetail(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchPaymentDetail(headers);
    }

    @Override
    public Observable<BaseJson> submitPayment(Map<String, String> headers) {
        return mServiceManager.getCacheManager().removePayment(headers);
    }

    /**
     * Calls cancelProcess, which is distinct from the cancelOrder call in OrderModel.
     */
    @Override
    public Observable<BaseJson> cancelPayment(Map<String, String> headers) {
        return mServiceManager.getCacheManager().cancelProcess(headers);
    }

    @Override
    public Observable<BaseJson<Apply>> fetchApply(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchApply(headers);
    }

    /**
     * Calls submitProcessAlt, which it shares with OrderModel.getApplyDetail.
     */
    @Override
    public Observable<BaseJson> submitApply(Map<String, String> headers) {
        return mServiceManager.getCacheManager().submitProcessAlt(headers);
    }
}
