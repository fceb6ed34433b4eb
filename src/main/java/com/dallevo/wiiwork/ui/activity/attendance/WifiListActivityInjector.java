/*
 * Fills in WifiListActivity's presenter: create keeps the given OfficePresenter provider in a new
 * injector, and injectMembers passes it with the activity to the base injector.
 */
package com.dallevo.wiiwork.ui.activity.attendance;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an OfficePresenter, not an AttendancePresenter, through the base activity's presenter
 * injection.
 */
@SuppressWarnings("unchecked")
public final class WifiListActivityInjector implements MembersInjector<WifiListActivity> {
  private final Provider<OfficePresenter> presenterProvider;

  public WifiListActivityInjector(Provider<OfficePresenter> presenterProvider) {
    // Runs only with assertions enabled, so a null provider can otherwise be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WifiListActivity> create(
      Provider<OfficePresenter> presenterProvider) {
    return new WifiListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WifiListActivity instance) {
    // Rejects a null activity with NullPointerException before delegating.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
