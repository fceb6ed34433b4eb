/*
 * Dagger module for the clue screen. The component reads both contract bindings from it through
 * ClueModule_ProvideViewFactory and ClueModule_ProvideModelFactory.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.ClueContract;
import com.dallevo.wiiwork.mvp.modle.ClueModel;

import dagger.Module;
import dagger.Provides;

/**
 * Binds ClueContract.View to the view given at construction and ClueContract.Model to an injected
 * ClueModel.
 */
@Module
public class ClueModule {
    private ClueContract.View view;

    /**
     * 构建ClueModule时,将View的实现类传进来
     */
    public ClueModule(ClueContract.View view) {
        this.view = view;
    }

    /**
     * Scoped, so there is one instance per activity component. A null view fails in
     * ClueModule_ProvideViewFactory.
     */
    @ActivityScope
    @Provides
    ClueContract.View provideView() {
        return this.view;
    }

    /**
     * Dagger obtains the ClueModel rather than this method building it, so ClueModel needs an
     * injectable constructor or another binding. It is returned unchanged.
     */
    @ActivityScope
    @Provides
    ClueContract.Model provideModel(ClueModel model) {
        return model;
    }

}
