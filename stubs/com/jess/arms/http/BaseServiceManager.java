// Stand-in for MVPArms 1.x BaseServiceManager: owner of the Retrofit services.
package com.jess.arms.http;

public interface BaseServiceManager {
    void onDestory();
}
