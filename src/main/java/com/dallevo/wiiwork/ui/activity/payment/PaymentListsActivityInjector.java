/*
 * Lets a dependency-injection graph fill in a PaymentListsActivity: one injector wraps a provider,
 * and each injectMembers call rejects a null activity and then delegates to the base injector.
 */
package com.dallevo.wiiwork.ui.activity.payment;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Attaches a PaymentPresenter provider to a PaymentListsActivity through the base activity
 * injector.
 */
public final class PaymentListsActivityInjector implements MembersInjector<PaymentListsActivity> {
  private final Provider<PaymentPresenter> presenterProvider;

  public PaymentListsActivityInjector(Provider<PaymentPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentListsActivity> create(
      Provider<PaymentPresenter> presenterProvider) {
    return new PaymentListsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentListsActivity instance) {
    // Fails with NullPointerException before anything is handed to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on unchanged; get() is never called here.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
