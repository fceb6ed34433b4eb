/*
 * Dagger MembersInjector that stores one PaymentPresenter provider and, for each fragment, first
 * throws NullPointerException on null, then passes the provider itself, not a presenter, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a PaymentPresenter into CanSeeRefundFragment through the base-class injector, using the
 * shared presenter-injection path.
 */
public final class CanSeeRefundFragmentInjector implements MembersInjector<CanSeeRefundFragment> {
  private final Provider<PaymentPresenter> presenter;

  public CanSeeRefundFragmentInjector(Provider<PaymentPresenter> presenter) {
    // Checked only when assertions are enabled; otherwise a null provider is kept without
    // complaint.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<CanSeeRefundFragment> create(
      Provider<PaymentPresenter> presenter) {
    return new CanSeeRefundFragmentInjector(presenter);
  }

  @Override
  public void injectMembers(CanSeeRefundFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
