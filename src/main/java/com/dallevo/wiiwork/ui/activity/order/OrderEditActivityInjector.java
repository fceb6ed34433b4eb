/*
 * Dagger MembersInjector for OrderEditActivity that keeps one provider for its whole life and
 * reuses it on every injectMembers call through the framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter of an OrderEditActivity from an OrderPresenter provider.
 */
public final class OrderEditActivityInjector implements MembersInjector<OrderEditActivity> {
  private final Provider<OrderPresenter> presenter;

  public OrderEditActivityInjector(Provider<OrderPresenter> presenter) {  
    // The assert is active only with assertions enabled, so a null provider can otherwise be
    // stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderEditActivity> create(Provider<OrderPresenter> presenter) {  
      return new OrderEditActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderEditActivity instance) {  
    // A null activity is rejected before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
