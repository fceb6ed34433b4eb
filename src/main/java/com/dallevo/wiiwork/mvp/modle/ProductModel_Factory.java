/*
 * Builds ProductModel for Dagger. Each get() asks the service-manager and cache-manager providers
 * for a value, passes both to the ProductModel constructor, then runs the members injector on the
 * result. create() is a static shorthand for the constructor, with the same argument order.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every get() builds a new ProductModel and never reuses one. Any scoping comes from the component
 * that holds this factory.
 */
public final class ProductModel_Factory implements Factory<ProductModel> {
  /**
   * Applied after construction in get(), so any field injection on ProductModel runs after its
   * constructor.
   */
  private final MembersInjector<ProductModel> membersInjector;

  /**
   * Queried once per get(), so whether each model gets the same service manager depends on this
   * provider's own scope.
   */
  private final Provider<UserServiceManager> apiProvider;

  /**
   * Also queried once per get(), and its value is passed as the second constructor argument.
   */
  private final Provider<UserCacheManager> cacheProvider;

  public ProductModel_Factory(
      MembersInjector<ProductModel> membersInjector,
      Provider<UserServiceManager> apiProvider,
      Provider<UserCacheManager> cacheProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider or injector
    // only fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ProductModel get() {
    // The constructor runs first, then member injection is applied to that same new instance.
    return MembersInjectors.injectMembers(
        membersInjector, new ProductModel(apiProvider.get(), cacheProvider.get()));
  }

  /**
   * Returns the Factory interface type, so callers don't depend on this class directly.
   */
  public static Factory<ProductModel> create(
      MembersInjector<ProductModel> membersInjector,
      Provider<UserServiceManager> apiProvider,
      Provider<UserCacheManager> cacheProvider) {
    return new ProductModel_Factory(membersInjector, apiProvider, cacheProvider);
  }
}
