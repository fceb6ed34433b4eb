/*
 * Gives a VerificationActivity its WagesPresenter: one provider is held from construction, through
 * the constructor or create, and injectMembers passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dallevo.wiiwork.ui.activity.wages;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.WagesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationActivityMembersInjector
        implements MembersInjector<VerificationActivity> {
    private final Provider<WagesPresenter> presenterProvider;

    public VerificationActivityMembersInjector(Provider<WagesPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VerificationActivity> create(Provider<WagesPresenter> presenterProvider) {
        return new VerificationActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VerificationActivity instance) {
        // A null activity fails at once with NullPointerException, before the base injector is
        // reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
