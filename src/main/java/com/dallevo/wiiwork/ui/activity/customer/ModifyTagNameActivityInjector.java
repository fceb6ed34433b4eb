/*
 * Injects a CustomerPresenter into a ModifyTagNameActivity by passing the activity and a stored
 * provider to the shared base-activity injector. Nothing else is set on the activity, and
 * injectMembers delegates to injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModifyTagNameActivityInjector implements MembersInjector<ModifyTagNameActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public ModifyTagNameActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // A null provider is caught here only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyTagNameActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new ModifyTagNameActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyTagNameActivity instance) {
    injectActivity(instance);
  }

  /**
   * Throws NullPointerException for a null activity, so the base injector always receives a real
   * instance.
   */
  public void injectActivity(ModifyTagNameActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
