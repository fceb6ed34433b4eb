/*
 * Dagger member injector for SelectEmployeeSingleActivity. The component builds it once through
 * create, then calls injectMembers for each activity. injectMembers passes the call to
 * injectActivity, which checks the instance and hands the stored OfficePresenter provider to the
 * framework's shared base-activity injector.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the OfficePresenter into SelectEmployeeSingleActivity through the base activity member
 * injector.
 */
public final class SelectEmployeeSingleActivity_MembersInjector implements MembersInjector<SelectEmployeeSingleActivity> {

    /**
     * Set once in the constructor and passed unchanged on every injection, so every activity this
     * injector handles receives the same provider.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectEmployeeSingleActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Checked only when assertions are switched on; otherwise a null provider passes through.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectEmployeeSingleActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectEmployeeSingleActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectEmployeeSingleActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SelectEmployeeSingleActivity instance) {
        // Throws at once for a null instance, naming the cause, before the base injector is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider object is passed on here, not a presenter taken from it.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
