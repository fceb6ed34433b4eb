/*
 * Builds an OkHttp Interceptor by resolving a RequestIntercept from its provider and passing it to
 * ClientModule.provideIntercept on every get call. A null result from the module is rejected by
 * Preconditions.checkNotNull with a NullPointerException.
 */
package com.jess.arms.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.jess.arms.http.RequestIntercept;

import okhttp3.Interceptor;

public final class ClientModule_ProvideInterceptFactory implements Factory<Interceptor> {
  private final ClientModule module;
  private final javax.inject.Provider<RequestIntercept> interceptProvider;

  public ClientModule_ProvideInterceptFactory(ClientModule module, javax.inject.Provider<RequestIntercept> interceptProvider) {
    assert module != null;
    this.module = module;
    assert interceptProvider != null;
    this.interceptProvider = interceptProvider;
  }

  @Override
  public Interceptor get() {
    // The RequestIntercept provider is resolved before the module method runs, so an error while
    // building it surfaces here at get rather than at construction.
    return Preconditions.checkNotNull(module.provideIntercept(interceptProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(ClientModule module, javax.inject.Provider<RequestIntercept> interceptProvider) {
    return new ClientModule_ProvideInterceptFactory(module, interceptProvider);
  }
}
