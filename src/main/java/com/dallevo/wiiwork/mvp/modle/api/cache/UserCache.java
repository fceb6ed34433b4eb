package com.dallevo.wiiwork.mvp.modle.api.cache;

import com.dallevo.wiiwork.mvp.modle.entity.User;

import io.rx_cache.EvictDynamicKey;
import io.rx_cache.DynamicKey;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * desc: RxCache
 */
public interface UserCache {

    //用两分钟来设定缓存时间
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> loadUsers(Observable<List<User>> listObservable, EvictDynamicKey evictDynamicKey, DynamicKey idLastUserQueried);
}
