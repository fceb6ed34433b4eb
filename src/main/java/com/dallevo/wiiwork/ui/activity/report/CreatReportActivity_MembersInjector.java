/*
 * Dagger members injector for CreatReportActivity. injectMembers hands the OfficePresenter
 * provider to the base activity injector and then fills submitAdapter and copyAdapter from the
 * same EmployeeAdapter provider; the two static helpers each fill one adapter field alone, without
 * the presenter.
 */
package com.dallevo.wiiwork.ui.activity.report;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreatReportActivity_MembersInjector implements MembersInjector<CreatReportActivity> {
    /**
     * Both providers are fixed at construction and reused for every injection.
     */
    private final Provider<OfficePresenter> presenterProvider;
    private final Provider<EmployeeAdapter> adapterProvider;

    public CreatReportActivity_MembersInjector(Provider<OfficePresenter> presenterProvider, Provider<EmployeeAdapter> adapterProvider) {
        // Assertion-only check. With assertions disabled, a null provider is stored without
        // complaint.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;

        this.adapterProvider = adapterProvider;
    }

    /**
     * Static factory that only forwards to the constructor.
     */
    public static MembersInjector<CreatReportActivity> create(Provider<OfficePresenter> presenterProvider, Provider<EmployeeAdapter> adapterProvider) {
        return new CreatReportActivity_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(CreatReportActivity instance) {
        // A null activity stops here with a message before any provider is touched, so no adapter
        // is created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider);
            // There are two separate get() calls, so submitAdapter and copyAdapter are distinct
            // instances unless the provider is scoped to return one shared adapter.
            instance.submitAdapter = this.adapterProvider.get();
            instance.copyAdapter = this.adapterProvider.get();
        }
    }

    /**
     * Fills submitAdapter alone, leaving the presenter and copyAdapter as they were.
     */
    public static void injectAdapter(CreatReportActivity instance, Provider<EmployeeAdapter> adapterProvider) {
        instance.submitAdapter = adapterProvider.get();
    }

    /**
     * Fills copyAdapter only; injectAdapter fills submitAdapter. Neither checks instance for null.
     */
    public static void injectSecondAdapter(CreatReportActivity instance, Provider<EmployeeAdapter> adapterProvider) {
        instance.copyAdapter = adapterProvider.get();
    }
}
