/*
 * Builds by hand the object graph behind the clue activities and fragments: a Builder collects a
 * ClueModule and an AppComponent, and initialize() chains providers from AppComponent getters,
 * through a cached ClueModel and the module's cached model and view, up to one cached
 * CluePresenter. Every inject(...) overload forwards its target to a MembersInjector built on that
 * single presenter provider, so all injection through one component instance draws from one
 * presenter source. Providers must be assigned in dependency order, since each factory is handed
 * the current value of the fields it depends on. No model, view or presenter is created at
 * construction; each appears on the first get() of its provider.
 */
package com.dallevo.wiiwork.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.ClueModule;
import com.dallevo.wiiwork.di.module.ClueModule_ProvideViewFactory;
import com.dallevo.wiiwork.di.module.ClueModule_ProvideModelFactory;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.contract.ClueContract.Model;
import com.dallevo.wiiwork.mvp.modle.ClueModel;
import com.dallevo.wiiwork.mvp.modle.ClueModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.CluePresenter;
import com.dallevo.wiiwork.mvp.presenter.CluePresenterFactory;
import com.dallevo.wiiwork.ui.activity.clue.AddClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.AddClueActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClaimClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClaimClueActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClaimRecordActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClaimRecordActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueLineActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueManegenActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueReminderActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueSimilarListActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueTagsActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueTimeActivity;
import com.dallevo.wiiwork.ui.activity.clue.CuleRanksActivity;
import com.dallevo.wiiwork.ui.activity.clue.DistributionClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.EditClueActivity;
import com.dallevo.wiiwork.ui.activity.clue.ExpireClueListActivity;
import com.dallevo.wiiwork.ui.activity.clue.HistoryEditRecordActivity;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueInformationSetActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueLineActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueManegenActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueReminderActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueSimilarListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueTagsActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ClueTimeActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.CuleRanksActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.DistributionClueActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.EditClueActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.ExpireClueListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.clue.HistoryEditRecordActivity_MembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.ClueDataFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueDataFragment_MembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.ClueLogFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueOtherFragment;
import com.dallevo.wiiwork.ui.fragemnt.ClueLogFragment_MembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.ClueMineFragment_MembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.ClueOtherFragment_MembersInjector;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies one presenter provider to seventeen clue activities and four clue fragments. Instances
 * come only from builder(), and build() refuses to proceed unless both a ClueModule and an
 * AppComponent were supplied.
 */
public final class DaggerClueComponent implements ClueComponent {
    /**
     * One injector per injectable type, each assigned exactly once in initialize() and never
     * reassigned, and every one built on cluePresenterProvider. Because the constructor calls
     * initialize(), none is null by the time any inject(...) can run.
     */
    private MembersInjector<DistributionClueActivity> distributionClueActivityMembersInjector;

    private MembersInjector<ExpireClueListActivity> expireClueListActivityMembersInjector;

    private MembersInjector<ClueTagsActivity> clueTagsActivityMembersInjector;

    private MembersInjector<ClueInformationSetActivity> clueInformationSetActivityMembersInjector;

    private MembersInjector<HistoryEditRecordActivity> historyEditRecordActivityMembersInjector;

    private MembersInjector<ClueTimeActivity> clueTimeActivityMembersInjector;

    private MembersInjector<ClueMineFragment> clueMineFragmentMembersInjector;

    private MembersInjector<AddClueActivity> addClueActivityMembersInjector;

    private MembersInjector<ClueLineActivity> clueLineActivityMembersInjector;

    private MembersInjector<ClueLogFragment> clueLogFragmentMembersInjector;

    private MembersInjector<CuleRanksActivity> culeRanksActivityMembersInjector;

    private MembersInjector<ClueInformationActivity> clueInformationActivityMembersInjector;

    private MembersInjector<ClueManegenActivity> clueManegenActivityMembersInjector;

    private MembersInjector<ClaimRecordActivity> claimRecordActivityMembersInjector;

    private MembersInjector<ClueActivity> clueActivityMembersInjector;

    private MembersInjector<ClueDataFragment> clueDataFragmentMembersInjector;

    private MembersInjector<EditClueActivity> editClueActivityMembersInjector;

    private MembersInjector<ClueReminderActivity> clueReminderActivityMembersInjector;

    private MembersInjector<ClueSimilarListActivity> clueSimilarListActivityMembersInjector;

    private MembersInjector<ClueOtherFragment> clueOtherFragmentMembersInjector;

    private MembersInjector<ClaimClueActivity> claimClueActivityMembersInjector;

    /**
     * Private and reached only from Builder.build(), which has already rejected a missing module
     * or AppComponent; the assert adds a check only when the JVM runs with assertions enabled.
     */
    private DaggerClueComponent(Builder builder) {
        assert builder != null;
        // initialize(builder) finishes before the constructor returns, so the reference that
        // build() hands out always points at a fully wired component.
        initialize(builder);
    }

    /**
     * Returns a fresh Builder with both inputs unset; the Builder's private constructor makes this
     * the only way to obtain one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters in this method: each create(...) or DoubleCheck.provider(...) call receives
     * the current value of the provider fields it depends on, so a field must be assigned before
     * the line that passes it on. Moving the clueModelProvider assignment above
     * clueRepositoryProvider, for example, would hand the module factory null. No get() is called
     * here, so building the component does no model, view or presenter work, and a failing
     * AppComponent getter only shows up later, on first use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Uncached bridge: every get() calls getRepositoryManager() again and returns whatever
        // AppComponent gives at that moment. A null result throws NullPointerException with the
        // message below instead of passing null on to the model factory.
        this.apiServiceProvider =
                new Factory<UserServiceManager>() {
                    // builder.appComponent is copied when this factory is created. Pointing the same
                    // Builder at another AppComponent afterwards leaves this component unchanged.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserServiceManager get() {
                        // checkNotNull guards the getter's result, not appComponent itself, which
                        // build() already required to be set.
                        return checkNotNull(
                                appComponent.getRepositoryManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same bridge pattern for getCacheService(): nothing is cached here, and a null becomes a
        // NullPointerException on get().
        this.cacheServiceProvider =
                new Factory<UserCacheManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserCacheManager get() {
                        return checkNotNull(
                                appComponent.getCacheService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // scoped provider: one instance per component
        this.clueRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        ClueModel_Factory.create(
                                MembersInjectors.<ClueModel>noOp(), apiServiceProvider, cacheServiceProvider));

        // builder.clueModule is read once, here and for the view below. The ClueModule set
        // on the Builder at build time is the one this component keeps using.
        this.clueModelProvider =
                dagger.internal.DoubleCheck.provider(
                        ClueModule_ProvideModelFactory.create(
                                builder.clueModule, clueRepositoryProvider));

        // Cached like the model: the first get() obtains the view from the ClueModule read at
        // build time, and every later get() on this component returns that same object.
        this.clueViewProvider =
                dagger.internal.DoubleCheck.provider(ClueModule_ProvideViewFactory.create(builder.clueModule));

        // Bridge to the application's RxErrorHandler; like the others it caches nothing and turns
        // a null from AppComponent into a NullPointerException.
        this.rxErrorHandlerProvider =
                new Factory<RxErrorHandler>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public RxErrorHandler get() {
                        return checkNotNull(
                                appComponent.getRxErrorHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // AppManager bridge with the same null check; the instance comes fresh from AppComponent
        // on each get(), not from this component.
        this.appManagerProvider =
                new Factory<AppManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AppManager get() {
                        return checkNotNull(
                                appComponent.getAppManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Application bridge; it completes the five providers that the presenter factory below
        // takes besides its no-op members injector.
        this.applicationProvider =
                new Factory<Application>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Application get() {
                        return checkNotNull(
                                appComponent.getApplication(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The single presenter source: all twenty-one injectors below receive this one provider,
        // and DoubleCheck keeps the first CluePresenter it builds, so later get() calls on this
        // component return that same instance. The presenter is assembled from the cached model
        // and view plus three uncached bridges, and the no-op injector gives it no member
        // injection of its own.
        this.cluePresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        CluePresenterFactory.create(
                                MembersInjectors.<CluePresenter>noOp(),
                                clueModelProvider,
                                clueViewProvider,
                                rxErrorHandlerProvider,
                                appManagerProvider,
                                applicationProvider));

        // Every injector is created only after cluePresenterProvider is assigned, since
        // create(...) takes the field's current value. Among themselves the injectors may be built
        // in any order, because none depends on another.
        this.clueActivityMembersInjector = ClueActivity_MembersInjector.create(cluePresenterProvider);

        this.expireClueListActivityMembersInjector =
                ExpireClueListActivity_MembersInjector.create(cluePresenterProvider);

        this.clueSimilarListActivityMembersInjector =
                ClueSimilarListActivity_MembersInjector.create(cluePresenterProvider);

        this.claimClueActivityMembersInjector =
                ClaimClueActivity_MembersInjector.create(cluePresenterProvider);

        this.distributionClueActivityMembersInjector =
                DistributionClueActivity_MembersInjector.create(cluePresenterProvider);

        this.culeRanksActivityMembersInjector =
                CuleRanksActivity_MembersInjector.create(cluePresenterProvider);

        this.historyEditRecordActivityMembersInjector =
                HistoryEditRecordActivity_MembersInjector.create(cluePresenterProvider);

        this.claimRecordActivityMembersInjector =
                ClaimRecordActivity_MembersInjector.create(cluePresenterProvider);

        this.clueInformationActivityMembersInjector =
                ClueInformationActivity_MembersInjector.create(cluePresenterProvider);

        this.clueLineActivityMembersInjector =
                ClueLineActivity_MembersInjector.create(cluePresenterProvider);

        this.clueTimeActivityMembersInjector =
                ClueTimeActivity_MembersInjector.create(cluePresenterProvider);

        this.clueReminderActivityMembersInjector =
                ClueReminderActivity_MembersInjector.create(cluePresenterProvider);

        // Fragments are wired to the same presenter provider as the activities, so a fragment and
        // an activity injected through one component instance draw from one cached CluePresenter.
        this.clueMineFragmentMembersInjector =
                ClueMineFragment_MembersInjector.create(cluePresenterProvider);

        this.editClueActivityMembersInjector =
                EditClueActivity_MembersInjector.create(cluePresenterProvider);

        this.clueOtherFragmentMembersInjector =
                ClueOtherFragment_MembersInjector.create(cluePresenterProvider);

        this.clueLogFragmentMembersInjector =
                ClueLogFragment_MembersInjector.create(cluePresenterProvider);

        this.clueDataFragmentMembersInjector =
                ClueDataFragment_MembersInjector.create(cluePresenterProvider);

        this.addClueActivityMembersInjector =
                AddClueActivity_MembersInjector.create(cluePresenterProvider);

        this.clueManegenActivityMembersInjector =
                ClueManegenActivity_MembersInjector.create(cluePresenterProvider);

        this.clueTagsActivityMembersInjector =
                ClueTagsActivity_MembersInjector.create(cluePresenterProvider);

        this.clueInformationSetActivityMembersInjector =
                ClueInformationSetActivity_MembersInjector.create(cluePresenterProvider);
    }

    /**
     * The provider fields are declared after initialize(), which has no effect in Java. All of
     * them stay null until initialize() assigns them during construction.
     */
    private Provider<UserServiceManager> apiServiceProvider;

    private Provider<UserCacheManager> cacheServiceProvider;

    private Provider<ClueModel> clueRepositoryProvider;

    /**
     * Typed as the contract's Model rather than ClueModel: the presenter factory receives this
     * interface-typed, cached provider, while the concrete ClueModel provider is passed only to
     * the module.
     */
    private Provider<Model> clueModelProvider;

    private Provider<ClueContract.View> clueViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<Application> applicationProvider;

    private Provider<CluePresenter> cluePresenterProvider;

    /**
     * Each inject(...) overload only forwards its target to the matching prebuilt injector. All
     * wiring happened once in initialize(), so injecting builds no providers.
     */
    @Override
    public void inject(ClueActivity ClueActivity) {
        clueActivityMembersInjector.injectMembers(ClueActivity);
    }

    @Override
    public void inject(ExpireClueListActivity expireClueListActivity) {
        expireClueListActivityMembersInjector.injectMembers(expireClueListActivity);
    }

    @Override
    public void inject(ClueSimilarListActivity clueSimilarListActivity) {
        clueSimilarListActivityMembersInjector.injectMembers(clueSimilarListActivity);
    }

    @Override
    public void inject(ClaimClueActivity claimClueActivity) {
        claimClueActivityMembersInjector.injectMembers(claimClueActivity);
    }

    @Override
    public void inject(DistributionClueActivity distributionClueActivity) {
        distributionClueActivityMembersInjector.injectMembers(distributionClueActivity);
    }

    @Override
    public void inject(CuleRanksActivity culeRanksActivity) {
        culeRanksActivityMembersInjector.injectMembers(culeRanksActivity);
    }

    @Override
    public void inject(HistoryEditRecordActivity historyEditRecordActivity) {
        historyEditRecordActivityMembersInjector.injectMembers(historyEditRecordActivity);
    }

    @Override
    public void inject(ClaimRecordActivity claimRecordActivity) {
        claimRecordActivityMembersInjector.injectMembers(claimRecordActivity);
    }

    @Override
    public void inject(ClueInformationActivity clueInformationActivity) {
        clueInformationActivityMembersInjector.injectMembers(clueInformationActivity);
    }

    @Override
    public void inject(ClueLineActivity clueLinetActivity) {
        clueLineActivityMembersInjector.injectMembers(clueLinetActivity);
    }

    @Override
    public void inject(ClueTimeActivity clueTimeActivity) {
        clueTimeActivityMembersInjector.injectMembers(clueTimeActivity);
    }

    @Override
    public void inject(ClueReminderActivity clueReminderActivity) {
        clueReminderActivityMembersInjector.injectMembers(clueReminderActivity);
    }

    @Override
    public void inject(ClueMineFragment clueMineFragment) {
        clueMineFragmentMembersInjector.injectMembers(clueMineFragment);
    }

    @Override
    public void inject(EditClueActivity editClueActivity) {
        editClueActivityMembersInjector.injectMembers(editClueActivity);
    }

    @Override
    public void inject(ClueOtherFragment clueOtherFragment) {
        clueOtherFragmentMembersInjector.injectMembers(clueOtherFragment);
    }

    @Override
    public void inject(ClueLogFragment clueLogFragment) {
        clueLogFragmentMembersInjector.injectMembers(clueLogFragment);
    }

    @Override
    public void inject(ClueDataFragment clueDataFragment) {
        clueDataFragmentMembersInjector.injectMembers(clueDataFragment);
    }

    @Override
    public void inject(AddClueActivity addClueActivity) {
        addClueActivityMembersInjector.injectMembers(addClueActivity);
    }

    @Override
    public void inject(ClueManegenActivity clueManegenActivity) {
        clueManegenActivityMembersInjector.injectMembers(clueManegenActivity);
    }

    @Override
    public void inject(ClueTagsActivity clueTagsActivity) {
        clueTagsActivityMembersInjector.injectMembers(clueTagsActivity);
    }

    @Override
    public void inject(ClueInformationSetActivity clueInformationSetActivity) {
        clueInformationSetActivityMembersInjector.injectMembers(clueInformationSetActivity);
    }

    /**
     * Holds the two inputs build() requires; both start null.
     */
    public static final class Builder {
        private ClueModule clueModule;

        /**
         * Set through appComponent(...) and read by every bridge factory that initialize()
         * creates.
         */
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * clueModule is checked before appComponent, so with neither set the exception names
         * ClueModule. Each call returns a new, separate component, and the Builder may be
         * reused.
         */
        public ClueComponent build() {
            if (clueModule == null) {
                throw new IllegalStateException(
                        ClueModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Returned as the ClueComponent interface, so callers of build() work only with the
            // inject(...) overloads.
            return new DaggerClueComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException, so build()'s checks only catch a
         * module that was never set. A second call replaces the earlier module, affecting only
         * later build() calls.
         */
        public Builder clueModule(ClueModule clueModule) {
            this.clueModule = checkNotNull(clueModule);
            return this;
        }

        /**
         * Same null rule as clueModule(...); the AppComponent given here supplies every bridge
         * provider in components built afterwards.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }
}
