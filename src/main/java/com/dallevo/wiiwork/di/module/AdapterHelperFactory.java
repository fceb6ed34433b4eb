package com.dallevo.wiiwork.di.module;

import com.c.b.b_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies b_2 from AdapterContractModule.provideHelper. Each get() runs provideHelper again.
 */
public final class AdapterHelperFactory implements Factory<b_2> {
  private final AdapterContractModule module;

  public AdapterHelperFactory(AdapterContractModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public b_2 get() {
    return provide();
  }

  public b_2 provide() {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<b_2> create(AdapterContractModule module) {
    return new AdapterHelperFactory(module);
  }
}
