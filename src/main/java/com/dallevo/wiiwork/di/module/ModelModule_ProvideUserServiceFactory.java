/*
 * Dagger factory for UserService. Each get() takes a Retrofit from retrofitProvider, passes it to
 * ModelModule.provideUserService and returns the result only if it is non-null.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.modle.api.service.UserService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds UserService through provideUserService; this class does not cache, so each get() calls
 * retrofit.create again.
 */
public final class ModelModule_ProvideUserServiceFactory
    implements Factory<UserService> {
  private final ModelModule module;

  /**
   * Queried on every get(), before the module is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ModelModule_ProvideUserServiceFactory(ModelModule module, Provider<Retrofit> retrofitProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument surfaces later, in
    // get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * All the work happens here; there is no separate provide() method.
   */
  @Override
  public UserService get() {
    // A null service throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideUserService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; both arguments must be non-null.
   */
  public static Factory<UserService> create(ModelModule module, Provider<Retrofit> retrofitProvider) {
    return new ModelModule_ProvideUserServiceFactory(module, retrofitProvider);
  }
}
