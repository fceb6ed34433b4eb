/*
 * Data layer for pending approvals. Each of its three methods forwards the headers map to one
 * cache manager call through mServiceManager.getCacheManager() and returns the Observable as
 * received.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.PendingContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.ResponPending;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class PendingModel extends BaseModel<UserServiceManager, UserCacheManager> implements PendingContract.Model {

    /**
     * Dagger hands both managers to BaseModel. The calls below use only mServiceManager to reach
     * the cache manager.
     */
    @Inject
    public PendingModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<List<ResponPending>>> fetchPendingList(Map<String, String> headers) {
        // listPendingItems yields a List of ResponPending. Handling an empty list is left to the
        // caller, since nothing here checks it.
        return mServiceManager.getCacheManager().listPendingItems(headers);
    }

    @Override
    public Observable<BaseJson<Apply>> fetchApply(Map<String, String> headers) {
        // fetchApply is the same call used by the order and payment models, so all three screens
        // receive one Apply shape.
        return mServiceManager.getCacheManager().fetchApply(headers);
    }

    @Override
    public Observable<BaseJson> approvePending(Map<String, String> headers) {
        // approvePending calls archiveOrganization and gets an untyped BaseJson back.
        return mServiceManager.getCacheManager().archiveOrganization(headers);

    }
}
