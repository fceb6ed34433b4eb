/*
 * Injects a FindPassWordActivity that already exists. The OfficePresenter provider is taken once
 * in the constructor, and every injectMembers call checks for null before giving that provider to
 * the base step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Gives an existing FindPassWordActivity its OfficePresenter provider through the base activity's
 * presenter injection.
 */
public final class FindPassWordActivity_MembersInjector implements MembersInjector<FindPassWordActivity> {
  private final Provider<OfficePresenter> presenter;

  public FindPassWordActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // The check only runs if assertions are enabled; otherwise a null provider is accepted.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<FindPassWordActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new FindPassWordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FindPassWordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field sits in the base activity, so this class only forwards the provider to
    // the base step.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
