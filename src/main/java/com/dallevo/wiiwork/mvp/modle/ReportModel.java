/*
 * Feeds a list screen with report data: list, count and detail requests return Observables from
 * the cache manager, reached through the inherited mServiceManager, with the maps passed
 * untouched.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.ListContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class ReportModel extends BaseModel<UserServiceManager, UserCacheManager>
        implements ListContract.Model {
    @Inject
    public ReportModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson> fetchList(Map<String, String> hashMap) {
        // fetchList and fetchMoreList both call postReportRequest, so a first page and a further
        // page differ only in the keys the caller puts in the map.
        return mServiceManager.getCacheManager().postReportRequest(hashMap);
    }

    @Override
    public Observable<BaseJson> fetchMoreList(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().postReportRequest(hashMap);
    }

    @Override
    public Observable<BaseJson> fetchCount(Map<String, String> hashMap) {
        // Uses postReportAction instead of the list call, and the count comes back in an untyped
        // BaseJson.
        return mServiceManager.getCacheManager().postReportAction(hashMap);
    }

    @Override
    public Observable<BaseJson<com.dallevo.wiiwork.mvp.modle.entity.ReportDetail>> fetchDetail(Map<String, String> hashMap) {
        return mServiceManager.getCacheManager().fetchReportDetail(hashMap);
    }

}
