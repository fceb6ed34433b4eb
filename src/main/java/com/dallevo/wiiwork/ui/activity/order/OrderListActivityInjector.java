/*
 * Dagger MembersInjector for OrderListActivity that stores one provider and, for each activity
 * passed in, delegates the presenter field to the framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter of an OrderListActivity from an OrderPresenter provider.
 */
public final class OrderListActivityInjector implements MembersInjector<OrderListActivity> {
  private final Provider<OrderPresenter> presenter;

  public OrderListActivityInjector(Provider<OrderPresenter> presenter) {  
    // The assert runs only with assertions enabled; otherwise a null provider is stored silently.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderListActivity> create(Provider<OrderPresenter> presenter) {  
      return new OrderListActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {  
    // A null target is rejected here before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
