package com.dallevo.wiiwork.ui.activity.assistant;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ApiPresenter;

/**
 * 为 WebViewActivity 注入 Presenter
 */
public final class WebViewActivityMembersInjector implements a.f_2 {
    private final javax.a.c_2<ApiPresenter> presenterProvider;
    public WebViewActivityMembersInjector(javax.a.c_2<ApiPresenter> presenterProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider is stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.f_2<WebViewActivity> create(javax.a.c_2<ApiPresenter> presenterProvider) {
        return new WebViewActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Any instance that is not a WebViewActivity fails this cast.
        injectActivity((WebViewActivity) instance);
    }

    public void injectActivity(WebViewActivity instance) {
        // A null activity throws before the presenter is injected.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
