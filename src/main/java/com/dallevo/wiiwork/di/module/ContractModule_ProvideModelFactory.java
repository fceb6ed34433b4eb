/*
 * Dagger factory for the contract model binding. Both get() and provide() fetch a ContractModel
 * from modelProvider, pass it to ContractModule.provideModel and null-check the result, keeping no
 * instance between calls.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.ContractModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ContractContract.Model by passing the ContractModel from modelProvider through
 * ContractModule.provideModel.
 */
public final class ContractModule_ProvideModelFactory implements Factory<ContractContract.Model> {
  private final ContractModule module;

  /**
   * Asked on every provide(), so it alone decides whether callers share one ContractModel.
   */
  private final Provider<ContractModel> modelProvider;

  public ContractModule_ProvideModelFactory(ContractModule module,
      Provider<ContractModel> modelProvider) {
    // Checked only with assertions enabled; otherwise a null argument throws on the first get().
    assert module !=null;
    this.module = module;
    assert modelProvider !=null;
    this.modelProvider = modelProvider;
  }

  /**
   * Delegates to provide() so both entry points behave alike.
   */
  @Override
  public ContractContract.Model get() {
    return provide();
  }

  public ContractContract.Model provide() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with the same argument rules.
   */
  public static Factory<ContractContract.Model> create(ContractModule module,
      Provider<ContractModel> modelProvider) {
    return new ContractModule_ProvideModelFactory(module, modelProvider);
  }
}
