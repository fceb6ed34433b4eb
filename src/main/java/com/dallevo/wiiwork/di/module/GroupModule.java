/*
 * Dagger module for a list screen that uses ReportModel as its model. The view comes from the
 * constructor and is read through GroupModule_ProvideViewFactory.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.ListContract;
import com.dallevo.wiiwork.mvp.modle.ReportModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the list view given at construction and ReportModel as ListContract.Model, per activity
 * scope.
 */
@Module
public class GroupModule {
    /**
     * Stored without a check; a null fails only when the view factory's provide() runs.
     */
    private ListContract.View view;

    public GroupModule(ListContract.View view){
        this.view = view;
    }

    @Provides
    @ActivityScope
    ListContract.View provideView(){return view;}

    /**
     * Returns the ReportModel itself as ListContract.Model.
     */
    @Provides @ActivityScope
    ListContract.Model provideModel(ReportModel model){return model;}
}
