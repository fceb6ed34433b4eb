/*
 * Lets Dagger fill a ProductListActivity. A Provider of ProductDataPresenter is kept from
 * construction or create(). injectMembers throws NullPointerException for a null activity, then
 * passes the activity and the provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import javax.inject.Provider;

public final class ProductListActivityMembersInjector implements dagger.MembersInjector<ProductListActivity> {
  private final Provider<ProductDataPresenter> mPresenterProvider;

  public ProductListActivityMembersInjector(Provider<ProductDataPresenter> mPresenterProvider) {
    // The assert is checked only with assertions enabled, so a null provider can otherwise be
    // stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<ProductListActivity> create(
      Provider<ProductDataPresenter> mPresenterProvider) {
    return new ProductListActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
