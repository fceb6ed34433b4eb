/*
 * Lets Dagger fill a SelectClassActivity. The injector holds a Provider of ProductDataPresenter.
 * injectMembers throws NullPointerException for a null activity and otherwise calls
 * BaseActivity_MembersInjector.injectMPresenter with the activity and provider.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import javax.inject.Provider;

public final class SelectClassActivityMembersInjector implements dagger.MembersInjector<SelectClassActivity> {
  private final Provider<ProductDataPresenter> mPresenterProvider;

  public SelectClassActivityMembersInjector(Provider<ProductDataPresenter> mPresenterProvider) {
    // With assertions disabled this line does nothing, so a null provider would be stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<SelectClassActivity> create(
      Provider<ProductDataPresenter> mPresenterProvider) {
    return new SelectClassActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectClassActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
