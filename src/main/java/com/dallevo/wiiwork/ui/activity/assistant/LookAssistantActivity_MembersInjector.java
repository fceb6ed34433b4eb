/*
 * Injector for LookAssistantActivity built on the raw MembersInjector type. injectMembers accepts
 * any Object and casts it, then injectActivity has BaseActivity_MembersInjector assign the
 * presenter from the stored OfficePresenter provider.
 */
package com.dallevo.wiiwork.ui.activity.assistant;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

/**
 * 为 LookAssistantActivity 注入 Presenter
 */
public final class LookAssistantActivity_MembersInjector implements dagger.MembersInjector {
    /**
     * Final and set only by the constructor.
     */
    private final javax.inject.Provider<OfficePresenter> presenterProvider;

    public LookAssistantActivity_MembersInjector(javax.inject.Provider<OfficePresenter> presenterProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider is stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns the raw-typed injector as a MembersInjector<LookAssistantActivity>, so callers see
     * the concrete activity type.
     */
    public static dagger.MembersInjector<LookAssistantActivity> create(javax.inject.Provider<OfficePresenter> presenterProvider) {
        return new LookAssistantActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not a LookAssistantActivity fails this cast.
        injectActivity((LookAssistantActivity) instance);
    }

    /**
     * Public entry taking the concrete type; a null still needs this check, since null passes the
     * cast in injectMembers.
     */
    public void injectActivity(LookAssistantActivity instance) {
        // Hands the presenter provider to the base injector, which fills the activity's presenter.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
