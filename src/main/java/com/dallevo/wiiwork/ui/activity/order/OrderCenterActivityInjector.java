/*
 * Dagger MembersInjector for OrderCenterActivity that stores one provider and, for each activity
 * passed in, delegates the presenter field to the framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter of an OrderCenterActivity from an OrderPresenter provider.
 */
public final class OrderCenterActivityInjector implements MembersInjector<OrderCenterActivity> {
  private final Provider<OrderPresenter> presenter;

  public OrderCenterActivityInjector(Provider<OrderPresenter> presenter) {  
    // This check applies only when assertions are enabled; otherwise a null provider is kept
    // without complaint.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderCenterActivity> create(Provider<OrderPresenter> presenter) {  
      return new OrderCenterActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderCenterActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, not a presenter obtained from it.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
