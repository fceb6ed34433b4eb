/*
 * Lets Dagger fill a ProductManegenActivity. The injector holds a Provider of
 * ProductDataPresenter. For each non-null activity it delegates to
 * BaseActivity_MembersInjector.injectMPresenter with that provider; a null activity raises
 * NullPointerException before any delegation.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import javax.inject.Provider;

public final class ProductManegenActivityMembersInjector implements dagger.MembersInjector<ProductManegenActivity> {
  private final Provider<ProductDataPresenter> mPresenterProvider;

  public ProductManegenActivityMembersInjector(
      Provider<ProductDataPresenter> mPresenterProvider) {
    // This assert only has effect when the JVM runs with assertions enabled; otherwise a null
    // provider is accepted here.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<ProductManegenActivity> create(
      Provider<ProductDataPresenter> mPresenterProvider) {
    return new ProductManegenActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductManegenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
