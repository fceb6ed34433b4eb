/*
 * Creates ProcessModel instances for injection. create() stores a members injector and two
 * providers. Every get() call then pulls a service manager and a cache manager from the providers,
 * constructs a fresh ProcessModel, and runs member injection on it before handing it back.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProcessModel_Factory implements Factory<ProcessModel> {
  /**
   * This injector runs on each new instance right after the constructor returns.
   */
  private final MembersInjector<ProcessModel> processModelLazy;

  private final Provider<UserServiceManager> serviceManagerProvider;

  private final Provider<UserCacheManager> cacheManagerProvider;

  public ProcessModel_Factory(
      MembersInjector<ProcessModel> processModelLazy,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    // These null checks take effect only with JVM assertions enabled. Without them, a null is
    // stored and fails only once get() touches it.
    assert processModelLazy != null;
    this.processModelLazy = processModelLazy;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ProcessModel get() {
    // A new ProcessModel is made per call. Sharing one instance within an activity depends on
    // whatever caches this factory's output.
    return MembersInjectors.injectMembers(
        processModelLazy, new ProcessModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<ProcessModel> create(
      MembersInjector<ProcessModel> processModelLazy,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> cacheManagerProvider) {
    return new ProcessModel_Factory(processModelLazy, serviceManagerProvider, cacheManagerProvider);
  }
}
