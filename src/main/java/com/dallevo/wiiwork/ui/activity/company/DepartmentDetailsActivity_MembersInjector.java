/*
 * Injects a DepartmentDetailsActivity whose instance already exists. One OfficePresenter provider
 * is captured at construction, and every injectMembers call first rejects null, then hands the
 * provider to the shared base activity step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies the OfficePresenter provider to an existing DepartmentDetailsActivity through the base
 * activity's injection step.
 */
public final class DepartmentDetailsActivity_MembersInjector implements MembersInjector<DepartmentDetailsActivity> {
  private final Provider<OfficePresenter> presenter;

  public DepartmentDetailsActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // assert does nothing unless assertions are turned on, so a null provider can be stored
    // without complaint.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<DepartmentDetailsActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new DepartmentDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepartmentDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to the base activity, which is why the base step sets it instead
    // of this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
