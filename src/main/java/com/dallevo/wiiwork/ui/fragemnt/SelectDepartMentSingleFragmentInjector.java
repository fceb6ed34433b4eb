/*
 * Dagger MembersInjector for SelectDepartMentSingleFragment; it stores an OfficePresenter provider
 * and defers the presenter assignment to BaseFragment_MembersInjector on each call.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDepartMentSingleFragmentInjector implements MembersInjector<SelectDepartMentSingleFragment> {
  private final Provider<OfficePresenter> mPresenterProvider;

  public SelectDepartMentSingleFragmentInjector(Provider<OfficePresenter> mPresenterProvider) {
    // Only enforced with assertions enabled, so a null provider may be stored as it is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectDepartMentSingleFragment> create(Provider<OfficePresenter> mPresenterProvider) {
      return new SelectDepartMentSingleFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectDepartMentSingleFragment instance) {
    // Stops on a null target before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider rather than a presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
