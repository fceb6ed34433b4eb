/*
 * A Dagger members injector that gives an OrderItemFragment its OrderItemPresenter from a
 * Provider. It is built via create or the constructor, and injectMembers then fills in the
 * presenter on each fragment passed to it.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives an OrderItemFragment its OrderItemPresenter through the shared base-fragment presenter
 * injection.
 */
public final class OrderItemFragmentInjector implements MembersInjector<OrderItemFragment> {
  private final Provider<OrderItemPresenter> presenterProvider;

  public OrderItemFragmentInjector(Provider<OrderItemPresenter> presenterProvider) {
    // With assertions disabled, this line does not run and a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderItemFragment> create(Provider<OrderItemPresenter> presenterProvider) {
    return new OrderItemFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderItemFragment instance) {
    // Rejects a null fragment with NullPointerException before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-fragment injector receives the provider itself, not an instance from it.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
