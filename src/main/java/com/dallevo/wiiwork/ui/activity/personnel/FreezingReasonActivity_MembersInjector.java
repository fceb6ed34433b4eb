/*
 * Dagger injector for FreezingReasonActivity. The constructor stores one presenter provider, and
 * create is a factory with the same effect. Each injectMembers call throws on a null activity
 * first, then passes the activity and the stored provider to BaseActivity_MembersInjector.
 */
package com.dallevo.wiiwork.ui.activity.personnel;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies FreezingReasonActivity with its OfficePresenter through the base activity injector.
 */
public final class FreezingReasonActivity_MembersInjector
        implements MembersInjector<FreezingReasonActivity> {
    private final Provider<OfficePresenter> presenterProvider;

    public FreezingReasonActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // The assert only runs when assertions are enabled. Otherwise a null provider is kept
        // without a check.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FreezingReasonActivity> create(
            Provider<OfficePresenter> presenterProvider) {
        return new FreezingReasonActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FreezingReasonActivity instance) {
        // A null activity is rejected with a NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }

}
