/*
 * A Dagger members injector that sets an OrderMyFragment's presenter from a Provider of
 * OrderPresenter. It is obtained through create or the constructor, and injectMembers is then
 * called on each fragment instance.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives an OrderMyFragment its OrderPresenter through the shared base-fragment presenter injection.
 */
public final class OrderMyFragmentInjector implements MembersInjector<OrderMyFragment> {
  private final Provider<OrderPresenter> presenterProvider;

  public OrderMyFragmentInjector(Provider<OrderPresenter> presenterProvider) {
    // The assert only runs with assertions enabled, so a null provider may otherwise be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderMyFragment> create(Provider<OrderPresenter> presenterProvider) {
    return new OrderMyFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderMyFragment instance) {
    // A null fragment throws NullPointerException here.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands the provider to the base injector without obtaining a presenter here.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
