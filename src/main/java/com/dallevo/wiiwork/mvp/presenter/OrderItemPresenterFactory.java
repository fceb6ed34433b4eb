/*
 * Supplies OrderItemPresenter objects. The constructor or the static create stores one members
 * injector and five providers. get() calls createInstance, which reads each provider once, builds
 * the presenter and passes it through the members injector before returning it. The presenter's
 * constructor calls the view, so the view provider must already yield a usable view when get() is
 * first called.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory. Every get() builds a new OrderItemPresenter, so any scoping has to come from
 * whatever wraps this factory.
 */
public final class OrderItemPresenterFactory implements Factory<OrderItemPresenter> {
  /**
   * Runs on each presenter after its constructor has already given the view an adapter, so
   * whatever it injects is set last.
   */
  private final MembersInjector<OrderItemPresenter> membersInjector;

  /**
   * Read once per createInstance call. Whether presenters share a model depends on what this
   * provider returns each time.
   */
  private final Provider<EmptyContract.Model> modelProvider;

  private final Provider<EmptyContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public OrderItemPresenterFactory(
      MembersInjector<OrderItemPresenter> membersInjector,
      Provider<EmptyContract.Model> modelProvider,
      Provider<EmptyContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {  
    // These null checks are Java asserts, which run only when assertions are enabled. Otherwise a
    // null provider fails later, on the first get().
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
  public OrderItemPresenter get() {
    // Every call makes a new presenter, and so a new adapter that is handed to the view.
    return createInstance();
  }

  public OrderItemPresenter createInstance() {
    // Constructing the presenter already calls setAdapter on the view. Members injection runs only
    // after that, on the finished instance.
    return MembersInjectors.injectMembers(membersInjector, new OrderItemPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get()));
  }

  public static Factory<OrderItemPresenter> create(
      MembersInjector<OrderItemPresenter> membersInjector,
        Provider<EmptyContract.Model> modelProvider,
        Provider<EmptyContract.View> viewProvider,
        Provider<RxErrorHandler> errorHandlerProvider,
        Provider<AppManager> appManagerProvider,
        Provider<Application> applicationProvider) {
    // Gives the same result as calling the constructor, with the concrete type hidden behind the
    // Factory interface.
    return new OrderItemPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }
}
