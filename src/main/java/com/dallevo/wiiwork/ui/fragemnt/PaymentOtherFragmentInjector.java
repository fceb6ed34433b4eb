/*
 * Dagger MembersInjector for PaymentOtherFragment; the PaymentPresenter provider captured in the
 * constructor is handed to BaseFragment_MembersInjector each time a fragment is injected.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the fragment's presenter from a PaymentPresenter provider.
 */
public final class PaymentOtherFragmentInjector implements MembersInjector<PaymentOtherFragment> {
  private final Provider<PaymentPresenter> mPresenterProvider;

  public PaymentOtherFragmentInjector(Provider<PaymentPresenter> mPresenterProvider) {
    // Evaluated only with assertions enabled; otherwise a null provider goes through unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentOtherFragment> create(Provider<PaymentPresenter> mPresenterProvider) {
      return new PaymentOtherFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentOtherFragment instance) {
    // A null target throws NullPointerException here, so the base injector never sees null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the provider itself, not a presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
