/*
 * A Dagger members injector that sets an OrderAnalysisFragment's presenter from a Provider of
 * OrderPresenter. Callers build it with create or the constructor and then call injectMembers on
 * each fragment instance.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives an OrderAnalysisFragment its OrderPresenter through the shared base-fragment presenter
 * injection.
 */
public final class OrderAnalysisFragmentInjector implements MembersInjector<OrderAnalysisFragment> {
  private final Provider<OrderPresenter> presenterProvider;

  public OrderAnalysisFragmentInjector(Provider<OrderPresenter> presenterProvider) {
    // This check applies only when assertions are enabled; otherwise a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderAnalysisFragment> create(Provider<OrderPresenter> presenterProvider) {
    return new OrderAnalysisFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderAnalysisFragment instance) {
    // A null fragment fails with NullPointerException before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider on rather than a presenter taken from it.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
