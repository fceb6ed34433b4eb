/*
 * Lets Dagger fill a ProductSetActivity. The injector holds a Provider of ProductDataPresenter.
 * injectMembers throws NullPointerException on a null activity, then passes activity and provider
 * to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import javax.inject.Provider;

public final class ProductSetActivityMembersInjector implements dagger.MembersInjector<ProductSetActivity> {
  private final Provider<ProductDataPresenter> mPresenterProvider;

  public ProductSetActivityMembersInjector(Provider<ProductDataPresenter> mPresenterProvider) {
    // This check runs only with assertions enabled; without them a null provider is stored
    // silently.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<ProductSetActivity> create(
      Provider<ProductDataPresenter> mPresenterProvider) {
    return new ProductSetActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
