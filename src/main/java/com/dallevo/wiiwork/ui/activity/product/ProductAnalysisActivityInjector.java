/*
 * Prepares a ProductAnalysisActivity by keeping a ProductDataPresenter provider. When
 * injectMembers runs, it gives that provider and the activity to the base-activity injector.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductAnalysisActivityInjector implements MembersInjector<ProductAnalysisActivity> {
  private final Provider<ProductDataPresenter> presenterProvider;

  public ProductAnalysisActivityInjector(Provider<ProductDataPresenter> presenterProvider) {
    // This check is skipped when assertions are disabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductAnalysisActivity> create(Provider<ProductDataPresenter> presenterProvider) {
    return new ProductAnalysisActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductAnalysisActivity instance) {
    // Null instances are rejected here, so the base injector never receives one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
