/*
 * Builds OrderItemModel for Dagger. create() or the constructor wraps three providers. Each get()
 * then pulls a UserServiceManager and a UserCacheManager, constructs the model and runs the
 * members injector on it. No built model is cached, so any scoping has to come from the component
 * that owns this factory.
 */
package com.dallevo.wiiwork.mvp.modle;

import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory that creates a fresh OrderItemModel on each get(). It keeps only the three
 * providers.
 */
public final class OrderItemModel_Factory implements Factory<OrderItemModel> {
  /**
   * Despite its name, this is the members injector applied to each new model after construction,
   * not a provider of models.
   */
  private final MembersInjector<OrderItemModel> modelProvider;

  /**
   * Supplies the first constructor argument and is called once per get().
   */
  private final javax.inject.Provider<UserServiceManager> apiProvider;

  /**
   * Supplies the second constructor argument, which the model forwards to BaseModel.
   */
  private final javax.inject.Provider<UserCacheManager> cacheProvider;

  public OrderItemModel_Factory(
      MembersInjector<OrderItemModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider otherwise fails
    // later, inside get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OrderItemModel get() {
    // Both managers are fetched from their providers per call, and the members injector then runs
    // on the new model.
    return MembersInjectors.injectMembers(
        modelProvider, new OrderItemModel(apiProvider.get(), cacheProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, taking the arguments in the same order and
   * returning the Factory interface type.
   */
  public static Factory<OrderItemModel> create(
          MembersInjector<OrderItemModel> modelProvider, javax.inject.Provider<UserServiceManager> apiProvider, javax.inject.Provider<UserCacheManager> cacheProvider) {
    return new OrderItemModel_Factory(modelProvider, apiProvider, cacheProvider);
  }
}
