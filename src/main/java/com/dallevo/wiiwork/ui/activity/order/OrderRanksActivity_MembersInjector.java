/*
 * Performs Dagger member injection for the order-ranks activity. It is built through create and
 * run through injectMembers, which checks its argument and then delegates.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the presenter, through the shared base-activity injector, taking it from the
 * OrderPresenter provider.
 */
public final class OrderRanksActivity_MembersInjector implements MembersInjector<OrderRanksActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public OrderRanksActivity_MembersInjector(Provider<OrderPresenter> presenterProvider) {
    // The assert runs only when the JVM enables assertions; otherwise a null provider is stored
    // without any check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderRanksActivity> create(Provider<OrderPresenter> presenterProvider) {
    return new OrderRanksActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderRanksActivity instance) {
    // A null target fails fast with a NullPointerException and never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
