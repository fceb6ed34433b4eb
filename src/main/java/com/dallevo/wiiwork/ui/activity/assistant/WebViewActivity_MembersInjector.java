package com.dallevo.wiiwork.ui.activity.assistant;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

/**
 * 为 WebViewActivity 注入 Presenter
 */
public final class WebViewActivity_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<OfficePresenter> presenterProvider;
    public WebViewActivity_MembersInjector(javax.inject.Provider<OfficePresenter> presenterProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider is stored as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<WebViewActivity> create(javax.inject.Provider<OfficePresenter> presenterProvider) {
        return new WebViewActivity_MembersInjector(presenterProvider);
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
