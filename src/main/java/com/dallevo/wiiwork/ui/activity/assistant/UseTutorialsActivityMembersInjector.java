package com.dallevo.wiiwork.ui.activity.assistant;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

/**
 * 为 UseTutorialsActivity 注入 Presenter
 */
public final class UseTutorialsActivityMembersInjector implements a.f_2 {
    private final javax.a.c_2<ApiPresenter> presenterProvider;

    public UseTutorialsActivityMembersInjector(javax.a.c_2<ApiPresenter> presenterProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider is stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Injects the presenter into UseTutorialsActivity; any other instance fails the cast.
     */
    public static a.f_2<UseTutorialsActivity> create(javax.a.c_2<ApiPresenter> presenterProvider) {
        return new UseTutorialsActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        injectActivity((UseTutorialsActivity) instance);
    }

    public void injectActivity(UseTutorialsActivity instance) {
        // A null activity throws before the base injector is called.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
