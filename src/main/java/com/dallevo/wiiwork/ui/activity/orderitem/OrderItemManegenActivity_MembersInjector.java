/*
 * Gives an OrderItemManegenActivity its OrderItemPresenter by passing the stored provider to
 * BaseActivity_MembersInjector.injectMPresenter. It has the same shape as the OrderItemActivity
 * injector and differs only in the target type.
 */
package com.dallevo.wiiwork.ui.activity.orderitem;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderItemPresenter;

import javax.inject.Provider;

public final class OrderItemManegenActivity_MembersInjector implements MembersInjector<OrderItemManegenActivity> {
  private final Provider<OrderItemPresenter> presenterProvider;

  public OrderItemManegenActivity_MembersInjector(Provider<OrderItemPresenter> presenterProvider) {  
    // This runs only with Java assertions enabled; when they are off, a null provider is accepted
    // and stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<OrderItemManegenActivity> create(Provider<OrderItemPresenter> presenterProvider) {  
      return new OrderItemManegenActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderItemManegenActivity instance) {  
    // A null target fails here with a clear message, before injectMPresenter is reached.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
