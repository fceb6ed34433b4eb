/*
 * Performs Dagger injection for a PersonalInformationActivity. It holds one OfficePresenter
 * provider and, after a null check on the activity, passes both to the base activity's
 * injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.mine;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives PersonalInformationActivity its OfficePresenter provider through the base activity's shared
 * injector.
 */
public final class PersonalInformationActivity_MembersInjector implements MembersInjector<PersonalInformationActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public PersonalInformationActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // This only fires when assertions are enabled; without them null is stored silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalInformationActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new PersonalInformationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalInformationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This passes the provider, not a presenter instance, to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

}
