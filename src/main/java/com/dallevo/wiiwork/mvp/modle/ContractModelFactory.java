/*
 * Builds ContractModel instances for Dagger. Each call to get takes one UserServiceManager and one
 * UserCacheManager from the providers, constructs a new model, applies member injection and
 * returns it; create is a static shortcut to the constructor.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContractModelFactory implements Factory<ContractModel> {
  private final MembersInjector<ContractModel> membersInjector;
  private final Provider<UserServiceManager> serviceManagerProvider;
  private final Provider<UserCacheManager> cacheManagerProvider;

  public ContractModelFactory(
      MembersInjector<ContractModel> membersInjector,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    // The assert null checks run only with assertions enabled; without them, a null provider is
    // first noticed when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ContractModel get() {
    // Provider order matters: the service manager goes first and the cache manager second,
    // matching the ContractModel constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new ContractModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<ContractModel> create(
      MembersInjector<ContractModel> membersInjector,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    return new ContractModelFactory(membersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
