/*
 * Dagger module for the attendance screen. The activity passes itself in as the view, and Dagger
 * builds AttendanceModel through its own injection before provideModel hands it on.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.AttendanceContract;
import com.dallevo.wiiwork.mvp.modle.AttendanceModel;
import dagger.Module;
import dagger.Provides;

/**
 * Binds the attendance view passed in at construction and AttendanceModel as the model, each once
 * per activity scope.
 */
@Module
public class AttendanceModule {
    /**
     * Stored unchecked; a null here surfaces only when AttendanceModule_ProvideViewFactory.get()
     * runs.
     */
    private AttendanceContract.View view;

    public AttendanceModule(AttendanceContract.View view){
        this.view = view;
    }

    @Provides
    @ActivityScope
    AttendanceContract.View provideView(){return view;}

    /**
     * The AttendanceModel itself is returned as the contract's Model.
     */
    @Provides @ActivityScope
    AttendanceContract.Model provideModel(AttendanceModel attendanceModel){

        return attendanceModel;
    }
}
