/*
 * Produces WiiworkModel instances for the dependency graph: it holds a members injector plus
 * providers for the service manager and cache manager, and each get() asks both providers for a
 * value, builds the model from them and runs the injector over the new object.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WiiworkModelFactory implements Factory<WiiworkModel> {
  private final MembersInjector<WiiworkModel> membersInjector;

  private final Provider<UserServiceManager> serviceManagerProvider;

  private final Provider<UserCacheManager> cacheManagerProvider;

  public WiiworkModelFactory(
      MembersInjector<WiiworkModel> membersInjector,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    // These asserts check the arguments only when JVM assertions are on; with them off, a null
    // provider fails later as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public WiiworkModel get() {
    // Every call returns a new WiiworkModel because no instance is kept here; injectMembers
    // returns the same object once the injector has filled its members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WiiworkModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<WiiworkModel> create(
      MembersInjector<WiiworkModel> membersInjector,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    return new WiiworkModelFactory(membersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
