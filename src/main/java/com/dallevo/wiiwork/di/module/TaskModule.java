/*
 * Hands Dagger the task screen's view, supplied by the module's creator, and its model, taken from
 * the TaskModel binding.
 */
package com.dallevo.wiiwork.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.dallevo.wiiwork.mvp.contract.TaskContract;
import com.dallevo.wiiwork.mvp.modle.TaskModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the task view given at construction and TaskModel as TaskContract.TaskModel, per
 * activity scope.
 */
@Module
public class TaskModule {
    /**
     * Written only by the constructor; provideView returns this reference unchanged.
     */
    private TaskContract.TaskView view;

    public TaskModule(TaskContract.TaskView view){
        this.view = view;
    }

    @Provides
    @ActivityScope
    TaskContract.TaskView provideView(){return view;}

    /**
     * Returns the TaskModel itself as TaskContract.TaskModel.
     */
    @Provides @ActivityScope
    TaskContract.TaskModel provideModel(TaskModel model){return model;}
}
