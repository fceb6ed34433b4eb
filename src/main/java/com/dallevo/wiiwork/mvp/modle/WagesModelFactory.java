/*
 * Builds WagesModel instances for the dependency graph: the constructor or create stores a members
 * injector and two providers, and each get() pulls a service manager and a cache manager from the
 * providers, constructs the model and runs the injector over it before returning it.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WagesModelFactory implements Factory<WagesModel> {
  private final MembersInjector<WagesModel> membersInjector;

  private final Provider<UserServiceManager> serviceManagerProvider;

  private final Provider<UserCacheManager> repositoryManagerProvider;

  public WagesModelFactory(
      MembersInjector<WagesModel> membersInjector,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> repositoryManagerProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WagesModel get() {
    // Nothing is cached here, so every get() makes a new model; injectMembers hands back that same
    // instance once its injected members are filled.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WagesModel(serviceManagerProvider.get(), repositoryManagerProvider.get()));
  }

  public static Factory<WagesModel> create(
      MembersInjector<WagesModel> membersInjector,
      Provider<UserServiceManager> serviceManagerProvider,
      Provider<UserCacheManager> repositoryManagerProvider) {
    return new WagesModelFactory(membersInjector, serviceManagerProvider, repositoryManagerProvider);
  }
}
