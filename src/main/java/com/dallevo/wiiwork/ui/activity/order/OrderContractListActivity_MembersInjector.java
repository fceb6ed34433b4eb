/*
 * Sets the base-activity presenter of OrderContractListActivity from a ContractPresenter provider
 * that is kept for the injector's lifetime and forwarded on each injection.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the ContractPresenter provider into an OrderContractListActivity through the shared
 * base-activity injector.
 */
public final class OrderContractListActivity_MembersInjector implements MembersInjector<OrderContractListActivity> {
  /**
   * Holds a provider, not a presenter, despite the field name; it is final and set only in the
   * constructor.
   */
  private final Provider<ContractPresenter> presenter;

  public OrderContractListActivity_MembersInjector(Provider<ContractPresenter> presenter) {  
    // Checked only when assertions are enabled; otherwise null is stored.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderContractListActivity> create(
      Provider<ContractPresenter> presenter) {  
      // Same result as the constructor, including its assertion-only check.
      return new OrderContractListActivity_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(OrderContractListActivity instance) {  
    // A null activity fails fast, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Forwards the provider unchanged; when get() runs is up to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
