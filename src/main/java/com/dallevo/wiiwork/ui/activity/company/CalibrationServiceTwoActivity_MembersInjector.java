/*
 * Injects dependencies into a CalibrationServiceTwoActivity that already exists. create or the
 * constructor stores an OfficePresenter provider, and injectMembers later hands that provider to
 * the shared base activity injection step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CalibrationServiceTwoActivity_MembersInjector implements MembersInjector<CalibrationServiceTwoActivity> {
  private final Provider<OfficePresenter> presenter;

  public CalibrationServiceTwoActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // Java assert only checks when assertions are enabled; without them, a null provider is stored
    // unchanged.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<CalibrationServiceTwoActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new CalibrationServiceTwoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CalibrationServiceTwoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
