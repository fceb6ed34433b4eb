/*
 * Lets Dagger give an EditPersonalInformationActivity its presenter. create and the constructor
 * both keep a single OfficePresenter provider, and injectMembers forwards it, with the checked
 * instance, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects EditPersonalInformationActivity with the OfficePresenter provider, using the base
 * activity's injector.
 */
public final class EditPersonalInformationActivity_MembersInjector implements MembersInjector<EditPersonalInformationActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public EditPersonalInformationActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // This guard is active only when Java assertions are enabled; otherwise a null provider slips
    // through to injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditPersonalInformationActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new EditPersonalInformationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditPersonalInformationActivity instance) {
    // This rejects a null target up front with a NullPointerException and a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
