/*
 * Builds TaskPresenter instances for Dagger. The constructor stores six providers, and each get()
 * goes through createPresenter. That method pulls a model, view, error handler, AppManager and
 * Application from their providers, constructs the presenter, and then applies the members
 * injector to it. The static create method wires the providers in.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.TaskContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TaskPresenterFactory implements Factory {
  /**
   * Runs after construction, so anything it injects into the presenter is not yet set while the
   * presenter's constructor runs.
   */
  private final MembersInjector<TaskPresenter> presenterProvider;

  private final javax.inject.Provider<TaskContract.TaskModel> modelProvider;

  private final javax.inject.Provider<TaskContract.TaskView> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<AppManager> appManagerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * Factory is used as a raw type here, so this returns Object; callers that need the concrete
   * type call createPresenter.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  public TaskPresenterFactory(MembersInjector<TaskPresenter> presenterProvider, javax.inject.Provider<TaskContract.TaskModel> modelProvider, javax.inject.Provider<TaskContract.TaskView> viewProvider, javax.inject.Provider<RxErrorHandler> errorHandlerProvider, javax.inject.Provider<AppManager> appManagerProvider, javax.inject.Provider<Application> applicationProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException in createPresenter.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public TaskPresenter createPresenter() {
    // The provider get() calls run in argument order on every invocation, so whether a dependency
    // is shared or new is decided by its provider.
    return MembersInjectors.injectMembers(presenterProvider, new TaskPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get()));
  }

  public static Factory<TaskPresenter> create(MembersInjector<TaskPresenter> presenterProvider, javax.inject.Provider<TaskContract.TaskModel> modelProvider, javax.inject.Provider<TaskContract.TaskView> viewProvider, javax.inject.Provider<RxErrorHandler> errorHandlerProvider, javax.inject.Provider<AppManager> appManagerProvider, javax.inject.Provider<Application> applicationProvider) {
      return new TaskPresenterFactory(presenterProvider, modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }
}
