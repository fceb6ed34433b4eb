/*
 * Supplies a SelectAllProfessionalTitleActivity with its OfficePresenter by handing the stored
 * provider to the shared base-activity injector on each injectMembers call. The constructor and
 * create do no more than store that provider.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects nothing beyond the presenter shared by all base activities; the activity declares no
 * further injected members here.
 */
public final class SelectAllProfessionalTitleActivity_MembersInjector implements MembersInjector<SelectAllProfessionalTitleActivity> {
  /**
   * The one field. Final, fixed in the constructor and reused for every activity this injector
   * handles.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public SelectAllProfessionalTitleActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Effective only when assertions are enabled; otherwise null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory matching the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<SelectAllProfessionalTitleActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new SelectAllProfessionalTitleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectAllProfessionalTitleActivity instance) {
    // A null activity is turned away here with a fixed message rather than inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands over the provider itself, so the base injector controls when get() is called.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
