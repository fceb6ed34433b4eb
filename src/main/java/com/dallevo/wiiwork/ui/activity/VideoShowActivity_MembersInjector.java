/*
 * Dagger members injector for VideoShowActivity. It keeps an OfficePresenter provider and passes
 * it to BaseActivity_MembersInjector to fill the activity's presenter.
 */
package com.dallevo.wiiwork.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the presenter into VideoShowActivity, through the shared base-activity injector.
 */
public final class VideoShowActivity_MembersInjector implements MembersInjector<VideoShowActivity> {
  /**
   * Set once by the constructor and read by every injectMembers call.
   */
  private final Provider<OfficePresenter> presenterProvider;

  public VideoShowActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) { 
    // Checked only when assertions are enabled, so with them off a null provider is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<VideoShowActivity> create(Provider<OfficePresenter> presenterProvider) {  
      return new VideoShowActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoShowActivity instance) {  
    // A null activity is rejected with NullPointerException before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is the single injected member; the base injector receives the provider, not an
    // instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
