/*
 * Data layer for the order screens. Each method passes its headers, plus a parameter map for two
 * of them, straight to one call on the cache manager from mServiceManager.getCacheManager(). It
 * returns that call's Observable unchanged. No fields are added here and responses are never
 * inspected, so success and error handling fall entirely to the subscriber.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Order;
import com.dallevo.wiiwork.mvp.modle.entity.OrderApprover;
import com.dallevo.wiiwork.mvp.modle.entity.ProductAttribut;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCustomerRank;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrderAnalysis;
import com.dallevo.wiiwork.mvp.modle.entity.ResponOrders;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPaymentBean;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class OrderModel extends BaseModel<UserServiceManager, UserCacheManager> implements OrderContract.Model {

    /**
     * Dagger passes both managers to BaseModel. The methods reach the cache manager only through
     * mServiceManager.
     */
    @Inject
    public OrderModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<List<ProductAttribut>>> getProductAttributes(Map<String, String> headers) {
        return mServiceManager.getCacheManager().listProductAttributes(headers);
    }

    /**
     * getAttendance goes to saveCustomAttribute, the same call used by
     * CustomerModel.assignCustomer and PaymentModel.savePayment.
     */
    @Override
    public Observable<BaseJson> getAttendance(Map<String, String> headers) {
        return mServiceManager.getCacheManager().saveCustomAttribute(headers);
    }

    /**
     * submitWithStatus sends params to submitProcessSecond, while submitForm sends its params to
     * submitCrmData. These are the only two methods here that accept a parameter map.
     */
    @Override
    public Observable<BaseJson> submitWithStatus(Map<String, String> headers, Map<String, Object> params) {
        return mServiceManager.getCacheManager().submitProcessSecond(headers, params);
    }

    @Override
    public Observable<BaseJson<ResponOrders>> getOrders(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchOrders(headers);
    }

    /**
     * getOrderDetail yields a single Order through fetchOrder, while getOrders yields a
     * ResponOrders through fetchOrders.
     */
    @Override
    public Observable<BaseJson<Order>> getOrderDetail(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchOrder(headers);
    }

    /**
     * Calls cancelOrder and returns an untyped BaseJson. getApproverList, not this method,
     * supplies the typed OrderApprover list.
     */
    @Override
    public Observable<BaseJson> getApprovers(Map<String, String> headers) {
        return mServiceManager.getCacheManager().cancelOrder(headers);
    }

    @Override
    public Observable<BaseJson<List<OrderApprover>>> getApproverList(Map<String, String> headers) {
        return mServiceManager.getCacheManager().listOrderApprovers(headers);
    }

    @Override
    public Observable<BaseJson> submitForm(Map<String, String> headers, Map<String, Object> params) {
        return mServiceManager.getCacheManager().submitCrmData(headers, params);
    }

    /**
     * Delegates to submitProcess, which is separate from the submitProcessSecond and
     * submitProcessAlt calls used elsewhere.
     */
    @Override
    public Observable<BaseJson> rejectOrder(Map<String, String> headers) {
        return mServiceManager.getCacheManager().submitProcess(headers);
    }

    @Override
    public Observable<BaseJson<ResponPaymentBean>> getPayments(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchPaymentBean(headers);
    }

    /**
     * getRecordList returns a single Apply through fetchApply, the same call that PaymentModel and
     * PendingModel make in their fetchApply.
     */
    @Override
    public Observable<BaseJson<Apply>> getRecordList(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchApply(headers);
    }

    /**
     * getApplyDetail uses submitProcessAlt, which it shares with PaymentModel.submitApply, and it
     * returns an untyped BaseJson.
     */
    @Override
    public Observable<BaseJson> getApplyDetail(Map<String, String> headers) {
        return mServiceManager.getCacheManager().submitProcessAlt(headers);
    }

    @Override
    public Observable<BaseJson<ResponOrderAnalysis>> getOrderAnalysis(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchOrderAnalysis(headers);
    }

    @Override
    public Observable<BaseJson<ResponCustomerRank>> getCustomerRank(Map<String, String> headers) {
        return mServiceManager.getCacheManager().fetchCustomerRank(headers);
    }
}
