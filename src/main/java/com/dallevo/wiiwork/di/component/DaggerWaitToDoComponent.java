package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.ListModule;
import com.dallevo.wiiwork.di.module.ListModule_ProvidePresenterFactory;
import com.dallevo.wiiwork.di.module.ListModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.PendingContract;
import com.dallevo.wiiwork.mvp.modle.PendingModel;
import com.dallevo.wiiwork.mvp.modle.PendingModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.ApplyPresenter2;
import com.dallevo.wiiwork.mvp.presenter.ApplyPresenterFactory2;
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
   * Every provider and injector field is set once, inside initialize, which only the constructor
   * calls. The inject methods depend on all of them being non-null by then.
   */
  private javax.a.c_2<UserServiceManager> apiServiceProvider;
  private javax.a.c_2<UserCacheManager> cacheServiceProvider;
  private javax.a.c_2<PendingModel> dataModelProvider;
  private javax.a.c_2<PendingContract.Model> presenterProvider;
  private javax.a.c_2<PendingContract.View2> viewProvider;
  private javax.a.c_2<RxErrorHandler> errorHandlerProvider;
  private javax.a.c_2<AppManager> appManagerProvider;
  private javax.a.c_2<Application> applicationProvider;
  private javax.a.c_2<ApplyPresenter2> waitToDoPresenterProvider;
  private a.f_2<WaitToDoListActivity> waitToDoListActivityMembersInjector;
  private a.f_2<MessageSecretaryActivity> messageSecretaryActivityMembersInjector;

    /**
     * Reached only through Builder.build, which has already rejected an unset ListModule or
     * AppComponent. The assert below runs only when Java assertions are enabled.
     */
    private DaggerWaitToDoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * 获取 {@code DaggerWaitToDoComponent.Builder} 请使用此方法
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the value a field holds at that moment, so a
   * field must be assigned before any line that passes it on. Otherwise null is handed over. The
   * chain runs: services, data model, contract model and view, AppComponent-backed providers,
   * presenter, then injectors.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new a.a.e_2<UserServiceManager>() {
      // Read from the builder once, when this provider is created. A later setAppComponent on the
      // same builder does not reach this component.
      private final AppComponent appComponent = builder.appComponent;

    @Override
    public UserServiceManager get() {
      // Nothing is kept in this provider, so every get() asks the AppComponent again.
      return provideUserServiceManager();
    }

    // The repository manager is cast to UserServiceManager. Any other runtime type fails here with
    // ClassCastException.
    public UserServiceManager provideUserServiceManager() {
      return (UserServiceManager)
          a.a.k.a(appComponent.getRepositoryManager(),
              "Cannot return null from a non-@Nullable component method");
    }
  };

    this.cacheServiceProvider = new a.a.e_2<UserCacheManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserCacheManager get() {
        return provideUserCacheManager();
      }

      public UserCacheManager provideUserCacheManager() {
        return (UserCacheManager)
            a.a.k.a(
                appComponent.getCacheService(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // Built after both service providers because it takes them as inputs.
    this.dataModelProvider = a.a.d_2.a(
        PendingModel_Factory.create(a.a.j.<PendingModel>a(),
            apiServiceProvider, cacheServiceProvider));

    // Despite its name, this supplies PendingContract.Model, made by ListModule from the data
    // model provider.
    this.presenterProvider =
            a.a.d_2.a(
            ListModule_ProvidePresenterFactory.create(builder.waitToDoModule, dataModelProvider));

    this.viewProvider = a.a.d_2.a(
            ListModule_ProvideViewFactory.create(builder.waitToDoModule));

    this.errorHandlerProvider = new a.a.e_2<RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxErrorHandler get() {
        return provideRxErrorHandler();
      }

      public RxErrorHandler provideRxErrorHandler() {
        return (RxErrorHandler)
            a.a.k.a(
                appComponent.getRxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appManagerProvider = new a.a.e_2<AppManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppManager get() {
        return provideAppManager();
      }

      public AppManager provideAppManager() {
        return (AppManager)
            a.a.k.a(
                appComponent.getAppManager(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.applicationProvider = new a.a.e_2<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return provideApplication();
      }

      public Application provideApplication() {
        return (Application)
            a.a.k.a(
                appComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // Needs all five providers above, so it must stay after the last of them.
    this.waitToDoPresenterProvider = a.a.d_2.a(
      ApplyPresenterFactory2.create(a.a.j.<ApplyPresenter2>a(),
              presenterProvider, viewProvider, errorHandlerProvider,
              appManagerProvider, applicationProvider));

    // Both injectors get the same waitToDoPresenterProvider object, so whatever that provider
    // keeps is shared by both activities.
    this.waitToDoListActivityMembersInjector =
            WaitToDoListActivityMembersInjector.create(waitToDoPresenterProvider);

    this.messageSecretaryActivityMembersInjector =
            MessageSecretaryMembersInjector.create(waitToDoPresenterProvider);
  }

  @Override
  public void inject(WaitToDoListActivity activity) {
    waitToDoListActivityMembersInjector.injectMembers(activity);
  }

    @Override
    public void inject(MessageSecretaryActivity activity) {
        messageSecretaryActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
    private ListModule waitToDoModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * ListModule is checked before AppComponent. When both are unset, the message names
     * ListModule.
     */
    public WaitToDoComponent build() {
      if (waitToDoModule == null) {
        throw new IllegalStateException(ListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call builds a new component with its own provider graph from the same module and
      // AppComponent.
      return new DaggerWaitToDoComponent(this);
    }

    public Builder setWaitToDoModule(ListModule wireFromModule) {
      // Returns this, so the setters can be chained before build.
      this.waitToDoModule = a.a.k.a(wireFromModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = a.a.k.a(appComponent);
      return this;
    }
  }
}
