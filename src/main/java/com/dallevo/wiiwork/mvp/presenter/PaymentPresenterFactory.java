/*
 * Constructs PaymentPresenter objects for Dagger. The constructor stores a members injector and
 * one provider per presenter constructor argument. get() forwards to createInstance, which reads
 * each provider in argument order, builds the presenter, then runs members injection on it before
 * returning it. The static create method is a second entry point that only wraps the constructor,
 * and nothing here keeps a built presenter.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a PaymentPresenter from PaymentContract providers. Every get() returns a new instance and
 * calls each provider again.
 */
public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
  /**
   * Applied to every presenter after its constructor returns; MembersInjectors.injectMembers hands
   * back the same instance it was given.
   */
  private final MembersInjector<PaymentPresenter> membersInjector;

  /**
   * The providers are read in the order the PaymentPresenter constructor expects them: model,
   * view, error handler, app manager, application.
   */
  private final Provider<PaymentContract.Model> modelProvider;

  private final Provider<PaymentContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public PaymentPresenterFactory(
      MembersInjector<PaymentPresenter> membersInjector,
      Provider<PaymentContract.Model> modelProvider,
      Provider<PaymentContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Assertions are off unless the JVM enables them. These checks then do nothing, and a null
    // provider surfaces only in createInstance.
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
  public PaymentPresenter get() {
    // Delegating keeps createInstance as the single place where a presenter is built.
    return createInstance();
  }
  /**
   * A provider that throws aborts the build before the presenter exists, so members injection is
   * never reached for that call.
   */
  public PaymentPresenter createInstance() {
    // Members injection runs after construction. Anything PaymentPresenter receives by field or
    // method injection is therefore unset while its constructor executes.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PaymentPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static Factory<PaymentPresenter> create(
      MembersInjector<PaymentPresenter> membersInjector,
      Provider<PaymentContract.Model> modelProvider,
      Provider<PaymentContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Declared to return the Factory interface, so callers depend only on get().
    return new PaymentPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }
}
