/*
 * Lets a dependency-injection graph fill in an AddPaymentActivity: the graph builds one injector
 * around a provider, then calls injectMembers once per activity instance, which rejects null and
 * delegates to the shared base-activity injector.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Attaches a PaymentPresenter provider to an AddPaymentActivity.
 */
public final class AddPaymentActivityInjector implements MembersInjector<AddPaymentActivity> {
  private final Provider<PaymentPresenter> presenterProvider;

  public AddPaymentActivityInjector(Provider<PaymentPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPaymentActivity> create(
      Provider<PaymentPresenter> presenterProvider) {
    return new AddPaymentActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPaymentActivity instance) {
    if (instance == null) {
      // Fails before the base injector is reached, so a null activity never gets to the delegate.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This class never calls get() itself; it passes the provider on unchanged.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
