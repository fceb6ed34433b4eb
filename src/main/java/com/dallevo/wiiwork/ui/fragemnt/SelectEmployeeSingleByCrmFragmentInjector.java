/*
 * Dagger MembersInjector for SelectEmployeeSingleByCrmFragment; the OfficePresenter provider saved
 * in the constructor is given to BaseFragment_MembersInjector on each injection.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectEmployeeSingleByCrmFragmentInjector implements MembersInjector<SelectEmployeeSingleByCrmFragment> {
  private final Provider<OfficePresenter> mPresenterProvider;

  public SelectEmployeeSingleByCrmFragmentInjector(Provider<OfficePresenter> mPresenterProvider) {
    // Runs only when assertions are enabled, so a null provider can otherwise be stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectEmployeeSingleByCrmFragment> create(Provider<OfficePresenter> mPresenterProvider) {
      return new SelectEmployeeSingleByCrmFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectEmployeeSingleByCrmFragment instance) {
    // Throws NullPointerException for a null fragment before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself on to the base-fragment injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
