/*
 * Hands Dagger the plan screen's view, supplied by the module's creator, and its model, taken from
 * Dagger's PlanModel binding.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.PlanContract;
import com.dallevo.wiiwork.mvp.modle.PlanModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the plan view handed in at construction and PlanModel as PlanContract.PlanModel, both
 * activity-scoped.
 */
@Module
public class PlanModule {
    /**
     * Set once in the constructor and never reassigned here, so every provideView call returns
     * this same object.
     */
    private PlanContract.PlanView view;

    public PlanModule(PlanContract.PlanView view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    PlanContract.PlanView provideView() {
        return view;
    }

    /**
     * Returns the PlanModel itself as PlanContract.PlanModel.
     */
    @Provides
    @ActivityScope
    PlanContract.PlanModel provideModel(PlanModel model) {
        return model;
    }
}
