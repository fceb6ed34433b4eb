/*
 * Supplies OrderPresenter instances for dependency injection. Each get() pulls one object from
 * each of five providers and passes them to the OrderPresenter constructor in this order: model,
 * view, error handler, app manager, application. It then runs the members injector on the new
 * object. The factory holds the providers for its whole lifetime, so whether two presenters share
 * a model or view depends on those providers, not on this class.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.OrderContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds an OrderPresenter from OrderContract providers. Nothing here caches the result, so each
 * get() makes a new instance.
 */
public final class OrderPresenterFactory implements Factory<OrderPresenter> {
  /**
   * Applies field and method injection to a presenter after it has been constructed, and
   * createInstance calls it last.
   */
  private final MembersInjector<OrderPresenter> membersInjector;

  /**
   * Each provider below is queried exactly once per createInstance call, in constructor parameter
   * order.
   */
  private final Provider<OrderContract.Model> modelProvider;

  private final Provider<OrderContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public OrderPresenterFactory(
      MembersInjector<OrderPresenter> membersInjector,
      Provider<OrderContract.Model> modelProvider,
      Provider<OrderContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // These null checks run only when JVM assertions are enabled. Otherwise a null provider fails
    // later, in createInstance.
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

  /**
   * Delegates to createInstance, so calling get() and calling createInstance() directly behave the
   * same.
   */
  @Override
  public OrderPresenter get() {
    return createInstance();
  }

  public OrderPresenter createInstance() {
    // The constructor runs first with freshly fetched dependencies, and only then is field and
    // method injection applied. Injected members are therefore not yet set inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static entry point, equivalent to the public constructor.
   */
  public static Factory<OrderPresenter> create(
      MembersInjector<OrderPresenter> membersInjector,
      Provider<OrderContract.Model> modelProvider,
      Provider<OrderContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // Returns the Factory interface type, so callers depend only on get() and not on this concrete
    // class.
    return new OrderPresenterFactory(
        membersInjector,
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }
}
