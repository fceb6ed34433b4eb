package com.dallevo.wiiwork.mvp.modle.api.cache;

import com.dallevo.wiiwork.mvp.modle.entity.User;

import io.b.d_2;
import io.b.j;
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
    Observable<Reply<List<User>>> loadUsers(Observable<List<User>> listObservable, d_2 evictDynamicKey, j idLastUserQueried);
}
