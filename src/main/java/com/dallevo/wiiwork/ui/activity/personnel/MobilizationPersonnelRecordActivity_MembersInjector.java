/*
 * Gives a MobilizationPersonnelRecordActivity its OfficePresenter by passing the provider captured
 * at construction to the shared base-activity injector. The constructor and create store that
 * provider and nothing else.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The activity declares no injected fields beyond the base presenter, so this is the whole
 * injection.
 */
public final class MobilizationPersonnelRecordActivity_MembersInjector implements MembersInjector<MobilizationPersonnelRecordActivity> {
  /**
   * The only field. Written once in the constructor and handed over, unchanged, on each
   * injectMembers call.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public MobilizationPersonnelRecordActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Only enforced when assertions are enabled; otherwise null is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<MobilizationPersonnelRecordActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new MobilizationPersonnelRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MobilizationPersonnelRecordActivity instance) {
    // Rejects a null activity here with a fixed message before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a presenter, is handed on; the base injector decides when to call get().
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
