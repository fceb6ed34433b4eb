/*
 * Builds the wage screens' object graph from a WagesModule and an AppComponent, then fills the
 * injected members of three activities. Construction goes through Builder, which refuses to build
 * until both inputs are set; initialize then wires providers in dependency order. The data
 * sources, error handler, app manager and application are fetched from AppComponent on every
 * request. The repository, contract model, view and presenter are cached per component instance.
 * All three activities are injected through the same presenter provider, so within one component
 * they receive one shared WagesPresenter.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.WagesModule;
import com.dallevo.wiiwork.di.module.WagesModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.WagesModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.WagesContract;
import com.dallevo.wiiwork.mvp.modle.WagesModel;
import com.dallevo.wiiwork.mvp.modle.WagesModelFactory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.WagesPresenter;
import com.dallevo.wiiwork.mvp.presenter.WagesPresenterFactory;
import com.dallevo.wiiwork.ui.activity.wages.ShowWagesActivity;
import com.dallevo.wiiwork.ui.activity.wages.ShowWagesActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.wages.VerificationActivity;
import com.dallevo.wiiwork.ui.activity.wages.VerificationActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.wages.WagesActivity;
import com.dallevo.wiiwork.ui.activity.wages.WagesActivityMembersInjector;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerWagesComponent implements WagesComponent {
  /**
   * Unlike the cached providers below, this is not cached here: each get() asks AppComponent
   * again.
   */
  private Provider<UserServiceManager> dataSource;

  private Provider<UserCacheManager> localSource;

  private Provider<WagesModel> wagesRepository;

  private Provider<WagesContract.WagesModel> wagesModel;

  private Provider<WagesContract.WagesView> wagesView;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<AppManager> appManager;

  private Provider<Application> application;

  /**
   * Holds one presenter per component instance, shared by all three activity injectors.
   */
  private Provider<WagesPresenter> wagesPresenter;

  private MembersInjector<WagesActivity> wagesActivityInjector;

  private MembersInjector<VerificationActivity> verificationActivityInjector;

  private MembersInjector<ShowWagesActivity> showWagesActivityInjector;

  /**
   * The assert only runs when the JVM has assertions enabled; otherwise a null builder fails
   * inside initialize.
   */
  private DaggerWagesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is passed by reference into the factories after it, so this order matters. For
   * example, creating wagesPresenter before wagesModel would hand the presenter factory a null
   * provider.
   */
  private void initialize(final Builder builder) {
    // Each get() forwards to AppComponent and turns a null result into a NullPointerException with
    // the given message, rather than passing null into the repository.
    this.dataSource = new Factory<UserServiceManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserServiceManager get() {
        return Preconditions.checkNotNull(
            appComponent.getRepositoryManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.localSource = new Factory<UserCacheManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserCacheManager get() {
        return Preconditions.checkNotNull(
            appComponent.getCacheService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The no-op members injector means nothing beyond the factory's own construction is injected
    // into the model. DoubleCheck makes every later get() return the first instance.
    this.wagesRepository =
        DoubleCheck.provider(WagesModelFactory.create(
            MembersInjectors.noOp(),
            dataSource,
            localSource));

    // This factory yields WagesContract.WagesModel, built from the cached WagesModel above and the
    // builder's WagesModule. It is also cached, so the model and the repository stay one pair.
    this.wagesModel =
        DoubleCheck.provider(WagesModule_ProvideModelFactory.create(
            builder.wagesModule, wagesRepository));

    // The view depends only on WagesModule and is cached, so the presenter and later requests
    // see the same view object.
    this.wagesView = DoubleCheck.provider(WagesModule_ProvideViewFactory.create(builder.wagesModule));

    // The error handler, app manager and application providers below follow the same uncached,
    // null-checked pattern as dataSource.
    this.errorHandler = new Factory<RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxErrorHandler get() {
        return Preconditions.checkNotNull(
            appComponent.getRxErrorHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.appManager = new Factory<AppManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppManager get() {
        return Preconditions.checkNotNull(
            appComponent.getAppManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.application = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return Preconditions.checkNotNull(
            appComponent.getApplication(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Because wagesModel and wagesView are cached, this cached presenter and any other consumer
    // see the same model and view objects.
    this.wagesPresenter =
        DoubleCheck.provider(WagesPresenterFactory.create(
            MembersInjectors.noOp(),
            wagesModel,
            wagesView,
            errorHandler,
            appManager,
            application));

    // Each activity injector reads wagesPresenter.get(), so the first injection creates the
    // presenter and later ones reuse it.
    this.wagesActivityInjector = WagesActivityMembersInjector.create(wagesPresenter);

    this.verificationActivityInjector =
      VerificationActivityMembersInjector.create(wagesPresenter);

    this.showWagesActivityInjector =
      ShowWagesActivityMembersInjector.create(wagesPresenter);
  }

  /**
   * Java picks this overload by the argument's static type, so a subclass passed here only gets
   * WagesActivity's own members filled.
   */
  @Override
  public void inject(WagesActivity wagesActivity) {
    wagesActivityInjector.injectMembers(wagesActivity);
  }

  @Override
  public void inject(VerificationActivity verificationActivity) {
    verificationActivityInjector.injectMembers(verificationActivity);
  }

  @Override
  public void inject(ShowWagesActivity showWagesActivity) {
    showWagesActivityInjector.injectMembers(showWagesActivity);
  }

  /**
   * The setters only accept non-null values; setting a module twice keeps the last one.
   */
  public static final class Builder {
    private WagesModule wagesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run here, not in the setters, so a builder with a missing input fails only at
     * build time, with an IllegalStateException naming the missing type.
     */
    public WagesComponent build() {
      if (wagesModule == null) {
        throw new IllegalStateException(WagesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWagesComponent(this);
    }

    public Builder wagesModule(WagesModule wagesModule) {
      // A null argument throws a NullPointerException at once, so build() can only see null when
      // the setter was never called.
      this.wagesModule = Preconditions.checkNotNull(wagesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
