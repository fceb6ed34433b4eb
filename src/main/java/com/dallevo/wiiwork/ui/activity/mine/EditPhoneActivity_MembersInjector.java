/*
 * Completes Dagger injection for an EditPhoneActivity. It keeps one OfficePresenter provider and,
 * on each injectMembers call, null-checks the activity and then hands both to the base activity's
 * presenter injector.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies EditPhoneActivity with its OfficePresenter provider through the base activity injector.
 */
public final class EditPhoneActivity_MembersInjector implements MembersInjector<EditPhoneActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public EditPhoneActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // This has no effect when assertions are disabled, so the constructor can store a null
    // provider.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditPhoneActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new EditPhoneActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This reuses the base class's injection step, since the presenter field belongs to the base
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
