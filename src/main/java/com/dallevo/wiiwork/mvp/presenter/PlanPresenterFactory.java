/*
 * Creates a new PlanPresenter on each get() call. It takes a value from each of the five
 * providers, passes them to the presenter's constructor, and then runs the members injector on the
 * new instance before returning it. The constructor and the static create method only store the
 * providers, so nothing is built until get() is called.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.PlanContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PlanPresenterFactory implements Factory<PlanPresenter> {
  private final MembersInjector<PlanPresenter> membersInjector;

  private final Provider<PlanContract.PlanModel> modelProvider;

  private final Provider<PlanContract.PlanView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public PlanPresenterFactory(
      MembersInjector<PlanPresenter> membersInjector,
      Provider<PlanContract.PlanModel> modelProvider,
      Provider<PlanContract.PlanView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // These checks run only when Java assertions are enabled; without them a null provider is
    // stored anyway and fails later, when get() calls it.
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
  public PlanPresenter get() {
    // Whatever membersInjector sets is applied only after the constructor has finished, so the
    // constructor cannot rely on those members.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlanPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor and returns the factory typed as
   * Factory<PlanPresenter>.
   */
  public static Factory<PlanPresenter> create(
      MembersInjector<PlanPresenter> membersInjector,
      Provider<PlanContract.PlanModel> modelProvider,
      Provider<PlanContract.PlanView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new PlanPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }
}
