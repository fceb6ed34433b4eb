/*
 * Dagger module for the order screen. Its bindings are read by OrderModule_ProvideViewFactory and
 * OrderModule_ProvideModelFactory.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.OrderContract;
import com.dallevo.wiiwork.mvp.modle.OrderModel;

import dagger.Module;
import dagger.Provides;

/**
 * Binds OrderContract.View to the given view and OrderContract.Model to an injected OrderModel,
 * one of each per activity component.
 */
@Module
public class OrderModule {
    private OrderContract.View view;

    public OrderModule(OrderContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderContract.View provideView() {
        return this.view;
    }

    /**
     * OrderModel is built by Dagger, so it needs an injectable constructor or another binding in
     * the graph.
     */
    @ActivityScope
    @Provides
    OrderContract.Model provideModel(OrderModel model) {
        return model;
    }

}
