/*
 * Gives Dagger the pending screen's view, supplied by the module's creator, and its model, taken
 * from the PendingModel binding.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.PendingContract;
import com.dallevo.wiiwork.mvp.modle.PendingModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the pending view given at construction and PendingModel as PendingContract.Model, per
 * activity scope.
 */
@Module
public class PendingModule {
    /**
     * Only the constructor assigns this field, and provideView returns it as is.
     */
    private PendingContract.View view;

    public PendingModule(PendingContract.View view){
        this.view = view;
    }

    @Provides
    @ActivityScope
    PendingContract.View provideView(){return view;}

    /**
     * Passes the PendingModel through unchanged, so the contract binding is that same instance.
     */
    @Provides @ActivityScope
    PendingContract.Model provideModel(PendingModel model){return model;}
}
