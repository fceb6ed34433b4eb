/*
 * Dagger factory that builds a new TaskModel on every get(), taking a service manager and a cache
 * manager from its providers and then running the members injector on the new object. The static
 * create() method wraps the constructor.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TaskModelFactory implements Factory<TaskModel> {
  private final MembersInjector<TaskModel> membersInjector;

  private final Provider<UserServiceManager> apiProvider;

  private final Provider<UserCacheManager> cacheProvider;

  public TaskModelFactory(
      MembersInjector<TaskModel> membersInjector,
      Provider<UserServiceManager> apiProvider,
      Provider<UserCacheManager> cacheProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TaskModel get() {
    // Both providers are queried again on each call, so the managers are shared only if those
    // providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector, new TaskModel(apiProvider.get(), cacheProvider.get()));
  }

  public static Factory<TaskModel> create(
      MembersInjector<TaskModel> membersInjector,
      Provider<UserServiceManager> apiProvider,
      Provider<UserCacheManager> cacheProvider) {
    return new TaskModelFactory(membersInjector, apiProvider, cacheProvider);
  }
}
