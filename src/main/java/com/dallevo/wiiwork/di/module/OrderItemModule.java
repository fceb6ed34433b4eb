/*
 * Dagger module that pairs EmptyContract with OrderItemModel. The view comes from the constructor
 * and the model from Dagger, and both are read through OrderItemModule_ProvideViewFactory and
 * OrderItemModule_ProvideModelFactory.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.EmptyContract;
import com.dallevo.wiiwork.mvp.modle.OrderItemModel;

import dagger.Module;
import dagger.Provides;

/**
 * Binds EmptyContract.View to the given view and EmptyContract.Model to an injected
 * OrderItemModel.
 */
@Module
public class OrderItemModule {
    /**
     * Stored unchecked; a null fails in the view factory's provide().
     */
    private EmptyContract.View view;

    public OrderItemModule(EmptyContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    EmptyContract.View provideView() {
        return this.view;
    }

    /**
     * Scoped, so there is one instance per activity component.
     */
    @ActivityScope
    @Provides
    EmptyContract.Model provideModel(OrderItemModel model) {
        return model;
    }

}
