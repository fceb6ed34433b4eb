/*
 * Builds by hand the object graph that injects a GroupPresenter into GroupDetailsActivity and
 * NewGroupActivity: a Builder collects a GroupModule and an AppComponent, and initialize() chains
 * AppComponent getters into a cached ReportModel, the module's cached model and view, and one
 * cached GroupPresenter. Both inject(...) overloads forward to MembersInjectors built on that one
 * presenter provider. Providers must be assigned in dependency order, and only providers and
 * injectors exist until a provider's get() is first called.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.hyphenate.chatuidemo.ui.GroupDetailsActivity;
import com.hyphenate.chatuidemo.ui.GroupDetailsActivity_MembersInjector;
import com.hyphenate.chatuidemo.ui.NewGroupActivity;
import com.hyphenate.chatuidemo.ui.NewGroupActivity_MembersInjector;
import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.GroupModule;
import com.dallevo.wiiwork.di.module.GroupModule_ProvideViewFactory;
import com.dallevo.wiiwork.di.module.GroupModule_ProvideModelFactory;
import com.dallevo.wiiwork.mvp.contract.ListContract.Model;
import com.dallevo.wiiwork.mvp.contract.ListContract.View;
import com.dallevo.wiiwork.mvp.modle.ReportModel;
import com.dallevo.wiiwork.mvp.modle.ReportModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.GroupPresenter;
import com.dallevo.wiiwork.mvp.presenter.GroupPresenterFactory;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Injects a GroupPresenter into GroupDetailsActivity and NewGroupActivity. Instances come only
 * from builder(), and build() insists on both a GroupModule and an AppComponent.
 */
public final class DaggerGroupComponent implements GroupComponent{
  /**
   * Assigned once in initialize(), both on groupPresenterProvider, so the two activities injected
   * through one component instance draw from the same cached presenter.
   */
  private MembersInjector<GroupDetailsActivity> groupDetailsActivityMembersInjector;

  private MembersInjector<NewGroupActivity> newGroupActivityMembersInjector;

  /**
   * Reached only from Builder.build(), after both inputs have passed its null checks.
   */
  private DaggerGroupComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the current value of the provider fields it depends on, so the
   * assignments below must stay in dependency order. The repository must precede
   * groupModelProvider, which must precede groupPresenterProvider.
   */
  private void initialize(final Builder builder) {

    // Uncached bridge: each get() asks AppComponent again, and a null result throws
    // NullPointerException with the message below.
    this.apiServiceProvider =
        new Factory<UserServiceManager>() {
          // builder.appComponent is copied when this factory is created. Pointing the same Builder at
          // another AppComponent afterwards leaves this component unchanged.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserServiceManager get() {
            return Preconditions.checkNotNull(
                appComponent.getRepositoryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };


    this.cacheServiceProvider =
        new Factory<UserCacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserCacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCacheService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // scoped provider: one instance per component
    this.groupRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            ReportModel_Factory.create(
                MembersInjectors.<ReportModel>noOp(), apiServiceProvider, cacheServiceProvider));

    // DoubleCheck keeps the first Model the module produces from the cached ReportModel, so this
    // component holds at most one.
    this.groupModelProvider =
        dagger.internal.DoubleCheck.provider(
            GroupModule_ProvideModelFactory.create(
                builder.groupModule, groupRepositoryProvider));

    // The view is cached the same way, from the GroupModule captured at build time.
    this.groupViewProvider =
        dagger.internal.DoubleCheck.provider(
            GroupModule_ProvideViewFactory.create(builder.groupModule));

    // RxErrorHandler bridge, uncached and null-checked like the others.
    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getRxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };


    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAppManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Single presenter source shared by both injectors; DoubleCheck returns the first
    // GroupPresenter it builds on every later get().
    this.groupPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            GroupPresenterFactory.create(
                MembersInjectors.<GroupPresenter>noOp(),
                groupModelProvider,
                groupViewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                applicationProvider));

    // Injectors come last because create(...) takes groupPresenterProvider's current value.
    this.newGroupActivityMembersInjector =
        NewGroupActivity_MembersInjector.create(groupPresenterProvider);

    this.groupDetailsActivityMembersInjector =
        GroupDetailsActivity_MembersInjector.create(groupPresenterProvider);
  }
  /**
   * Assigned only in initialize() and null before that, even though they are declared after it.
   */
  private Provider<UserServiceManager> apiServiceProvider;
  private Provider<UserCacheManager> cacheServiceProvider;
  private Provider<ReportModel> groupRepositoryProvider;
  private Provider<Model> groupModelProvider;
  private Provider<View> groupViewProvider;
  private Provider<RxErrorHandler> rxErrorHandlerProvider;
  private Provider<AppManager> appManagerProvider;
  private Provider<Application> applicationProvider;
  private Provider<GroupPresenter> groupPresenterProvider;


  /**
   * Forwards to the prebuilt injector; no wiring happens per call.
   */
  @Override
  public void inject(GroupDetailsActivity groupDetailsActivity) {
    groupDetailsActivityMembersInjector.injectMembers(groupDetailsActivity);
  }

  @Override
  public void inject(NewGroupActivity newGroupActivity) {
    newGroupActivityMembersInjector.injectMembers(newGroupActivity);
  }

  /**
   * Collects the two required inputs; reachable only through builder().
   */
  public static final class Builder {
    private GroupModule groupModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * groupModule is checked first, so with neither set the exception names GroupModule. Each
     * call returns a new, separate component, and the Builder may be reused.
     */
    public GroupComponent build() {
      if (groupModule == null) {
        throw new IllegalStateException(GroupModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupComponent(this);
    }

    /**
     * Null is refused here with a NullPointerException, so build() only reports a module that was
     * never set; a later call replaces the earlier one.
     */
    public Builder groupModule(GroupModule groupModule) {
      this.groupModule = Preconditions.checkNotNull(groupModule);
      return this;
    }

    /**
     * Same rule for AppComponent, the source of all five bridge providers.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
