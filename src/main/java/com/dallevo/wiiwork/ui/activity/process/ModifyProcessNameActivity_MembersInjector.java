/*
 * Dagger members injector for ModifyProcessNameActivity that injects only the presenter.
 * injectMembers forwards to injectActivity, which gives the activity and the stored
 * ProcessPresenter provider to the shared base-activity helper.
 */
package com.dallevo.wiiwork.ui.activity.process;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.dallevo.wiiwork.mvp.presenter.ProcessPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModifyProcessNameActivity_MembersInjector implements MembersInjector<ModifyProcessNameActivity> {
    private final Provider<ProcessPresenter> mPresenterProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(ModifyProcessNameActivity modifyProcessNameActivity) {
        injectActivity(modifyProcessNameActivity);
    }

    public ModifyProcessNameActivity_MembersInjector(Provider<ProcessPresenter> provider) {
        // The assert is skipped unless assertions are enabled, in which case a null provider is
        // stored as is.
        assert provider != null;
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<ModifyProcessNameActivity> create(Provider<ProcessPresenter> provider) {
        return new ModifyProcessNameActivity_MembersInjector(provider);
    }

    public void injectActivity(ModifyProcessNameActivity modifyProcessNameActivity) {
        // A null activity raises a NullPointerException before any field is set.
        if (modifyProcessNameActivity != null) {
            BaseActivity_MembersInjector.injectMPresenter(modifyProcessNameActivity, this.mPresenterProvider);
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
