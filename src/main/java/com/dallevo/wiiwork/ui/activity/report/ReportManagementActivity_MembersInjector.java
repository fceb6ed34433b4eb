/*
 * Dagger members injector that gives ReportManagementActivity its OfficePresenter by passing the
 * stored provider to BaseActivity_MembersInjector.injectMPresenter; no other member is set.
 */
package com.dallevo.wiiwork.ui.activity.report;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportManagementActivity_MembersInjector implements MembersInjector<ReportManagementActivity> {
    /**
     * Set once in the constructor and shared by every injectMembers call on this injector.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public ReportManagementActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Checked only when Java assertions are enabled. In other builds a null provider is stored
        // without complaint.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that only calls the constructor, so it inherits the same assertion-only null
     * check.
     */
    public static MembersInjector<ReportManagementActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new ReportManagementActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReportManagementActivity instance) {
        // Rejects a null activity up front, with a message, before the presenter is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider itself is passed, not a presenter taken from it.
            BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider);
        }
    }
}
