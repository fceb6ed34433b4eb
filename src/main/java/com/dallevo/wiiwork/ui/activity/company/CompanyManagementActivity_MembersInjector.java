/*
 * Lets Dagger fill in a CompanyManagementActivity that Dagger did not construct. The provider is
 * captured once at construction and reused by every injectMembers call, which rejects a null
 * activity before it delegates.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the OfficePresenter provider on an existing CompanyManagementActivity using the shared base
 * activity injection step.
 */
public final class CompanyManagementActivity_MembersInjector implements MembersInjector<CompanyManagementActivity> {
  private final Provider<OfficePresenter> presenter;

  public CompanyManagementActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is kept and no
    // error is raised here.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<CompanyManagementActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new CompanyManagementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanyManagementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a presenter, so the base step decides when get is called.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
