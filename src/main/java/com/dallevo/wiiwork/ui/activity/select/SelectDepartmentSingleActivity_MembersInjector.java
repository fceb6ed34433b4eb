/*
 * Injection always runs through injectActivity, which injectMembers simply calls; it checks for a
 * null activity first and only then passes the stored OfficePresenter provider on, setting no
 * other member of the activity.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the OfficePresenter for SelectDepartmentSingleActivity; the presenter field itself is set
 * by the base activity injector.
 */
public final class SelectDepartmentSingleActivity_MembersInjector implements MembersInjector<SelectDepartmentSingleActivity> {

    /**
     * Given once to the constructor and kept for every later injection.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectDepartmentSingleActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Takes effect only when assertions are enabled; a null provider is otherwise kept.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that only forwards its argument to the constructor.
     */
    public static MembersInjector<SelectDepartmentSingleActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectDepartmentSingleActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectDepartmentSingleActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SelectDepartmentSingleActivity instance) {
        // A null activity is refused here with an explicit message, so no injection is attempted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Reached only for a non-null activity; the provider itself is passed, unresolved.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
