/*
 * Lets Dagger fill a SelectProductActivity. A Provider of ProductDataPresenter is kept. Each
 * injectMembers call throws NullPointerException on a null activity, then hands the activity and
 * the provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import javax.inject.Provider;

public final class SelectProductActivityMembersInjector implements dagger.MembersInjector<SelectProductActivity> {
  private final Provider<ProductDataPresenter> mPresenterProvider;

  public SelectProductActivityMembersInjector(Provider<ProductDataPresenter> mPresenterProvider) {
    // The assert is evaluated only when assertions are enabled; otherwise a null provider passes
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<SelectProductActivity> create(
      Provider<ProductDataPresenter> mPresenterProvider) {
    return new SelectProductActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectProductActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
