/*
 * Builds ClueModel instances for Dagger. Each get() pulls a UserServiceManager and a
 * UserCacheManager from their providers and passes them to the ClueModel constructor. It then runs
 * membersInjector over the new object before returning it.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ClueModel. Nothing is cached here, so each get() constructs a fresh model.
 */
public final class ClueModel_Factory implements Factory<ClueModel> {
  /**
   * Fills ClueModel's injected members after the constructor returns, so those members are not yet
   * set while the constructor runs.
   */
  private final MembersInjector<ClueModel> membersInjector;
  /**
   * Only providers are kept, never instances, so both dependencies are resolved anew at each
   * get().
   */
  private final Provider<UserServiceManager> serviceManagerProvider;
  private final Provider<UserCacheManager> cacheManagerProvider;

  public ClueModel_Factory(
      MembersInjector<ClueModel> membersInjector,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    // Effective only with assertions enabled. Otherwise a null provider fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ClueModel get() {
    // serviceManagerProvider gives UserServiceManager and cacheManagerProvider gives UserCacheManager, in
    // constructor order. Injection of members follows construction.
    return MembersInjectors.injectMembers(
        membersInjector, new ClueModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, exposed as the Factory interface.
   */
  public static Factory<ClueModel> create(
      MembersInjector<ClueModel> membersInjector,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    return new ClueModel_Factory(membersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
