/*
 * Performs Dagger member injection for the order-approver list activity. A provider is stored once
 * at construction, and every injectMembers call rejects a null activity before delegating.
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
public final class OrderApproverListActivity_MembersInjector implements MembersInjector<OrderApproverListActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public OrderApproverListActivity_MembersInjector(Provider<OrderPresenter> presenterProvider) {
    // The assert runs only when the JVM enables assertions; otherwise a null provider is stored
    // without any check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderApproverListActivity> create(Provider<OrderPresenter> presenterProvider) {
    return new OrderApproverListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderApproverListActivity instance) {
    // A null target fails fast with a NullPointerException and never reaches the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
