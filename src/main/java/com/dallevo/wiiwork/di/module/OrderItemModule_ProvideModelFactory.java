/*
 * Dagger factory for the EmptyContract model binding. Both get() and provide() fetch an
 * OrderItemModel from modelProvider, pass it to OrderItemModule.provideModel and null-check the
 * result, keeping nothing between calls.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.modle.OrderItemModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies EmptyContract.Model by passing the OrderItemModel from modelProvider through
 * OrderItemModule.provideModel.
 */
public final class OrderItemModule_ProvideModelFactory implements Factory<EmptyContract.Model> {
  private final OrderItemModule module;

  /**
   * Asked on every provide(), so it alone decides whether callers share one OrderItemModel.
   */
  private final Provider<OrderItemModel> modelProvider;

  public OrderItemModule_ProvideModelFactory(OrderItemModule module,
      Provider<OrderItemModel> modelProvider) {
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
  public EmptyContract.Model get() {
    return provide();
  }

  public EmptyContract.Model provide() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with the same argument rules.
   */
  public static Factory<EmptyContract.Model> create(OrderItemModule module,
      Provider<OrderItemModel> modelProvider) {
    return new OrderItemModule_ProvideModelFactory(module, modelProvider);
  }
}
