/*
 * Injects a ProductActivity by storing a ProductDataPresenter provider and, in injectMembers,
 * passing it with the activity to the base-activity injector. Nothing specific to this activity is
 * injected.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductActivityInjector implements MembersInjector<ProductActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public ProductActivityInjector(Provider<ProductDataPresenter> presenterProvider) {
    // This assert guards only when assertions are enabled; injectMembers itself checks only the
    // instance.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new ProductActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
