/*
 * Dagger member injector for SelectLeavePersonctivity. create builds it, injectMembers forwards to
 * injectActivity, and injectActivity passes the stored OfficePresenter provider to the shared
 * base-activity injector once the instance is known to be non-null.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the OfficePresenter into SelectLeavePersonctivity through the base activity member
 * injector.
 */
public final class SelectLeavePersonctivity_MembersInjector implements MembersInjector<SelectLeavePersonctivity> {

    /**
     * Stored for the injector's lifetime; each activity injection uses this same provider.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectLeavePersonctivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Active only under enabled assertions; without them a null provider is kept.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Equivalent to calling the constructor; it exists so the component can build the injector
     * through a factory.
     */
    public static MembersInjector<SelectLeavePersonctivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectLeavePersonctivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectLeavePersonctivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SelectLeavePersonctivity instance) {
        // Fails at once on a null instance with a clear NullPointerException message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only the provider reaches the base injector, which does the actual field assignment on
        // the activity.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
