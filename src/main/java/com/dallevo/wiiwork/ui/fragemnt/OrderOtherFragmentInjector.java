/*
 * Dagger MembersInjector that stores an OrderPresenter provider at construction and, on each
 * injection, passes it to BaseFragment_MembersInjector, which assigns the fragment's presenter.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the fragment's presenter from an OrderPresenter provider.
 */
public final class OrderOtherFragmentInjector implements MembersInjector<OrderOtherFragment> {
  private final Provider<OrderPresenter> mPresenterProvider;

  public OrderOtherFragmentInjector(Provider<OrderPresenter> mPresenterProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored as
    // it is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderOtherFragment> create(Provider<OrderPresenter> mPresenterProvider) {
      return new OrderOtherFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderOtherFragment instance) {
    // A null target throws here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a presenter instance, to the shared base-fragment injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
