/*
 * Dagger factory that exposes OrderItemModule's view. get() and provide() go back to the module on
 * each call, so every caller receives the same view the module was built with.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.EmptyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies EmptyContract.View from OrderItemModule.provideView, which is the view given to
 * that module's constructor.
 */
public final class OrderItemModule_ProvideViewFactory implements Factory<EmptyContract.View> {
  private final OrderItemModule module;

  /**
   * With assertions off, a null module is kept, and the first provide() throws
   * NullPointerException.
   */
  public OrderItemModule_ProvideViewFactory(OrderItemModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public EmptyContract.View get() {
    return provide();
  }

  public EmptyContract.View provide() {
    // Throws NullPointerException with this message when that view is null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmptyContract.View> create(OrderItemModule module) {
    return new OrderItemModule_ProvideViewFactory(module);
  }
}
