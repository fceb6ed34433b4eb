/*
 * Both injection entry points lead to injectActivity: injectMembers forwards to it, and it checks
 * for a null activity before passing the OfficePresenter provider to the base injector, which is
 * the only member this injector sets.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the OfficePresenter provider into MultiselectEmployeeActivity through the base activity
 * injector.
 */
public final class MultiselectEmployeeActivity_MembersInjector implements MembersInjector<MultiselectEmployeeActivity> {

    /**
     * Held for the injector's whole lifetime and shared by all injections.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public MultiselectEmployeeActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Only active with assertions enabled; without them a null provider is accepted silently.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that simply calls the constructor.
     */
    public static MembersInjector<MultiselectEmployeeActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new MultiselectEmployeeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MultiselectEmployeeActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(MultiselectEmployeeActivity instance) {
        // Stops a null activity here with a descriptive NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Passes the stored provider unchanged; no presenter is obtained in this class.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
