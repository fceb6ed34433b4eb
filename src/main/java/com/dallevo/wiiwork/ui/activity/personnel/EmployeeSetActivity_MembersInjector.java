/*
 * Dagger injector for EmployeeSetActivity. It keeps one presenter provider for its whole life and
 * hands it over unchanged on each injectMembers call. That call fails fast on a null activity
 * before any delegation happens.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the OfficePresenter into EmployeeSetActivity through the base activity injector.
 */
public final class EmployeeSetActivity_MembersInjector implements MembersInjector<EmployeeSetActivity> {
    private final Provider<OfficePresenter> presenterProvider;

    public EmployeeSetActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // The assert only runs when the JVM has assertions enabled. Without them, a null provider
        // is stored without any check.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EmployeeSetActivity> create(
            Provider<OfficePresenter> presenterProvider) {
        // Static factory with the same effect as the constructor. It lets callers hold the result
        // as a plain MembersInjector.
        return new EmployeeSetActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EmployeeSetActivity instance) {
        // A null activity is rejected here with a NullPointerException, before the provider is
        // read or the base injector is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }

}
