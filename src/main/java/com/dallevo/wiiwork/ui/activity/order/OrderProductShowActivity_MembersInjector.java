/*
 * Performs Dagger member injection for the order product-show activity. It keeps one
 * ProductDataPresenter provider and, on each injectMembers call, passes the activity and that
 * provider to the base-activity helper that sets its presenter field.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderProductShowActivity_MembersInjector implements MembersInjector<OrderProductShowActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public OrderProductShowActivity_MembersInjector(Provider<ProductDataPresenter> presenterProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider is kept as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderProductShowActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new OrderProductShowActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderProductShowActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
