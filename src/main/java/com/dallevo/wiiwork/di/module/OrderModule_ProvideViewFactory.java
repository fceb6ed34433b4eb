/*
 * Dagger factory that exposes OrderModule's view. get() and provide() go back to the module on
 * each call, so every caller receives the same view the module was built with.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.OrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OrderContract.View from OrderModule.provideView, which is the view given to
 * that module's constructor.
 */
public final class OrderModule_ProvideViewFactory implements Factory<OrderContract.View> {
  private final OrderModule module;

  /**
   * With assertions off, a null module is kept, and the first provide() throws
   * NullPointerException.
   */
  public OrderModule_ProvideViewFactory(OrderModule module) {
    assert module !=null;
    this.module = module;
  }

  @Override
  public OrderContract.View get() {
    return provide();
  }

  public OrderContract.View provide() {
    // Throws NullPointerException with this message when that view is null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.View> create(OrderModule module) {
    return new OrderModule_ProvideViewFactory(module);
  }
}
