package com.dallevo.wiiwork.ui.activity.payment;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApplyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Attaches an ApplyPresenter provider to a PaymentListsActivity through the base activity
 * injector.
 */
public final class PaymentListsActivityInjector implements MembersInjector<PaymentListsActivity> {
  private final Provider<ApplyPresenter> presenterProvider;

  public PaymentListsActivityInjector(Provider<ApplyPresenter> presenterProvider) {
    // Only checked with assertions enabled; otherwise a null provider is stored unnoticed.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentListsActivity> create(
      Provider<ApplyPresenter> presenterProvider) {
    return new PaymentListsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentListsActivity instance) {
    // Fails fast here rather than handing null to the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
