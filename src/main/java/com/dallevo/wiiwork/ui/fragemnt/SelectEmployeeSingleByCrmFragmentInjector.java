package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectEmployeeSingleByCrmFragmentInjector implements MembersInjector<SelectEmployeeSingleByCrmFragment> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public SelectEmployeeSingleByCrmFragmentInjector(Provider<ApiPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectEmployeeSingleByCrmFragment> create(Provider<ApiPresenter> mPresenterProvider) {
      return new SelectEmployeeSingleByCrmFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectEmployeeSingleByCrmFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
