/*
 * Dagger module for the contract screen. Its view and model bindings are read by
 * ContractModule_ProvideViewFactory and ContractModule_ProvideModelFactory.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.ContractContract;
import com.dallevo.wiiwork.mvp.modle.ContractModel;

import dagger.Module;
import dagger.Provides;

/**
 * Binds ContractContract.View to the view passed in and ContractContract.Model to an injected
 * ContractModel. Both are scoped to one activity component.
 */
@Module
public class ContractModule {
    /**
     * Kept as given; nothing checks it until the view factory's provide() runs.
     */
    private ContractContract.View view;

    /**
     * 构建ContractModule时,将View的实现类传进来
     */
    public ContractModule(ContractContract.View view) {
        this.view = view;
    }


    /**
     * Returns the stored view. A null view is rejected in ContractModule_ProvideViewFactory.
     */
    @ActivityScope
    @Provides
    ContractContract.View provideView() {
        return this.view;
    }

    /**
     * ContractModel is built by Dagger, so it needs an injectable constructor or another binding
     * in the graph.
     */
    @ActivityScope
    @Provides
    ContractContract.Model provideModel(ContractModel model) {
        return model;
    }
}
