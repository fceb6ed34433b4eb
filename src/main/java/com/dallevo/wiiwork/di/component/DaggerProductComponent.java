/*
 * Builds the object graph for the product screens from a ProductModule and an AppComponent, which
 * a Builder collects and checks before the private constructor runs initialize(). initialize()
 * creates each provider before anything that depends on it, in this order: services read from
 * AppComponent, then the repository, model, view and presenter, then 19 screen injectors. The
 * repository, model, view and presenter are wrapped in DoubleCheck, so each is made at most once
 * per component instance, while the AppComponent services are re-read on every request. Every
 * inject method only forwards its screen to the injector built for that type, and all of those
 * injectors share the one presenter provider.
 */
package com.dallevo.wiiwork.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.ProductModule;
import com.dallevo.wiiwork.di.module.ProductModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.ProductModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.ProductContract;
import com.dallevo.wiiwork.mvp.modle.ProductModel;
import com.dallevo.wiiwork.mvp.modle.ProductModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenterFactory;
import com.dallevo.wiiwork.mvp.presenter.ProductDataPresenter;
import com.dallevo.wiiwork.ui.activity.order.OrderProductShowActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderProductShowActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.product.AddProductActivity;
import com.dallevo.wiiwork.ui.activity.product.AddProductActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.ClassSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ClassSetActivityInjector;
import com.dallevo.wiiwork.ui.activity.product.ClassSonSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ClassSonSetActivityInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductActivityInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductAnalysisActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductAnalysisActivityInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductInformationActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductInformationActivityInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductInformationSetActivityInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductListActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductListActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductManegenActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductManegenActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductRanksActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductRanksActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductSetActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductSetActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.ProductShowActivity;
import com.dallevo.wiiwork.ui.activity.product.ProductShowActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.SalesMonthActivity;
import com.dallevo.wiiwork.ui.activity.product.SalesMonthActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.SelectClassActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectClassActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.SelectProductActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectProductActivityMembersInjector;
import com.dallevo.wiiwork.ui.activity.product.SelectStateActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectStateActivityInjector;
import com.dallevo.wiiwork.ui.activity.product.SelectUnitActivity;
import com.dallevo.wiiwork.ui.activity.product.SelectUnitActivityInjector;
import com.dallevo.wiiwork.ui.activity.product.UnitSetActivity;
import com.dallevo.wiiwork.ui.activity.product.UnitSetActivityInjector;

import common.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The raw dagger.internal.Factory objects built in initialize are assigned to typed Provider
 * fields, which is an unchecked conversion; this annotation silences those warnings for the whole
 * class.
 */
@SuppressWarnings("unchecked")
public final class DaggerProductComponent implements ProductComponent {
    /**
     * One injector field per screen type; initialize sets each once and only the matching inject
     * method reads it afterwards.
     */
    private dagger.MembersInjector<AddProductActivity> addProductInjector;

    private dagger.MembersInjector<ClassSetActivity> classSetInjector;

    private dagger.MembersInjector<ClassSonSetActivity> classSonSetInjector;

    /**
     * AppComponent-backed providers such as this one hold no cached value; each get() calls
     * AppComponent again.
     */
    private javax.inject.Provider<Application> applicationProvider;

    private javax.inject.Provider<AppManager> appManagerProvider;

    private javax.inject.Provider<RxErrorHandler> errorHandlerProvider;

    private dagger.MembersInjector<OrderProductShowActivity> orderProductShowInjector;

    /**
     * Cached: the first get() builds the model through the module, and every later get() on this
     * component returns that same object.
     */
    private javax.inject.Provider<ProductContract.ProductModel> productModelProvider;

    private dagger.MembersInjector<ProductAnalysisActivity> productAnalysisInjector;

    private dagger.MembersInjector<ProductRanksActivity> productRanksInjector;

    private dagger.MembersInjector<ProductInformationActivity> productInformationInjector;

    private dagger.MembersInjector<ProductInformationSetActivity> productInformationSetInjector;

    private dagger.MembersInjector<ProductActivity> productInjector;

    private dagger.MembersInjector<ProductListActivity> productListInjector;

    private dagger.MembersInjector<ProductManegenActivity> productManegenInjector;

    /**
     * Cached repository that the model provider is built from; it is created lazily on the first
     * request, not in initialize.
     */
    private javax.inject.Provider<ProductModel> productRepositoryProvider;

    private dagger.MembersInjector<ProductSetActivity> productSetInjector;

    private dagger.MembersInjector<ProductShowActivity> productShowInjector;

    /**
     * The single presenter source for every screen injector in this component; DoubleCheck keeps
     * the first instance it builds.
     */
    private javax.inject.Provider<ProductDataPresenter> productPresenterProvider;

    /**
     * Cached view taken from the module; once built, the same view object is reused for the
     * component's lifetime.
     */
    private javax.inject.Provider<ProductContract.ProductView> productViewProvider;

    private dagger.MembersInjector<SalesMonthActivity> salesMonthInjector;

    private dagger.MembersInjector<SelectClassActivity> selectClassInjector;

    private dagger.MembersInjector<SelectProductActivity> selectProductInjector;

    private dagger.MembersInjector<SelectStateActivity> selectStateInjector;

    private dagger.MembersInjector<SelectUnitActivity> selectUnitInjector;

    private dagger.MembersInjector<UnitSetActivity> unitSetInjector;

    /**
     * Uncached pass-through to AppComponent's repository manager; the repository provider below
     * takes it.
     */
    private javax.inject.Provider<UserServiceManager> userServiceManagerProvider;

    private javax.inject.Provider<UserCacheManager> userCacheManagerProvider;

    /**
     * Private, so instances come only through Builder.build(), which has already rejected a
     * missing module or AppComponent.
     */
    private DaggerProductComponent(Builder builder) {
        // Checked only when Java assertions are enabled; otherwise a null builder fails with a
        // NullPointerException at the first builder field read in initialize.
        assert builder != null;
        initialize(builder);
    }

    /**
     * The returned Builder starts with both inputs unset, so build() throws until
     * productModule(...) and appComponent(...) have both been called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create(...) call reads the provider fields as they stand at that moment, so a provider
     * must be assigned before it is passed on; moving the presenter above the model, for example,
     * would give the presenter factory a null model provider.
     */
    private void initialize(final Builder builder) {

        // Each get() asks AppComponent's getRepositoryManager() afresh, because this factory is
        // not wrapped in DoubleCheck; a null result becomes a NullPointerException with the
        // message below instead of being passed on.
        this.userServiceManagerProvider =
                new dagger.internal.Factory() {
                    // The reference is copied when the anonymous factory is constructed, so later
                    // changes to the Builder do not reach this component; build() has already
                    // ensured it is non-null.
                    private final AppComponent appComponent = builder.appComponent;

                    public UserServiceManager get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getRepositoryManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same pass-through pattern for the cache service, read from getCacheService() on every
        // get() and rejected if null.
        this.userCacheManagerProvider =
                new dagger.internal.Factory() {
                    private final AppComponent appComponent = builder.appComponent;

                    public UserCacheManager get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getCacheService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The repository is assembled from the service and cache providers, and DoubleCheck makes
        // that happen once; the no-op members injector means no field injection follows
        // construction.
        this.productRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        ProductModel_Factory.create(
                                dagger.internal.MembersInjectors.<ProductModel>noOp(),
                                userServiceManagerProvider,
                                userCacheManagerProvider));

        // The ProductContract.ProductModel comes from the supplied productModule and the single cached
        // repository, and is itself cached. All screens therefore reach the same model.
        this.productModelProvider =
                dagger.internal.DoubleCheck.provider(
                        ProductModule_ProvideModelFactory.create(
                                builder.productModule, productRepositoryProvider));

        // The view depends only on the module, so it needs no AppComponent service; caching means
        // every request returns the view the module supplied first.
        this.productViewProvider =
                dagger.internal.DoubleCheck.provider(ProductModule_ProvideViewFactory.create(builder.productModule));

        // Error handler pass-through; like the other AppComponent factories it re-reads on each
        // get() and refuses a null.
        this.errorHandlerProvider =
                new dagger.internal.Factory() {
                    private final AppComponent appComponent = builder.appComponent;

                    public RxErrorHandler get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getRxErrorHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // AppManager pass-through with the same non-null rule.
        this.appManagerProvider =
                new dagger.internal.Factory() {
                    private final AppComponent appComponent = builder.appComponent;

                    public AppManager get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getAppManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Application pass-through; it is the last input the presenter needs, which is why it is
        // assigned before the presenter provider.
        this.applicationProvider =
                new dagger.internal.Factory() {
                    private final AppComponent appComponent = builder.appComponent;

                    public Application get() {
                        return dagger.internal.Preconditions.checkNotNull(
                                appComponent.getApplication(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The presenter combines the cached model and view with the three uncached AppComponent
        // services; DoubleCheck makes the first get() the only construction, so if ProductActivity
        // and ProductListActivity are injected through one component, both are offered the same
        // presenter.
        this.productPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        ProductDataPresenterFactory.create(
                                dagger.internal.MembersInjectors.<ProductDataPresenter>noOp(),
                                productModelProvider,
                                productViewProvider,
                                errorHandlerProvider,
                                appManagerProvider,
                                applicationProvider));

        // Each screen injector below receives the same presenter provider; none builds a presenter
        // of its own.
        this.productInjector = ProductActivityInjector.create(productPresenterProvider);

        this.productListInjector =
                ProductListActivityMembersInjector.create(productPresenterProvider);

        // This injector serves OrderProductShowActivity, an order-package screen, yet it uses the
        // product presenter like the rest.
        this.orderProductShowInjector =
                OrderProductShowActivity_MembersInjector.create(productPresenterProvider);

        this.addProductInjector =
                AddProductActivityMembersInjector.create(productPresenterProvider);

        this.productManegenInjector =
                ProductManegenActivityMembersInjector.create(productPresenterProvider);

        this.selectUnitInjector = SelectUnitActivityInjector.create(productPresenterProvider);

        this.selectStateInjector = SelectStateActivityInjector.create(productPresenterProvider);

        this.selectClassInjector =
                SelectClassActivityMembersInjector.create(productPresenterProvider);

        this.unitSetInjector = UnitSetActivityInjector.create(productPresenterProvider);

        this.classSetInjector = ClassSetActivityInjector.create(productPresenterProvider);

        this.productInformationSetInjector =
                ProductInformationSetActivityInjector.create(productPresenterProvider);

        this.productInformationInjector =
                ProductInformationActivityInjector.create(productPresenterProvider);

        this.salesMonthInjector =
                SalesMonthActivityMembersInjector.create(productPresenterProvider);

        this.selectProductInjector =
                SelectProductActivityMembersInjector.create(productPresenterProvider);

        this.productSetInjector =
                ProductSetActivityMembersInjector.create(productPresenterProvider);

        this.productShowInjector =
                ProductShowActivityMembersInjector.create(productPresenterProvider);

        this.classSonSetInjector = ClassSonSetActivityInjector.create(productPresenterProvider);

        this.productAnalysisInjector =
                ProductAnalysisActivityInjector.create(productPresenterProvider);

        // Last assignment; after this every inject method has a non-null injector to forward to.
        this.productRanksInjector =
                ProductRanksActivityMembersInjector.create(productPresenterProvider);
    }

    /**
     * Every inject method forwards to the injector made in initialize, so the activity's members
     * are injected from this component's shared presenter provider.
     */
    @Override
    public void inject(ProductActivity productActivity) {
        productInjector.injectMembers(productActivity);
    }

    @Override
    public void inject(ProductListActivity productListActivity) {
        productListInjector.injectMembers(productListActivity);
    }

    @Override
    public void inject(OrderProductShowActivity orderProductShowActivity) {
        orderProductShowInjector.injectMembers(orderProductShowActivity);
    }

    @Override
    public void inject(AddProductActivity addProductActivity) {
        addProductInjector.injectMembers(addProductActivity);
    }

    @Override
    public void inject(ProductManegenActivity productManegenActivity) {
        productManegenInjector.injectMembers(productManegenActivity);
    }

    @Override
    public void inject(SelectUnitActivity selectUnitActivity) {
        selectUnitInjector.injectMembers(selectUnitActivity);
    }

    @Override
    public void inject(SelectStateActivity selectStateActivity) {
        selectStateInjector.injectMembers(selectStateActivity);
    }

    @Override
    public void inject(SelectClassActivity selectClassActivity) {
        selectClassInjector.injectMembers(selectClassActivity);
    }

    @Override
    public void inject(UnitSetActivity unitSetActivity) {
        unitSetInjector.injectMembers(unitSetActivity);
    }

    @Override
    public void inject(ClassSetActivity classSetActivity) {
        classSetInjector.injectMembers(classSetActivity);
    }

    @Override
    public void inject(ProductInformationSetActivity productInformationSetActivity) {
        productInformationSetInjector.injectMembers(productInformationSetActivity);
    }

    @Override
    public void inject(ProductInformationActivity productInformationActivity) {
        productInformationInjector.injectMembers(productInformationActivity);
    }

    @Override
    public void inject(SalesMonthActivity salesMonthActivity) {
        salesMonthInjector.injectMembers(salesMonthActivity);
    }

    @Override
    public void inject(SelectProductActivity selectProductActivity) {
        selectProductInjector.injectMembers(selectProductActivity);
    }

    @Override
    public void inject(ProductSetActivity productSetActivity) {
        productSetInjector.injectMembers(productSetActivity);
    }

    @Override
    public void inject(ProductShowActivity productShowActivity) {
        productShowInjector.injectMembers(productShowActivity);
    }

    @Override
    public void inject(ClassSonSetActivity classSonSetActivity) {
        classSonSetInjector.injectMembers(classSonSetActivity);
    }

    @Override
    public void inject(ProductAnalysisActivity productAnalysisActivity) {
        productAnalysisInjector.injectMembers(productAnalysisActivity);
    }

    @Override
    public void inject(ProductRanksActivity productRanksActivity) {
        productRanksInjector.injectMembers(productRanksActivity);
    }

    /**
     * Collects the two inputs; each setter returns this, so calls can be chained before build().
     */
    public static final class Builder {
        private ProductModule productModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Module is checked before AppComponent, so when both are missing the exception names
         * ProductModule only.
         */
        public ProductComponent build() {
            if (productModule == null) {
                throw new IllegalStateException(ProductModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each call makes a new component with its own DoubleCheck caches, so two components
            // built from one Builder do not share a repository, model, view or presenter.
            return new DaggerProductComponent(this);
        }

        public Builder productModule(ProductModule productModule) {
            // checkNotNull throws a NullPointerException at once for a null argument, so a null
            // module is rejected here rather than reported by build() as unset.
            this.productModule = dagger.internal.Preconditions.checkNotNull(productModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same immediate null rejection for the AppComponent, whose reference each
            // pass-through factory copies during initialize.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
