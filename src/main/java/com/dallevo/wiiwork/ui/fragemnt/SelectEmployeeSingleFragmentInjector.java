package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectEmployeeSingleFragmentInjector implements MembersInjector<SelectEmployeeSingleFragment> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public SelectEmployeeSingleFragmentInjector(Provider<ApiPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectEmployeeSingleFragment> create(Provider<ApiPresenter> mPresenterProvider) {
      return new SelectEmployeeSingleFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectEmployeeSingleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
