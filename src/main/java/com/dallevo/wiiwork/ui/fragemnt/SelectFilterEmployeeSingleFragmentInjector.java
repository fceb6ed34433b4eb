/*
 * Dagger MembersInjector for SelectFilterEmployeeSingleFragment; it holds an OfficePresenter
 * provider and lets BaseFragment_MembersInjector set the fragment's presenter each time it
 * injects.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFilterEmployeeSingleFragmentInjector implements MembersInjector<SelectFilterEmployeeSingleFragment> {
  private final Provider<OfficePresenter> mPresenterProvider;

  public SelectFilterEmployeeSingleFragmentInjector(Provider<OfficePresenter> mPresenterProvider) {
    // Checked only when assertions are enabled, so a null provider may otherwise be stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectFilterEmployeeSingleFragment> create(Provider<OfficePresenter> mPresenterProvider) {
      return new SelectFilterEmployeeSingleFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectFilterEmployeeSingleFragment instance) {
    // A null fragment throws NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands the provider itself, rather than a presenter, to the base injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
