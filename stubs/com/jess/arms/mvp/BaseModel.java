// Stand-in for MVPArms 1.x BaseModel: a model over the app's service and cache managers.
package com.jess.arms.mvp;

import com.jess.arms.http.BaseCacheManager;
import com.jess.arms.http.BaseServiceManager;

public class BaseModel<S extends BaseServiceManager, C extends BaseCacheManager> implements IModel {
    protected S mServiceManager;
    protected C mCacheManager;

    public BaseModel(S serviceManager, C cacheManager) {
        this.mServiceManager = serviceManager;
        this.mCacheManager = cacheManager;
    }

    @Override
    public void onDestory() {
        if (mServiceManager != null) {
            mServiceManager.onDestory();
        }
        if (mCacheManager != null) {
            mCacheManager.onDestory();
        }
        mServiceManager = null;
        mCacheManager = null;
    }
}
