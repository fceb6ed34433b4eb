package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the fragment's presenter from an ApplyPresenter provider.
 */
public final class PaymentListsFragmentInjector implements MembersInjector<PaymentListsFragment> {
  private final Provider<ApplyPresenter> mPresenterProvider;

  public PaymentListsFragmentInjector(Provider<ApplyPresenter> mPresenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentListsFragment> create(Provider<ApplyPresenter> mPresenterProvider) {
      return new PaymentListsFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentListsFragment instance) {
    // A null fragment fails here before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector gets the provider itself, not a presenter already obtained from it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
