/*
 * Creates UserServiceManager instances from two providers. get delegates to createServiceManager,
 * which reads both providers and builds a new manager on every call. The static create is how the
 * two providers are passed in.
 */
package com.dallevo.wiiwork.mvp.modle.api.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceManagerFactory implements Factory<UserServiceManager> {
  private final Provider<AppApiService> cacheManagerProvider;
  private final Provider<UserService> userServiceProvider;

  @Override
  public UserServiceManager get() {
    return createServiceManager();
  }

  public UserServiceManagerFactory(
      Provider<AppApiService> cacheManagerProvider, Provider<UserService> userServiceProvider) {
    // Both null checks run only with assertions enabled; otherwise a null provider fails later,
    // when get calls it.
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public UserServiceManager createServiceManager() {
    return new UserServiceManager(cacheManagerProvider.get(), userServiceProvider.get());
  }

  public static Factory<UserServiceManager> create(
      Provider<AppApiService> cacheManagerProvider, Provider<UserService> userServiceProvider) {
    return new UserServiceManagerFactory(cacheManagerProvider, userServiceProvider);
  }
}
