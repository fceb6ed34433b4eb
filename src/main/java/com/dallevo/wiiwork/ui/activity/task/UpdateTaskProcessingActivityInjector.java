/*
 * Supplies an UpdateTaskProcessingActivity with its TaskPresenter. injectMembers throws
 * NullPointerException for a null activity and otherwise hands the provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateTaskProcessingActivityInjector implements MembersInjector<UpdateTaskProcessingActivity>{

    private final Provider<TaskPresenter> presenterProvider;

    public UpdateTaskProcessingActivityInjector(Provider<TaskPresenter> presenterProvider) {
        // Java skips this check unless assertions are enabled, so a null provider can be stored
        // here and fail only when the presenter is first needed.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UpdateTaskProcessingActivity> create(Provider<TaskPresenter> presenterProvider) {
        return new UpdateTaskProcessingActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UpdateTaskProcessingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }


}
