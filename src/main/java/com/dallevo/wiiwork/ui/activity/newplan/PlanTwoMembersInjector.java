/*
 * Dagger members injector for CreatPlanTwoActivity: injectMembers delegates to injectFields, which
 * rejects a null activity, injects the presenter through the base-activity injector and then takes
 * a Plan from its provider. The static injectPlan sets only the plan field, without the null check
 * or the presenter step.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanTwoMembersInjector implements MembersInjector<CreatPlanTwoActivity> {
    private final Provider<PlanPresenter> presenterProvider;
    private final Provider<Plan> planProvider;

    public PlanTwoMembersInjector(Provider<PlanPresenter> presenterProvider,
        Provider<Plan> planProvider) {
        // Enforced only when Java assertions are enabled; with them off, a null provider is kept
        // and fails at its first get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert planProvider != null;
        this.planProvider = planProvider;
    }

    public static MembersInjector<CreatPlanTwoActivity> create(
            Provider<PlanPresenter> presenterProvider,
            Provider<Plan> planProvider) {
        return new PlanTwoMembersInjector(presenterProvider, planProvider);
    }

    @Override
    public void injectMembers(CreatPlanTwoActivity instance) {
        injectFields(instance);
    }

    public void injectFields(CreatPlanTwoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
            instance.plan = planProvider.get();
        }
    }

    public static void injectPlan(CreatPlanTwoActivity instance, Provider<Plan> provider) {
        instance.plan = provider.get();
    }
}
