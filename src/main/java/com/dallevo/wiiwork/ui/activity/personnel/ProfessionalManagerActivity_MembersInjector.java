/*
 * Sets the OfficePresenter of a ProfessionalManagerActivity by forwarding the provider stored at
 * construction to the base-activity injector. The constructor and create only record that provider
 * for use in injectMembers.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only the base presenter is injected for this activity.
 */
public final class ProfessionalManagerActivity_MembersInjector implements MembersInjector<ProfessionalManagerActivity> {
  /**
   * Final and set only in the constructor, so every activity injected here is served by this one
   * provider.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public ProfessionalManagerActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    // Checked only with assertions enabled, so a null provider may be stored silently.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the MembersInjector interface rather
   * than the class.
   */
  public static MembersInjector<ProfessionalManagerActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new ProfessionalManagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfessionalManagerActivity instance) {
    // Null is rejected here with a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider unresolved, leaving get() to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
