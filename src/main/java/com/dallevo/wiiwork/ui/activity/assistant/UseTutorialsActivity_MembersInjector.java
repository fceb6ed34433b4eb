/*
 * Injector for UseTutorialsActivity using the raw MembersInjector type. injectMembers casts its
 * Object argument, and injectActivity passes the stored OfficePresenter provider to
 * BaseActivity_MembersInjector, which sets the presenter.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

/**
 * 为 UseTutorialsActivity 注入 Presenter
 */
public final class UseTutorialsActivity_MembersInjector implements dagger.MembersInjector {
    /**
     * The single dependency, fixed at construction.
     */
    private final javax.inject.Provider<OfficePresenter> presenterProvider;

    public UseTutorialsActivity_MembersInjector(javax.inject.Provider<OfficePresenter> presenterProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider is stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Injects the presenter into UseTutorialsActivity; any other instance fails the cast.
     */
    public static dagger.MembersInjector<UseTutorialsActivity> create(javax.inject.Provider<OfficePresenter> presenterProvider) {
        return new UseTutorialsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // A null argument passes this cast unchanged and is then rejected in injectActivity.
        injectActivity((UseTutorialsActivity) instance);
    }

    /**
     * Can be called directly with the concrete type, skipping the cast.
     */
    public void injectActivity(UseTutorialsActivity instance) {
        // A null activity throws before the base injector is called.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
