/*
 * Dagger member injector for AttendanceRankingFragment. The component obtains it through create
 * and calls injectMembers for each fragment. After a null check, injectMembers gives the
 * framework's base-fragment injector the OfficePresenter provider this object holds.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an OfficePresenter into AttendanceRankingFragment through the base-class injector, using
 * the shared presenter-injection path.
 */
public final class AttendanceRankingFragment_MembersInjector implements MembersInjector<AttendanceRankingFragment> {
  /**
   * Never reassigned after the constructor, so every fragment gets the same provider.
   */
  private final Provider<OfficePresenter> presenter;

  public AttendanceRankingFragment_MembersInjector(Provider<OfficePresenter> presenter) {
    // Active only when assertions are enabled; without them a null provider is kept.
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<AttendanceRankingFragment> create(
      Provider<OfficePresenter> presenter) {
    // Static factory the component uses; it only calls the constructor.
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
