/*
 * Supplies PlanContract.PlanView by reading the view stored in PlanModule and null-checking it on
 * each get().
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.PlanContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the PlanView stored in PlanModule on every get(); nothing is cached here.
 */
public final class PlanModule_ProvideViewFactory
    implements Factory<PlanContract.PlanView> {
  private final PlanModule module;

  /**
   * Takes only the module, because provideView needs no arguments.
   */
  public PlanModule_ProvideViewFactory(PlanModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlanContract.PlanView get() {
    // A module constructed with a null view fails here, not when it is built.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same object the constructor would build, typed as Factory.
   */
  public static Factory<PlanContract.PlanView> create(PlanModule module) {
    return new PlanModule_ProvideViewFactory(module);
  }
}
