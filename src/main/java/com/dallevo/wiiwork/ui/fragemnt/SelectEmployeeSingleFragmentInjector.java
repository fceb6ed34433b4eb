/*
 * Dagger MembersInjector for SelectEmployeeSingleFragment that keeps an OfficePresenter provider
 * and delegates each presenter assignment to BaseFragment_MembersInjector.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectEmployeeSingleFragmentInjector implements MembersInjector<SelectEmployeeSingleFragment> {
  private final Provider<OfficePresenter> mPresenterProvider;

  public SelectEmployeeSingleFragmentInjector(Provider<OfficePresenter> mPresenterProvider) {
    // Applies only with assertions enabled; otherwise a null provider is accepted.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectEmployeeSingleFragment> create(Provider<OfficePresenter> mPresenterProvider) {
      return new SelectEmployeeSingleFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectEmployeeSingleFragment instance) {
    // A null target fails here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a presenter instance, is what the base injector gets.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
