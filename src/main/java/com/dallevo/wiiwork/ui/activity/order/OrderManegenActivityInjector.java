/*
 * Dagger MembersInjector for OrderManegenActivity that keeps one provider and reuses it on each
 * injectMembers call through the framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter of an OrderManegenActivity from an OrderPresenter provider.
 */
public final class OrderManegenActivityInjector implements MembersInjector<OrderManegenActivity> {
  private final Provider<OrderPresenter> presenter;

  public OrderManegenActivityInjector(Provider<OrderPresenter> presenter) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored as
    // is.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderManegenActivity> create(Provider<OrderPresenter> presenter) {  
      return new OrderManegenActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderManegenActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed along, not a presenter taken from it.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
