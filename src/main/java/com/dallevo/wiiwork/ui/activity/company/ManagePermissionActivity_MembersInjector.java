/*
 * Fills a ManagePermissionActivity with two dependencies. First the OfficePresenter provider goes
 * through the base activity step, then an EmployeeAdapter obtained from its provider is written
 * straight into the activity's adapter field.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManagePermissionActivity_MembersInjector implements MembersInjector<ManagePermissionActivity> {
  private final Provider<OfficePresenter> presenter;

  private final Provider<EmployeeAdapter> adapter;

  public ManagePermissionActivity_MembersInjector(Provider<OfficePresenter> presenterProvider, Provider<EmployeeAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenter = presenterProvider;
    // Like the presenter check above, this assert is skipped when assertions are disabled.
    assert adapterProvider != null;
    this.adapter = adapterProvider;
  }

  public static MembersInjector<ManagePermissionActivity> create(Provider<OfficePresenter> presenterProvider, Provider<EmployeeAdapter> adapterProvider) {
    return new ManagePermissionActivity_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ManagePermissionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
    // get is called on every injection, so the provider's scope decides whether the activity
    // receives a new or a shared adapter.
    instance.adapter = adapter.get();
  }

  /**
   * Sets only the adapter field, with no null check on the activity and no presenter step, so a
   * null instance throws NullPointerException.
   */
  public static void injectAdapter(ManagePermissionActivity instance, Provider<EmployeeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
