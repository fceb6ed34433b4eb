package com.dallevo.wiiwork.ui.activity.assistant;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

/**
 * 为 LookAssistantActivity 注入 Presenter
 */
public final class LookAssistantActivityMembersInjector implements a.f_2 {
    private final javax.a.c_2<ApiPresenter> presenterProvider;

    public LookAssistantActivityMembersInjector(javax.a.c_2<ApiPresenter> presenterProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider is stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.f_2<LookAssistantActivity> create(javax.a.c_2<ApiPresenter> presenterProvider) {
        return new LookAssistantActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not a LookAssistantActivity fails this cast.
        injectActivity((LookAssistantActivity) instance);
    }

    public void injectActivity(LookAssistantActivity instance) {
        // Hands the presenter provider to the base injector, which fills the activity's presenter.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
