/*
 * Builds CustomerPresenter instances for Dagger. The constructor stores a MembersInjector and five
 * providers, one per presenter constructor argument. get() delegates to createInstance, which
 * reads each provider once, constructs the presenter with those values in parameter order, and
 * then lets the members injector finish the object.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.dallevo.wiiwork.mvp.contract.CustomerContract;

public final class CustomerPresenterFactory implements Factory<CustomerPresenter> {
  private final MembersInjector<CustomerPresenter> membersInjector;

  private final Provider<CustomerContract.Model> modelProvider;

  private final Provider<CustomerContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public CustomerPresenterFactory(
      MembersInjector<CustomerPresenter> membersInjector,
      Provider<CustomerContract.Model> modelProvider,
      Provider<CustomerContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {  
    // These asserts take effect only with assertions enabled; without them a null provider goes
    // unnoticed until createInstance calls get() on it.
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
  public CustomerPresenter get() {
    return createInstance();
  }

  /**
   * Each call yields a separate presenter, with fresh values from every provider.
   */
  public CustomerPresenter createInstance() {
    return MembersInjectors.injectMembers(membersInjector, new CustomerPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get()));
  }

  /**
   * Convenience factory method that passes its arguments straight to the constructor.
   */
  public static Factory<CustomerPresenter> create(
      MembersInjector<CustomerPresenter> membersInjector,
        Provider<CustomerContract.Model> modelProvider,
        Provider<CustomerContract.View> viewProvider,
        Provider<RxErrorHandler> errorHandlerProvider,
        Provider<AppManager> appManagerProvider,
        Provider<Application> applicationProvider) {
    return new CustomerPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }
}
