// Stand-in for MVPArms 1.x BaseApplication: the application that owns the AppManager.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;

import javax.inject.Inject;

public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Inject
    protected AppManager mAppManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Context getContext() {
        return sInstance;
    }

    public AppManager getAppManager() {
        return mAppManager;
    }
}
