/*
 * Builds the object graph for the customer and customer-follow screens, then fills the injectable
 * members of those activities and fragments when asked. A Builder must receive a CustomerModule
 * and an AppComponent. build() checks both and passes itself to the private constructor, which
 * runs initialize once. initialize wires the providers in dependency order: app-wide services come
 * from AppComponent, the model and view come from CustomerModule, and together they feed one
 * cached CustomerPresenter. Each inject overload only calls its matching MembersInjector, and
 * every one of those injectors is built from that same cached presenter provider.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.CustomerModule;
import com.dallevo.wiiwork.di.module.CustomerModule_ProvideRxPermissionsFactory;
import com.dallevo.wiiwork.di.module.CustomerModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.CustomerModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.CustomerContract.Model;
import com.dallevo.wiiwork.mvp.contract.CustomerContract.View;
import com.dallevo.wiiwork.mvp.modle.CustomerModel;
import com.dallevo.wiiwork.mvp.modle.CustomerModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenterFactory;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;
import com.dallevo.wiiwork.ui.activity.customer.AddContactActivity;
import com.dallevo.wiiwork.ui.activity.customer.AddContactActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.AddCustomActivity;
import com.dallevo.wiiwork.ui.activity.customer.AddCustomActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.ApplyCrmPermissionActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CRMPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.CRMPermissionActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.ClaimCustomListActivity;
import com.dallevo.wiiwork.ui.activity.customer.ClaimCustomListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.ContactEditActivity;
import com.dallevo.wiiwork.ui.activity.customer.ContactEditActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomEditActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomEditActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationMoreActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationMoreActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomManegenActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomManegenActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomMapActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomTagsActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomerRanksActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomerShowLocationActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomerSimilarListActivity;
import com.dallevo.wiiwork.ui.activity.customer.ModifyTagNameActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCrmPersionActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerMultiselectActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.SelectModuleActivity;
import com.dallevo.wiiwork.ui.activity.customer.SelectTagActivity;
import com.dallevo.wiiwork.ui.activity.customer.SetPermissionActivity;
import com.dallevo.wiiwork.ui.activity.customer.ShowContactActivity;
import com.dallevo.wiiwork.ui.activity.customer.TagsSetActivity;
import com.dallevo.wiiwork.ui.activity.customer.VisitCustomActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomInformationSetActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomMapActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomTagsActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomerRanksActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomerShowLocationActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.CustomerSimilarListActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.ModifyTagNameActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.SelectCrmPersionActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.SelectCustomerActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.SelectModuleActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.SelectTagActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.SetPermissionActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.ShowContactActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.TagsSetActivityInjector;
import com.dallevo.wiiwork.ui.activity.customer.VisitCustomActivityInjector;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomFollowDetailsActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomFollowDetailsActivityInjector;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.CustomerFollowActivityInjector;
import com.dallevo.wiiwork.ui.activity.customerfollow.FollowRanksActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.FollowRanksActivityInjector;
import com.dallevo.wiiwork.ui.activity.customerfollow.SelectCustomerFollowActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SelectCustomerFollowActivityInjector;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SessionVisitActivityInjector;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivity;
import com.dallevo.wiiwork.ui.activity.customerfollow.SiteVisitActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.SelectIndustryActivity;
import com.dallevo.wiiwork.ui.activity.order.SelectIndustryActivityInjector;
import com.dallevo.wiiwork.ui.adapter.basequick.CusNumRankingAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.CusNumRankingAdapterProvider;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapterFactory;
import com.dallevo.wiiwork.ui.fragemnt.CustomAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.CustomMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.CustomOtherFragment;
import com.dallevo.wiiwork.ui.fragemnt.FollowAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.FollowMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.FollowOtherFragment;
import com.dallevo.wiiwork.ui.fragemnt.CustomAnalysisFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.CustomMineFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.CustomOtherFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.FollowAnalysisFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.FollowMineFragmentMembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.FollowOtherFragmentMembersInjector;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCustomerComponent implements CustomerComponent {
  /**
   * Reads UserServiceManager from AppComponent on every get(), with no caching at this level. If
   * AppComponent returns null, get() throws NullPointerException with the message given below.
   */
  private Provider<UserServiceManager> repositoryManagerProvider;

  /**
   * Follows the same pattern as repositoryManagerProvider, but for UserCacheManager. It is
   * consumed only by the CustomerModel factory.
   */
  private Provider<UserCacheManager> cacheServiceProvider;

  /**
   * Memoized CustomerModel built from the two providers above. It is the only input, besides the
   * module, to CustomerModule's model binding, so the module always receives this one instance.
   */
  private Provider<CustomerModel> customerListModelProvider;

  /**
   * Contract-level Model handed to the presenter. Memoization means repeated get() calls return
   * the first result produced by CustomerModule.
   */
  private Provider<Model> customerModelProvider;

  /**
   * Consumed only by the presenter factory in the shown wiring. No injector takes it directly.
   */
  private Provider<View> customerViewProvider;

  /**
   * This and the next two providers are looked up again from AppComponent on each get(). They are
   * consumed only by the presenter factory.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  /**
   * Central cached presenter. Every MembersInjector in this component is created from this
   * provider, so any presenter obtained through it by screens injected with one component instance
   * is the same object. Separate component instances each hold their own presenter.
   */
  private Provider<CustomerPresenter> commonPresenterProvider;

  /**
   * Not memoized here, unlike the presenter, so the EmployeeAdapter factory decides whether each
   * get() yields a new adapter. Only the AddCustomActivity, CustomInformationMoreActivity and
   * CustomEditActivity injectors receive it.
   */
  private Provider<EmployeeAdapter> itemAdapterProvider;

  /**
   * Passed only to the injectors whose create call lists it, for example those for
   * AddCustomActivity, SiteVisitActivity and ContactEditActivity.
   */
  private Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider;

  /**
   * Each MembersInjector field from here on is assigned exactly once in initialize and read only
   * by its matching inject overload. If an assignment were dropped, that overload would throw
   * NullPointerException.
   */
  private MembersInjector<AddCustomActivity> addCustomActivityInjector;

  private MembersInjector<CustomMapActivity> customMapActivityInjector;

  private MembersInjector<ClaimCustomListActivity> claimCustomListActivityInjector;

  private MembersInjector<SelectCrmPersionActivity> selectCrmPersionActivityInjector;

  private MembersInjector<SelectModuleActivity> selectModuleActivityInjector;

  private MembersInjector<SetPermissionActivity> setPermissionActivityInjector;

  private MembersInjector<CRMPermissionActivity> cRMPermissionActivityInjector;

  private MembersInjector<CustomActivity> customActivityInjector;

  private MembersInjector<CustomManegenActivity> customManegenActivityInjector;

  private MembersInjector<CustomInformationSetActivity> customInformationSetActivityInjector;

  private MembersInjector<CustomerFollowActivity> customerFollowActivityInjector;

  private MembersInjector<CustomMineFragment> customMineFragmentInjector;

  private MembersInjector<CustomOtherFragment> customOtherFragmentInjector;

  /**
   * Like itemAdapterProvider, this is not memoized here. Only the CustomAnalysisFragment injector
   * uses it.
   */
  private Provider<CusNumRankingAdapter> customerListAdapterProvider;

  private MembersInjector<CustomAnalysisFragment> customAnalysisFragmentInjector;

  private MembersInjector<FollowMineFragment> followMineFragmentInjector;

  private MembersInjector<FollowOtherFragment> followOtherFragmentInjector;

  private MembersInjector<FollowAnalysisFragment> followAnalysisFragmentInjector;

  private MembersInjector<FollowRanksActivity> followRanksActivityInjector;

  private MembersInjector<SessionVisitActivity> sessionVisitActivityInjector;

  private MembersInjector<AddContactActivity> addContactActivityInjector;

  private MembersInjector<SiteVisitActivity> siteVisitActivityInjector;

  private MembersInjector<CustomTagsActivity> customTagsActivityInjector;

  private MembersInjector<TagsSetActivity> tagsSetActivityInjector;

  private MembersInjector<ModifyTagNameActivity> modifyTagNameActivityInjector;

  private MembersInjector<SelectTagActivity> selectTagActivityInjector;

  private MembersInjector<CustomFollowDetailsActivity> customFollowDetailsActivityInjector;

  private MembersInjector<SelectIndustryActivity> selectIndustryActivityInjector;

  private MembersInjector<CustomInformationActivity> customInformationActivityInjector;

  private MembersInjector<CustomInformationMoreActivity> customInformationMoreActivityInjector;

  private MembersInjector<SelectCustomerMultiselectActivity>
      selectCustomerMultiselectActivityInjector;

  private MembersInjector<VisitCustomActivity> visitCustomActivityInjector;

  private MembersInjector<CustomEditActivity> customEditActivityInjector;

  private MembersInjector<SelectCustomerFollowActivity> selectCustomerFollowActivityInjector;

  private MembersInjector<SelectCustomerActivity> selectCustomerActivityInjector;

  private MembersInjector<CustomerShowLocationActivity> customerShowLocationActivityInjector;

  private MembersInjector<ShowContactActivity> showContactActivityInjector;

  private MembersInjector<ContactEditActivity> contactEditActivityInjector;

  private MembersInjector<ApplyCrmPermissionActivity> applyCrmPermissionActivityInjector;

  private MembersInjector<CustomerSimilarListActivity> customerSimilarListActivityInjector;

  private MembersInjector<CustomerRanksActivity> customerRanksActivityInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or AppComponent. The assert is checked only when the JVM runs with assertions enabled;
   * otherwise a null builder would fail inside initialize on the first field access.
   */
  private DaggerCustomerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call. Two builders yield two independent components, each with
   * its own cached model, view, presenter and RxPermissions.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields as they stand at that
   * moment, so a provider must be assigned before any line that passes it on. For example, moving
   * the presenter assignment above customerViewProvider would hand CustomerPresenterFactory a null
   * provider.
   */
  private void initialize(final Builder builder) {

    // The anonymous factory copies builder.appComponent into a final field during initialize. The
    // Builder is therefore no longer needed after build(), and later changes to it do not reach
    // this component.
    this.repositoryManagerProvider =
        new Factory<UserServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserServiceManager get() {
            // checkNotNull turns a null returned by AppComponent into an immediate
            // NullPointerException at lookup, rather than a failure later inside whatever consumes
            // the value.
            return Preconditions.checkNotNull(
                appComponent.getRepositoryManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same capture-and-check pattern as above. It is placed before customerListModelProvider,
    // which needs it.
    this.cacheServiceProvider =
        new Factory<UserCacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserCacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCacheService(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the first get() result and guards creation with locking, so concurrent
    // first calls still produce one CustomerModel. The noOp injector performs no member injection
    // after construction; the model's dependencies arrive only through the two provider arguments.
    this.customerListModelProvider =
        DoubleCheck.provider(
            CustomerModel_Factory.create(
                MembersInjectors.<CustomerModel>noOp(), repositoryManagerProvider, cacheServiceProvider));

    // Relies on customerListModelProvider being assigned on the line above. builder.customerModule
    // is captured now, so the module set on the Builder before build() is the one used for the
    // component's lifetime.
    this.customerModelProvider =
        DoubleCheck.provider(
            CustomerModule_ProvideModelFactory.create(builder.customerModule, customerListModelProvider));

    // Cached per component. One View is taken from builder.customerModule and handed to the
    // presenter.
    this.customerViewProvider =
        DoubleCheck.provider(CustomerModule_ProvideViewFactory.create(builder.customerModule));

    // Error handler taken from AppComponent. It is not memoized here, so each get() performs a
    // fresh lookup and null check.
    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getRxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern for AppManager. It is one of the five inputs the presenter factory needs.
    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAppManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern for the Application instance. It is the last provider the presenter depends on,
    // so it must be assigned before the presenter line.
    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The argument order follows CustomerPresenterFactory.create: model, view, error handler, app
    // manager, application. All five providers are already assigned at this point. The DoubleCheck
    // wrapper makes the first presenter built the only one this component hands out.
    this.commonPresenterProvider =
        DoubleCheck.provider(
            CustomerPresenterFactory.create(
                MembersInjectors.<CustomerPresenter>noOp(),
                customerModelProvider,
                customerViewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                applicationProvider));

    // Without a DoubleCheck wrapper, each get() goes straight to EmployeeAdapterFactory. noOp
    // means no members of the adapter are injected after it is created.
    this.itemAdapterProvider = EmployeeAdapterFactory.create(MembersInjectors.<EmployeeAdapter>noOp());

    // Cached per component. The instance is shared by every injector below that takes
    // rxPermissionsProvider.
    this.rxPermissionsProvider = DoubleCheck.provider(CustomerModule_ProvideRxPermissionsFactory.create(builder.customerModule));

    // Takes the presenter, adapter and permissions providers. The same three appear again for
    // CustomInformationMoreActivity and CustomEditActivity.
    this.addCustomActivityInjector =
        AddCustomActivity_MembersInjector.create(
            commonPresenterProvider, itemAdapterProvider, rxPermissionsProvider);

    // From here on, many screens need only the presenter, so their injectors receive
    // commonPresenterProvider alone.
    this.customMapActivityInjector = CustomMapActivity_MembersInjector.create(commonPresenterProvider);

    this.claimCustomListActivityInjector =
        ClaimCustomListActivity_MembersInjector.create(commonPresenterProvider);

    this.selectCrmPersionActivityInjector =
        SelectCrmPersionActivityInjector.create(commonPresenterProvider);

    this.selectModuleActivityInjector =
        SelectModuleActivityInjector.create(commonPresenterProvider);

    this.setPermissionActivityInjector =
        SetPermissionActivityInjector.create(commonPresenterProvider);

    this.cRMPermissionActivityInjector =
        CRMPermissionActivity_MembersInjector.create(commonPresenterProvider);

    this.customActivityInjector = CustomActivity_MembersInjector.create(commonPresenterProvider);

    this.customManegenActivityInjector =
        CustomManegenActivity_MembersInjector.create(commonPresenterProvider);

    this.customInformationSetActivityInjector =
        CustomInformationSetActivity_MembersInjector.create(commonPresenterProvider);

    this.customerFollowActivityInjector =
        CustomerFollowActivityInjector.create(commonPresenterProvider);

    this.customMineFragmentInjector = CustomMineFragmentMembersInjector.create(commonPresenterProvider);

    this.customOtherFragmentInjector = CustomOtherFragmentMembersInjector.create(commonPresenterProvider);

    // Must be assigned before the CustomAnalysisFragment injector below. Placing it after that
    // line would pass a null provider into the injector.
    this.customerListAdapterProvider =
        CusNumRankingAdapterProvider.create(MembersInjectors.<CusNumRankingAdapter>noOp());

    // This is the only injector that takes customerListAdapterProvider, alongside the shared
    // presenter.
    this.customAnalysisFragmentInjector =
        CustomAnalysisFragmentMembersInjector.create(commonPresenterProvider, customerListAdapterProvider);

    this.followMineFragmentInjector = FollowMineFragmentMembersInjector.create(commonPresenterProvider);

    this.followOtherFragmentInjector = FollowOtherFragmentMembersInjector.create(commonPresenterProvider);

    this.followAnalysisFragmentInjector =
        FollowAnalysisFragmentMembersInjector.create(commonPresenterProvider);

    this.followRanksActivityInjector =
        FollowRanksActivityInjector.create(commonPresenterProvider);

    // Receives the presenter and permissions providers but no adapter. AddContactActivity and
    // SiteVisitActivity follow the same pairing.
    this.sessionVisitActivityInjector =
        SessionVisitActivityInjector.create(commonPresenterProvider, rxPermissionsProvider);

    this.addContactActivityInjector =
        AddContactActivityInjector.create(commonPresenterProvider, rxPermissionsProvider);

    this.siteVisitActivityInjector =
        SiteVisitActivityInjector.create(commonPresenterProvider, rxPermissionsProvider);

    this.customTagsActivityInjector =
        CustomTagsActivityInjector.create(commonPresenterProvider);

    this.tagsSetActivityInjector = TagsSetActivityInjector.create(commonPresenterProvider);

    this.modifyTagNameActivityInjector =
        ModifyTagNameActivityInjector.create(commonPresenterProvider);

    this.selectTagActivityInjector = SelectTagActivityInjector.create(commonPresenterProvider);

    this.customFollowDetailsActivityInjector =
        CustomFollowDetailsActivityInjector.create(commonPresenterProvider);

    this.selectIndustryActivityInjector =
        SelectIndustryActivityInjector.create(commonPresenterProvider);

    // Presenter plus permissions, with no adapter. Contrast this with
    // CustomInformationMoreActivity just below, which also receives itemAdapterProvider.
    this.customInformationActivityInjector =
        CustomInformationActivity_MembersInjector.create(commonPresenterProvider, rxPermissionsProvider);

    this.customInformationMoreActivityInjector =
        CustomInformationMoreActivity_MembersInjector.create(
            commonPresenterProvider, itemAdapterProvider, rxPermissionsProvider);

    this.selectCustomerMultiselectActivityInjector =
        SelectCustomerMultiselectActivityInjector.create(commonPresenterProvider);

    this.visitCustomActivityInjector =
        VisitCustomActivityInjector.create(commonPresenterProvider);

    this.customEditActivityInjector =
        CustomEditActivity_MembersInjector.create(
            commonPresenterProvider, itemAdapterProvider, rxPermissionsProvider);

    this.selectCustomerFollowActivityInjector =
        SelectCustomerFollowActivityInjector.create(commonPresenterProvider);

    this.selectCustomerActivityInjector =
        SelectCustomerActivityInjector.create(commonPresenterProvider);

    this.customerShowLocationActivityInjector =
        CustomerShowLocationActivityInjector.create(commonPresenterProvider);

    this.showContactActivityInjector = ShowContactActivityInjector.create(commonPresenterProvider);

    this.contactEditActivityInjector =
        ContactEditActivity_MembersInjector.create(commonPresenterProvider, rxPermissionsProvider);

    this.applyCrmPermissionActivityInjector =
        ApplyCrmPermissionActivity_MembersInjector.create(commonPresenterProvider);

    this.customerSimilarListActivityInjector =
        CustomerSimilarListActivityInjector.create(commonPresenterProvider);

    this.customerRanksActivityInjector =
        CustomerRanksActivityInjector.create(commonPresenterProvider);
  }

  /**
   * The overload is chosen by the argument's static type at compile time. An instance of a
   * subclass passed through a parent-typed reference uses the parent's injector.
   */
  @Override
  public void inject(AddCustomActivity activity) {
    // Delegates to the injector built in initialize. Because a component exists only after
    // build(), this injector field is always assigned by the time inject can be called.
    addCustomActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomMapActivity activity) {
    customMapActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClaimCustomListActivity activity) {
    claimCustomListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectCrmPersionActivity activity) {
    selectCrmPersionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectModuleActivity activity) {
    selectModuleActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SetPermissionActivity activity) {
    setPermissionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CRMPermissionActivity activity) {
    cRMPermissionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomActivity activity) {
    customActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomManegenActivity activity) {
    customManegenActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomInformationSetActivity activity) {
    customInformationSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomerFollowActivity activity) {
    customerFollowActivityInjector.injectMembers(activity);
  }

  /**
   * Fragments use the same commonPresenterProvider as the activities. A fragment and its host
   * activity injected through one component therefore see the same CustomerPresenter instance from
   * it.
   */
  @Override
  public void inject(CustomMineFragment fragment) {
    customMineFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CustomOtherFragment fragment) {
    customOtherFragmentInjector.injectMembers(fragment);
  }

  /**
   * Unlike the other fragments, this injector also receives customerListAdapterProvider.
   */
  @Override
  public void inject(CustomAnalysisFragment fragment) {
    customAnalysisFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FollowMineFragment fragment) {
    followMineFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FollowOtherFragment fragment) {
    followOtherFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FollowAnalysisFragment fragment) {
    followAnalysisFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FollowRanksActivity activity) {
    followRanksActivityInjector.injectMembers(activity);
  }

  /**
   * Uses the injector that carries both the presenter and the shared RxPermissions provider.
   */
  @Override
  public void inject(SessionVisitActivity activity) {
    sessionVisitActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddContactActivity activity) {
    addContactActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SiteVisitActivity activity) {
    siteVisitActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomTagsActivity activity) {
    customTagsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TagsSetActivity activity) {
    tagsSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyTagNameActivity activity) {
    modifyTagNameActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectTagActivity activity) {
    selectTagActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomFollowDetailsActivity activity) {
    customFollowDetailsActivityInjector.injectMembers(activity);
  }

  /**
   * SelectIndustryActivity is in the order package but is injected by this customer component, so
   * it draws on the customer presenter provider.
   */
  @Override
  public void inject(SelectIndustryActivity activity) {
    selectIndustryActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomInformationActivity activity) {
    // The injector here takes presenter and permissions providers, created in initialize right
    // after the SelectIndustryActivity injector.
    customInformationActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomInformationMoreActivity activity) {
    // Its injector takes the presenter, adapter and permissions providers, matching those for
    // AddCustomActivity and CustomEditActivity.
    customInformationMoreActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectCustomerMultiselectActivity activity) {
    selectCustomerMultiselectActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(VisitCustomActivity activity) {
    visitCustomActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomEditActivity activity) {
    customEditActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectCustomerFollowActivity activity) {
    selectCustomerFollowActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectCustomerActivity activity) {
    selectCustomerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomerShowLocationActivity activity) {
    customerShowLocationActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShowContactActivity activity) {
    showContactActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContactEditActivity activity) {
    // Its injector pairs the presenter with rxPermissionsProvider, so this screen shares the
    // component's single permissions instance.
    contactEditActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ApplyCrmPermissionActivity activity) {
    applyCrmPermissionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomerSimilarListActivity activity) {
    customerSimilarListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomerRanksActivity activity) {
    // The final overload. Every inject method follows the same single-call delegation, so adding a
    // screen needs a field, an assignment in initialize, and an overload here.
    customerRanksActivityInjector.injectMembers(activity);
  }

  /**
   * Both customerModule and appComponent are required. build() checks them in that order, so when
   * both are missing the error names CustomerModule.
   */
  public static final class Builder {
    /**
     * Stays null until customerModule(...) is called. build() refuses to proceed while it is null.
     */
    private CustomerModule customerModule;

    /**
     * Stays null until appComponent(...) is called. It is the source of all five app-wide
     * providers.
     */
    private AppComponent appComponent;

    /**
     * Private, so callers obtain a Builder only through DaggerCustomerComponent.builder().
     */
    private Builder() {}

    /**
     * Example: builder().appComponent(app).build() with no module throws IllegalStateException
     * with the message "com.dallevo.wiiwork.di.module.CustomerModule must be set". Each successful
     * call constructs a new component, so calling build() twice on one Builder yields two
     * components with separate cached presenters.
     */
    public CustomerComponent build() {
      if (customerModule == null) {
        throw new IllegalStateException(CustomerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomerComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException, not later in build(). Calling the
     * setter again replaces the earlier module, and the last value set before build() wins. It
     * returns this, so calls can be chained.
     */
    public Builder customerModule(CustomerModule customerModule) {
      this.customerModule = Preconditions.checkNotNull(customerModule);
      return this;
    }

    /**
     * Same rules as customerModule(...): null fails immediately, a repeated call overwrites, and
     * it returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
