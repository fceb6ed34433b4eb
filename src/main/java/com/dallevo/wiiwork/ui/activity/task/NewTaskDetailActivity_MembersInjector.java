/*
 * Injects the TaskPresenter into a NewTaskDetailActivity by delegating to the base activity's
 * presenter injector; it sets no other field. create builds the injector from a single provider,
 * and injectMembers rejects a null activity before touching that provider.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("UnqualifiedFieldAccess")
public final class NewTaskDetailActivity_MembersInjector implements MembersInjector<NewTaskDetailActivity> {
  private final Provider<TaskPresenter> presenterProvider;

  /**
   * The assert only guards when assertions are enabled; otherwise a null provider passes silently
   * until injection.
   */
  public NewTaskDetailActivity_MembersInjector(Provider<TaskPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewTaskDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }

  public static MembersInjector<NewTaskDetailActivity> create(Provider<TaskPresenter> presenterProvider) {
    return new NewTaskDetailActivity_MembersInjector(presenterProvider);
  }
}
