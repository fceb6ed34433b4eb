/*
 * Gives a CRMPermissionActivity its presenter: injectActivity hands the CustomerPresenter provider
 * held since construction to BaseActivity_MembersInjector.injectMPresenter, and sets nothing else.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CRMPermissionActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;

    public CRMPermissionActivity_MembersInjector(Provider<CustomerPresenter> paramProvider) {
        // Runs only with assertions enabled, so a null provider may be stored unnoticed until
        // injection.
        assert paramProvider != null;
        this.presenter = paramProvider;
    }

    public static MembersInjector<CRMPermissionActivity> create(Provider<CustomerPresenter> paramProvider) {
        return new CRMPermissionActivity_MembersInjector(paramProvider);
    }

    @Override
    public void injectMembers(Object paramObject) {
        // The raw Object parameter is cast without a check, so any other type throws
        // ClassCastException here.
        injectActivity((CRMPermissionActivity) paramObject);
    }

    public void injectActivity(CRMPermissionActivity paramCRMPermissionActivity) {
        if (paramCRMPermissionActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramCRMPermissionActivity, this.presenter);
    }
}
