/*
 * Dagger members injector for ModifyProcessDescActivity that injects only the presenter. The
 * framework calls injectMembers, which forwards to injectActivity, and that passes the stored
 * ProcessPresenter provider to the shared base-activity helper.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModifyProcessDescActivity_MembersInjector implements MembersInjector<ModifyProcessDescActivity> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(ModifyProcessDescActivity modifyProcessDescActivity) {
        injectActivity(modifyProcessDescActivity);
    }

    public ModifyProcessDescActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // The assert is skipped unless assertions are enabled, in which case a null provider is
        // stored as is.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<ModifyProcessDescActivity> create(Provider<ProcessPresenter> provider) {
        return new ModifyProcessDescActivity_MembersInjector(provider);
    }

    public void injectActivity(ModifyProcessDescActivity modifyProcessDescActivity) {
        // A null activity raises a NullPointerException before any field is set.
        if (modifyProcessDescActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(modifyProcessDescActivity, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
