/*
 * Dagger MembersInjector for OrderInformationMoreActivity that captures a provider once and, on
 * each injectMembers call, passes the target activity and that provider to the framework's base
 * injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the OrderPresenter provider into an OrderInformationMoreActivity through the shared
 * base-activity injector.
 */
public final class OrderInformationMoreActivityInjector implements MembersInjector<OrderInformationMoreActivity> {
  private final Provider<OrderPresenter> presenter;

  public OrderInformationMoreActivityInjector(Provider<OrderPresenter> presenter) {  
    // The assert is checked only with assertions enabled, so otherwise a null provider is kept as
    // is.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderInformationMoreActivity> create(
      Provider<OrderPresenter> presenter) {  
      return new OrderInformationMoreActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderInformationMoreActivity instance) {  
    // A null target throws NullPointerException before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
