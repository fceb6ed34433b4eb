/*
 * Injector for AddressBooks_DepartmentActivity. The constructor keeps an OfficePresenter provider,
 * and injectMembers forwards it with the activity to BaseActivity_MembersInjector, which assigns
 * the presenter.
 */
package com.dallevo.wiiwork.ui.activity.addressbook;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import javax.inject.Provider;

/**
 * Injects OfficePresenter into AddressBooks_DepartmentActivity through the base activity's injector.
 */
public final class AddressBooks_DepartmentActivity_MembersInjector implements MembersInjector<AddressBooks_DepartmentActivity> {
  /**
   * Final; the same provider serves every activity passed to injectMembers.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public AddressBooks_DepartmentActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // Only checked when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returning a new injector on each call.
   */
  public static MembersInjector<AddressBooks_DepartmentActivity> create(
      Provider<OfficePresenter> presenterProvider) {
    return new AddressBooks_DepartmentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressBooks_DepartmentActivity instance) {
    // A null activity fails immediately here rather than later inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is assigned; no other field of the activity is set by this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
