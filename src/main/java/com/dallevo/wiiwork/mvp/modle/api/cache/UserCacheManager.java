/*
 * Holds the one UserCache instance handed in by dependency injection and gives it back to callers
 * unchanged; onDestory releases nothing.
 */
package com.dallevo.wiiwork.mvp.modle.api.cache;

import com.jess.arms.http.BaseCacheManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * <p>描述：缓存管理</p>
 */
@Singleton
public class UserCacheManager implements BaseCacheManager {

    private UserCache userCache;

    @Inject
    public UserCacheManager(UserCache userCache){
        this.userCache = userCache;
    }

    public UserCache getUserCache(){
        return userCache;
    }

    @Override
    public void onDestory() {
    }
}
