// Stand-in for MVPArms 1.x BaseCacheManager: owner of the RxCache providers.
package com.jess.arms.http;

public interface BaseCacheManager {
    void onDestory();
}
