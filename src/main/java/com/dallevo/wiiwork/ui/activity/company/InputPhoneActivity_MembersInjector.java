/*
 * Lets Dagger finish an InputPhoneActivity it did not create. One stored provider serves every
 * injectMembers call, which throws on null and then hands the provider to the base activity step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies the OfficePresenter provider to an existing InputPhoneActivity through the base activity's
 * presenter injection.
 */
public final class InputPhoneActivity_MembersInjector implements MembersInjector<InputPhoneActivity> {
  private final Provider<OfficePresenter> presenter;

  public InputPhoneActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // With assertions disabled, this is skipped and a null provider is kept.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<InputPhoneActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new InputPhoneActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InputPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter provider is set; this activity has no further injected fields here.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
