/*
 * Dagger MembersInjector that fills two fields of a TaskDetaleFragment: the base-class presenter
 * from a TaskPresenter provider and submitAdapter from an EmployeeAdapter provider. injectMembers
 * rejects null, sets the presenter, then the adapter; injectAdapter does only the adapter step.
 */
package com.dallevo.wiiwork.ui.fragemnt;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetaleFragmentInjector implements MembersInjector<TaskDetaleFragment> {
  private final Provider<TaskPresenter> presenter;
  private final Provider<EmployeeAdapter> adapter;

  public TaskDetaleFragmentInjector(
      Provider<TaskPresenter> presenter, Provider<EmployeeAdapter> adapter) {
    assert presenter != null;
    this.presenter = presenter;
    assert adapter != null;
    this.adapter = adapter;
  }

  public static MembersInjector<TaskDetaleFragment> create(
      Provider<TaskPresenter> presenter, Provider<EmployeeAdapter> adapter) {
    return new TaskDetaleFragmentInjector(presenter, adapter);
  }

  @Override
  public void injectMembers(TaskDetaleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenter);
    // The provider is asked anew on every injection, so whether fragments share one adapter
    // depends on how the provider is scoped.
    instance.submitAdapter = adapter.get();
  }

  public static void injectAdapter(
      TaskDetaleFragment instance, Provider<EmployeeAdapter> adapterProvider) {
    instance.submitAdapter = adapterProvider.get();
  }
}
