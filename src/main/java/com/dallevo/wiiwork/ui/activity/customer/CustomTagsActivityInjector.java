/*
 * Injects a CustomerPresenter into a CustomTagsActivity by delegating to the shared base-activity
 * injector. It holds only the presenter provider given at construction, and injectMembers simply
 * routes to injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomTagsActivityInjector implements MembersInjector<CustomTagsActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public CustomTagsActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This is checked only when assertions are enabled, so a normal run accepts a null provider
    // here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomTagsActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new CustomTagsActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomTagsActivity instance) {
    injectActivity(instance);
  }

  /**
   * A null activity is rejected with a NullPointerException before the base injector is reached.
   */
  public void injectActivity(CustomTagsActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
