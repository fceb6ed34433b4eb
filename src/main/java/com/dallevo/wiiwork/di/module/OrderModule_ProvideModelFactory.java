/*
 * Dagger factory for the order model binding. Both get() and provide() fetch an OrderModel from
 * modelProvider, pass it to OrderModule.provideModel and null-check the result, keeping nothing
 * between calls.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.OrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies OrderContract.Model by passing the OrderModel from modelProvider through
 * OrderModule.provideModel.
 */
public final class OrderModule_ProvideModelFactory implements Factory<OrderContract.Model> {
  private final OrderModule module;

  /**
   * Asked on every provide(), so it alone decides whether callers share one OrderModel.
   */
  private final Provider<OrderModel> modelProvider;

  public OrderModule_ProvideModelFactory(OrderModule module,
      Provider<OrderModel> modelProvider) {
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
  public OrderContract.Model get() {
    return provide();
  }

  public OrderContract.Model provide() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with the same argument rules.
   */
  public static Factory<OrderContract.Model> create(OrderModule module,
      Provider<OrderModel> modelProvider) {
    return new OrderModule_ProvideModelFactory(module, modelProvider);
  }
}
