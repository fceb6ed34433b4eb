/*
 * Dagger factory that exposes ContractModule's view. get() and provide() go back to the module on
 * each call, so every caller receives the same view the module was built with.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.ContractContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ContractContract.View from ContractModule.provideView, which is the view given
 * to that module's constructor.
 */
public final class ContractModule_ProvideViewFactory implements Factory<ContractContract.View> {
  private final ContractModule module;

  /**
   * With assertions off, a null module is kept, and the first provide() throws
   * NullPointerException.
   */
  public ContractModule_ProvideViewFactory(ContractModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public ContractContract.View get() {
    return provide();
  }

  public ContractContract.View provide() {
    // Throws NullPointerException with this message when that view is null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContractContract.View> create(ContractModule module) {
    return new ContractModule_ProvideViewFactory(module);
  }
}
