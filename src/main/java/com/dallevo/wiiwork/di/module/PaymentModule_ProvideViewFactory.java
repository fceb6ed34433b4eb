/*
 * Supplies PaymentContract.View by reading it back from the PaymentModule given at construction.
 * It checks the view for null on each get().
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by PaymentModule; nothing is created or cached in this class.
 */
public final class PaymentModule_ProvideViewFactory
    implements Factory<PaymentContract.View> {
  private final PaymentModule module;

  /**
   * Needs no provider, because provideView takes no arguments and only returns the module's stored
   * view.
   */
  public PaymentModule_ProvideViewFactory(PaymentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PaymentContract.View get() {
    // Each call asks the module again, so a null view throws NullPointerException on every get().
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, exposed through the Factory type.
   */
  public static Factory<PaymentContract.View> create(PaymentModule module) {
    return new PaymentModule_ProvideViewFactory(module);
  }
}
