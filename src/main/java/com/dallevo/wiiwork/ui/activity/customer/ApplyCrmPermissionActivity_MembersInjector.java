/*
 * Sets the presenter of an ApplyCrmPermissionActivity by passing the stored CustomerPresenter
 * provider to BaseActivity_MembersInjector.injectMPresenter, and touches no other field. create
 * builds the injector, and injectMembers casts its argument and calls injectActivity.
 */
package com.dallevo.wiiwork.ui.activity.customer;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.CustomerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplyCrmPermissionActivity_MembersInjector implements MembersInjector {
    private final Provider<CustomerPresenter> presenter;

    public ApplyCrmPermissionActivity_MembersInjector(Provider<CustomerPresenter> paramProvider) {
        assert paramProvider != null;
        this.presenter = paramProvider;
    }

    public static MembersInjector<ApplyCrmPermissionActivity> create(Provider<CustomerPresenter> paramProvider) {
        return new ApplyCrmPermissionActivity_MembersInjector(paramProvider);
    }

    @Override
    public void injectMembers(Object paramObject) {
        injectActivity((ApplyCrmPermissionActivity) paramObject);
    }

    public void injectActivity(ApplyCrmPermissionActivity paramApplyCrmPermissionActivity) {
        // A null activity ends here with a NullPointerException; an object of another type fails
        // earlier at the cast in injectMembers.
        if (paramApplyCrmPermissionActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMPresenter(paramApplyCrmPermissionActivity, this.presenter);
    }
}
