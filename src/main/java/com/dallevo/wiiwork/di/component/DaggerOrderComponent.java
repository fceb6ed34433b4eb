/*
 * Builds the object graph for the sixteen order screens from an OrderModule and the common
 * AppComponent, then fills each screen's fields when asked. The Builder collects both inputs, and
 * build() checks them before running the constructor. initialize then chains the AppComponent
 * bridges into a cached OrderModel, the module's contract model and view, and finally a cached
 * OrderPresenter. Each inject overload hands its screen to one MembersInjector, and every one of
 * those injectors holds the same cached presenter provider.
 */
package com.dallevo.wiiwork.di.component;

import static dagger.internal.DoubleCheck.provider;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.OrderModule;
import com.dallevo.wiiwork.di.module.OrderModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.OrderModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.OrderModel;
import com.dallevo.wiiwork.mvp.modle.OrderModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenterFactory;
import com.dallevo.wiiwork.mvp.presenter.OrderPresenter;
import com.dallevo.wiiwork.ui.activity.customer.CustomOrderListActivity;
import com.dallevo.wiiwork.ui.activity.customer.CustomOrderListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverListActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverSetActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderApproverSetActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderCenterActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderCenterActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderEditActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderEditActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationMoreActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationMoreActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationSetActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderInformationSetActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderListActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderListActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderManegenActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderManegenActivityInjector;
import com.dallevo.wiiwork.ui.activity.order.OrderRanksActivity;
import com.dallevo.wiiwork.ui.activity.order.OrderRanksActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivity;
import com.dallevo.wiiwork.ui.activity.order.PlaceOrderActivityInjector;
import com.dallevo.wiiwork.ui.fragemnt.ApproverSetFragment;
import com.dallevo.wiiwork.ui.fragemnt.ApproverSetFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.OrderAnalysisFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderAnalysisFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.OrderMyFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderMyFragmentInjector;
import com.dallevo.wiiwork.ui.fragemnt.OrderOtherFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderOtherFragmentInjector;

import javax.inject.Provider;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the order screens to one object graph built in initialize. Cached objects live as long as
 * this component instance, so every screen injected through the same instance shares them. A new
 * instance starts with fresh ones.
 */
public final class DaggerOrderComponent implements OrderComponent {

    /**
     * None of the providers backed by the AppComponent is cached. Every get() asks the
     * AppComponent again and fails at once on null.
     */
    private Provider<AppManager> appManagerProvider; //管理类
    /**
     * Bridge to getRxErrorHandler. Its only consumer is OrderPresenterFactory.
     */
    private Provider<RxErrorHandler> errorHandlerProvider;
    /**
     * Holds the UserServiceManager returned by the AppComponent's getRepositoryManager. It and the
     * next field are the two inputs OrderModel_Factory is built from.
     */
    private Provider<UserServiceManager> commonRepositoryProvider;
    /**
     * Holds the UserCacheManager from getCacheService, the second input to OrderModel_Factory.
     */
    private Provider<UserCacheManager> commonServiceProvider;

    /**
     * The OrderContract.Model handed to the presenter. The OrderModule makes it from the cached
     * OrderModel, and it is cached too, so the module method succeeds at most once per component.
     */
    private Provider<OrderContract.Model> orderModelProvider;

    /**
     * The OrderContract.View from the OrderModule. It needs no other provider, so its only
     * ordering rule is to be assigned before the presenter provider.
     */
    private Provider<OrderContract.View> orderViewProvider;
    /**
     * Bridge to getApplication, the last of the five presenter inputs.
     */
    private Provider<Application> applicationProvider;

    /**
     * Cached OrderModel built from the two service bridges. Only orderModelProvider holds it, so
     * no screen here receives the raw OrderModel.
     */
    private Provider<OrderModel> orderRepositoryProvider;

    /**
     * Supplies the OrderPresenter that all sixteen injectors below receive. It is wrapped once, so
     * there is one presenter per component.
     */
    private Provider<OrderPresenter> orderPresenterProvider;

    /**
     * Each injector field is assigned once in initialize and read only by the inject overload
     * whose parameter matches its generic type.
     */
    private MembersInjector<OrderCenterActivity> orderCenterInjector;

    private MembersInjector<OrderRanksActivity> orderRanksInjector;

    private MembersInjector<CustomOrderListActivity> customOrderListInjector;

    private MembersInjector<OrderMyFragment> orderMyFragmentInjector;

    private MembersInjector<OrderOtherFragment> orderOtherFragmentInjector;

    private MembersInjector<ApproverSetFragment> approverSetFragmentInjector;

    private MembersInjector<OrderAnalysisFragment> orderAnalysisFragmentInjector;

    private MembersInjector<OrderManegenActivity> orderManegenInjector;

    private MembersInjector<OrderApproverSetActivity> orderApproverSetInjector;

    private MembersInjector<OrderInformationSetActivity> orderInformationSetInjector;

    private MembersInjector<PlaceOrderActivity> placeOrderInjector;

    private MembersInjector<OrderListActivity> orderListInjector;

    private MembersInjector<OrderInformationActivity> orderInformationInjector;

    private MembersInjector<OrderEditActivity> orderEditInjector;
    private MembersInjector<OrderInformationMoreActivity> orderInformationMoreInjector;

    private MembersInjector<OrderApproverListActivity> orderApproverListInjector;

    /**
     * Only build() calls this, after both Builder fields are checked, so builder is never null
     * here. The assert only runs when assertions are enabled.
     */
    private DaggerOrderComponent(Builder builder) {
        assert builder != null;
        // All wiring happens here, before the constructor returns. So build() never hands back a
        // component with an unset injector field, and an exception thrown here leaves build()
        // without returning anything.
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder. A component can only be obtained through its build().
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * Order matters here. Each create() call receives the provider fields as they are at that
     * moment, so a provider must be assigned before anything that depends on it. Moving a line
     * above its inputs would pass a null provider into the factory.
     */
    private void initialize(final Builder builder) {
        // The five anonymous Factory bridges below differ only in the AppComponent getter they
        // call. Each keeps its own copy of the same AppComponent reference.
        this.commonRepositoryProvider =
                new Factory<UserServiceManager>() {
                    // The AppComponent is captured when initialize runs. Setting another one on
                    // the Builder afterwards does not affect this component.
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
        // Must be assigned before orderRepositoryProvider, which receives this field's current
        // value.
        this.commonServiceProvider =
                new Factory<UserCacheManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserCacheManager get() {
                        return Preconditions.checkNotNull(
                                appComponent.getCacheService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // provider() makes the OrderModel be created on the first get() and reused afterwards. The
        // noOp injector means nothing is injected into it after construction.
        this.orderRepositoryProvider = provider(
                OrderModel_Factory.create(
                        MembersInjectors.noOp(),
                        commonRepositoryProvider,
                        commonServiceProvider));
        // builder.orderModule is read now, during build(). The model returned from the module is
        // created once per component and built on the cached repository.
        this.orderModelProvider = provider(
                OrderModule_ProvideModelFactory.create(builder.orderModule, orderRepositoryProvider));

        // The view comes from the same module and is cached, so repeated get() calls return one
        // view object.
        this.orderViewProvider = provider(OrderModule_ProvideViewFactory.create(builder.orderModule));
        // The error handler, AppManager and Application bridges are read only by the presenter
        // factory. They may move within this method, but not below the presenter line.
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
        // This is assigned after all five of its inputs. Because it is wrapped once, the first
        // screen that reads it creates the presenter and every later screen in this component gets
        // the same one.
        this.orderPresenterProvider = provider(OrderPresenterFactory.create(
                MembersInjectors.noOp(),
                this.orderModelProvider,
                this.orderViewProvider,
                this.errorHandlerProvider,
                this.appManagerProvider,
                this.applicationProvider));
        // Every injector is bound to the shared presenter provider, so these lines must stay after
        // it is assigned.
        this.orderCenterInjector = OrderCenterActivityInjector.create(orderPresenterProvider);

        // OrderRanksActivity, CustomOrderListActivity and OrderApproverListActivity use
        // _MembersInjector classes, and the other screens use ...Injector classes. Every one of
        // them is created from the presenter provider alone.
        this.orderRanksInjector = OrderRanksActivity_MembersInjector.create(orderPresenterProvider);

        this.customOrderListInjector = CustomOrderListActivity_MembersInjector.create(orderPresenterProvider);
        // Fragment injectors are wired exactly like the activity ones. A fragment and an activity
        // injected through the same component receive one presenter instance.
        this.orderMyFragmentInjector = OrderMyFragmentInjector.create(orderPresenterProvider);

        this.orderOtherFragmentInjector = OrderOtherFragmentInjector.create(orderPresenterProvider);

        this.approverSetFragmentInjector = ApproverSetFragmentInjector.create(orderPresenterProvider);
        this.orderAnalysisFragmentInjector = OrderAnalysisFragmentInjector.create(orderPresenterProvider);

        this.orderManegenInjector = OrderManegenActivityInjector.create(orderPresenterProvider);

        this.orderApproverSetInjector = OrderApproverSetActivityInjector.create(orderPresenterProvider);
        this.orderInformationSetInjector = OrderInformationSetActivityInjector.create(orderPresenterProvider);
        this.placeOrderInjector = PlaceOrderActivityInjector.create(orderPresenterProvider);

        this.orderListInjector = OrderListActivityInjector.create(orderPresenterProvider);
        this.orderInformationInjector = OrderInformationActivityInjector.create(orderPresenterProvider);
        this.orderEditInjector = OrderEditActivityInjector.create(orderPresenterProvider);
        this.orderInformationMoreInjector = OrderInformationMoreActivityInjector.create(orderPresenterProvider);
        // This is the last assignment. Once it runs, every field of the component is non-null.
        this.orderApproverListInjector = OrderApproverListActivity_MembersInjector.create(orderPresenterProvider);
    }
    /**
     * Each inject method forwards to the matching injector from initialize. All of them draw on
     * the same presenter provider.
     */
    @Override
    public void inject(OrderCenterActivity activity) {
        orderCenterInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderRanksActivity activity) {
        orderRanksInjector.injectMembers(activity);
    }

    @Override
    public void inject(CustomOrderListActivity activity) {
        customOrderListInjector.injectMembers(activity);
    }


    /**
     * Overloads are picked at compile time from the argument's static type. A subclass passed in
     * as one of these declared types therefore goes through that type's injector.
     */
    @Override
    public void inject(OrderMyFragment fragment) {
        orderMyFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(OrderOtherFragment fragment) {
        orderOtherFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ApproverSetFragment fragment) {
        approverSetFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(OrderAnalysisFragment fragment) {
        orderAnalysisFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(OrderManegenActivity activity) {
        orderManegenInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderApproverSetActivity activity) {
        orderApproverSetInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderInformationSetActivity activity) {
        orderInformationSetInjector.injectMembers(activity);
    }
    @Override
    public void inject(PlaceOrderActivity activity) {
        placeOrderInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderListActivity activity) {
        orderListInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderInformationActivity activity) {
        orderInformationInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderEditActivity activity) {
        orderEditInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderInformationMoreActivity activity) {
        orderInformationMoreInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderApproverListActivity activity) {
        orderApproverListInjector.injectMembers(activity);
    }

    /**
     * Holds the two required inputs until build(). Setters return the Builder for chaining.
     */
    public static final class Builder {
        /**
         * Copied into each Factory bridge during initialize. Changing it later affects only
         * components built afterwards.
         */
        private AppComponent appComponent;
        /**
         * Read during initialize by both module factories: the one for the contract model and the
         * one for the view.
         */
        private OrderModule orderModule;

        /**
         * Private, so instances come only from DaggerOrderComponent.builder().
         */
        private Builder() {
        }

        /**
         * The module is checked first, so when both inputs are missing the message names
         * OrderModule. Each build() makes a new component with its own cached model,
         * view and presenter.
         */
        public OrderComponent build() {
            // Example: builder().appComponent(c).build() with no module set throws
            // IllegalStateException with the message com.dallevo.wiiwork.di.module.OrderModule
            // must be set.
            if (orderModule == null) {
                throw new IllegalStateException(OrderModule.class.getCanonicalName() + " must be set");
            }
            // This point is reached only with orderModule set. The message here is
            // common.AppComponent must be set.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself, so the constructor reads exactly the two values checked
            // above.
            return new DaggerOrderComponent(this);
        }

        public Builder orderModule(OrderModule orderModule) {
            // A null argument throws NullPointerException here, before build() is reached.
            this.orderModule = Preconditions.checkNotNull(orderModule);
            // Returning the same Builder lets the calls chain, as in
            // builder().orderModule(m).appComponent(c).build(), in either order.
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Calling this again replaces the value for later builds only. Components already
            // built keep the one they captured.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
