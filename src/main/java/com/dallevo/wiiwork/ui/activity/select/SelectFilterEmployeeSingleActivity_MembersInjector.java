/*
 * Dagger member injector for SelectFilterEmployeeSingleActivity. The component gets it through
 * create and calls injectMembers per activity. That call goes through injectActivity, which guards
 * against null and then lets the base-activity injector set the presenter from the stored
 * provider.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Gives SelectFilterEmployeeSingleActivity its OfficePresenter, taken from the provider through the
 * shared base activity injector.
 */
public final class SelectFilterEmployeeSingleActivity_MembersInjector implements MembersInjector<SelectFilterEmployeeSingleActivity> {

    /**
     * Read by injectActivity on every call and never reassigned after construction.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectFilterEmployeeSingleActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Effective only with assertions enabled; otherwise a null provider is stored without
        // complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Factory form of the constructor, so callers can depend on MembersInjector without naming
     * this class.
     */
    public static MembersInjector<SelectFilterEmployeeSingleActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectFilterEmployeeSingleActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectFilterEmployeeSingleActivity instance) {
        // Every injection is funnelled through injectActivity, so the null check there covers this
        // entry point as well.
        injectActivity(instance);
    }

    public void injectActivity(SelectFilterEmployeeSingleActivity instance) {
        // A null activity is stopped here with an explicit message before reaching the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
