/*
 * Dagger MembersInjector for SelectEmployeeDepartmentFragment that holds an OfficePresenter
 * provider and passes it to BaseFragment_MembersInjector whenever a fragment is injected.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectEmployeeDepartmentFragmentInjector implements MembersInjector<SelectEmployeeDepartmentFragment> {
  private final Provider<OfficePresenter> mPresenterProvider;

  public SelectEmployeeDepartmentFragmentInjector(Provider<OfficePresenter> mPresenterProvider) {
    // Effective only when assertions are enabled; a null provider otherwise goes through.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectEmployeeDepartmentFragment> create(Provider<OfficePresenter> mPresenterProvider) {
      return new SelectEmployeeDepartmentFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectEmployeeDepartmentFragment instance) {
    // A null fragment is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared base injector receives the provider, not a presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
