/*
 * Dagger MembersInjector for OrderInformationActivity: the constructor captures a provider, and
 * each injectMembers call checks the target and passes it along with that provider to the
 * framework's base injector.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the OrderPresenter provider into an OrderInformationActivity through the base-activity
 * injector.
 */
public final class OrderInformationActivityInjector implements MembersInjector<OrderInformationActivity> {
  private final Provider<OrderPresenter> presenter;

  public OrderInformationActivityInjector(Provider<OrderPresenter> presenter) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored
    // unchecked.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderInformationActivity> create(
      Provider<OrderPresenter> presenter) {  
      return new OrderInformationActivityInjector(presenter);
  }

  @Override
  public void injectMembers(OrderInformationActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed on, not a presenter taken from it.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
