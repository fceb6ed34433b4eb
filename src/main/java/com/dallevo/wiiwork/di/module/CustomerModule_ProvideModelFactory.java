/*
 * Dagger factory for the customer model binding. Both get() and provide() fetch a CustomerModel
 * from modelProvider, pass it to CustomerModule.provideModel and null-check the result, keeping
 * nothing between calls.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.CustomerContract;
import com.dallevo.wiiwork.mvp.modle.CustomerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CustomerContract.Model by passing the CustomerModel from modelProvider through
 * CustomerModule.provideModel.
 */
public final class CustomerModule_ProvideModelFactory implements Factory<CustomerContract.Model> {
  private final CustomerModule module;

  /**
   * Asked on every provide(), so it alone decides whether callers share one CustomerModel.
   */
  private final Provider<CustomerModel> modelProvider;

  public CustomerModule_ProvideModelFactory(CustomerModule module,
      Provider<CustomerModel> modelProvider) {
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
  public CustomerContract.Model get() {
    return provide();
  }

  public CustomerContract.Model provide() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with the same argument rules.
   */
  public static Factory<CustomerContract.Model> create(CustomerModule module,
      Provider<CustomerModel> modelProvider) {
    return new CustomerModule_ProvideModelFactory(module, modelProvider);
  }
}
