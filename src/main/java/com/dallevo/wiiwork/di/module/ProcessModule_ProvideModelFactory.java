/*
 * Supplies ProcessContract.ProcessModel. Construction stores a ProcessModule and a ProcessModel
 * provider. Each get() draws a ProcessModel, routes it through provideModel and refuses a null
 * outcome.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.ProcessModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves ProcessContract.ProcessModel by passing the ProcessModel from providerProvider to
 * ProcessModule.provideModel.
 */
public final class ProcessModule_ProvideModelFactory
    implements Factory<ProcessContract.ProcessModel> {
  private final ProcessModule module;

  /**
   * Called again for every get(). Nothing is retained here, so whether one ProcessModel is shared
   * is up to this provider.
   */
  private final Provider<ProcessModel> providerProvider;

  public ProcessModule_ProvideModelFactory(ProcessModule module, Provider<ProcessModel> providerProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument surfaces later, in
    // get().
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public ProcessContract.ProcessModel get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, returned through the Factory interface type.
   */
  public static Factory<ProcessContract.ProcessModel> create(ProcessModule module, Provider<ProcessModel> providerProvider) {
    return new ProcessModule_ProvideModelFactory(module, providerProvider);
  }
}
