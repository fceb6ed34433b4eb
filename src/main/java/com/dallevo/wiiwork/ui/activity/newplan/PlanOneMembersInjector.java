/*
 * Dagger members injector that fills a CreatPlanOneActivity after it is constructed: the presenter
 * goes through the shared base-activity injector, and both adapter fields are drawn from one
 * EmployeeAdapter provider. injectMembers simply delegates to injectFields, while each static
 * helper sets a single adapter field on its own.
 */
package com.dallevo.wiiwork.ui.activity.newplan;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.PlanPresenter;
import com.dallevo.wiiwork.ui.adapter.basequick.EmployeeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanOneMembersInjector implements MembersInjector<CreatPlanOneActivity> {
    private final Provider<PlanPresenter> presenterProvider;
    private final Provider<EmployeeAdapter> adapterProvider;

    public PlanOneMembersInjector(Provider<PlanPresenter> presenterProvider,
        Provider<EmployeeAdapter> adapterProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails at its first get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<CreatPlanOneActivity> create(
            Provider<PlanPresenter> presenterProvider,
            Provider<EmployeeAdapter> adapterProvider) {
        return new PlanOneMembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(CreatPlanOneActivity instance) {
        injectFields(instance);
    }

    public void injectFields(CreatPlanOneActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
            // get() is called once for each field, so the two fields hold separate adapters unless
            // the provider returns the same instance every time.
            instance.commitAdapter = adapterProvider.get();
            instance.copyAdapter = adapterProvider.get();
        }
    }

    /**
     * Sets only commitAdapter, with no null check on the activity and no presenter injection.
     */
    public static void injectAdapter(CreatPlanOneActivity instance, Provider<EmployeeAdapter> provider) {
        instance.commitAdapter = provider.get();
    }

    public static void injectListAdapter(CreatPlanOneActivity instance, Provider<EmployeeAdapter> provider) {
        instance.copyAdapter = provider.get();
    }
}
