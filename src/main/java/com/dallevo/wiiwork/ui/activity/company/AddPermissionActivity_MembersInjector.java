/*
 * Gives AddPermissionActivity its OfficePresenter via the shared base-activity injector. The
 * provider is fixed at construction; each injectMembers call checks the target and then delegates.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for AddPermissionActivity; it fills only the presenter field of the base
 * activity, from presenterProvider, on each call.
 */
public final class AddPermissionActivity_MembersInjector implements MembersInjector<AddPermissionActivity> {
  /**
   * Final, so one injector always hands out the same provider.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public AddPermissionActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPermissionActivity> create(
      Provider<OfficePresenter> presenterProvider) {
    // Equivalent to the constructor, with the same assertion-only check.
    return new AddPermissionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPermissionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a presenter instance, is passed on; the base injector decides when get()
    // runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
