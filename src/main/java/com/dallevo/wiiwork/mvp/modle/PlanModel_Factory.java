/*
 * Builds PlanModel instances for dependency injection. The static create method wraps three
 * collaborators. Each get() call asks both providers for their managers, constructs a new
 * PlanModel, then runs member injection on it before returning it.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlanModel_Factory implements Factory<PlanModel> {
  /**
   * This injector is applied to every new instance after construction, so member injection always
   * runs on a fully constructed object.
   */
  private final MembersInjector<PlanModel> planModelLazy;

  private final Provider<UserServiceManager> serviceManagerProvider;

  private final Provider<UserCacheManager> cacheManagerProvider;

  public PlanModel_Factory(
      MembersInjector<PlanModel> planModelLazy,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and surfaces only when get() uses it.
    assert planModelLazy != null;
    this.planModelLazy = planModelLazy;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public PlanModel get() {
    // A new PlanModel is made on every call. Any reuse across an activity has to come from
    // whatever caches this factory.
    return MembersInjectors.injectMembers(
        planModelLazy, new PlanModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<PlanModel> create(
      MembersInjector<PlanModel> planModelLazy,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    return new PlanModel_Factory(planModelLazy, serviceManagerProvider, cacheManagerProvider);
  }
}
