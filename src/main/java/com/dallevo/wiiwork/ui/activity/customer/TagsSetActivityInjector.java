/*
 * Injects a CustomerPresenter into a TagsSetActivity by delegating to the shared base-activity
 * injector. The provider is stored once at construction, and injectMembers forwards to
 * injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TagsSetActivityInjector implements MembersInjector<TagsSetActivity> {
  private final Provider<CustomerPresenter> presenterProvider;

  public TagsSetActivityInjector(Provider<CustomerPresenter> presenterProvider) {
    // This is validated only when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TagsSetActivity> create(Provider<CustomerPresenter> presenterProvider) {
    return new TagsSetActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TagsSetActivity instance) {
    injectActivity(instance);
  }

  /**
   * Throws on a null activity so that the base injector always gets a real instance.
   */
  public void injectActivity(TagsSetActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider);
  }
}
