/*
 * Exposes GlobeConfigModule.provideGlobeHttpHandler as a Dagger Factory, invoking the module
 * method on every get call. The handler must not be null; Preconditions.checkNotNull throws
 * NullPointerException with the shown message if it is.
 */
package com.jess.arms.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.jess.arms.http.GlobeHttpHandler;

public final class GlobeConfigModule_ProvideGlobeHttpHandlerFactory implements Factory<GlobeHttpHandler> {
  private final GlobeConfigModule module;

  public GlobeConfigModule_ProvideGlobeHttpHandlerFactory(GlobeConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GlobeHttpHandler get() {
    return Preconditions.checkNotNull(module.provideGlobeHttpHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobeHttpHandler> create(GlobeConfigModule module) {
    return new GlobeConfigModule_ProvideGlobeHttpHandlerFactory(module);
  }
}
