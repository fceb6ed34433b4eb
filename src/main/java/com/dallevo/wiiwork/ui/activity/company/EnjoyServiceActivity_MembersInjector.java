/*
 * Injects an EnjoyServiceActivity that already exists. The OfficePresenter provider is fixed at
 * construction, and injectMembers throws on a null activity, then passes the provider to the base
 * activity injection step.
 */
package com.dallevo.wiiwork.ui.activity.company;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Hands the OfficePresenter provider to an existing EnjoyServiceActivity through the base activity's
 * presenter injection.
 */
public final class EnjoyServiceActivity_MembersInjector implements MembersInjector<EnjoyServiceActivity> {
  private final Provider<OfficePresenter> presenter;

  public EnjoyServiceActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
    // With assertions off, which is the Java default, this line is not checked and null is stored.
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<EnjoyServiceActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new EnjoyServiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnjoyServiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This single delegation is the whole injection: the activity has no members of its own to set
    // here.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
  }
}
