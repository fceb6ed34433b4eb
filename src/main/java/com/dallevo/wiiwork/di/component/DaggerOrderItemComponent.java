/*
 * Builds the object graph for the order item screens (two activities and one fragment) from an
 * OrderItemModule and the common AppComponent. build() checks both inputs, and the constructor
 * runs initialize. initialize chains the AppComponent bridges into a cached OrderItemModel, the
 * module's EmptyContract model and view, and a cached OrderItemPresenter. Each inject overload
 * forwards to a MembersInjector built on that one presenter provider, so every screen injected
 * through one component shares a presenter.
 */
package com.dallevo.wiiwork.di.component;

import static dagger.internal.DoubleCheck.provider;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.dallevo.wiiwork.di.module.OrderItemModule;
import com.dallevo.wiiwork.di.module.OrderItemModule_ProvideModelFactory;
import com.dallevo.wiiwork.di.module.OrderItemModule_ProvideViewFactory;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.modle.OrderItemModel;
import com.dallevo.wiiwork.mvp.modle.OrderItemModel_Factory;
import com.dallevo.wiiwork.mvp.modle.api.cache.UserCacheManager;
import com.dallevo.wiiwork.mvp.modle.api.service.UserServiceManager;
import com.dallevo.wiiwork.mvp.presenter.OrderItemPresenter;
import com.dallevo.wiiwork.mvp.presenter.OrderItemPresenterFactory;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemActivity;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemActivity_MembersInjector;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemManegenActivity;
import com.dallevo.wiiwork.ui.activity.orderitem.OrderItemManegenActivity_MembersInjector;
import com.dallevo.wiiwork.ui.fragemnt.OrderItemFragment;
import com.dallevo.wiiwork.ui.fragemnt.OrderItemFragmentInjector;

import javax.inject.Provider;

import common.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the order item screens to one graph built in initialize. Cached objects are shared by all
 * screens injected through the same instance, and a new instance gets fresh ones.
 */
public final class DaggerOrderItemComponent implements OrderItemComponent {

    /**
     * Not cached. Each get() asks the AppComponent again and rejects null.
     */
    private Provider<AppManager> appManagerProvider; //管理类
    /**
     * Bridge to getRxErrorHandler, read only by the presenter factory.
     */
    private Provider<RxErrorHandler> errorHandlerProvider;
    /**
     * Supplies the UserServiceManager from getRepositoryManager to OrderItemModel_Factory.
     */
    private Provider<UserServiceManager> commonRepositoryProvider;
    /**
     * Supplies the UserCacheManager from getCacheService, the other OrderItemModel_Factory input.
     */
    private Provider<UserCacheManager> commonServiceProvider;
    /**
     * The EmptyContract.Model produced by the OrderItemModule from the cached OrderItemModel. It
     * is cached itself.
     */
    private Provider<EmptyContract.Model> orderItemModelProvider;

    /**
     * The EmptyContract.View from the OrderItemModule. It is cached, so the presenter is built
     * against one view object per component.
     */
    private Provider<EmptyContract.View> orderItemViewProvider;
    /**
     * Bridge to getApplication, the last presenter input.
     */
    private Provider<Application> applicationProvider;

    /**
     * Cached OrderItemModel. Only orderItemModelProvider holds it.
     */
    private Provider<OrderItemModel> orderItemRepositoryProvider;
    /**
     * Supplies the OrderItemPresenter given to all three injectors, once per component.
     */
    private Provider<OrderItemPresenter> orderItemPresenterProvider;


    /**
     * Each injector is read only by the inject overload with the matching parameter type.
     */
    private MembersInjector<OrderItemActivity> orderItemActivityInjector;

    private MembersInjector<OrderItemManegenActivity> orderItemManegenInjector;

    private MembersInjector<OrderItemFragment> orderItemFragmentInjector;


    /**
     * Reached only from build() after both fields are checked. The assert only runs when
     * assertions are enabled.
     */
    private DaggerOrderItemComponent(Builder builder) {
        assert builder != null;
        // Everything is wired here before the constructor returns, so inject may be called as soon
        // as build() has returned.
        initialize(builder);
    }

    /**
     * Returns a new Builder each time, with neither input set.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * Providers must be assigned before they are passed to a create() call, because the field
     * value is read at that moment. Reordering would pass null into a factory.
     */
    private void initialize(final Builder builder) {
        // Five bridges like this one follow. Each calls a different AppComponent getter and
        // rejects a null result when its get() runs.
        this.commonRepositoryProvider =
                new Factory<UserServiceManager>() {
                    // Captured during initialize. Later Builder changes do not reach this
                    // component.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserServiceManager get() {
                        return Preconditions.checkNotNull(
                                appComponent.getRepositoryManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Must precede orderItemRepositoryProvider, which is created with this field's current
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
        // Created on the first get(), then reused. Nothing is injected into it after construction.
        this.orderItemRepositoryProvider = provider(
                OrderItemModel_Factory.create(
                        MembersInjectors.noOp(),
                        commonRepositoryProvider,
                        commonServiceProvider));
        // builder.orderItemModule is read now and combined with the cached model.
        this.orderItemModelProvider = provider(
                OrderItemModule_ProvideModelFactory.create(builder.orderItemModule, orderItemRepositoryProvider));

        // Depends only on the module, so it just has to be assigned before the presenter provider.
        this.orderItemViewProvider = provider(OrderItemModule_ProvideViewFactory.create(builder.orderItemModule));
        // The error handler, AppManager and Application bridges are presenter inputs only, and
        // they must stay above the presenter line.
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
        // This is assigned after its five inputs. The first screen to read it creates the
        // presenter, and later screens in this component reuse it.
        this.orderItemPresenterProvider = provider(OrderItemPresenterFactory.create(
                MembersInjectors.noOp(),
                this.orderItemModelProvider,
                this.orderItemViewProvider,
                this.errorHandlerProvider,
                this.appManagerProvider,
                this.applicationProvider));
        // These must stay after the presenter provider is assigned.
        this.orderItemActivityInjector = OrderItemActivity_MembersInjector.create(orderItemPresenterProvider);

        this.orderItemManegenInjector = OrderItemManegenActivity_MembersInjector.create(orderItemPresenterProvider);

        // This is the last assignment in initialize. The fragment injector uses the same presenter
        // provider as the two activity injectors.
        this.orderItemFragmentInjector = OrderItemFragmentInjector.create(orderItemPresenterProvider);
    }
    @Override
    public void inject(OrderItemActivity activity) {
        orderItemActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(OrderItemManegenActivity activity) {
        orderItemManegenInjector.injectMembers(activity);
    }

    /**
     * A fragment and an activity injected through this component receive the same presenter
     * instance, because both injectors share the cached provider.
     */
    @Override
    public void inject(OrderItemFragment fragment) {
        orderItemFragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        /**
         * Captured by each bridge when initialize runs, so it must be set before build().
         */
        private AppComponent appComponent;
        /**
         * Read by both OrderItemModule factories during initialize.
         */
        private OrderItemModule orderItemModule;

        /**
         * Private, so Builders come only from builder().
         */
        private Builder() {
        }

        /**
         * The module is checked before the AppComponent, so its name appears in the message when
         * both are missing.
         */
        public OrderItemComponent build() {
            // Example: with only appComponent set, build() throws IllegalStateException with the
            // message com.dallevo.wiiwork.di.module.OrderItemModule must be set.
            if (orderItemModule == null) {
                throw new IllegalStateException(OrderItemModule.class.getCanonicalName() + " must be set");
            }
            // With the module present but no AppComponent, the message is common.AppComponent must
            // be set.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each call returns a new component with its own cached model, view and presenter.
            return new DaggerOrderItemComponent(this);
        }

        public Builder orderItemModule(OrderItemModule orderItemModule) {
            // A null argument fails here with NullPointerException, not at build().
            this.orderItemModule = Preconditions.checkNotNull(orderItemModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Replaces any earlier value. A null argument throws NullPointerException immediately.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
