/*
 * Builds the dependency graph for the process and approval screens. Builder takes a ProcessModule
 * and an AppComponent, build rejects a missing one, and the constructor calls initialize once to
 * fill every provider and members-injector field. AppComponent's repository, cache, error handler,
 * app manager and application feed ProcessModel and the module's model and view. These in turn
 * feed a single ProcessPresenter that DoubleCheck caches for the life of this component. Each
 * inject overload passes an activity to the injector stored for its type; only
 * ApplyTemplateActivity also receives an EmployeeAdapter provider.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.ProcessModule;
import com.dallevo.wiiwork.di.module.ProcessModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.ProcessModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.ProcessModel;
import com.dallevo.wiiwork.mvp.modle.ProcessModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenterFactory;
import com.dallevo.wiiwork.ui.activity.process.AddApprovalStepActivity;
import com.dallevo.wiiwork.ui.activity.process.AddApprovalStepMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ApplyProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyProcessMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity;
import com.dallevo.wiiwork.ui.activity.process.ApplyTemplateActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ApprovalOpinionsActivity;
import com.dallevo.wiiwork.ui.activity.process.CopyToMeActivity;
import com.dallevo.wiiwork.ui.activity.process.CreateApprovalStep;
import com.dallevo.wiiwork.ui.activity.process.CustomFormActivity;
import com.dallevo.wiiwork.ui.activity.process.CustomFormActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.EditProcessActivity;
import com.dallevo.wiiwork.ui.activity.process.EndShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.FieldTypeActivity;
import com.dallevo.wiiwork.ui.activity.process.FillProcessName;
import com.dallevo.wiiwork.ui.activity.process.ModifyProcessDescActivity;
import com.dallevo.wiiwork.ui.activity.process.ModifyProcessNameActivity;
import com.dallevo.wiiwork.ui.activity.process.MyShenPiActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetails;
import com.dallevo.wiiwork.ui.activity.process.ProcessClassifyActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessManagementActivity;
import com.dallevo.wiiwork.ui.activity.process.ProcessMoreSet;
import com.dallevo.wiiwork.ui.activity.process.ProcessNewActivity;
import com.dallevo.wiiwork.ui.activity.process.SelectClassifyActivity;
import com.dallevo.wiiwork.ui.activity.process.SelectItemActivity;
import com.dallevo.wiiwork.ui.activity.process.SelectProcessTemplate;
import com.dallevo.wiiwork.ui.activity.process.ApprovalOpinionsActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.CopyToMeActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.CreateApprovalStep_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.EditProcessActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.EndShenPiActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.FieldTypeActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.FillProcessName_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ModifyProcessDescActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ModifyProcessNameActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.MyShenPiActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ProcessApplyDetailsMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ProcessClassifyActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ProcessManagementActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ProcessMoreSetMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.ProcessNewActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.SelectClassifyActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.SelectItemActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.process.SelectProcessTemplateMembersInjector;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapterFactory;

import common.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 这是 {@link ProcessComponent} 的实现类
 *
 */
public final class DaggerProcessComponent implements ProcessComponent {
  /**
   * Not cached: each get calls AppComponent.getRepositoryManager again.
   */
  private javax.inject.Provider<UserServiceManager> apiServiceProvider;
  /**
   * Not cached either: each get calls AppComponent.getCacheService.
   */
  private javax.inject.Provider<UserCacheManager> cacheServiceProvider;
  /**
   * Cached per component through DoubleCheck. ProcessModule builds the contract model from this
   * provider.
   */
  private javax.inject.Provider<ProcessModel> dataModelProvider;
  private javax.inject.Provider<ProcessContract.ProcessModel> modelProvider;
  /**
   * Comes from ProcessModule, is cached on first get, and is then handed to the presenter.
   */
  private javax.inject.Provider<ProcessContract.ProcessView> viewProvider;
  private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;
  private javax.inject.Provider<AppManager> appManagerProvider;
  private javax.inject.Provider<Application> applicationProvider;
  /**
   * One presenter per component instance, shared by all the activity injectors below. Two
   * components built from two Builders hold separate presenters.
   */
  private javax.inject.Provider<ProcessPresenter> processPresenterProvider;
  private dagger.MembersInjector<EditProcessActivity> editProcessActivityMembersInjector;
  private dagger.MembersInjector<ProcessManagementActivity> processManagementActivityMembersInjector;
  private dagger.MembersInjector<CopyToMeActivity> copyToMeActivityMembersInjector;
  private dagger.MembersInjector<MyShenPiActivity> myShenPiActivityMembersInjector;
  private dagger.MembersInjector<EndShenPiActivity> endShenPiActivityMembersInjector;
  private dagger.MembersInjector<ApplyProcessActivity> applyProcessActivityMembersInjector;
  /**
   * EmployeeAdapter provider with no caching. Only the ApplyTemplateActivity injector reads it.
   */
  private javax.inject.Provider<EmployeeAdapter> processAdapterProvider;
  private dagger.MembersInjector<ApplyTemplateActivity> applyTemplateActivityMembersInjector;
  private dagger.MembersInjector<FillProcessName> fillProcessNameMembersInjector;
  private dagger.MembersInjector<SelectProcessTemplate> selectProcessTemplateMembersInjector;
  private dagger.MembersInjector<CustomFormActivity> customFormActivityMembersInjector;
  private dagger.MembersInjector<CreateApprovalStep> createApprovalStepMembersInjector;
  private dagger.MembersInjector<AddApprovalStepActivity> addApprovalStepActivityMembersInjector;
  private dagger.MembersInjector<ProcessMoreSet> processMoreSetMembersInjector;
  private dagger.MembersInjector<ProcessClassifyActivity> processClassifyActivityMembersInjector;
  private dagger.MembersInjector<SelectClassifyActivity> selectClassifyActivityMembersInjector;
  private dagger.MembersInjector<ModifyProcessNameActivity> modifyProcessNameActivityMembersInjector;
  private dagger.MembersInjector<ProcessNewActivity> processNewActivityMembersInjector;
  private dagger.MembersInjector<ModifyProcessDescActivity> modifyProcessDescActivityMembersInjector;
  private dagger.MembersInjector<FieldTypeActivity> fieldTypeActivityMembersInjector;
  private dagger.MembersInjector<ProcessApplyDetails> processApplyDetailsMembersInjector;
  private dagger.MembersInjector<ApprovalOpinionsActivity> approvalOpinionsActivityMembersInjector;
  private dagger.MembersInjector<SelectItemActivity> selectItemActivityMembersInjector;

    /**
     * Called only from Builder.build after ProcessModule and AppComponent have been checked. The
     * assert is active only with Java assertions enabled.
     */
    private DaggerProcessComponent(Builder builder) {
    assert builder != null;
    // Injector fields start as null, so initialize must complete before any inject method is
    // called.
    initialize(builder);
  }

  /**
   * 获取 {@code DaggerProcessComponent.Builder} 请使用此方法
   */
  public static Builder builder() {
    // Returns an empty Builder. Both processModule and appComponent must be set before build, or
    // it throws IllegalStateException.
    return new Builder();
  }

  /**
   * Fills the fields in dependency order: AppComponent lookups, then the data model, module model
   * and view, then the presenter, then the injectors that take it. Each factory is given the
   * current field value, so a provider assigned after its consumer would be passed as null.
   */
  private void initialize(final Builder builder) {
    // Keeps the Builder's AppComponent in its own final field and calls getRepositoryManager on
    // every get. Nothing is cached here.
    this.apiServiceProvider = new dagger.internal.Factory<UserServiceManager>() {
      private final AppComponent appComponent = builder.appComponent;

    @Override
    public UserServiceManager get() {
      return provideUserServiceManager();
    }

    public UserServiceManager provideUserServiceManager() {
      // A null repository manager fails here with NullPointerException carrying this message,
      // before ProcessModel is built with it.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getRepositoryManager(),
              "Cannot return null from a non-@Nullable component method");
    }
  };

    // Same shape for the cache service, again with a fresh AppComponent call and a null check on
    // each get.
    this.cacheServiceProvider = new dagger.internal.Factory<UserCacheManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserCacheManager get() {
        return provideUserCacheManager();
      }

      public UserCacheManager provideUserCacheManager() {
        // A null cache service is rejected here, so ProcessModel never receives a null from either
        // lookup.
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getCacheService(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // The first get builds ProcessModel from the repository and cache providers, and DoubleCheck
    // returns that same instance afterwards. The noOp injector means no field injection follows
    // construction.
    this.dataModelProvider = dagger.internal.DoubleCheck.provider(
        ProcessModel_Factory.create(dagger.internal.MembersInjectors.<ProcessModel>noOp(),
            apiServiceProvider, cacheServiceProvider));

    // Holds ProcessContract.ProcessModel, made by ProcessModule from the data model provider, not the
    // presenter.
    this.modelProvider = dagger.internal.DoubleCheck.provider(
            ProcessModule_ProvideModelFactory.create(builder.processModule, dataModelProvider));


    // The view comes from ProcessModule alone, with no other provider as input.
    this.viewProvider = dagger.internal.DoubleCheck.provider(
            ProcessModule_ProvideViewFactory.create(builder.processModule));

    // Error handler provider: one AppComponent call per get, with null rejected using the shared
    // message.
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

    // App manager provider, with the same per-get lookup and null check.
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

    // Application provider, same pattern. It is the last of the inputs passed to the presenter
    // factory.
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

    // Uses all five providers above. Moving this line higher would hand null to ProcessPresenterFactory.
    this.processPresenterProvider = dagger.internal.DoubleCheck.provider(
      ProcessPresenterFactory.create(dagger.internal.MembersInjectors.<ProcessPresenter>noOp(),
              modelProvider, viewProvider, errorHandlerProvider,
              appManagerProvider, applicationProvider));

    // From here on, each injector is created from the cached presenter provider. No presenter
    // exists yet, since DoubleCheck builds it on the first get.
    this.editProcessActivityMembersInjector =
            EditProcessActivity_MembersInjector.create(processPresenterProvider);

    this.processManagementActivityMembersInjector =
            ProcessManagementActivityMembersInjector.create(processPresenterProvider);

    this.copyToMeActivityMembersInjector =
            CopyToMeActivity_MembersInjector.create(processPresenterProvider);

    this.myShenPiActivityMembersInjector =
            MyShenPiActivity_MembersInjector.create(processPresenterProvider);

    this.endShenPiActivityMembersInjector =
            EndShenPiActivity_MembersInjector.create(processPresenterProvider);

    // Like the screens above, this one takes only the presenter provider.
    this.applyProcessActivityMembersInjector =
            ApplyProcessMembersInjector.create(processPresenterProvider);

    // Not passed through DoubleCheck.provider, unlike the model and presenter providers; it is used as
    // EmployeeAdapterFactory returns it.
    this.processAdapterProvider =
      EmployeeAdapterFactory.create(dagger.internal.MembersInjectors.<EmployeeAdapter>noOp());

    // Takes both the presenter and the adapter provider, so it must come after
    // processAdapterProvider is assigned.
    this.applyTemplateActivityMembersInjector =
            ApplyTemplateActivity_MembersInjector.create(processPresenterProvider,
                    processAdapterProvider);

    // The screens from here to the end of initialize take only the presenter provider, so their
    // relative order does not matter.
    this.fillProcessNameMembersInjector =
            FillProcessName_MembersInjector.create(processPresenterProvider);

    this.selectProcessTemplateMembersInjector =
            SelectProcessTemplateMembersInjector.create(processPresenterProvider);

    this.customFormActivityMembersInjector =
            CustomFormActivity_MembersInjector.create(processPresenterProvider);

    this.createApprovalStepMembersInjector =
            CreateApprovalStep_MembersInjector.create(processPresenterProvider);

    this.addApprovalStepActivityMembersInjector =
            AddApprovalStepMembersInjector.create(processPresenterProvider);

    this.processMoreSetMembersInjector =
            ProcessMoreSetMembersInjector.create(processPresenterProvider);

    this.processClassifyActivityMembersInjector =
            ProcessClassifyActivityMembersInjector.create(processPresenterProvider);
    this.selectClassifyActivityMembersInjector =
            SelectClassifyActivityMembersInjector.create(processPresenterProvider);
    this.modifyProcessNameActivityMembersInjector =
            ModifyProcessNameActivity_MembersInjector.create(processPresenterProvider);
    this.processNewActivityMembersInjector =
            ProcessNewActivityMembersInjector.create(processPresenterProvider);
    this.modifyProcessDescActivityMembersInjector =
            ModifyProcessDescActivity_MembersInjector.create(processPresenterProvider);
    this.fieldTypeActivityMembersInjector =
            FieldTypeActivity_MembersInjector.create(processPresenterProvider);
    this.processApplyDetailsMembersInjector =
            ProcessApplyDetailsMembersInjector.create(processPresenterProvider);
    this.approvalOpinionsActivityMembersInjector =
            ApprovalOpinionsActivity_MembersInjector.create(processPresenterProvider);
    // Last field assigned. Once initialize reaches this point, every inject overload has a
    // non-null injector.
    this.selectItemActivityMembersInjector =
            SelectItemActivityMembersInjector.create(processPresenterProvider);
  }

  /**
   * The overload is chosen from the argument's static type at compile time. An activity passed as
   * a parent type therefore gets the parent type's injector.
   */
  @Override
  public void inject(EditProcessActivity activity) {
    editProcessActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProcessManagementActivity activity) {
    processManagementActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CopyToMeActivity activity) {
    copyToMeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyShenPiActivity activity) {
    myShenPiActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EndShenPiActivity activity) {
    endShenPiActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApplyProcessActivity activity) {
    applyProcessActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApplyTemplateActivity activity) {
    applyTemplateActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Delegates the same way as the activity overloads, with a parameter named after its type.
   */
  @Override
  public void inject(FillProcessName fillProcessName) {
    fillProcessNameMembersInjector.injectMembers(fillProcessName);
  }

  @Override
  public void inject(SelectProcessTemplate selectProcessTemplate) {
    selectProcessTemplateMembersInjector.injectMembers(selectProcessTemplate);
  }

  @Override
  public void inject(CustomFormActivity activity) {
    customFormActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateApprovalStep createApprovalStep) {
    createApprovalStepMembersInjector.injectMembers(createApprovalStep);
  }

  @Override
  public void inject(AddApprovalStepActivity activity) {
    addApprovalStepActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProcessMoreSet activity) {
    processMoreSetMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProcessClassifyActivity activity) {
    processClassifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectClassifyActivity activity) {
    selectClassifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyProcessNameActivity activity) {
    modifyProcessNameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProcessNewActivity activity) {
    processNewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyProcessDescActivity activity) {
    modifyProcessDescActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FieldTypeActivity activity) {
    fieldTypeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProcessApplyDetails activity) {
    processApplyDetailsMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApprovalOpinionsActivity activity) {
    approvalOpinionsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectItemActivity activity) {
    selectItemActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the two required inputs until build. Each setter null-checks immediately and overwrites
   * any earlier value.
   */
  public static final class Builder {
    private ProcessModule processModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * ProcessModule is checked before AppComponent, so with both unset the message names ProcessModule.
     */
    public ProcessComponent build() {
      if (processModule == null) {
        throw new IllegalStateException(ProcessModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Returns a new component on each call. Building twice from one Builder gives two graphs
      // with separate cached presenters, models and views.
      return new DaggerProcessComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on a null argument here, rather than leaving the
     * failure to build.
     */
    public Builder processModule(ProcessModule processModule) {
      this.processModule = dagger.internal.Preconditions.checkNotNull(processModule);
      return this;
    }

    /**
     * Same immediate null check for the AppComponent used by every lookup provider.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
