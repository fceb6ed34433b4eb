/*
 * Wires the pending-work screens, WaitToDoListActivity and MessageSecretaryActivity, to one cached
 * PendingPresenter. Builder collects a PendingModule and an AppComponent, and build checks both.
 * initialize then fills the providers in dependency order: AppComponent lookups, PendingModel, the
 * module's model and view, and finally the presenter and the two members injectors. Each inject
 * call delegates to the injector stored for its activity type.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.PendingModule;
import com.dallevo.wiiwork.di.module.PendingModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.PendingModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.PendingContract;
import com.dallevo.wiiwork.mvp.modle.PendingModel;
import com.dallevo.wiiwork.mvp.modle.PendingModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.PendingPresenter;
import com.dallevo.wiiwork.mvp.presenter.PendingPresenterFactory;
import com.dallevo.wiiwork.ui.activity.waittodo.MessageSecretaryActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.MessageSecretaryMembersInjector;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivity;
import com.dallevo.wiiwork.ui.activity.waittodo.WaitToDoListActivityMembersInjector;

import common.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 这是 {@link WaitToDoComponent} 的实现类
 *
 */
public final class DaggerWaitToDoComponent implements WaitToDoComponent {
  /**
   * Not cached: each get calls AppComponent.getRepositoryManager.
   */
  private javax.inject.Provider<UserServiceManager> apiServiceProvider;
  private javax.inject.Provider<UserCacheManager> cacheServiceProvider;
  private javax.inject.Provider<PendingModel> dataModelProvider;
  private javax.inject.Provider<PendingContract.Model> modelProvider;
  private javax.inject.Provider<PendingContract.View> viewProvider;
  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;
  private javax.inject.Provider<AppManager> appManagerProvider;
  private javax.inject.Provider<Application> applicationProvider;
  /**
   * Cached by DoubleCheck, so both screens injected through one component share a
   * PendingPresenter.
   */
  private javax.inject.Provider<PendingPresenter> waitToDoPresenterProvider;
  private dagger.MembersInjector<WaitToDoListActivity> waitToDoListActivityMembersInjector;
  private dagger.MembersInjector<MessageSecretaryActivity> messageSecretaryActivityMembersInjector;

    /**
     * Reached only through Builder.build, which has already rejected an unset PendingModule or
     * AppComponent. The assert below runs only when Java assertions are enabled.
     */
    private DaggerWaitToDoComponent(Builder builder) {
    assert builder != null;
    // Fields stay null until this returns, so inject works only on a component built through
    // Builder.build.
    initialize(builder);
  }

  /**
   * 获取 {@code DaggerWaitToDoComponent.Builder} 请使用此方法
   */
  public static Builder builder() {
    // Returns a Builder with nothing set. pendingModule and appComponent must both be called
    // before build.
    return new Builder();
  }

  /**
   * Order matters because each factory receives the field values present when it is created. A
   * later-assigned input would reach it as null.
   */
  private void initialize(final Builder builder) {
    // Keeps the Builder's AppComponent in a final field and calls getRepositoryManager on every
    // get, caching nothing.
    this.apiServiceProvider = new dagger.internal.Factory<UserServiceManager>() {
      private final AppComponent appComponent = builder.appComponent;

    @Override
    public UserServiceManager get() {
      return provideUserServiceManager();
    }

    public UserServiceManager provideUserServiceManager() {
      // Throws NullPointerException with this message if AppComponent returns null, before
      // PendingModel is built.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getRepositoryManager(),
              "Cannot return null from a non-@Nullable component method");
    }
  };

    // Same uncached, null-checked lookup for the cache service.
    this.cacheServiceProvider = new dagger.internal.Factory<UserCacheManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserCacheManager get() {
        return provideUserCacheManager();
      }

      public UserCacheManager provideUserCacheManager() {
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getCacheService(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // Builds PendingModel once, from the repository and cache providers, and keeps it for this
    // component. The noOp injector adds no field injection.
    this.dataModelProvider = dagger.internal.DoubleCheck.provider(
        PendingModel_Factory.create(dagger.internal.MembersInjectors.<PendingModel>noOp(),
            apiServiceProvider, cacheServiceProvider));

    // Supplies PendingContract.Model, made by PendingModule from the data model provider.
    this.modelProvider =
            dagger.internal.DoubleCheck.provider(
            PendingModule_ProvideModelFactory.create(builder.waitToDoModule, dataModelProvider));

    // The view comes only from the module and is cached after the first get.
    this.viewProvider = dagger.internal.DoubleCheck.provider(
            PendingModule_ProvideViewFactory.create(builder.waitToDoModule));

    // This provider and the next two repeat the uncached, null-checked AppComponent lookup.
    this.errorHandlerProvider = new dagger.internal.Factory<RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxErrorHandler get() {
        return provideRxErrorHandler();
      }

      public RxErrorHandler provideRxErrorHandler() {
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getRxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appManagerProvider = new dagger.internal.Factory<AppManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppManager get() {
        return provideAppManager();
      }

      public AppManager provideAppManager() {
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getAppManager(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.applicationProvider = new dagger.internal.Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return provideApplication();
      }

      public Application provideApplication() {
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // Placed after all five of its inputs. The presenter itself is created only on the first get,
    // not here.
    this.waitToDoPresenterProvider = dagger.internal.DoubleCheck.provider(
      PendingPresenterFactory.create(dagger.internal.MembersInjectors.<PendingPresenter>noOp(),
              modelProvider, viewProvider, errorHandlerProvider,
              appManagerProvider, applicationProvider));

    // Both injectors share this one presenter provider.
    this.waitToDoListActivityMembersInjector =
            WaitToDoListActivityMembersInjector.create(waitToDoPresenterProvider);

    this.messageSecretaryActivityMembersInjector =
            MessageSecretaryMembersInjector.create(waitToDoPresenterProvider);
  }

  @Override
  public void inject(WaitToDoListActivity activity) {
    waitToDoListActivityMembersInjector.injectMembers(activity);
  }

    /**
     * Delegates the same way as the list screen, using the same cached presenter.
     */
    @Override
    public void inject(MessageSecretaryActivity activity) {
        messageSecretaryActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Setters null-check right away, and build checks that both fields have been set.
     */
    public static final class Builder {
    private PendingModule waitToDoModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * PendingModule is checked before AppComponent. When both are unset, the message names
     * PendingModule.
     */
    public WaitToDoComponent build() {
      if (waitToDoModule == null) {
        throw new IllegalStateException(PendingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build returns a separate component with its own cached model, view and presenter.
      return new DaggerWaitToDoComponent(this);
    }

    /**
     * Stores into waitToDoModule, which build and initialize read. A null argument throws
     * NullPointerException here.
     */
    public Builder pendingModule(PendingModule wireFromModule) {
      this.waitToDoModule = dagger.internal.Preconditions.checkNotNull(wireFromModule);
      return this;
    }

    /**
     * Immediate null check for the AppComponent behind every lookup provider.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
