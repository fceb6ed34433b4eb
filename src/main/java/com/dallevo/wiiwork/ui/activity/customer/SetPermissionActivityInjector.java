/*
 * Wires a CustomerPresenter into a SetPermissionActivity by delegating to the shared base-activity
 * injector. The provider is set once at construction, and both injection entry points end in the
 * same call.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetPermissionActivityInjector implements MembersInjector<SetPermissionActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public SetPermissionActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This guard is active only under enabled assertions, so a null provider may otherwise be
    // kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetPermissionActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new SetPermissionActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetPermissionActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity is rejected with a NullPointerException before the presenter is set.
   */
  public void injectActivity(SetPermissionActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
