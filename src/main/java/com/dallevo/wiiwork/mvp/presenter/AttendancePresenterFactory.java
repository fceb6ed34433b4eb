/*
 * Builds AttendancePresenter instances for Dagger. The constructor keeps one Provider for each of
 * the presenter's five constructor arguments, plus a MembersInjector. get() takes a value from
 * each provider, calls the presenter's constructor with them in parameter order, then runs the
 * members injector on the new object and returns it.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AttendancePresenterFactory implements Factory<AttendancePresenter> {
  private final MembersInjector<AttendancePresenter> membersInjector;

  private final Provider<AttendanceContract.Model> modelProvider;

  private final Provider<AttendanceContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public AttendancePresenterFactory(
      MembersInjector<AttendancePresenter> membersInjector,
      Provider<AttendanceContract.Model> modelProvider,
      Provider<AttendanceContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Each assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the failure appears at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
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

  @Override
  public AttendancePresenter get() {
    // A new presenter is built on every call. The members injector runs after construction, so
    // anything it injects is not yet set while the constructor body runs.
    return MembersInjectors.injectMembers(membersInjector, new AttendancePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry that only forwards its arguments to the constructor.
   */
  public static Factory<AttendancePresenter> create(
      MembersInjector<AttendancePresenter> membersInjector,
      Provider<AttendanceContract.Model> modelProvider,
      Provider<AttendanceContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new AttendancePresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }
}
