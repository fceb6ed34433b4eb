/*
 * Supplies wage data to the wages screens: listWages and getWages pass the caller's request map to
 * the cache manager reached through mServiceManager.getCacheManager() and return its Observable as
 * is, adding no state, threading or error handling.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.WagesContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.modle.entity.BaseJson;
import com.dallevo.wiiwork.mvp.modle.entity.Wages;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class WagesModel extends BaseModel<UserServiceManager, UserCacheManager> implements WagesContract.WagesModel {
	@Inject
	public WagesModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
		super(serviceManager, cacheManager);
	}
	
	@Override
	public Observable<BaseJson<List<Wages>>> listWages(Map<String, String> params) {
		return mServiceManager.getCacheManager().listWages(params);
	}
	/**
	 * Emits one Wages record from fetchWages, while listWages reads a list; only the map entries
	 * decide which record comes back.
	 */
	@Override
	public Observable<BaseJson<Wages>> getWages(Map<String, String> params) {
		return mServiceManager.getCacheManager().fetchWages(params);
	};

}
