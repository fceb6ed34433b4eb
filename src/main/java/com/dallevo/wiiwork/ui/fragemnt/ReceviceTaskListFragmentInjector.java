package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.WorkPresenter3;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceviceTaskListFragmentInjector implements MembersInjector<ReceviceTaskListFragment> {
  private final Provider<WorkPresenter3> mPresenterProvider;

  public ReceviceTaskListFragmentInjector(Provider<WorkPresenter3> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceviceTaskListFragment> create(Provider<WorkPresenter3> mPresenterProvider) {
      return new ReceviceTaskListFragmentInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceviceTaskListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
