/*
 * injectMembers delegates to the public injectActivity, which refuses a null activity and then
 * gives the stored OfficePresenter provider to the base activity injector; the presenter is the
 * only member this injector sets, whichever of the two methods is called.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Supplies SelectDepartmentsForRuleActivity with an OfficePresenter through the common base activity
 * injector.
 */
public final class SelectDepartmentsForRuleActivity_MembersInjector implements MembersInjector<SelectDepartmentsForRuleActivity> {

    /**
     * Set once in the constructor and kept for every injection this injector performs.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectDepartmentsForRuleActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Only runs with assertions enabled; without them the provider is kept even when null.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that passes its argument straight to the constructor.
     */
    public static MembersInjector<SelectDepartmentsForRuleActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectDepartmentsForRuleActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectDepartmentsForRuleActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SelectDepartmentsForRuleActivity instance) {
        // Refuses a null activity straight away with a clear NullPointerException message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Passes the provider on unchanged rather than a presenter taken from it.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
