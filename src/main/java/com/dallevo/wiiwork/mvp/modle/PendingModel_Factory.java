/*
 * Dagger factory for PendingModel. On every get() it reads both manager providers, constructs the
 * model, and passes it through the members injector before returning it.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PendingModel_Factory implements Factory<PendingModel> {
  private final MembersInjector<PendingModel> modelProvider;

  private final javax.inject.Provider<UserServiceManager> apiProvider;

  private final javax.inject.Provider<UserCacheManager> cacheProvider;

  public PendingModel_Factory(
      MembersInjector<PendingModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    // Provider checks use assert, so they vanish unless the JVM runs with assertions enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PendingModel get() {
    // Every call yields a new PendingModel built from whatever instances the providers return at
    // that moment.
    return MembersInjectors.injectMembers(
        modelProvider, new PendingModel(apiProvider.get(), cacheProvider.get()));
  }

  /**
   * Static helper that builds the factory exactly as the constructor would.
   */
  public static Factory<PendingModel> create(
          MembersInjector<PendingModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    return new PendingModel_Factory(modelProvider, apiProvider, cacheProvider);
  }
}
