package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the fragment's presenter from an ApplyPresenter provider.
 */
public final class PaymentMineFragmentInjector implements MembersInjector<PaymentMineFragment> {
  private final Provider<ApplyPresenter> mPresenterProvider;

  public PaymentMineFragmentInjector(Provider<ApplyPresenter> mPresenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentMineFragment> create(Provider<ApplyPresenter> mPresenterProvider) {
      return new PaymentMineFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentMineFragment instance) {
    // A null fragment fails here before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector gets the provider itself, not a presenter already obtained from it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
