/*
 * Lets Dagger fill an AddProductActivity. The injector keeps a Provider of ProductDataPresenter.
 * Each injectMembers call rejects a null activity with a NullPointerException, then hands the
 * activity and the provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.product;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;

import javax.inject.Provider;

public final class AddProductActivityMembersInjector implements dagger.MembersInjector<AddProductActivity> {
  private final Provider<ProductDataPresenter> mPresenterProvider;

  public AddProductActivityMembersInjector(Provider<ProductDataPresenter> mPresenterProvider) {
    // This assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static dagger.MembersInjector<AddProductActivity> create(
      Provider<ProductDataPresenter> mPresenterProvider) {
    return new AddProductActivityMembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddProductActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
