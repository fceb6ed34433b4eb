/*
 * Injects a CustomActivity with its CustomerPresenter alone, by handing the provider stored at
 * construction to BaseActivity_MembersInjector.injectMPresenter. injectMembers accepts a raw
 * Object and casts it to CustomActivity before delegating to injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;

    public CustomActivity_MembersInjector(Provider<CustomerPresenter> paramProvider) {
        // Checked only when assertions are enabled.
        assert paramProvider != null;
        this.presenter = paramProvider;
    }

    public static MembersInjector<CustomActivity> create(Provider<CustomerPresenter> paramProvider) {
        return new CustomActivity_MembersInjector(paramProvider);
    }

    @Override
    public void injectMembers(Object paramObject) {
        injectActivity((CustomActivity) paramObject);
    }

    public void injectActivity(CustomActivity paramCustomActivity) {
        // Null gets a NullPointerException with a message instead of reaching the presenter step.
        if (paramCustomActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramCustomActivity, this.presenter);
    }
}
