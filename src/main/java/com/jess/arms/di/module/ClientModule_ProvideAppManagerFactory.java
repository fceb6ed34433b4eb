/*
 * Adapts ClientModule.provideAppManager to Dagger's Factory: each get calls the module method anew
 * and turns a null result into a NullPointerException with the message shown, so nothing here
 * caches the AppManager.
 */
package com.jess.arms.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.jess.arms.base.AppManager;

public final class ClientModule_ProvideAppManagerFactory implements Factory<AppManager> {
  private final ClientModule module;

  public ClientModule_ProvideAppManagerFactory(ClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppManager get() {
    return Preconditions.checkNotNull(module.provideAppManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppManager> create(ClientModule module) {
    return new ClientModule_ProvideAppManagerFactory(module);
  }
}
