/*
 * Sets the OfficePresenter on a SelectPostActivity by passing the provider captured at
 * construction to the base-activity injector. The constructor and create only hold on to that
 * provider.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPostActivity_MembersInjector implements MembersInjector<SelectPostActivity> {
  /**
   * Set once and final, so the same provider is forwarded on every injectMembers call.
   */
  private final Provider<OfficePresenter> presenterProvider;

  /**
   * A plain assert; with assertions disabled a null provider is accepted.
   */
  public SelectPostActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {	
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the constructor's effect, returning the MembersInjector interface type.
   */
  public static MembersInjector<SelectPostActivity> create(Provider<OfficePresenter> presenterProvider) {
    return new SelectPostActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectPostActivity instance) {
    // Rejects null before touching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed unresolved; the base injector decides when get() runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
