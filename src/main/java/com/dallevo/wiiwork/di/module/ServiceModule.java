package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCache;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

@Module
public class ServiceModule {

    /**
     * Looks up UserCache through rxCache.using and keeps one shared instance per singleton component.
     */
    @Provides
    @Singleton
    UserCache provideService(io.rx_cache.internal.RxCache rxCache) {
        return rxCache.using(UserCache.class);
    }
}
