/*
 * Supplies PlanContract.PlanModel. The factory keeps a PlanModule and a PlanModel provider. On
 * each get() it obtains a PlanModel, sends it through provideModel and rejects a null.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.PlanModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves PlanContract.PlanModel by passing the PlanModel from providerProvider to
 * PlanModule.provideModel.
 */
public final class PlanModule_ProvideModelFactory
    implements Factory<PlanContract.PlanModel> {
  private final PlanModule module;

  /**
   * Consulted once per get(). Since this class caches nothing, instance sharing rests with this
   * provider.
   */
  private final Provider<PlanModel> providerProvider;

  public PlanModule_ProvideModelFactory(PlanModule module, Provider<PlanModel> providerProvider) {
    // Asserts run only when assertions are enabled; otherwise a null argument fails later, in
    // get().
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public PlanContract.PlanModel get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<PlanContract.PlanModel> create(PlanModule module, Provider<PlanModel> providerProvider) {
    return new PlanModule_ProvideModelFactory(module, providerProvider);
  }
}
