/*
 * Gives an OrderItemActivity its OrderItemPresenter by passing the stored provider to
 * BaseActivity_MembersInjector.injectMPresenter. Dagger's component reaches injectMembers when
 * setupActivityComponent calls inject(this).
 */
package com.dallevo.wiiwork.ui.activity.orderitem;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderItemPresenter;

import javax.inject.Provider;

public final class OrderItemActivity_MembersInjector implements MembersInjector<OrderItemActivity> {
  private final Provider<OrderItemPresenter> presenterProvider;

  public OrderItemActivity_MembersInjector(Provider<OrderItemPresenter> presenterProvider) {  
    // This is checked only when Java assertions are enabled; otherwise a null provider is stored
    // as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderItemActivity> create(Provider<OrderItemPresenter> presenterProvider) {  
      return new OrderItemActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderItemActivity instance) {  
    // A null instance is rejected before the provider is ever touched.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
