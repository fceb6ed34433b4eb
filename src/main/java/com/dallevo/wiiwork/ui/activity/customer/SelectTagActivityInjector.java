/*
 * Gives a SelectTagActivity its CustomerPresenter through the base-activity member injector. The
 * only state is the provider captured in the constructor, and injectMembers calls injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectTagActivityInjector implements MembersInjector<SelectTagActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public SelectTagActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // The assertion runs only when the JVM enables assertions.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectTagActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new SelectTagActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectTagActivity instance) {
    injectActivity(instance);
  }

  /**
   * The null check ensures the base injector never sees a null activity.
   */
  public void injectActivity(SelectTagActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
