/*
 * Gives a SelfDepartureActivity its OfficePresenter by forwarding the provider stored at
 * construction to the shared base-activity injector. The constructor and create keep that provider
 * and do nothing else.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only the base presenter is injected; no activity-specific members are set here.
 */
public final class SelfDepartureActivity_MembersInjector implements MembersInjector<SelfDepartureActivity> {
  /**
   * Final, so every injectMembers call forwards the provider given to the constructor.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public SelfDepartureActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does what the constructor does, typed as the MembersInjector interface.
   */
  public static MembersInjector<SelfDepartureActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new SelfDepartureActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelfDepartureActivity instance) {
    // Stops a null activity here with a fixed message before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider, not a presenter, so get() timing belongs to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
