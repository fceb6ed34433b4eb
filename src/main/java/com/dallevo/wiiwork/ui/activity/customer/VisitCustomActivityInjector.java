/*
 * Injects a CustomerPresenter into a VisitCustomActivity through the base-activity member
 * injector. Its only field is the provider given at construction, and injectMembers simply calls
 * injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VisitCustomActivityInjector implements MembersInjector<VisitCustomActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public VisitCustomActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This is enforced only when assertions are enabled in the running JVM.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VisitCustomActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new VisitCustomActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VisitCustomActivity instance) {
    injectActivity(instance);
  }

  /**
   * The null check comes first, so the base injector is never handed a null activity.
   */
  public void injectActivity(VisitCustomActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
