/*
 * Dagger members injector for the customer order list screen: it stores a presenter provider, and
 * injectMembers rejects a null activity before delegating the presenter assignment to the base
 * activity injector.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;

/**
 * Unlike its sibling injectors, this one supplies an OrderPresenter, set through the base activity
 * injector.
 */
public final class CustomOrderListActivity_MembersInjector implements MembersInjector<CustomOrderListActivity> {
  private final Provider<OrderPresenter> presenterProvider;

  public CustomOrderListActivity_MembersInjector(Provider<OrderPresenter> presenterProvider) {
    // Active only when the JVM runs with assertions enabled; otherwise a null provider is stored
    // and the failure shows up later, at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomOrderListActivity> create(
      Provider<OrderPresenter> presenterProvider) {
    return new CustomOrderListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomOrderListActivity instance) {
    // Fails fast, before the base injector is called, so the instance is never left half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
