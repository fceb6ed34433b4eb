/*
 * Dagger MembersInjector for OrderInformationSetActivity that captures a provider at construction
 * and reuses it on every injectMembers call through the framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the OrderPresenter provider into an OrderInformationSetActivity through the shared
 * base-activity injector.
 */
public final class OrderInformationSetActivityInjector implements MembersInjector<OrderInformationSetActivity> {
  private final Provider<OrderPresenter> presenter;

  public OrderInformationSetActivityInjector(Provider<OrderPresenter> presenter) {  
    // The assert runs only with assertions enabled, so otherwise a null provider is stored without
    // a check.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderInformationSetActivity> create(
      Provider<OrderPresenter> presenter) {  
      return new OrderInformationSetActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderInformationSetActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, not a presenter obtained from it, for every activity
    // injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
