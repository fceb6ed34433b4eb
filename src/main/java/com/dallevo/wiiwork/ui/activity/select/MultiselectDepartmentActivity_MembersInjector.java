/*
 * The public injectActivity carries the whole injection and injectMembers just calls it: a null
 * activity is rejected first, then the OfficePresenter provider goes to
 * BaseActivity_MembersInjector.injectMPresenter, and no other field of the activity is set.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies MultiselectDepartmentActivity with its OfficePresenter through the shared base activity
 * member injector.
 */
public final class MultiselectDepartmentActivity_MembersInjector implements MembersInjector<MultiselectDepartmentActivity> {

    /**
     * Stored once by the constructor and used again for every injection.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public MultiselectDepartmentActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Enforced only when the JVM runs with assertions enabled; otherwise a null provider goes
        // through.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory; it adds nothing to the constructor, including its assertion-only check.
     */
    public static MembersInjector<MultiselectDepartmentActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new MultiselectDepartmentActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MultiselectDepartmentActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(MultiselectDepartmentActivity instance) {
        // Rejects a null activity up front with an explicit NullPointerException message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Hands over the provider, not a resolved presenter, so resolving it is left to the base
        // injector.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
