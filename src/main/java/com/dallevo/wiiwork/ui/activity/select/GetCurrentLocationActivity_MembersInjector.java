/*
 * injectMembers holds no logic and forwards to the public injectActivity, which rejects a null
 * activity and then hands the stored OfficePresenter provider to the base activity injector;
 * calling either method gives the same result.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Puts an OfficePresenter, taken from the given provider, into GetCurrentLocationActivity through the
 * base activity injector.
 */
public final class GetCurrentLocationActivity_MembersInjector implements MembersInjector<GetCurrentLocationActivity> {

    /**
     * Fixed at construction and reused for every activity this injector fills.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public GetCurrentLocationActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Checked only when assertions are on; without them a null provider is kept unchanged.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that forwards to the constructor without further checks.
     */
    public static MembersInjector<GetCurrentLocationActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new GetCurrentLocationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GetCurrentLocationActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(GetCurrentLocationActivity instance) {
        // A null target is rejected at once with a NullPointerException and a readable message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only the presenter is injected; the provider is passed through rather than resolved
        // here.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
