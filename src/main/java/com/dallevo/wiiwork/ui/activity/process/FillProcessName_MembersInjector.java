/*
 * Dagger members injector for FillProcessName. injectMembers delegates to injectName, which hands
 * the target and the stored ProcessPresenter provider to the shared base-activity helper that sets
 * its presenter.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FillProcessName_MembersInjector implements MembersInjector<FillProcessName> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(FillProcessName fillProcessName) {
        injectName(fillProcessName);
    }

    public FillProcessName_MembersInjector(Provider<ProcessPresenter> provider) {
        // Checked only when assertions are enabled at runtime.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<FillProcessName> create(Provider<ProcessPresenter> provider) {
        // Static factory with the same effect as the constructor.
        return new FillProcessName_MembersInjector(provider);
    }

    public void injectName(FillProcessName fillProcessName) {
        // A null target throws NullPointerException, so the helper never receives null.
        if (fillProcessName != null) {
            BaseActivity_MembersInjector.injectMPresenter(fillProcessName, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
