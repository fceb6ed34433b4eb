/*
 * Dagger factory that exposes CustomerModule's view. get() and provide() go back to the module on
 * each call, so every caller receives the same view the module was built with.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.CustomerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CustomerContract.View from CustomerModule.provideView, which is the view given
 * to that module's constructor.
 */
public final class CustomerModule_ProvideViewFactory implements Factory<CustomerContract.View> {
  private final CustomerModule module;

  /**
   * With assertions off, a null module is kept, and the first provide() throws
   * NullPointerException.
   */
  public CustomerModule_ProvideViewFactory(CustomerModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public CustomerContract.View get() {
    return provide();
  }

  public CustomerContract.View provide() {
    // Throws NullPointerException with this message when that view is null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerContract.View> create(CustomerModule module) {
    return new CustomerModule_ProvideViewFactory(module);
  }
}
