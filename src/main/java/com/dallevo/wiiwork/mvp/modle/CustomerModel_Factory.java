/*
 * Dagger factory that builds a CustomerModel on each get(). It pulls a UserServiceManager and a
 * UserCacheManager from their providers, constructs the model, then runs the members injector over
 * it.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CustomerModel_Factory implements Factory<CustomerModel> {
  private final MembersInjector<CustomerModel> modelProvider;

  private final javax.inject.Provider<UserServiceManager> apiProvider;

  private final javax.inject.Provider<UserCacheManager> cacheProvider;

  public CustomerModel_Factory(
      MembersInjector<CustomerModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored as is.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CustomerModel get() {
    // Both providers are queried on every call, and a new model is built each time. injectMembers
    // hands back that same model after field injection.
    return MembersInjectors.injectMembers(
        modelProvider, new CustomerModel(apiProvider.get(), cacheProvider.get()));
  }

  /**
   * Static shortcut equal to calling the constructor with the same three arguments.
   */
  public static Factory<CustomerModel> create(
          MembersInjector<CustomerModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    return new CustomerModel_Factory(modelProvider, apiProvider, cacheProvider);
  }
}
