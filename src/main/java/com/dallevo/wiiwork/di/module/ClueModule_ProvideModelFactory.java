/*
 * Dagger factory for the clue model binding. get() and provide() take the same path: a ClueModel
 * from modelProvider is passed to ClueModule.provideModel, and the result is null-checked. Nothing
 * is cached here.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.ClueModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ClueContract.Model by getting a ClueModel from modelProvider and passing it through
 * ClueModule.provideModel.
 */
public final class ClueModule_ProvideModelFactory implements Factory<ClueContract.Model> {
  private final ClueModule module;

  /**
   * Asked once per call, so it decides whether callers see a new ClueModel each time.
   */
  private final Provider<ClueModel> modelProvider;

  public ClueModule_ProvideModelFactory(ClueModule module, Provider<ClueModel> modelProvider) {
    // These checks run only when assertions are enabled.
    assert module !=null;
    this.module = module;
    assert modelProvider !=null;
    this.modelProvider = modelProvider;
  }

  /**
   * Only delegates, so both entry points share the same null check.
   */
  @Override
  public ClueContract.Model get() {
    return provide();
  }

  public ClueContract.Model provide() {
    // Throws NullPointerException with this message if provideModel returns null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; both arguments must be non-null.
   */
  public static Factory<ClueContract.Model> create(ClueModule module,
      Provider<ClueModel> modelProvider) {
    return new ClueModule_ProvideModelFactory(module, modelProvider);
  }
}
