/*
 * Dagger member injector for SelectEmployeeSingleByCrmActivity. create builds it, and
 * injectMembers routes every call through injectActivity. injectActivity rejects a null activity
 * and then gives the framework's base-activity injector the stored provider.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Member injector for SelectEmployeeSingleByCrmActivity. It passes the OfficePresenter provider on to
 * the base activity injector.
 */
public final class SelectEmployeeSingleByCrmActivity_MembersInjector implements MembersInjector<SelectEmployeeSingleByCrmActivity> {

    /**
     * The one provider this injector holds; it is reused for every activity passed to
     * injectMembers.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectEmployeeSingleByCrmActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // This guard runs only with assertions enabled; in an ordinary run a null provider is
        // accepted.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory used by the component. It only calls the constructor, so the same assertion
     * rule applies.
     */
    public static MembersInjector<SelectEmployeeSingleByCrmActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectEmployeeSingleByCrmActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectEmployeeSingleByCrmActivity instance) {
        // The MembersInjector entry point does no work itself; the null check and the injection
        // both live in injectActivity.
        injectActivity(instance);
    }

    public void injectActivity(SelectEmployeeSingleByCrmActivity instance) {
        // Rejects a null target immediately with a readable NullPointerException, so nothing is
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
