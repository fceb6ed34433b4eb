/*
 * Dagger members injector for ReportDraftsActivity: injectMembers checks the instance, passes the
 * OfficePresenter provider to the base activity injector, then sets adapter from one get() on the
 * ReportDraftsAdapter provider. injectAdapter repeats only the adapter step, as a static helper
 * that needs no injector instance.
 */
package com.dallevo.wiiwork.ui.activity.report;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.ReportDraftsAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReportDraftsActivity_MembersInjector implements MembersInjector<ReportDraftsActivity> {
    /**
     * Both providers are set once in the constructor and reused on every injection.
     */
    private final Provider<OfficePresenter> presenterProvider;
    private final Provider<ReportDraftsAdapter> adapterProvider;

    public ReportDraftsActivity_MembersInjector(Provider<OfficePresenter> presenterProvider, Provider<ReportDraftsAdapter> adapterProvider) {
        // Only checked with assertions enabled. Otherwise a null provider is stored without
        // complaint.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;

        this.adapterProvider = adapterProvider;
    }

    /**
     * Static factory that forwards to the constructor unchanged.
     */
    public static MembersInjector<ReportDraftsActivity> create(Provider<OfficePresenter> presenterProvider, Provider<ReportDraftsAdapter> adapterProvider) {
        return new ReportDraftsActivity_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(ReportDraftsActivity instance) {
        // A null target fails fast with a message instead of a bare NullPointerException at the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter is injected first, so the adapter provider is called only after the
            // base injector returns.
            BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider);
            instance.adapter = this.adapterProvider.get();
        }
    }

    /**
     * Injects just the adapter and skips the presenter. A null instance fails here with a bare
     * NullPointerException.
     */
    public static void injectAdapter(ReportDraftsActivity instance, Provider<ReportDraftsAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }
}
