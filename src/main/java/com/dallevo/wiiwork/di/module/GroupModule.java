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
    private ListContract.View2 view;

    public GroupModule(ListContract.View2 view){
        this.view = view;
    }

    @Provides
    @ActivityScope
    ListContract.View2 provideView(){return view;}

    /**
     * Returns the ReportModel itself as ListContract.Model.
     */
    @Provides @ActivityScope
    ListContract.Model provideModel(ReportModel model){return model;}
}
