/*
 * Implements Dagger's MembersInjector for DepartureActivity by delegating to the base activity's
 * presenter injection, so no field of DepartureActivity itself is set here.
 */
package com.dallevo.wiiwork.ui.activity.employee;

import dagger.MembersInjector;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;

import javax.inject.Provider;

/**
 * Puts the OfficePresenter into DepartureActivity through the base activity's injector. The provider
 * is kept and handed over on every injectMembers call.
 */
public final class DepartureActivity_MembersInjector implements MembersInjector<DepartureActivity> {
    /**
     * Final and assigned once, so the injector cannot be repointed at another provider.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public DepartureActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // This check runs only when assertions are enabled. Otherwise a null provider is stored
        // unchecked.
        assert (presenterProvider != null);
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DepartureActivity> create(
            Provider<OfficePresenter> presenterProvider) {
        // Builds a new injector each call, with the same assertion-only null check as the
        // constructor.
        return new DepartureActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DepartureActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Only reached for a non-null instance; the provider is handed over as is, and when
            // get() runs is left to the base injector.
            BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
        }
    }
}
