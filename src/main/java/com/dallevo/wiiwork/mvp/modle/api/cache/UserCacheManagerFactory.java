/*
 * Builds UserCacheManager objects from a UserCache provider. get delegates to createCacheManager,
 * which builds a new manager on every call with the cache the provider returns at that moment.
 */
package com.dallevo.wiiwork.mvp.modle.api.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCacheManagerFactory implements Factory<UserCacheManager> {
  private final Provider<UserCache> provider;

  @Override
  public UserCacheManager get() {
    return createCacheManager();
  }

  public UserCacheManagerFactory(Provider<UserCache> provider) {
    // This check runs only when the JVM has assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public UserCacheManager createCacheManager() {
    return new UserCacheManager(provider.get());
  }

  public static Factory<UserCacheManager> create(Provider<UserCache> provider) {
    return new UserCacheManagerFactory(provider);
  }
}
