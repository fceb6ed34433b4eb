/*
 * Sets SelectPlanActivity's presenter field for Dagger by handing the stored provider to
 * BaseActivity_MembersInjector.injectMPresenter. It rejects a null activity the same way the other
 * report injectors do.
 */
package com.dallevo.wiiwork.ui.activity.report;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects a PlanPresenter, not the OfficePresenter the other report injectors use, through the shared
 * base injector.
 */
public final class SelectPlanMembersInjector implements MembersInjector<SelectPlanActivity> {
    private final Provider<PlanPresenter> presenterProvider;

    public SelectPlanMembersInjector(Provider<PlanPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored silently.
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory equivalent to the public constructor, in the create style used across these
     * injectors.
     */
    public static MembersInjector<SelectPlanActivity> create(Provider<PlanPresenter> presenterProvider) {
        return new SelectPlanMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectPlanActivity instance) {
        // A null activity throws NullPointerException here, before the base injector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider);
        }
    }
}
