/*
 * Gives a WiiWorkAssistantActivity its OfficePresenter. The caller first builds an injector around
 * one presenter provider, using create or the constructor. It then calls injectMembers with each
 * activity. That method stops on null and otherwise passes the held provider to the base activity
 * injector, which sets the presenter. Apart from the final provider field, the injector keeps no
 * state between calls.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets the activity's presenter through the base activity injector.
 */
public final class WiiWorkAssistantActivity_MembersInjector implements MembersInjector<WiiWorkAssistantActivity> {
  /**
   * Stored once and never reassigned, so every injected activity draws from this same provider.
   */
  private final Provider<OfficePresenter> mPresenterProvider;

  public WiiWorkAssistantActivity_MembersInjector(Provider<OfficePresenter> mPresenterProvider) {  
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored without
    // error.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns the instance as the MembersInjector interface, so callers need not name this concrete
   * class.
   */
  public static MembersInjector<WiiWorkAssistantActivity> create(Provider<OfficePresenter> mPresenterProvider) {  
      return new WiiWorkAssistantActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WiiWorkAssistantActivity instance) {  
    // A null instance fails with an NPE before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field lives in the base activity, so setting it is left to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
