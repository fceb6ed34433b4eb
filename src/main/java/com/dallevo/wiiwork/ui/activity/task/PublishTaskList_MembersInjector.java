/*
 * Supplies the TaskPresenter to a PublishTaskList by passing the provider to the base activity's
 * presenter injector; that is the only field it fills. injectMembers refuses a null target with a
 * NullPointerException.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("UnqualifiedFieldAccess")
public final class PublishTaskList_MembersInjector implements MembersInjector<PublishTaskList> {
  private final Provider<TaskPresenter> presenterProvider;

  /**
   * Assertions are only checked when enabled at runtime, so a null provider is not reliably caught
   * here.
   */
  public PublishTaskList_MembersInjector(Provider<TaskPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PublishTaskList instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

  public static MembersInjector<PublishTaskList> create(Provider<TaskPresenter> presenterProvider) {
    return new PublishTaskList_MembersInjector(presenterProvider);
  }
}
