/*
 * Sets the base-activity presenter of OrderContractAddActivity from a ContractPresenter provider
 * that is kept for the injector's lifetime and forwarded on each injection.
 */
package com.dallevo.wiiwork.ui.activity.order;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter of an OrderContractAddActivity; the contract screens take a
 * ContractPresenter, not an OrderPresenter.
 */
public final class OrderContractAddActivity_MembersInjector implements MembersInjector<OrderContractAddActivity> {
  /**
   * Holds a provider, not a presenter, despite the field name; it is final and set only in the
   * constructor.
   */
  private final Provider<ContractPresenter> presenter;

  public OrderContractAddActivity_MembersInjector(Provider<ContractPresenter> presenter) {  
    // Enforced only when assertions are enabled.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<OrderContractAddActivity> create(
      Provider<ContractPresenter> presenter) {  
      // Same result as the constructor, including its assertion-only check.
      return new OrderContractAddActivity_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(OrderContractAddActivity instance) {  
    // A null activity fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Forwards the provider unchanged; when get() runs is up to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
