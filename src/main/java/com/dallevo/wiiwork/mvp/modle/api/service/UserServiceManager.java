/*
 * Singleton holder that takes an AppApiService and a UserService through its injected constructor
 * and hands each back unchanged through its getters; onDestory does nothing.
 */
package com.dallevo.wiiwork.mvp.modle.api.service;

import com.jess.arms.http.BaseServiceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserServiceManager implements BaseServiceManager {

    /**
     * Typed as AppApiService despite its name; getCacheManager returns it as is.
     */
    private AppApiService cacheManager;
    private UserService userService;

    @Inject
    public UserServiceManager(AppApiService cacheManager, UserService userService){
        this.cacheManager = cacheManager;
        this.userService = userService;
    }

    public AppApiService getCacheManager(){
        return cacheManager;
    }

    public UserService getUserService(){
        return userService;
    }

    @Override
    public void onDestory() {
    }
}
