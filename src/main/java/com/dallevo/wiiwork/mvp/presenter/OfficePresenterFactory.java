/*
 * Builds OfficePresenter instances by pairing a constructor call with member injection. The six
 * dependencies arrive as providers, through either the constructor or the static create method,
 * and are stored unchanged. Each get() goes through createPresenter, which asks every provider for
 * a value, builds the presenter from those values and passes it to the members injector before
 * returning it. No instance is kept, so scoping and reuse belong to whoever holds this factory.
 */
package com.dallevo.wiiwork.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new OfficePresenter on every get(). Nothing is cached, so reusing one instance has to
 * happen outside this class.
 */
public final class OfficePresenterFactory implements Factory {
  private final MembersInjector<OfficePresenter> membersInjector;

  /**
   * Each provider is queried once per get(). A provider that returns a new object on every call
   * gives each presenter its own model, and one that returns a shared object makes the presenters
   * share it.
   */
  private final javax.inject.Provider<OfficeContract.OfficeModel> modelProvider;

  private final javax.inject.Provider<OfficeContract.OfficeView> viewProvider;

  private final javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

  private final javax.inject.Provider<AppManager> appManagerProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  @Override
  public Object get() {
    // The returned value is the injected OfficePresenter, typed here as Object. Callers that need
    // the concrete type can call createPresenter directly.
    return createPresenter();
  }

  /**
   * The null checks are Java asserts and run only when assertions are enabled. Otherwise a null
   * provider fails later, in createPresenter.
   */
  public OfficePresenterFactory(MembersInjector<OfficePresenter> membersInjector, javax.inject.Provider<OfficeContract.OfficeModel> modelProvider, javax.inject.Provider<OfficeContract.OfficeView> viewProvider, javax.inject.Provider<RxErrorHandler> errorHandlerProvider, javax.inject.Provider<AppManager> appManagerProvider, javax.inject.Provider<Application> applicationProvider) {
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
   * Providers are read in constructor-parameter order: model, view, error handler, app manager,
   * application. Member injection runs after construction, so injected fields are unset inside the
   * constructor.
   */
  public OfficePresenter createPresenter() {
    // If any provider throws, no presenter is built and member injection never runs. The exception
    // propagates out of get().
    return MembersInjectors.injectMembers(membersInjector, new OfficePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<OfficePresenter> create(MembersInjector<OfficePresenter> membersInjector, javax.inject.Provider<OfficeContract.OfficeModel> modelProvider, javax.inject.Provider<OfficeContract.OfficeView> viewProvider, javax.inject.Provider<RxErrorHandler> errorHandlerProvider, javax.inject.Provider<AppManager> appManagerProvider, javax.inject.Provider<Application> applicationProvider) {
      return new OfficePresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }
}
