/*
 * Injects a LeaveManageActivity's OfficePresenter by passing the stored provider to the
 * base-activity injector. The constructor and create only record that provider for use in
 * injectMembers.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveManageActivity_MembersInjector implements MembersInjector<LeaveManageActivity> {
  /**
   * Set once in the constructor and never replaced. Every injectMembers call forwards this same
   * provider.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public LeaveManageActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Assertions are often off, so this check may never run.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Wraps the constructor and returns the result as the MembersInjector interface.
   */
  public static MembersInjector<LeaveManageActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new LeaveManageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaveManageActivity instance) {
    // Null is rejected up front with a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the presenter is injected; the provider is passed rather than resolved here, so get()
    // timing lies elsewhere.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
