/*
 * Gives a LeaveDetile_twoActivity its OfficePresenter. It does this by forwarding the provider
 * captured at construction to the shared base-activity injector on each injectMembers call.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveDetile_twoActivity_MembersInjector implements MembersInjector<LeaveDetile_twoActivity> {
  /**
   * Final, so every activity injected through this object gets its presenter from the same
   * provider.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public LeaveDetile_twoActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Checked only when assertions are enabled; otherwise a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equal to the constructor but returning the MembersInjector interface.
   */
  public static MembersInjector<LeaveDetile_twoActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new LeaveDetile_twoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaveDetile_twoActivity instance) {
    // A null instance is rejected here before the base injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a built presenter, goes to the base injector, which controls get().
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
