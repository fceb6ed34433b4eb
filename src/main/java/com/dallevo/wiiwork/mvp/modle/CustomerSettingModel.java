package com.dallevo.wiiwork.mvp.modle;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import javax.inject.Inject;

/**
 * Activity-scoped model with no calls of its own. It only satisfies EmptyContract.Model and holds
 * both managers through BaseModel.
 */
@ActivityScope
public class CustomerSettingModel extends BaseModel<UserServiceManager, UserCacheManager> implements EmptyContract.Model {

    @Inject
    public CustomerSettingModel(UserServiceManager serviceManager, UserCacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

}
