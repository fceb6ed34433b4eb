/*
 * The public injectActivity does the work that injectMembers forwards to it: a null activity ends
 * in a NullPointerException before anything else runs, and otherwise the stored provider goes to
 * BaseActivity_MembersInjector.injectMPresenter, so a caller can use either method.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Member injector for SelectDepartmentsEmployeesActivity. Its only job is handing the OfficePresenter
 * provider to the base activity injector.
 */
public final class SelectDepartmentsEmployeesActivity_MembersInjector implements MembersInjector<SelectDepartmentsEmployeesActivity> {

    /**
     * Stored once by the constructor and reused for each activity this injector fills.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectDepartmentsEmployeesActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Verified only under enabled assertions; in a normal run a null provider is stored
        // unchecked.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that calls the constructor and adds no checks.
     */
    public static MembersInjector<SelectDepartmentsEmployeesActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectDepartmentsEmployeesActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectDepartmentsEmployeesActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SelectDepartmentsEmployeesActivity instance) {
        // A null instance stops here with a descriptive NullPointerException before any injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is forwarded as it is; resolving it is left to the base injector.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
