/*
 * Supplies a TaskFollowDetailActivity with its TaskPresenter. A null activity throws
 * NullPointerException; otherwise the presenter provider goes to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 任务跟进详情页面的依赖注入
 */
public final class TaskFollowDetailActivityInjector implements MembersInjector<TaskFollowDetailActivity> {
    private final Provider<TaskPresenter> presenterProvider;

    public TaskFollowDetailActivityInjector(Provider<TaskPresenter> presenterProvider) {
        // Checked only when assertions are enabled. Otherwise a null provider is accepted here and
        // fails only when the presenter is requested.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TaskFollowDetailActivity> create(Provider<TaskPresenter> presenterProvider) {
        return new TaskFollowDetailActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TaskFollowDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
