/*
 * Dagger factory that builds a new GroupPresenter on every get(). The constructor stores six
 * providers. get() forwards to provideInstance, which reads five of the providers once each,
 * constructs the presenter and passes it through the members injector before returning it. create
 * is a static route to the same constructor. Nothing is cached, so each call returns a separate
 * presenter.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.ListContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for GroupPresenter. Every get() builds a new presenter from fresh provider
 * values.
 */
public final class GroupPresenterFactory implements dagger.internal.Factory<GroupPresenter> {
  /**
   * Applied to every presenter after construction, to fill any members marked for injection.
   */
  private final dagger.MembersInjector<GroupPresenter> membersInjector;
  /**
   * Read once per provideInstance call, first among the five constructor arguments.
   */
  private final javax.inject.Provider<ListContract.Model> modelProvider;
  private final javax.inject.Provider<ListContract.View> viewProvider;
  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;
  private final javax.inject.Provider<AppManager> appManagerProvider;
  private final javax.inject.Provider<Application> applicationProvider;

  public GroupPresenterFactory(
      dagger.MembersInjector<GroupPresenter> membersInjector,
      javax.inject.Provider<ListContract.Model> modelProvider,
      javax.inject.Provider<ListContract.View> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<AppManager> appManagerProvider,
      javax.inject.Provider<Application> applicationProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider goes unnoticed
    // until provideInstance calls it.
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
  public GroupPresenter get() {
    // Delegates, so that get() and a direct provideInstance call build presenters in exactly the
    // same way.
    return provideInstance();
  }

  /**
   * The presenter is constructed first and members injection runs on it afterwards, so injected
   * fields are still unset inside the constructor.
   */
  public GroupPresenter provideInstance() {
    // The providers are read in argument order, model first and application last. A provider that
    // throws stops the build before any presenter exists, and the members injector never runs.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new GroupPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Arguments are forwarded in the constructor's order; both parameter lists must stay in step.
   */
  public static dagger.internal.Factory<GroupPresenter> create(
      dagger.MembersInjector<GroupPresenter> membersInjector,
      javax.inject.Provider<ListContract.Model> modelProvider,
      javax.inject.Provider<ListContract.View> viewProvider,
      javax.inject.Provider<RxErrorHandler> errorHandlerProvider,
      javax.inject.Provider<AppManager> appManagerProvider,
      javax.inject.Provider<Application> applicationProvider) {
    // Returned as the Factory interface, so callers see only get(). Each create call makes a new
    // factory.
    return new GroupPresenterFactory(
              membersInjector,
              modelProvider,
              viewProvider,
              errorHandlerProvider,
              appManagerProvider,
              applicationProvider);
  }
}
