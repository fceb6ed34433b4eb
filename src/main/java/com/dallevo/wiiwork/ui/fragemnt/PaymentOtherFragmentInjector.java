package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the fragment's presenter from an ApplyPresenter provider.
 */
public final class PaymentOtherFragmentInjector implements MembersInjector<PaymentOtherFragment> {
  private final Provider<ApplyPresenter> mPresenterProvider;

  public PaymentOtherFragmentInjector(Provider<ApplyPresenter> mPresenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentOtherFragment> create(Provider<ApplyPresenter> mPresenterProvider) {
      return new PaymentOtherFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentOtherFragment instance) {
    // A null fragment fails here before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector gets the provider itself, not a presenter already obtained from it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
