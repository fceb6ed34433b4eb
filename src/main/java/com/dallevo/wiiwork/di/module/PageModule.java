/*
 * Dagger module that holds the view given to its constructor and exposes it, with the injected
 * WiiworkModel, as the Office view and model of one activity scope.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.OfficeContract;
import com.dallevo.wiiwork.mvp.modle.WiiworkModel;
import dagger.Module;
import dagger.Provides;

@Module
public class PageModule {
    private OfficeContract.OfficeView view;

    public PageModule(OfficeContract.OfficeView view){
        // This must not be null, because the generated factory's get rejects a null view.
        this.view = view;
    }

    @Provides
    @ActivityScope
    OfficeContract.OfficeView provideView(){return view;}

    /**
     * The WiiworkModel itself is returned as the OfficeModel.
     */
    @Provides
    @ActivityScope
    OfficeContract.OfficeModel provideModel(WiiworkModel model){

        return model;
    }
}
