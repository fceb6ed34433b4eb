/*
 * Dagger MembersInjector for OrderApproverSetActivity that captures a provider once at
 * construction and, on each injectMembers call, hands that provider with the target activity to
 * the framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the OrderPresenter provider into an OrderApproverSetActivity through the shared
 * base-activity injector.
 */
public final class OrderApproverSetActivityInjector implements MembersInjector<OrderApproverSetActivity> {
  private final Provider<OrderPresenter> presenter;

  public OrderApproverSetActivityInjector(Provider<OrderPresenter> presenter) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored as
    // is.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderApproverSetActivity> create(Provider<OrderPresenter> presenter) {  
      return new OrderApproverSetActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderApproverSetActivity instance) {  
    // A null target fails fast here, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
