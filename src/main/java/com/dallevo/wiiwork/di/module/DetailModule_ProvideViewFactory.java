package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.PlanContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the PlanView stored in DetailModule on every get(); nothing is cached here.
 */
public final class DetailModule_ProvideViewFactory
    implements Factory<PlanContract.PlanView> {
  private final DetailModule module;

  public DetailModule_ProvideViewFactory(DetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlanContract.PlanView get() {
    // A module constructed with a null view fails here, not when it is built.
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanContract.PlanView> create(DetailModule module) {
    return new DetailModule_ProvideViewFactory(module);
  }
}
