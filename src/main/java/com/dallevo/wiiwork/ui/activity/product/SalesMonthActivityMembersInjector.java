/*
 * Lets Dagger fill a SalesMonthActivity. It stores a Provider of ProductDataPresenter, rejects a
 * null activity in injectMembers with NullPointerException, and otherwise forwards activity and
 * provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import javax.inject.Provider;

public final class SalesMonthActivityMembersInjector implements dagger.MembersInjector<SalesMonthActivity> {
  private final Provider<ProductDataPresenter> mPresenterProvider;

  public SalesMonthActivityMembersInjector(Provider<ProductDataPresenter> mPresenterProvider) {
    // Only enforced with assertions enabled; without them a null provider is kept as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<SalesMonthActivity> create(
      Provider<ProductDataPresenter> mPresenterProvider) {
    return new SalesMonthActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SalesMonthActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
