package com.dallevo.wiiwork.di.module;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RxPermissions from AdapterContractModule.provideHelper. Each get() runs provideHelper again.
 */
public final class AdapterHelperFactory implements Factory<RxPermissions> {
  private final AdapterContractModule module;

  public AdapterHelperFactory(AdapterContractModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provide();
  }

  public RxPermissions provide() {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(AdapterContractModule module) {
    return new AdapterHelperFactory(module);
  }
}
