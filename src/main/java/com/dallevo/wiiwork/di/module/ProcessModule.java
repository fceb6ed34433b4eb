/*
 * Hands Dagger the process screen's view, supplied by the module's creator, and its model, drawn
 * from the ProcessModel binding.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.ProcessContract;
import com.dallevo.wiiwork.mvp.modle.ProcessModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the process view given at construction and ProcessModel as
 * ProcessContract.ProcessModel, per activity scope.
 */
@Module
public class ProcessModule {
    /**
     * Only the constructor writes this field; provideView returns it unchanged.
     */
    private ProcessContract.ProcessView view;

    public ProcessModule(ProcessContract.ProcessView view){
        this.view = view;
    }

    @Provides
    @ActivityScope
    ProcessContract.ProcessView provideView(){return view;}

    /**
     * Returns the ProcessModel itself as ProcessContract.ProcessModel.
     */
    @Provides @ActivityScope
    ProcessContract.ProcessModel provideModel(ProcessModel model){return model;}
}
