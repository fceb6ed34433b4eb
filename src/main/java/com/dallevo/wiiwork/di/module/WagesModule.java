/*
 * Gives Dagger the wages screen's view, supplied by the module's creator, and its model, drawn
 * from the WagesModel binding.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.WagesContract;
import com.dallevo.wiiwork.mvp.modle.WagesModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the WagesView given at construction and WagesModel as WagesContract.WagesModel, per
 * activity scope.
 */
@Module
public class WagesModule {
    /**
     * Only the constructor assigns this field, and provideView hands it back as is.
     */
    private WagesContract.WagesView view;

    public WagesModule(WagesContract.WagesView view){
        this.view = view;
    }

    @Provides
    @ActivityScope
    WagesContract.WagesView provideView(){return view;}

    /**
     * The WagesModel itself is returned as the contract's WagesModel.
     */
    @Provides @ActivityScope
    WagesContract.WagesModel provideModel(WagesModel model){return model;}
}
