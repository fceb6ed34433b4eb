/*
 * Dagger MembersInjector for PlaceOrderActivity: each injectMembers call checks the target and
 * then passes it with the stored provider to the framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter of a PlaceOrderActivity from the OrderPresenter provider given at
 * construction.
 */
public final class PlaceOrderActivityInjector implements MembersInjector<PlaceOrderActivity> {
  private final Provider<OrderPresenter> presenter;

  public PlaceOrderActivityInjector(Provider<OrderPresenter> presenter) {  
    // The assert is checked only with assertions enabled, so otherwise a null provider is kept
    // without complaint.
    assert presenter != null;
    this.presenter = presenter;
  }

  /**
   * Each call builds a new injector around the given provider; nothing is cached.
   */
  public static MembersInjector<PlaceOrderActivity> create(Provider<OrderPresenter> presenter) {  
      return new PlaceOrderActivityInjector(presenter);
  }

  @Override
  public void injectMembers(PlaceOrderActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
