/*
 * Sets the OfficePresenter on a SetProbationActivity by handing the provider captured at
 * construction to the shared base-activity injector. The constructor and create do nothing else.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the presenter declared by the base activity.
 */
public final class SetProbationActivity_MembersInjector implements MembersInjector<SetProbationActivity> {
  /**
   * The only state this injector keeps. Final and forwarded unchanged on each injectMembers call.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public SetProbationActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Active only with assertions enabled; otherwise null is stored unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the MembersInjector interface rather
   * than this class.
   */
  public static MembersInjector<SetProbationActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new SetProbationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetProbationActivity instance) {
    // Null is rejected with a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider goes on unresolved; the base injector decides when get() runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
