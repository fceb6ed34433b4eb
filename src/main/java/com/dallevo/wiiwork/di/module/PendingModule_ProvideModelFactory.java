/*
 * Supplies PendingContract.Model. A PendingModule and a PendingModel provider are stored when the
 * factory is built. Every get() fetches a PendingModel, passes it to provideModel and refuses a
 * null result.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.PendingContract;
import com.dallevo.wiiwork.mvp.modle.PendingModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Resolves PendingContract.Model by handing the PendingModel from providerProvider to
 * PendingModule.provideModel.
 */
public final class PendingModule_ProvideModelFactory
    implements Factory<PendingContract.Model> {
  private final PendingModule module;

  /**
   * Asked afresh on each get(). No instance is kept here, so this provider alone decides whether
   * the same PendingModel is reused.
   */
  private final Provider<PendingModel> providerProvider;

  public PendingModule_ProvideModelFactory(PendingModule module, Provider<PendingModel> providerProvider) {
    // Asserts are skipped unless assertions are enabled, so null arguments may pass this point.
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public PendingContract.Model get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor that returns the Factory interface type.
   */
  public static Factory<PendingContract.Model> create(PendingModule module, Provider<PendingModel> providerProvider) {
    return new PendingModule_ProvideModelFactory(module, providerProvider);
  }
}
