/*
 * Dagger module that turns the injected Retrofit instance into the two API service interfaces with
 * retrofit.create, each kept as one instance per singleton component.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.modle.api.service.AppApiService;
import com.dallevo.wiiwork.mvp.modle.api.service.UserService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import retrofit2.Retrofit;

@Module
public class ModelModule {


    @Provides
    @Singleton
    AppApiService provideAppApiService(Retrofit retrofit){
        return retrofit.create(AppApiService.class);
    }

    @Provides
    @Singleton
    UserService provideUserService(Retrofit retrofit){
        return retrofit.create(UserService.class);
    }
}
