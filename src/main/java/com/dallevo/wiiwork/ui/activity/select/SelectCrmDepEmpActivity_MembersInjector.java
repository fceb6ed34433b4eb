/*
 * injectMembers forwards to injectActivity, which throws on a null activity and otherwise passes
 * the stored OfficePresenter provider to BaseActivity_MembersInjector.injectMPresenter; the
 * presenter is the only member set, and both methods behave alike.
 */
package com.dallevo.wiiwork.ui.activity.select;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.OfficePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Hands SelectCrmDepEmpActivity its OfficePresenter through the base activity member injector.
 */
public final class SelectCrmDepEmpActivity_MembersInjector implements MembersInjector<SelectCrmDepEmpActivity> {

    /**
     * Set once by the constructor and reused on every injection by this injector.
     */
    private final Provider<OfficePresenter> presenterProvider;

    public SelectCrmDepEmpActivity_MembersInjector(Provider<OfficePresenter> presenterProvider) {
        // Only takes effect with assertions enabled; otherwise null is stored as the provider.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that wraps the constructor with no checks of its own.
     */
    public static MembersInjector<SelectCrmDepEmpActivity> create(Provider<OfficePresenter> presenterProvider) {
        return new SelectCrmDepEmpActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectCrmDepEmpActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SelectCrmDepEmpActivity instance) {
        // Fails fast on a null instance with a readable NullPointerException message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider goes on as it is; this class never calls get() on it.
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
