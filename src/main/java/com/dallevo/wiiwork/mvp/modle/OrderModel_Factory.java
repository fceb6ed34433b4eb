/*
 * Dagger factory for OrderModel. get() asks both providers for their current manager instances,
 * passes them to the OrderModel constructor, and applies the members injector before returning the
 * model.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderModel_Factory implements Factory<OrderModel> {
  private final MembersInjector<OrderModel> modelProvider;

  private final javax.inject.Provider<UserServiceManager> apiProvider;

  private final javax.inject.Provider<UserCacheManager> cacheProvider;

  public OrderModel_Factory(
      MembersInjector<OrderModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    // These checks rely on assert, so a null argument is kept silently unless assertions are
    // enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OrderModel get() {
    // A new OrderModel is built on every get(), and this factory keeps no instance of its own to
    // reuse.
    return MembersInjectors.injectMembers(
        modelProvider, new OrderModel(apiProvider.get(), cacheProvider.get()));
  }

  /**
   * Static helper equal to invoking the constructor with the same three arguments.
   */
  public static Factory<OrderModel> create(
          MembersInjector<OrderModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    return new OrderModel_Factory(modelProvider, apiProvider, cacheProvider);
  }
}
