/*
 * Sets the OfficePresenter on a LeaveDetileActivity through the base-activity injector, using the
 * provider captured at construction. No other member of the activity is touched.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveDetileActivity_MembersInjector implements MembersInjector<LeaveDetileActivity> {
  /**
   * The one piece of state: fixed at construction and reused for each activity instance injected.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public LeaveDetileActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Runs only with assertions enabled; a null provider otherwise slips through.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface for callers that
   * only need that.
   */
  public static MembersInjector<LeaveDetileActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new LeaveDetileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaveDetileActivity instance) {
    // Fails fast with a clear message instead of deep inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider, not a presenter, leaving the call to get() to the base code.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
