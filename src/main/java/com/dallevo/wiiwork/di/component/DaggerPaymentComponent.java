/*
 * Builds one object graph for the payment and refund screens from an AppComponent and a
 * PaymentModule, then fills each screen's injectable members from it. The Builder collects both
 * inputs, build() checks them and calls the private constructor, and the constructor runs
 * initialize, which assigns every provider and injector in dependency order. Values taken from the
 * AppComponent are fetched again on each request, while the PaymentModel, the module's model and
 * view, and the PaymentPresenter are each cached per component instance. The inject methods keep
 * no state of their own and only forward each screen to the injector prepared for its type.
 */
package com.dallevo.wiiwork.di.component;

import static dagger.internal.DoubleCheck.provider;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.PaymentModule;
import com.dallevo.wiiwork.di.module.PaymentModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.PaymentModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.PaymentContract;
import com.dallevo.wiiwork.mvp.modle.PaymentModel;
import com.dallevo.wiiwork.mvp.modle.PaymentModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenter;
import com.dallevo.wiiwork.mvp.presenter.PaymentPresenterFactory;
import com.dallevo.wiiwork.ui.activity.payment.AddPaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.AddPaymentActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.AddRefundActivity;
import com.dallevo.wiiwork.ui.activity.payment.AddRefundActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.EditRefundActivity;
import com.dallevo.wiiwork.ui.activity.payment.EditRefundActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.EidtPaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.EidtPaymentActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.PaymentActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentInformationActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.PaymentListsActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentListsActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.PaymentManegenActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentManegenActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.PaymentWaySetActivity;
import com.dallevo.wiiwork.ui.activity.payment.PaymentWaySetActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.RefundInformationActivity;
import com.dallevo.wiiwork.ui.activity.payment.RefundInformationActivityInjector;
import com.dallevo.wiiwork.ui.activity.payment.SelectPaymentWayActivity;
import com.dallevo.wiiwork.ui.activity.payment.SelectPaymentWayActivityInjector;
import com.dallevo.wiiwork.ui.fragemnt.CanSeeRefundFragment;
import com.dallevo.wiiwork.ui.fragemnt.CanSeeRefundFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.MyAddRefundFragment;
import com.dallevo.wiiwork.ui.fragemnt.MyAddRefundFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.PaymentListsFragment;
import com.dallevo.wiiwork.ui.fragemnt.PaymentListsFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.PaymentMineFragment;
import com.dallevo.wiiwork.ui.fragemnt.PaymentMineFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.PaymentOtherFragment;
import com.dallevo.wiiwork.ui.fragemnt.PaymentOtherFragmentInjector;

import javax.inject.Provider;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the payment and refund screens to one graph built in initialize. Screens injected through
 * the same instance share its cached model, view and presenter, and a new instance gets fresh
 * ones.
 */
public final class DaggerPaymentComponent implements PaymentComponent {

    /**
     * None of the providers backed by the AppComponent is cached. Each get() asks the AppComponent
     * again and fails on null.
     */
    private Provider<AppManager> appManagerProvider; //管理类
    /**
     * Only the presenter factory reads this, as its third dependency after the model and the view.
     */
    private Provider<RxErrorHandler> errorHandlerProvider;
    /**
     * Despite the name, this yields a UserServiceManager from getRepositoryManager, and only the
     * PaymentModel factory consumes it.
     */
    private Provider<UserServiceManager> commonRepositoryProvider;
    /**
     * Despite the name, this yields a UserCacheManager from getCacheService, and it is the second
     * input to the PaymentModel factory.
     */
    private Provider<UserCacheManager> commonServiceProvider;
    /**
     * Holds the contract Model from the module's provideModel. It is cached, so the presenter and
     * any other reader get one instance per component.
     */
    private Provider<PaymentContract.Model> paymentModelProvider;
    /**
     * Holds the contract View from the module. It is cached, so every get() in this component
     * returns one object.
     */
    private Provider<PaymentContract.View> paymentViewProvider;
    private Provider<Application> applicationProvider;
    /**
     * Holds the concrete PaymentModel, which is handed to the module so the module can return it
     * or wrap it as the contract Model.
     */
    private Provider<PaymentModel> paymentRepositoryProvider;
    /**
     * Supplies the PaymentPresenter that all sixteen injectors below receive. It is wrapped once, so
     * there is one presenter per component.
     */
    private Provider<PaymentPresenter> paymentPresenterProvider;
    /**
     * Each injector field below is assigned once in initialize and read only by the inject
     * overload for its type. The constructor always runs initialize first, so none of them is null
     * when an inject method is called.
     */
    private MembersInjector<PaymentActivity> paymentActivityInjector;
    private MembersInjector<SelectPaymentWayActivity> selectPaymentWayInjector;
    private MembersInjector<EidtPaymentActivity> editPaymentInjector;

    private MembersInjector<EditRefundActivity> editRefundInjector;

    private MembersInjector<PaymentInformationActivity> paymentInformationInjector;

    private MembersInjector<RefundInformationActivity> refundInformationInjector;

    private MembersInjector<PaymentWaySetActivity> paymentWaySetInjector;

    private MembersInjector<PaymentManegenActivity> paymentManegenInjector;
    private MembersInjector<AddPaymentActivity> addPaymentInjector;
    private MembersInjector<AddRefundActivity> addRefundInjector;
    private MembersInjector<PaymentMineFragment> paymentMineFragmentInjector;

    private MembersInjector<PaymentOtherFragment> paymentOtherFragmentInjector;

    private MembersInjector<MyAddRefundFragment> myAddRefundFragmentInjector;

    private MembersInjector<CanSeeRefundFragment> canSeeRefundFragmentInjector;

    private MembersInjector<PaymentListsActivity> paymentListsInjector;

    private MembersInjector<PaymentListsFragment> paymentListsFragmentInjector;

    /**
     * Only build() calls this, after both Builder fields are checked, so builder is never null.
     * The assert only runs when assertions are enabled.
     */
    private DaggerPaymentComponent(Builder builder) {
        assert builder != null;
        // This must run here, before the instance is returned, because every inject method reads
        // fields that only initialize assigns.
        initialize(builder);
    }

    /**
     * Returns a fresh Builder on every call. build() is the only way to get a component.
     */
    public static Builder builder() {
        // Each Builder has its own fields, so two builders in use at the same time never affect
        // each other.
        return new Builder();
    }


    /**
     * Order matters here. Each create() call receives the provider fields as they are at that
     * moment, so a provider must be assigned before anything that uses it. Moving a line above its
     * inputs would pass a null provider into the factory.
     */
    private void initialize(final Builder builder) {
        // This is declared first because the PaymentModel factory below takes this provider and
        // the next one as its inputs.
        this.commonRepositoryProvider =
                new Factory<UserServiceManager>() {
                    // The AppComponent is copied when initialize runs. Setting another on the
                    // Builder afterwards leaves this component unchanged.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserServiceManager get() {
                        // A null from the AppComponent throws NullPointerException here, at the
                        // first get(), not during build().
                        return Preconditions.checkNotNull(
                                appComponent.getRepositoryManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // This must also be assigned before paymentRepositoryProvider, which receives it as its
        // last argument.
        this.commonServiceProvider =
                new Factory<UserCacheManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserCacheManager get() {
                        // The null message is the same text in every AppComponent-backed provider,
                        // so only the stack trace shows which component method returned null.
                        return Preconditions.checkNotNull(
                                appComponent.getCacheService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // provider() makes the PaymentModel be created on the first get() and reused afterwards.
        // The noOp injector adds no member injection.
        this.paymentRepositoryProvider = provider(
                PaymentModel_Factory.create(
                        MembersInjectors.noOp(),
                        commonRepositoryProvider,
                        commonServiceProvider));
        // builder.paymentModule is read now, during build(). The model it returns is created once
        // per component and built on the cached repository.
        this.paymentModelProvider = provider(
                PaymentModule_ProvideModelFactory.create(builder.paymentModule, paymentRepositoryProvider));

        // The view comes from the same module and is cached, so repeated get() calls return one
        // view object.
        this.paymentViewProvider = provider(PaymentModule_ProvideViewFactory.create(builder.paymentModule));
        // The error handler, app manager and application providers are read only by the presenter
        // factory. They need to come before paymentPresenterProvider, but not before the model or
        // view.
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
        // The presenter factory takes this as its fourth dependency. Like the others, it is looked
        // up again on every get().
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
        // The presenter factory takes this as its fifth and last dependency.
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
        // This is assigned after all five of its inputs. The first screen that reads it creates
        // the presenter, and every later screen in this component reuses it.
        this.paymentPresenterProvider = provider(PaymentPresenterFactory.create(
                MembersInjectors.noOp(),
                this.paymentModelProvider,
                this.paymentViewProvider,
                this.errorHandlerProvider,
                this.appManagerProvider,
                this.applicationProvider));
        // Every injector is bound to the shared presenter provider, so these lines must stay after
        // it is assigned.
        this.paymentActivityInjector = PaymentActivityInjector.create(paymentPresenterProvider);

        // The presenter provider is cached, so every activity and fragment injected through this
        // component receives the same PaymentPresenter instance.
        this.selectPaymentWayInjector = SelectPaymentWayActivityInjector.create(paymentPresenterProvider);

        this.editPaymentInjector = EidtPaymentActivityInjector.create(paymentPresenterProvider);

        this.editRefundInjector = EditRefundActivityInjector.create(paymentPresenterProvider);
        this.paymentInformationInjector = PaymentInformationActivityInjector.create(paymentPresenterProvider);

        this.refundInformationInjector = RefundInformationActivityInjector.create(paymentPresenterProvider);
        this.paymentWaySetInjector = PaymentWaySetActivityInjector.create(paymentPresenterProvider);
        this.paymentManegenInjector = PaymentManegenActivityInjector.create(paymentPresenterProvider);
        this.addPaymentInjector = AddPaymentActivityInjector.create(paymentPresenterProvider);

        this.addRefundInjector = AddRefundActivityInjector.create(paymentPresenterProvider);
        this.paymentMineFragmentInjector = PaymentMineFragmentInjector.create(paymentPresenterProvider);

        this.paymentOtherFragmentInjector = PaymentOtherFragmentInjector.create(paymentPresenterProvider);

        this.myAddRefundFragmentInjector = MyAddRefundFragmentInjector.create(paymentPresenterProvider);

        this.canSeeRefundFragmentInjector = CanSeeRefundFragmentInjector.create(paymentPresenterProvider);

        // Order among the injector lines has no effect, because each one depends only on the
        // presenter provider.
        this.paymentListsInjector = PaymentListsActivityInjector.create(paymentPresenterProvider);
        this.paymentListsFragmentInjector = PaymentListsFragmentInjector.create(paymentPresenterProvider);
    }

    /**
     * Each inject method forwards to the injector prepared in initialize. All sixteen share one
     * presenter provider.
     */
    @Override
    public void inject(PaymentActivity activity) {
        // Injecting a second PaymentActivity, for example after the activity is recreated, hands
        // it the presenter that the first one received, for as long as the same component is used.
        paymentActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectPaymentWayActivity activity) {
        selectPaymentWayInjector.injectMembers(activity);
    }

    @Override
    public void inject(EidtPaymentActivity activity) {
        editPaymentInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditRefundActivity activity) {
        editRefundInjector.injectMembers(activity);
    }

    @Override
    public void inject(PaymentInformationActivity activity) {
        paymentInformationInjector.injectMembers(activity);
    }

    @Override
    public void inject(RefundInformationActivity activity) {
        refundInformationInjector.injectMembers(activity);
    }

    @Override
    public void inject(PaymentWaySetActivity activity) {
        paymentWaySetInjector.injectMembers(activity);
    }

    @Override
    public void inject(PaymentManegenActivity activity) {
        paymentManegenInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddPaymentActivity activity) {
        addPaymentInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddRefundActivity activity) {
        addRefundInjector.injectMembers(activity);
    }

    @Override
    public void inject(PaymentMineFragment fragment) {
        // Fragments draw from the same cached presenter provider as the activities. A fragment and
        // its host activity injected through one component therefore hold one presenter.
        paymentMineFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PaymentOtherFragment fragment) {
        paymentOtherFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MyAddRefundFragment fragment) {
        myAddRefundFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CanSeeRefundFragment fragment) {
        canSeeRefundFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PaymentListsActivity activity) {
        paymentListsInjector.injectMembers(activity);
    }

    @Override
    public void inject(PaymentListsFragment fragment) {
        paymentListsFragmentInjector.injectMembers(fragment);
    }

    /**
     * Holds the two required inputs until build(). Setters return the Builder for chaining.
     */
    public static final class Builder {
        /**
         * This stays null until the setter is called, and build() rejects a null value with
         * IllegalStateException.
         */
        private AppComponent appComponent;
        private PaymentModule paymentModule;

        /**
         * The constructor is private, so the static builder() method is the only way to get a
         * Builder.
         */
        private Builder() {
        }

        /**
         * The module is checked first, so when both inputs are missing the message names
         * PaymentModule. Each build() gives a new component with its own cached model, view
         * and presenter.
         */
        public PaymentComponent build() {
            // For example, builder().appComponent(c).build() with no module set throws
            // IllegalStateException, and the message is PaymentModule's canonical name followed by
            // " must be set".
            if (paymentModule == null) {
                throw new IllegalStateException(PaymentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The Builder passes itself, and initialize reads both of its fields once. Changing
            // the Builder afterwards has no effect on this component.
            return new DaggerPaymentComponent(this);
        }

        public Builder paymentModule(PaymentModule paymentModule) {
            // A null argument throws NullPointerException here, before build() is reached.
            this.paymentModule = Preconditions.checkNotNull(paymentModule);
            // Returning this allows chained calls such as
            // builder().paymentModule(m).appComponent(c).build(), with the setters in either
            // order.
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Calling this again affects later builds only. Components already built keep the
            // AppComponent they captured.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
