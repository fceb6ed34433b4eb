/*
 * Supplies a TaskSearchListActivity with its TaskPresenter. A null activity throws
 * NullPointerException; otherwise the provider goes to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 任务搜索列表页面的依赖注入
 */
public final class TaskSearchListActivityInjector implements MembersInjector<TaskSearchListActivity> {
  private final Provider<TaskPresenter> presenterProvider;

  public TaskSearchListActivityInjector(Provider<TaskPresenter> presenterProvider) {
    // Runs only with assertions enabled. Without them a null provider is kept here and fails
    // later, when the presenter is requested.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskSearchListActivity> create( Provider<TaskPresenter> presenterProvider) {
    return new TaskSearchListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskSearchListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
