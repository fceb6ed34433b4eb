/*
 * Dagger factory that makes UserCache from a ServiceModule and an RxCache provider; the
 * constructor and create only store both, and all the work happens in get.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds UserCache by passing the rxCache from rxCacheProvider to ServiceModule.provideService;
 * this class does not cache.
 */
public final class ServiceModule_ProvideServiceFactory
    implements Factory<UserCache> {
  private final ServiceModule module;

  private final Provider<io.rx_cache.internal.RxCache> rxCacheProvider;

  public ServiceModule_ProvideServiceFactory(
      ServiceModule module, Provider<io.rx_cache.internal.RxCache> rxCacheProvider) {
    // These asserts run only with assertions enabled, so without them null arguments surface
    // later, inside get.
    assert module != null;
    this.module = module;
    assert rxCacheProvider != null;
    this.rxCacheProvider = rxCacheProvider;
  }

  @Override
  public UserCache get() {
    // Each call fetches RxCache from the provider before provideService runs; a null result makes
    // Preconditions throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideService(rxCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCache> create(
      ServiceModule module, Provider<io.rx_cache.internal.RxCache> rxCacheProvider) {
    return new ServiceModule_ProvideServiceFactory(module, rxCacheProvider);
  }
}
