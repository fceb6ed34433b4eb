/*
 * Dagger member injector for SelectTimePeriodActivity. The component creates it through create and
 * invokes injectMembers, which passes each activity to injectActivity. After a null check,
 * injectActivity delegates to the framework's base-activity injector along with the stored
 * provider.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Used by the injection graph that SelectTimePeriodActivity builds in setupActivityComponent. It
 * supplies that screen's OfficePresenter.
 */
public final class SelectTimePeriodActivity_MembersInjector implements MembersInjector<SelectTimePeriodActivity> {

    /**
     * The one provider kept by this injector and shared across all injections.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectTimePeriodActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Only checked with assertions enabled; otherwise a null provider is stored unchanged.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectTimePeriodActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectTimePeriodActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectTimePeriodActivity instance) {
        // All the logic sits in injectActivity; this override only satisfies the MembersInjector
        // interface.
        injectActivity(instance);
    }

    public void injectActivity(SelectTimePeriodActivity instance) {
        // Refuses a null activity with a descriptive message before handing over the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base injector receives the provider object, not a presenter already taken from it.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
