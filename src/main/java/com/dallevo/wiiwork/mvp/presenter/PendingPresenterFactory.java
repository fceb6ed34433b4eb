/*
 * Supplies PendingPresenter instances to Dagger. create() only stores five providers and a members
 * injector. Each get() takes one value from every provider, passes them to the PendingPresenter
 * constructor, and then applies members injection to that new object. Nothing is cached here, so
 * every get() returns a distinct presenter.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.PendingContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory that builds a fresh PendingPresenter from the five providers on every get(), then
 * runs members injection on it.
 */
public final class PendingPresenterFactory implements Factory<PendingPresenter> {
  /**
   * Runs only after the constructor has finished, so injected members can rely on the model, view,
   * handler, AppManager and Application already being stored in the presenter.
   */
  private final MembersInjector<PendingPresenter> membersInjector;

  private final Provider<PendingContract.Model> modelProvider;

  private final Provider<PendingContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The Application reaches the presenter as a constructor argument, not through members
   * injection.
   */
  private final Provider<Application> applicationProvider;

  public PendingPresenterFactory(
      MembersInjector<PendingPresenter> membersInjector,
      Provider<PendingContract.Model> modelProvider,
      Provider<PendingContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider fails at the first
    // get().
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
  public PendingPresenter get() {
    // Each call asks every provider once, in constructor argument order, and returns the injected
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PendingPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Only wraps the arguments; nothing is resolved until get() is called.
   */
  public static Factory<PendingPresenter> create(
      MembersInjector<PendingPresenter> membersInjector,
      Provider<PendingContract.Model> modelProvider,
      Provider<PendingContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Returns the concrete factory typed as Factory, so callers depend only on get().
    return new PendingPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }

}
