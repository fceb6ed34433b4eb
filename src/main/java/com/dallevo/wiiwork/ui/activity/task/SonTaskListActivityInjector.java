/*
 * Supplies a SonTaskListActivity with its TaskPresenter. create wraps the provider, and
 * injectMembers rejects a null activity before passing the provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.task;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 子任务列表页面的依赖注入
 */
public final class SonTaskListActivityInjector implements MembersInjector<SonTaskListActivity> {
    private final Provider<TaskPresenter> presenterProvider;

    public SonTaskListActivityInjector(Provider<TaskPresenter> presenterProvider) {
        // Java runs asserts only when assertions are enabled. Without them, a null provider is
        // stored here and fails only later, when it is used.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SonTaskListActivity> create( Provider<TaskPresenter> presenterProvider) {
        return new SonTaskListActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SonTaskListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
