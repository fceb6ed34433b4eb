/*
 * Injects a CustomerPresenter into a SelectModuleActivity by calling the shared base-activity
 * injector with a provider stored at construction. The injector has no other state, and
 * injectMembers simply forwards.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectModuleActivityInjector implements MembersInjector<SelectModuleActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public SelectModuleActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This is enforced only with assertions enabled; otherwise a null provider passes through.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectModuleActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new SelectModuleActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectModuleActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity throws NullPointerException before any delegation takes place.
   */
  public void injectActivity(SelectModuleActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
