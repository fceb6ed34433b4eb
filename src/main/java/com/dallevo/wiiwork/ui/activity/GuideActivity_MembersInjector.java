/*
 * Dagger members injector for GuideActivity. It stores an OfficePresenter provider and forwards
 * it, together with the activity, to BaseActivity_MembersInjector to set the presenter.
 */
package com.dallevo.wiiwork.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the presenter into GuideActivity, via the base-activity injector.
 */
public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  /**
   * Final and set once in the constructor; every injectMembers call uses this same provider.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public GuideActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) { 
    // Checked only when assertions are enabled, so a null provider can get through.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<OfficePresenter> presenterProvider) {  
      return new GuideActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {  
    // A null activity is rejected with NullPointerException before injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is the only member set; the activity's @BindView fields are not touched by
    // this injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
