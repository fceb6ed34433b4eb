package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an ApiPresenter into AttendanceRankingFragment through the base-class injector, using
 * the shared presenter-injection path.
 */
public final class AttendanceRankingFragment_MembersInjector implements MembersInjector<AttendanceRankingFragment> {
  private final Provider<ApiPresenter> presenter;

  public AttendanceRankingFragment_MembersInjector(Provider<ApiPresenter> presenter) {
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<AttendanceRankingFragment> create(
      Provider<ApiPresenter> presenter) {
    return new AttendanceRankingFragment_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(AttendanceRankingFragment instance) {
    // A null fragment is rejected here, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
  }
}
