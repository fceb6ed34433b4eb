/*
 * Builds the object graph for the plan screens. Builder collects a PlanModule and an AppComponent,
 * build checks that both are set, and the constructor runs initialize once to fill every provider
 * and members-injector field. Data flows from AppComponent's repository, cache, error handler, app
 * manager and application, through PlanModel and the module's model and view, into one
 * PlanPresenter that DoubleCheck caches for this component. Each inject overload then hands an
 * activity to the injector stored for its type. Those injectors supply the presenter and, for two
 * screens, an adapter provider, or for one screen a Plan provider. The fields are written only in
 * initialize, so inject works only on an instance returned by build.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.PlanModule;
import com.dallevo.wiiwork.di.module.PlanModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.PlanModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.PlanModel;
import com.dallevo.wiiwork.mvp.modle.PlanModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenterFactory;
import com.dallevo.wiiwork.mvp.modle.entity.Plan_Factory;
import com.dallevo.wiiwork.ui.activity.newplan.AddCustomPlanActivity;
import com.dallevo.wiiwork.ui.activity.newplan.AddCustomPlanActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.AddPlanDecomposeActivity;
import com.dallevo.wiiwork.ui.activity.newplan.AddPlanDecomposeActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.CreatPlanOneActivity;
import com.dallevo.wiiwork.ui.activity.newplan.CreatPlanTwoActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanDetailActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanListActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanManageActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDecomposeAddActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDecomposeListActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDetailActivity;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDraftsActivity;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanDetailActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanManageActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDecomposeAddActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDecomposeListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDetailActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.PlanDraftsActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.NewPlanListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.PlanOneMembersInjector;
import com.dallevo.wiiwork.ui.activity.newplan.PlanTwoMembersInjector;
import com.dallevo.wiiwork.ui.activity.report.SelectPlanActivity;
import com.dallevo.wiiwork.ui.activity.report.SelectPlanMembersInjector;
import com.dallevo.wiiwork.ui.adapter.basequick.PlanDraftAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.PlanDraftAdapterFactory;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapterFactory;

import common.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 这是 {@link PlanComponent} 的实现类
 *
 */
public final class DaggerPlanComponent implements PlanComponent {
  /**
   * Not cached: each get asks AppComponent again, so this component never holds a
   * UserServiceManager of its own.
   */
  private javax.inject.Provider<UserServiceManager> apiServiceProvider;
  private javax.inject.Provider<UserCacheManager> cacheServiceProvider;
  /**
   * Cached per component through DoubleCheck. The module model is built from it, so all plan
   * screens that share this component see the same PlanModel.
   */
  private javax.inject.Provider<PlanModel> dataModelProvider;
  private javax.inject.Provider<PlanContract.PlanModel> modelProvider;
  private javax.inject.Provider<PlanContract.PlanView> viewProvider;
  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;
  private javax.inject.Provider<AppManager> appManagerProvider;
  private javax.inject.Provider<Application> applicationProvider;
  /**
   * Every activity injector below takes this provider. Because DoubleCheck caches the result, all
   * screens injected through one component receive the same PlanPresenter.
   */
  private javax.inject.Provider<PlanPresenter> planPresenterProvider;
  private dagger.MembersInjector<SelectPlanActivity> selectPlanActivityMembersInjector;
  private dagger.MembersInjector<PlanDetailActivity> planDetailActivityMembersInjector;
  private dagger.MembersInjector<PlanDecomposeListActivity> planDecomposeListActivityMembersInjector;
  private dagger.MembersInjector<PlanDecomposeAddActivity> planDecomposeAddActivityMembersInjector;
  /**
   * Not cached by this component. Only the CreatPlanOneActivity injector reads it.
   */
  private javax.inject.Provider<EmployeeAdapter> planAdapterProvider;
  private dagger.MembersInjector<CreatPlanOneActivity> creatPlanOneActivityMembersInjector;
  private dagger.MembersInjector<CreatPlanTwoActivity> creatPlanTwoActivityMembersInjector;
  private dagger.MembersInjector<NewPlanListActivity> newPlanListActivityMembersInjector;
  private dagger.MembersInjector<NewPlanManageActivity> newPlanManageActivityMembersInjector;
  /**
   * Not cached here. Only the PlanDraftsActivity injector takes it.
   */
  private javax.inject.Provider<PlanDraftAdapter> planListAdapterProvider;
  private dagger.MembersInjector<PlanDraftsActivity> planDraftsActivityMembersInjector;
  private dagger.MembersInjector<AddCustomPlanActivity> addCustomPlanActivityMembersInjector;
  private dagger.MembersInjector<AddPlanDecomposeActivity> addPlanDecomposeActivityMembersInjector;
  private dagger.MembersInjector<NewPlanDetailActivity> newPlanDetailActivityMembersInjector;

  /**
   * Only Builder.build calls this, after checking that PlanModule and AppComponent are set. The
   * assert runs only with Java assertions enabled.
   */
  private DaggerPlanComponent(Builder builder) {
    assert builder != null;
    // Every field starts as null and is set only inside initialize, so this call must finish
    // before any inject method is used.
    initialize(builder);
  }

  /**
   * 获取 {@code DaggerPlanComponent.Builder} 请使用此方法
   */
  public static Builder builder() {
    // Returns a new Builder with neither dependency set. Both setters must be called before build,
    // or build throws IllegalStateException.
    return new Builder();
  }

  /**
   * Assigns providers in dependency order, because each factory receives the current field values
   * when it is created. A provider assigned later than its consumer would be passed in as null.
   * The order is: AppComponent lookups, the data model, the module model and view, the presenter,
   * then the injectors.
   */
  private void initialize(final Builder builder) {
    // Copies builder.appComponent into its own final field when the factory is created. It calls
    // getRepositoryManager on every get and caches nothing.
    this.apiServiceProvider = new dagger.internal.Factory<UserServiceManager>() {
      private final AppComponent appComponent = builder.appComponent;

    @Override
    public UserServiceManager get() {
      return provideUserServiceManager();
    }

    public UserServiceManager provideUserServiceManager() {
      // If AppComponent returns null, this throws NullPointerException with the message below,
      // before PlanModel can be built with the null.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getRepositoryManager(),
              "Cannot return null from a non-@Nullable component method");
    }
  };

    // Same shape for the cache service: a fresh AppComponent call and a null check on each get.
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

    // The first get builds PlanModel from the repository and cache providers, and DoubleCheck
    // returns that instance from then on. The noOp injector means no field injection follows
    // construction.
    this.dataModelProvider = dagger.internal.DoubleCheck.provider(
        PlanModel_Factory.create(dagger.internal.MembersInjectors.<PlanModel>noOp(),
            apiServiceProvider, cacheServiceProvider));

    // Holds PlanContract.PlanModel, made by PlanModule from the data model provider, not a
    // presenter.
    this.modelProvider = dagger.internal.DoubleCheck.provider(
            PlanModule_ProvideModelFactory.create(builder.planModule, dataModelProvider));

    // The view is taken from PlanModule alone and cached on first get. The presenter then receives
    // this same view.
    this.viewProvider = dagger.internal.DoubleCheck.provider(
            PlanModule_ProvideViewFactory.create(builder.planModule));

    // The error handler, app manager and application providers below repeat the uncached,
    // null-checked AppComponent lookup.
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

    // Takes all five providers above, so it must be assigned after them. It is cached, so model,
    // view and presenter are each built once per component, on the first get rather than during
    // initialize.
    this.planPresenterProvider = dagger.internal.DoubleCheck.provider(
      PlanPresenterFactory.create(dagger.internal.MembersInjectors.<PlanPresenter>noOp(),
              modelProvider, viewProvider, errorHandlerProvider,
              appManagerProvider, applicationProvider));

    // Creating the injectors does not build a presenter. DoubleCheck makes it only when something
    // first calls get.
    this.selectPlanActivityMembersInjector =
            SelectPlanMembersInjector.create(planPresenterProvider);

    this.planDetailActivityMembersInjector =
            PlanDetailActivity_MembersInjector.create(planPresenterProvider);

    this.planDecomposeListActivityMembersInjector =
            PlanDecomposeListActivity_MembersInjector.create(planPresenterProvider);

    this.planDecomposeAddActivityMembersInjector =
            PlanDecomposeAddActivity_MembersInjector.create(planPresenterProvider);

    // Unlike the model and presenter providers, this one is not passed through DoubleCheck.provider; it is
    // used as EmployeeAdapterFactory returns it.
    this.planAdapterProvider =
      EmployeeAdapterFactory.create(dagger.internal.MembersInjectors.<EmployeeAdapter>noOp());

    // This screen is the one that also takes the EmployeeAdapter provider, so planAdapterProvider
    // must already be assigned here.
    this.creatPlanOneActivityMembersInjector =
            PlanOneMembersInjector.create(planPresenterProvider, planAdapterProvider);

    // Plan_Factory.create() takes no inputs and is passed straight in without caching, so each get
    // returns whatever that factory yields.
    this.creatPlanTwoActivityMembersInjector =
            PlanTwoMembersInjector.create(planPresenterProvider,
                    Plan_Factory.create());

    this.newPlanListActivityMembersInjector =
            NewPlanListActivity_MembersInjector.create(planPresenterProvider);

    this.newPlanManageActivityMembersInjector =
            NewPlanManageActivity_MembersInjector.create(planPresenterProvider);

    // Also not passed through DoubleCheck.provider. It must be assigned before
    // planDraftsActivityMembersInjector, which takes it.
    this.planListAdapterProvider =
      PlanDraftAdapterFactory.create(dagger.internal.MembersInjectors.<PlanDraftAdapter>noOp());

    this.planDraftsActivityMembersInjector =
            PlanDraftsActivity_MembersInjector.create(planPresenterProvider,
                    planListAdapterProvider);

    this.addCustomPlanActivityMembersInjector =
            AddCustomPlanActivity_MembersInjector.create(planPresenterProvider);

    this.addPlanDecomposeActivityMembersInjector =
            AddPlanDecomposeActivity_MembersInjector.create(planPresenterProvider);

    this.newPlanDetailActivityMembersInjector =
            NewPlanDetailActivity_MembersInjector.create(planPresenterProvider);
  }

  /**
   * Java picks the inject overload from the argument's static type at compile time. Each overload
   * only delegates to the injector stored for that activity type.
   */
  @Override
  public void inject(SelectPlanActivity activity) {
    selectPlanActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanDetailActivity activity) {
    planDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanDecomposeListActivity activity) {
    planDecomposeListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanDecomposeAddActivity activity) {
    planDecomposeAddActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreatPlanOneActivity activity) {
    creatPlanOneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreatPlanTwoActivity activity) {
    creatPlanTwoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewPlanListActivity activity) {
    newPlanListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewPlanManageActivity activity) {
    newPlanManageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlanDraftsActivity activity) {
    // Supplies this screen with both the presenter and a PlanDraftAdapter provider.
    planDraftsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddCustomPlanActivity activity) {
    addCustomPlanActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddPlanDecomposeActivity activity) {
    addPlanDecomposeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewPlanDetailActivity activity) {
    newPlanDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the two required inputs until build. Each setter rejects null at once, and a later call
   * replaces the earlier value.
   */
  public static final class Builder {
    private PlanModule planModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * PlanModule is checked first, so with both unset the error names PlanModule.
     */
    public PlanComponent build() {
      if (planModule == null) {
        throw new IllegalStateException(PlanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the module and AppComponent out of this Builder at once. A second build
      // therefore makes a separate component with its own cached model, view and presenter.
      return new DaggerPlanComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException immediately on a null argument, so this field is
     * never set to null by this method.
     */
    public Builder planModule(PlanModule wireFromModule) {
      this.planModule = dagger.internal.Preconditions.checkNotNull(wireFromModule);
      return this;
    }

    /**
     * Applies the same immediate null check to the AppComponent that every lookup provider reads
     * from.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
