/*
 * Supplies PaymentContract.Model. Construction stores a PaymentModule and a PaymentModel provider.
 * Each get() pulls a PaymentModel, routes it through provideModel and rejects a null result.
 */
package com.dallevo.wiiwork.di.module;

import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.PaymentModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds PaymentContract.Model by handing the PaymentModel from providerProvider to the module's
 * provideModel.
 */
public final class PaymentModule_ProvideModelFactory
    implements Factory<PaymentContract.Model> {
  private final PaymentModule module;

  /**
   * Queried once per get(). This class holds no instance, so sharing of the model is decided by
   * this provider alone.
   */
  private final Provider<PaymentModel> providerProvider;

  public PaymentModule_ProvideModelFactory(PaymentModule module, Provider<PaymentModel> providerProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument surfaces later, in
    // get().
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public PaymentContract.Model get() {
    // A null from provideModel throws NullPointerException here.
    return Preconditions.checkNotNull(
            module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but the result is typed as the Factory interface.
   */
  public static Factory<PaymentContract.Model> create(PaymentModule module, Provider<PaymentModel> providerProvider) {
    return new PaymentModule_ProvideModelFactory(module, providerProvider);
  }
}
