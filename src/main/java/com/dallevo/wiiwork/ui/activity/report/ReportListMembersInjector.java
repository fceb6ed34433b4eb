/*
 * Dagger MembersInjector that fills ReportListNewActivity's presenter from an OfficePresenter
 * provider. It delegates the field write to BaseActivity_MembersInjector.injectMPresenter, and
 * create and the public constructor build the same object.
 */
package com.dallevo.wiiwork.ui.activity.report;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportListMembersInjector implements MembersInjector<ReportListNewActivity> {
    private final Provider<OfficePresenter> presenterProvider;

    public ReportListMembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Runs only when JVM assertions are enabled; otherwise a null provider is stored without
        // error.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReportListNewActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new ReportListMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReportListNewActivity instance) {
        // A null target fails fast with this message before the base injector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider);
        }
    }
}
