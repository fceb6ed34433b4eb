/*
 * Completes an EditCompanyActivity that was created outside Dagger. The provider given to create
 * is stored once, and each injectMembers call verifies the activity is non-null before delegating
 * to the base step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Passes the OfficePresenter provider to an existing EditCompanyActivity through the base activity's
 * presenter injection.
 */
public final class EditCompanyActivity_MembersInjector implements MembersInjector<EditCompanyActivity> {
  private final Provider<OfficePresenter> presenter;

  public EditCompanyActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // The check is skipped entirely when assertions are disabled, leaving a null provider in
    // place.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<EditCompanyActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new EditCompanyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditCompanyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the provider reference is handed on; no presenter is obtained from it here.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
