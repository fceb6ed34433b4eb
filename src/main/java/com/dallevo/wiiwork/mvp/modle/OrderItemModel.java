/*
 * Supplies the order-items list for screens bound to EmptyContract.Model. fetchOrderItems hands
 * the caller's query map to the service manager and returns the resulting Observable unchanged.
 * Dagger builds one instance per activity scope through OrderItemModel_Factory.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.OrderItem;
import com.dallevo.wiiwork.mvp.modle.entity.ResponCommonBean;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Activity-scoped model of the order items screens; it holds both managers through BaseModel.
 */
@ActivityScope
public class OrderItemModel extends BaseModel<UserServiceManager, UserCacheManager> implements EmptyContract.Model {

    /**
     * Dagger calls this constructor with managers from the component, and OrderItemModel_Factory
     * invokes it directly in get().
     */
    @Inject
    public OrderItemModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        // BaseModel keeps the service manager as mServiceManager, which fetchOrderItems reads.
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<ResponCommonBean<OrderItem>>> fetchOrderItems(Map<String, String> params) {
        // The request goes through the service manager's getCacheManager(). There is no mapping or
        // error handling here, so callers must check the BaseJson code themselves.
        return mServiceManager.getCacheManager().fetchOrderItems(params);
    }

}
