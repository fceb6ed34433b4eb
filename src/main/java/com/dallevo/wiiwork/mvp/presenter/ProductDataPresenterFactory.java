/*
 * Builds ProductDataPresenter instances for Dagger. The constructor stores six providers, and each
 * get() goes through createPresenter. That method pulls a model, view, error handler, AppManager
 * and Application from their providers, constructs the presenter, and then runs the members
 * injector on it. The static create method wires the providers in.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.ProductContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProductDataPresenterFactory implements Factory {
  /**
   * Runs after construction, so anything it injects into the presenter is not yet set while the
   * presenter's constructor runs.
   */
  private final MembersInjector<ProductDataPresenter> presenterProvider;

  private final javax.inject.Provider<ProductContract.ProductModel> modelProvider;

  private final javax.inject.Provider<ProductContract.ProductView> viewProvider;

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

  public ProductDataPresenterFactory(MembersInjector<ProductDataPresenter> presenterProvider, javax.inject.Provider<ProductContract.ProductModel> modelProvider, javax.inject.Provider<ProductContract.ProductView> viewProvider, javax.inject.Provider<RxErrorHandler> errorHandlerProvider, javax.inject.Provider<AppManager> appManagerProvider, javax.inject.Provider<Application> applicationProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and shows up as a NullPointerException in createPresenter.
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

  public ProductDataPresenter createPresenter() {
    // The provider get() calls run in argument order on every invocation. Whether a dependency is
    // shared or new each time is decided by its provider, not by this factory.
    return MembersInjectors.injectMembers(presenterProvider, new ProductDataPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get()));
  }

  public static Factory<ProductDataPresenter> create(MembersInjector<ProductDataPresenter> presenterProvider, javax.inject.Provider<ProductContract.ProductModel> modelProvider, javax.inject.Provider<ProductContract.ProductView> viewProvider, javax.inject.Provider<RxErrorHandler> errorHandlerProvider, javax.inject.Provider<AppManager> appManagerProvider, javax.inject.Provider<Application> applicationProvider) {
      return new ProductDataPresenterFactory(presenterProvider, modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }
}
