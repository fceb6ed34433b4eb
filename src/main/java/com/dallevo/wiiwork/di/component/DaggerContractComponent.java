/*
 * Builds, once per component, a provider graph that turns an AppComponent and a ContractModule
 * into a single memoized ContractPresenter. It then hands that presenter to each contract screen
 * through the screen's own MembersInjector. Builder collects both inputs, and build() rejects a
 * missing one; the private constructor then runs initialize, which assigns every provider and
 * injector field in dependency order. Values taken from the AppComponent are fetched again on each
 * get(), while the model, view and presenter are wrapped with DoubleCheck so each is created once
 * per component. Every inject overload only forwards its target to the matching injector, so all
 * screens injected through one component instance share the same presenter.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.ContractModule;
import com.dallevo.wiiwork.di.module.ContractModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.ContractModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.ContractModel;
import com.dallevo.wiiwork.mvp.modle.ContractModelFactory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenter;
import com.dallevo.wiiwork.mvp.presenter.ContractPresenterFactory;
import com.dallevo.wiiwork.ui.activity.contract.ContractActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractAddActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractAddActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractEditActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractEditActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractExpiredActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractExpiredActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationMoreActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationMoreActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractInformationSetActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractListActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractManegenActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractManegenActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.ContractNotExpiredActivity;
import com.dallevo.wiiwork.ui.activity.contract.ContractNotExpiredActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.contract.SelectContractListActivity;
import com.dallevo.wiiwork.ui.activity.contract.SelectContractListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomContractListActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomContractListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderContractAddActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderContractListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderContractAddActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderContractListActivity;
import com.dallevo.wiiwork.ui.fragemnt.ContractMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.ContractMineFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.ContractNumberFragment;
import com.dallevo.wiiwork.ui.fragemnt.ContractNumberFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.ContractOtherFragment;
import com.dallevo.wiiwork.ui.fragemnt.ContractOtherFragmentMembersInjector;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the contract activities and fragments to one shared ContractPresenter built from an
 * AppComponent and a ContractModule. Instances come only from builder(), since the
 * constructor is private.
 */
public final class DaggerContractComponent implements ContractComponent {
  /**
   * Declared first but assigned last in initialize; like every injector field here it is non-null
   * once the constructor returns, so inject may be called on any built component.
   */
  private MembersInjector<ContractNotExpiredActivity> contractNotExpiredActivityMembersInjector;

  /**
   * Not memoized: each get() asks the AppComponent again, but it is only read when
   * contractModelProvider first builds the model.
   */
  private Provider<UserServiceManager> userServiceManagerProvider;

  private Provider<UserCacheManager> userCacheManagerProvider;

  /**
   * Memoized model that the module's model provider wraps; the ContractPresenter receives it only
   * through provideModelProvider, typed as the contract's Model interface.
   */
  private Provider<ContractModel> contractModelProvider;

  private Provider<ContractContract.Model> provideModelProvider;

  /**
   * Holds whatever view the ContractModule supplies; it is memoized, so the presenter and any
   * later reader see the same view object that was placed in the module.
   */
  private Provider<ContractContract.View> provideViewProvider;

  /**
   * Together with appManagerProvider and applicationProvider, these are plain pass-throughs to the
   * AppComponent; since the presenter is memoized, each is normally called only once per
   * component, when the presenter is first requested.
   */
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  /**
   * Single source of the presenter for every injector below; the first injection creates it (and
   * with it the model and view), and each later injection through this component reuses that
   * instance.
   */
  private Provider<ContractPresenter> presenterProvider;

  private MembersInjector<ContractActivity> contractActivityMembersInjector;

  private MembersInjector<CustomContractListActivity>
      customContractListActivityMembersInjector;

  private MembersInjector<OrderContractListActivity> orderContractListActivityMembersInjector;

  private MembersInjector<OrderContractAddActivity> orderContractAddActivityMembersInjector;

  private MembersInjector<ContractManegenActivity> contractManegenActivityMembersInjector;

  private MembersInjector<ContractInformationSetActivity>
      contractInformationSetActivityMembersInjector;

  private MembersInjector<ContractAddActivity> contractAddActivityMembersInjector;

  private MembersInjector<ContractMineFragment> contractMineFragmentMembersInjector;

  private MembersInjector<ContractOtherFragment> contractOtherFragmentMembersInjector;

  private MembersInjector<ContractNumberFragment> contractNumberFragmentMembersInjector;

  private MembersInjector<ContractListActivity>
      contractListActivityMembersInjector;

  private MembersInjector<ContractInformationActivity>
      contractInformationActivityMembersInjector;

  private MembersInjector<SelectContractListActivity>
      selectContractListActivityMembersInjector;

  private MembersInjector<ContractEditActivity> contractEditActivityMembersInjector;

  private MembersInjector<ContractInformationMoreActivity>
      contractInformationMoreActivityMembersInjector;

  private MembersInjector<ContractExpiredActivity>
      contractExpiredActivityMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already checked that both the module and the
   * AppComponent are set.
   */
  private DaggerContractComponent(Builder builder) {
    // This check runs only when Java assertions are enabled; build() always passes itself, so it
    // cannot fail on that path.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder; nothing is shared between builders or the components
   * they produce.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create or provider call receives the current value of a
   * field, so a provider must be assigned before anything that takes it, or the consumer keeps a
   * null reference. For example, moving the presenterProvider assignment below the injectors would
   * hand every injector null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.userServiceManagerProvider =
        new Factory<UserServiceManager>() {
          // Captured from the builder when the factory is made, so a later call to the Builder's
          // setters does not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserServiceManager get() {
            // If the AppComponent returns null, checkNotNull throws a NullPointerException with
            // this message instead of passing null on.
            return Preconditions.checkNotNull(
                appComponent.getRepositoryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Supplies the UserCacheManager from the AppComponent's getCacheService; like the service
    // provider, it is read only when the model is first built.
    this.userCacheManagerProvider =
        new Factory<UserCacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserCacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCacheService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The ContractModel is memoized, so the UserServiceManager and UserCacheManager are requested
    // only once per component. The no-op injector means no field injection runs on ContractModel
    // after construction.
    this.contractModelProvider =
        DoubleCheck.provider(
            ContractModelFactory.create(
                MembersInjectors.<ContractModel>noOp(),
                this.userServiceManagerProvider,
                this.userCacheManagerProvider));

    // The module receives the memoized ContractModel, and its result is memoized again, so
    // repeated get() calls return the same Model object.
    this.provideModelProvider =
        DoubleCheck.provider(
            ContractModule_ProvideModelFactory.create(builder.contractModule, this.contractModelProvider));

    // Needs only the module, so the view is available without any AppComponent lookup.
    this.provideViewProvider =
        DoubleCheck.provider(ContractModule_ProvideViewFactory.create(builder.contractModule));

    this.errorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getRxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like the other AppComponent factories, each get() calls the component again and rejects a
    // null result.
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

    // The Application is fetched the same way and, through the memoized presenter, normally only
    // once.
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

    // Constructs the presenter from the model, view, error handler, AppManager and Application, in
    // that argument order. The no-op injector means nothing is field-injected into the presenter
    // afterwards, and DoubleCheck keeps the first instance for the life of this component.
    this.presenterProvider =
        DoubleCheck.provider(
            ContractPresenterFactory.create(
                MembersInjectors.<ContractPresenter>noOp(),
                this.provideModelProvider,
                this.provideViewProvider,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider));

    // All injectors are created with the same presenterProvider, so a change to how the presenter
    // is built applies to every screen listed here at once.
    this.contractActivityMembersInjector =
        ContractActivityMembersInjector.create(this.presenterProvider);

    this.customContractListActivityMembersInjector =
        CustomContractListActivity_MembersInjector.create(presenterProvider);

    this.orderContractListActivityMembersInjector =
        OrderContractListActivity_MembersInjector.create(this.presenterProvider);

    this.orderContractAddActivityMembersInjector =
        OrderContractAddActivity_MembersInjector.create(this.presenterProvider);

    this.contractManegenActivityMembersInjector =
        ContractManegenActivity_MembersInjector.create(this.presenterProvider);

    this.contractInformationSetActivityMembersInjector =
        ContractInformationSetActivity_MembersInjector.create(this.presenterProvider);

    this.contractAddActivityMembersInjector =
        ContractAddActivityMembersInjector.create(this.presenterProvider);

    this.contractMineFragmentMembersInjector =
        ContractMineFragmentMembersInjector.create(this.presenterProvider);

    this.contractOtherFragmentMembersInjector =
        ContractOtherFragmentMembersInjector.create(this.presenterProvider);

    this.contractNumberFragmentMembersInjector =
        ContractNumberFragmentMembersInjector.create(this.presenterProvider);

    this.contractListActivityMembersInjector =
        ContractListActivity_MembersInjector.create(presenterProvider);

    this.contractInformationActivityMembersInjector =
        ContractInformationActivity_MembersInjector.create(presenterProvider);

    this.selectContractListActivityMembersInjector =
        SelectContractListActivity_MembersInjector.create(presenterProvider);

    this.contractEditActivityMembersInjector =
        ContractEditActivity_MembersInjector.create(presenterProvider);

    this.contractInformationMoreActivityMembersInjector =
        ContractInformationMoreActivity_MembersInjector.create(presenterProvider);

    this.contractExpiredActivityMembersInjector =
        ContractExpiredActivity_MembersInjector.create(presenterProvider);

    this.contractNotExpiredActivityMembersInjector =
        ContractNotExpiredActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * Forwards to the injector created in initialize with presenterProvider; the field is always
   * set, because a component exists only after initialize has run.
   */
  @Override
  public void inject(ContractActivity activity) {
    contractActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomContractListActivity activity) {
    customContractListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderContractListActivity activity) {
    // OrderContractListActivity and ContractListActivity are distinct types with separate
    // injectors; this one uses the order field. Swapping the fields fails to
    // compile because the injector types differ.
    orderContractListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderContractAddActivity activity) {
    // OrderContractAddActivity uses the order field; ContractAddActivity has its
    // own injector.
    orderContractAddActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractManegenActivity activity) {
    contractManegenActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractInformationSetActivity activity) {
    contractInformationSetActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractAddActivity activity) {
    // Uses the field that is typed for ContractAddActivity rather than the order
    // variant.
    contractAddActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fragments receive the same presenter instance as the activities injected through this
   * component, not a separate one.
   */
  @Override
  public void inject(ContractMineFragment fragment) {
    contractMineFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContractOtherFragment fragment) {
    contractOtherFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContractNumberFragment fragment) {
    contractNumberFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContractListActivity activity) {
    // Uses the field that is typed for ContractListActivity rather than the order
    // variant.
    contractListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractInformationActivity activity) {
    contractInformationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectContractListActivity activity) {
    selectContractListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractEditActivity activity) {
    contractEditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractInformationMoreActivity activity) {
    contractInformationMoreActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractExpiredActivity activity) {
    contractExpiredActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContractNotExpiredActivity activity) {
    contractNotExpiredActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs; the setters may be called in any order and more than once,
   * with the last value kept.
   */
  public static final class Builder {
    private ContractModule contractModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, so when both inputs are missing the message names ContractModule;
     * the message uses the canonical class name, for example
     * com.dallevo.wiiwork.di.module.ContractModule must be set.
     */
    public ContractComponent build() {
      if (contractModule == null) {
        throw new IllegalStateException(ContractModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() makes a new component with its own presenter, even when it is called again on
      // the same Builder with the same module.
      return new DaggerContractComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so build() can only fail for a setter that
     * was never called.
     */
    public Builder contractModule(ContractModule contractModule) {
      this.contractModule = Preconditions.checkNotNull(contractModule);
      return this;
    }

    /**
     * Same null rule as contractModule; the AppComponent's methods are only called when a
     * provider's get() runs, not here.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
