/*
 * Sets the OfficePresenter on a FreezingRecordActivity by handing the stored provider to the
 * shared base-activity injector. The constructor and create only capture that provider for later
 * injectMembers calls.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Adds no fields of its own; the only injection step is the presenter one shared with the base
 * activity.
 */
public final class FreezingRecordActivity_MembersInjector implements MembersInjector<FreezingRecordActivity> {
  /**
   * Kept for this injector's lifetime and passed on, unchanged, on every injectMembers call.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public FreezingRecordActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Checked only when assertions are enabled; otherwise a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<FreezingRecordActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new FreezingRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FreezingRecordActivity instance) {
    // Checked here so a null activity fails with this message rather than inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, so the base injector decides when get() runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
