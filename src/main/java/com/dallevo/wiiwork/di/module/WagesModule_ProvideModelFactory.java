/*
 * Supplies WagesContract.WagesModel. Construction keeps a WagesModule and a WagesModel provider.
 * Each get() obtains a WagesModel, routes it through provideModel and refuses a null outcome.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.WagesContract;
import com.dallevo.wiiwork.mvp.modle.WagesModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves WagesContract.WagesModel by passing the WagesModel from providerProvider to
 * WagesModule.provideModel.
 */
public final class WagesModule_ProvideModelFactory
    implements Factory<WagesContract.WagesModel> {
  private final WagesModule module;

  /**
   * Consulted on every get(). Nothing is kept here, so this provider alone decides whether one
   * WagesModel is reused.
   */
  private final Provider<WagesModel> providerProvider;

  public WagesModule_ProvideModelFactory(WagesModule module, Provider<WagesModel> providerProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument surfaces later, in
    // get().
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public WagesContract.WagesModel get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, typed as the Factory interface.
   */
  public static Factory<WagesContract.WagesModel> create(WagesModule module, Provider<WagesModel> providerProvider) {
    return new WagesModule_ProvideModelFactory(module, providerProvider);
  }
}
