/*
 * Injects an AppManager into a BaseApplication's mAppManager field by calling the held Provider's
 * get each time injectMembers runs, so whether every call yields the same instance depends on that
 * provider.
 */
package com.jess.arms.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<AppManager> mAppManagerProvider;

  public BaseApplication_MembersInjector(Provider<AppManager> mAppManagerProvider) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get.
    assert mAppManagerProvider != null;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<BaseApplication> create(Provider<AppManager> mAppManagerProvider) {
    return new BaseApplication_MembersInjector(mAppManagerProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppManager = mAppManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no explicit null check on instance.
   */
  public static void injectMAppManager(BaseApplication instance, Provider<AppManager> mAppManagerProvider) {
    instance.mAppManager = mAppManagerProvider.get();
  }
}
