/*
 * Dagger factory for PaymentModel. Each get() takes fresh values from the service and cache
 * providers, builds the model with them, and then lets the members injector fill any injected
 * fields.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PaymentModel_Factory implements Factory<PaymentModel> {
  private final MembersInjector<PaymentModel> modelProvider;

  private final javax.inject.Provider<UserServiceManager> apiProvider;

  private final javax.inject.Provider<UserCacheManager> cacheProvider;

  public PaymentModel_Factory(
      MembersInjector<PaymentModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    // assert guards these fields only when assertions are switched on. With assertions off, null
    // is accepted and stored.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PaymentModel get() {
    // No instance is cached here. Each call constructs a new PaymentModel and returns it after
    // member injection.
    return MembersInjectors.injectMembers(
        modelProvider, new PaymentModel(apiProvider.get(), cacheProvider.get()));
  }

  /**
   * Static creation path that just forwards the three arguments to the constructor.
   */
  public static Factory<PaymentModel> create(
          MembersInjector<PaymentModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    return new PaymentModel_Factory(modelProvider, apiProvider, cacheProvider);
  }
}
