/*
 * Injects a ProductInformationActivity. The factory and constructor store a ProductDataPresenter
 * provider, and injectMembers rejects a null activity before giving the activity and provider to
 * the base-activity injector.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductInformationActivityInjector implements MembersInjector<ProductInformationActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public ProductInformationActivityInjector(Provider<ProductDataPresenter> presenterProvider) {
    // Enforced only when JVM assertions are on; without them, a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductInformationActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new ProductInformationActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductInformationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is the only injection step; the class adds nothing beyond the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
